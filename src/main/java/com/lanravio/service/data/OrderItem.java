/*
 * Holds one row of an order or offer list as public mutable fields. type tells title, common and
 * divide rows apart, while buyType selects follower, heart or sub. Each constructor fills a
 * different subset of fields and leaves the rest at their declared defaults.
 */
package com.lanravio.service.data;

public class OrderItem {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_DIVIDE = 2;

    public static final int BUY_TYPE_FOLLOWER = 0;
    public static final int BUY_TYPE_HEART = 1;
    public static final int BUY_TYPE_SUB = 2;

    public static final String OFFER_COIN = "coin";
    public static final String OFFER_IAP = "iap";

    public OrderItem(int type) {
        this.type = type;
    }

    public OrderItem(int type, int buyType) {
        this.type = type;
        this.buyType = buyType;
    }

    /**
     * This constructor and the next differ only in the sixth parameter type: a String sets iap,
     * while an int sets coins.
     */
    public OrderItem(String offerId, int type, int effect, int buyType, String offerType, String iap, int discount) {
        this.offerId = offerId;
        this.type = type;
        this.effect = effect;
        this.buyType = buyType;
        this.offerType = offerType;

        this.iap = iap;
        this.discount = discount;
    }

    public OrderItem(String offerId, int type, int effect, int buyType, String offerType, int coins, int discount) {
        this.offerId = offerId;
        this.type = type;
        this.effect = effect;
        this.buyType = buyType;
        this.offerType = offerType;

        this.coins = coins;
        this.discount = discount;
    }

    /**
     * Sets the day1 and day2 values; effect stays 0 and offerType stays empty.
     */
    public OrderItem(String offerId, int type, int buyType, int day1, int day2, String iap, int discount) {
        this.offerId = offerId;
        this.type = type;
        this.buyType = buyType;
        this.day1 = day1;
        this.day2 = day2;

        this.iap = iap;
        this.discount = discount;
    }

    /**
     * The coins argument is stored into effect, not coins, so coins stays 0 for items built here.
     */
    public OrderItem(String offerId, int type, int buyType, String offerType, int coins, boolean free) {
        this.offerId = offerId;
        this.type = type;
        this.buyType = buyType;
        this.offerType = offerType;
        this.isFree = free;
        this.effect = coins;
    }

    /**
     * No constructor sets these three flags, so they stay false unless assigned from outside.
     */
    public boolean isTitle = false;
    public boolean isCommon = false;
    public boolean isDivide = false;

    public int type;//标题、可刷、组装
    public boolean isFree = false;
    public int buyType;//增粉 or 心跳
    public String offerType = "";
    public int coins = 0;
    public String iap = "";
    public int discount = 0;
    public int effect = 0;
    public int day1 = 0;
    public int day2 = 0;
    public String offerId = "";
    /**
     * No constructor sets originalPrice, so it stays empty unless assigned directly.
     */
    public String originalPrice = "";
}

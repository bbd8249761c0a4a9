package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

/**
 * An offer of the backend (offer tabs, the store): what it gives, its price and how it is bought.
 */
public class Offer implements Serializable {
    private String offerId;
    private String offerIdForGP;
    private String type;
    private String platform;
    private String title;
    private String description;
    private String iap;
    private String originalPrice;
    private String oldPrice;
    private int buyFollow;
    private int buyLike;
    private int buyView;
    private int buyComment;
    private int buyCoin;
    private int coin;
    private int discount;
    private int vipDisCount;
    private int postTotal;
    private int cycle;
    private int bigPoolCoins;
    private long limitTime;
    private boolean free;

    public Offer() {
    }

    /** An offer made on the device (a gift pack, a low-limit offer), in the order the callers pass it. */
    public Offer(int buyCoin, int buyFollow, int buyLike, int buyView, int buyComment, int coin, int cycle,
                 int discount, String iap, String offerId, String offerIdForGP, int postTotal, String type,
                 long limitTime, String originalPrice, boolean free, String platform, String title,
                 int vipDisCount, String oldPrice, int bigPoolCoins) {
        this.buyCoin = buyCoin;
        this.buyFollow = buyFollow;
        this.buyLike = buyLike;
        this.buyView = buyView;
        this.buyComment = buyComment;
        this.coin = coin;
        this.cycle = cycle;
        this.discount = discount;
        this.iap = iap;
        this.offerId = offerId;
        this.offerIdForGP = offerIdForGP;
        this.postTotal = postTotal;
        this.type = type;
        this.limitTime = limitTime;
        this.originalPrice = originalPrice;
        this.free = free;
        this.platform = platform;
        this.title = title;
        this.vipDisCount = vipDisCount;
        this.oldPrice = oldPrice;
        this.bigPoolCoins = bigPoolCoins;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferIdForGP() {
        return offerIdForGP;
    }

    public String getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIap() {
        return iap;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getBuyFollow() {
        return buyFollow;
    }

    public void setBuyFollow(int buyFollow) {
        this.buyFollow = buyFollow;
    }

    public int getBuyLike() {
        return buyLike;
    }

    public int getBuyView() {
        return buyView;
    }

    public int getBuyComment() {
        return buyComment;
    }

    public int getBuyCoin() {
        return buyCoin;
    }

    public int getCoin() {
        return coin;
    }

    public int getDiscount() {
        return discount;
    }

    public int getVipDisCount() {
        return vipDisCount;
    }

    public int getPostTotal() {
        return postTotal;
    }

    public int getCycle() {
        return cycle;
    }

    public int getBigPoolCoins() {
        return bigPoolCoins;
    }

    public void setBigPoolCoins(int bigPoolCoins) {
        this.bigPoolCoins = bigPoolCoins;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public boolean isFree() {
        return free;
    }
}

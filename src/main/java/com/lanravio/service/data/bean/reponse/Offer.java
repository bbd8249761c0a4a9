package com.lanravio.service.data.bean.reponse;

/**
 * One offer of an offers tab (a package of followers, likes, views, comments and coins), paid with
 * coins or through Play.
 */
public class Offer {
    private int buyCoin;
    private int buyFollow;
    private int buyLike;
    private int buyView;
    private int buyComment;
    private int coin;
    private int cycle;
    private int discount;
    private String iap;
    private String offerId;
    private String offerIdForGP;
    private int postTotal;
    private String type;
    private long limitTime;
    private String originalPrice;
    private boolean free;
    private String platform;
    private String title;
    private int vipDisCount;
    private String oldPrice;
    private int bigPoolCoins;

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

    public int getBuyCoin() {
        return buyCoin;
    }

    public int getBuyFollow() {
        return buyFollow;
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

    public int getCoin() {
        return coin;
    }

    public int getCycle() {
        return cycle;
    }

    public int getDiscount() {
        return discount;
    }

    public String getIap() {
        return iap;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferIdForGP() {
        return offerIdForGP;
    }

    public int getPostTotal() {
        return postTotal;
    }

    public String getType() {
        return type;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isFree() {
        return free;
    }

    public int getVipDisCount() {
        return vipDisCount;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getBigPoolCoins() {
        return bigPoolCoins;
    }
}

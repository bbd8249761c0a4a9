package com.lanravio.service.data.bean.reponse;

/**
 * One good of a gift pack: what it gives and its prices.
 */
public class GiftGood {
    public String offerId;
    public String offerIdForGP;
    public String type;
    public String title;
    public String description;
    public String iap;
    public String originIap;
    public String originPrice;
    public String oldPrice;
    public int discount;
    public int postTotal;
    public int cycle;
    public int buyFollow;
    public int buyLike;
    public int buyView;
    public int buyComment;
    public int buyCoin;
}

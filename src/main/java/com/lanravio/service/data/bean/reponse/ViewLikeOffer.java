package com.lanravio.service.data.bean.reponse;

/**
 * A likes offer, paid like a views offer.
 */
public class ViewLikeOffer {
    public String offer_id;
    public String type;
    public int follow;
    public int like;
    public int coins;
    public int discount;
    public String iap;
    public String originalPrice;
}

package com.lanravio.service.data.bean.reponse;

/**
 * A views offer, paid with coins (type "coin") or bought in the store (type "iap").
 */
public class ViewOffer {
    public String offer_id;
    public String type;
    public int follow;
    public int like;
    public int coins;
    public int discount;
    public String iap;
    public String originalPrice;
    public String offerIdForGP;
    public int effect;
    public int time;
}

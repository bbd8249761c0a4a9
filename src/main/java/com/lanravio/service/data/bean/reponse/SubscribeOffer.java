package com.lanravio.service.data.bean.reponse;

/**
 * A subscription offer of the settings.
 */
public class SubscribeOffer {
    public String offer_id;
    public String type;
    public String iap;
    public int discount;
    public String originalPrice;
    public int followCount;
    public int coinCount;
}

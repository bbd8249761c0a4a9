package com.lanravio.service.data.bean.reponse;

/**
 * The in-app purchase of the lucky wheel.
 */
public class Iap {
    public String price;
    public int minReward;
    public String offerId;
    public String offerIdForGP;
    public int turntable;
}

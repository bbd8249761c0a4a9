package com.lanravio.service.data.bean.reponse;

/**
 * A pack of coins sold in the store (GET v1/tab/coin/list).
 */
public class CoinOffer {
    public String offerId;
    public String offerIdForGP;
    /** The coins of the pack. */
    public int effect;
    public String iap;
    public String originalPrice;
    public String oldPrice;
    /** The percent of the old price that is paid. */
    public int discount;
}

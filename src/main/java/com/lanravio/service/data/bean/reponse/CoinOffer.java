package com.lanravio.service.data.bean.reponse;

/**
 * A pack of coins sold in the store (GET v1/tab/coin/list).
 */
public class CoinOffer {
    public String offerId;
    public String offerIdForGP;
    public int coins;
    public String price;
}

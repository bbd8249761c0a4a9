package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The in-app purchase of the lucky wheel.
 */
public class Iap {
    public String price;
    public String originalPrice;
    public int minReward;
    public String offerId;
    public String offerIdForGP;
    public List<Turntable> turntable;
}

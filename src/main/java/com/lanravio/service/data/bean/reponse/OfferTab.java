package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The offer tab of the settings: its limited-time offers.
 */
public class OfferTab {
    private List<Offer> limitTimeOfferList;

    public List<Offer> getLimitTimeOfferList() {
        return limitTimeOfferList;
    }
}

package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The offers of a tab (GET of the tab's path); OfferItem is one group of them.
 */
public class OffersNew {

    public static class OfferItem {
        public String type;
        public String secondTabName;
        public List<Offer> newItems;
    }
}

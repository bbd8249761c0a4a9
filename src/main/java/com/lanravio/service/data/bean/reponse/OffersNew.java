package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * An answer of the backend; it holds what its readers take from it: the offer groups of one offers
 * tab.
 */
public class OffersNew {
    public List<OfferItem> offers;

    /** One group of offers with its title and its guide. */
    public static class OfferItem {
        public String type;
        public String secondTabName;
        public String guideImage;
        public List<String> guideText;
        public List<Offer> newItems;
    }
}

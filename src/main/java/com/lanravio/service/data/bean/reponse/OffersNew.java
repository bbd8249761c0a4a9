package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The offers of a tab (GET of the tab's path); OfferItem is one group of them.
 */
public class OffersNew {
    public List<OfferItem> offers;

    public static class OfferItem {
        public String type;
        public String secondTabName;
        public String guideImage;
        public List<String> guideText;
        public List<Offer> newItems;
    }
}

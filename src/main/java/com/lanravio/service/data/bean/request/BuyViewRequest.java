package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

/**
 * The views purchase sent with a Play payment: a BuyViewByCash whose pk is the buyer's login name.
 */
public class BuyViewRequest extends BuyViewByCash {

    public BuyViewRequest(String offerId, String source, String tag, FeedTask.Media media, String loginName) {
        super(offerId, source, tag, media, loginName);
    }
}

package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

/**
 * Body of a views purchase paid with coins (POST /v1/buy/view).
 */
public class BuyView {
    public String offerId;
    public String source;
    public String type;
    public FeedTask.Media media;
    public String index;
    public Integer count;

    public BuyView(String offerId, String source, String type, FeedTask.Media media, String index, Integer count) {
        this.offerId = offerId;
        this.source = source;
        this.type = type;
        this.media = media;
        this.index = index;
        this.count = count;
    }
}

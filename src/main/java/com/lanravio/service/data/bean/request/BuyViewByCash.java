/*
 * Carries a view purchase request of offer, source, tag and media, plus either a count or a pk,
 * depending on the constructor. IPayPalService and ITaskService post it, and PaymentRequest and
 * PaypalRequest embed it.
 */
package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

import java.io.Serializable;

public class BuyViewByCash implements Serializable {
    private static final String TAG = "BuyViewByCash";
    public String offerId;
    public String source;
    /**
     * Defaults to 1, and only the constructor taking an int replaces it. The constructor taking pk
     * therefore always sends count 1 with a non-null pk, while the other two leave pk null.
     */
    public int count = 1;
    public String pk;
    public FeedTask.Media media;
    public String tag;

    public BuyViewByCash(String offerId, String source,String tag, FeedTask.Media media) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
    }

    public BuyViewByCash(String offerId, String source,String tag, FeedTask.Media media,int count) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
        this.count = count;
    }

    public BuyViewByCash(String offerId, String source, String tag, FeedTask.Media media, String pk) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
        this.pk = pk;
    }

}

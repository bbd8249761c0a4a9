/*
 * Carries a tag string and a FeedTask.Media item together as one mutable event object. Both are
 * set by the constructor and can be replaced through setters.
 */
package com.lanravio.service.entity;

import com.lanravio.service.data.bean.reponse.FeedTask;

public class BuySuccessEvent {
    private static final String TAG = BuySuccessEvent.class.getSimpleName();

    private String tag;
    private FeedTask.Media media;

    public BuySuccessEvent(String tag, FeedTask.Media media) {
        this.tag = tag;
        this.media = media;
    }

    public FeedTask.Media getMedia() {
        return media;
    }

    public String getTag() {
        return tag;
    }

    public void setMedia(FeedTask.Media media) {
        this.media = media;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

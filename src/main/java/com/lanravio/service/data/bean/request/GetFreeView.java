package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

/**
 * Body of a claim of the free views (POST v1/task/free_views).
 */
public class GetFreeView {
    public String source;
    public String channel;
    public FeedTask.Media media;
    public String pk;
    public String tag;

    public GetFreeView(String source, String channel, FeedTask.Media media, String pk) {
        this.source = source;
        this.channel = channel;
        this.media = media;
        this.pk = pk;
    }
}

package com.lanravio.service.data.bean.request;

/**
 * Body of a feed action (POST v1/feed, v1/feed/share).
 */
public class FeedBody {
    public String tag;
    public String item;
    public String source;
    public boolean auto;
    public String cursor;
    public long delayTime;
    public LikeCountCommitRequest addedLikeCount;

    public FeedBody(String tag, String item, String source, boolean auto, String cursor, LikeCountCommitRequest addedLikeCount, long delayTime) {
        this.tag = tag;
        this.item = item;
        this.source = source;
        this.auto = auto;
        this.cursor = cursor;
        this.addedLikeCount = addedLikeCount;
        this.delayTime = delayTime;
    }

    public static class LikeCountCommitRequest {
        public String id;
        public int count;
    }
}

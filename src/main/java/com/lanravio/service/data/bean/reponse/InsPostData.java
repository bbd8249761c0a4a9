package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * Instagram's answer of a user's posts (feed/user/{pk}).
 */
public class InsPostData {
    public List<Item> items;

    public static class Item {
        public String code;
        public int media_type;
        public int like_count;
        public ImageVersions image_versions2;
        public List<Item> carousel_media;
    }

    public static class ImageVersions {
        public List<Candidate> candidates;
    }

    public static class Candidate {
        public String url;
    }
}

package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

/**
 * A feed item of the backend (v1/feed); Media is the post or profile an order is for.
 */
public class FeedTask {
    public String type;
    public String media_type;

    public static class Media implements Serializable {
        private String id;
        private String user_id;
        private String user_name;
        private String picture;
        private String likeCount;
        private String followerCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(String followerCount) {
            this.followerCount = followerCount;
        }
    }
}

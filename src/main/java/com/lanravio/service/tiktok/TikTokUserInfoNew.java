package com.lanravio.service.tiktok;

import java.io.Serializable;

/**
 * A TikTok profile as the profile lookup answers it: {"userInfo": {"user": {...}, "stats": {...}}}.
 * UserInfo is what TikTokSessionNew keeps for the logged-in account.
 */
public class TikTokUserInfoNew implements Serializable {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo implements Serializable {
        private User user;
        private Status stats;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public Status getStats() {
            return stats;
        }

        public void setStats(Status stats) {
            this.stats = stats;
        }

        public static class User implements Serializable {
            private String id;
            private String uniqueId;
            private String nickname;
            private String avatarMedium;
            private boolean openFavorite;
            private boolean secret;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUniqueId() {
                return uniqueId;
            }

            public void setUniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatarMedium() {
                return avatarMedium;
            }

            public void setAvatarMedium(String avatarMedium) {
                this.avatarMedium = avatarMedium;
            }

            public boolean isOpenFavorite() {
                return openFavorite;
            }

            public boolean isSecret() {
                return secret;
            }
        }

        public static class Status implements Serializable {
            private String followerCount;
            private String followingCount;
            private String heartCount;
            private int heart;
            private int diggCount;
            private int videoCount;

            public String getFollowerCount() {
                return followerCount;
            }

            public void setFollowerCount(String followerCount) {
                this.followerCount = followerCount;
            }

            public String getFollowingCount() {
                return followingCount;
            }

            public void setFollowingCount(String followingCount) {
                this.followingCount = followingCount;
            }

            public String getHeartCount() {
                return heartCount;
            }

            public void setHeartCount(String heartCount) {
                this.heartCount = heartCount;
            }

            public void setHeart(int heart) {
                this.heart = heart;
            }

            public int getDiggCount() {
                return diggCount;
            }

            public void setDiggCount(int diggCount) {
                this.diggCount = diggCount;
            }

            public void setVideoCount(int videoCount) {
                this.videoCount = videoCount;
            }
        }
    }
}

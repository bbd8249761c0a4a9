/*
 * Holds the user icon, description and image URL for one image item in mutable fields. An instance
 * can be built empty and filled through setters. It can also be filled at once through the
 * three-argument constructor, whose parameters run icon, description, image URL.
 */
package com.lanravio.service.entity;

public class InsImgItemEntity {
    private static final String TAG = InsImgItemEntity.class.getSimpleName();

    private String userIcon;
    private String description;
    private String imageUrl;

    /**
     * Leaves all three fields null until they are set.
     */
    public InsImgItemEntity() {

    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public InsImgItemEntity(String userIcon, String description, String imageUrl) {
        this.userIcon = userIcon;
        this.description = description;
        this.imageUrl = imageUrl;
    }
}

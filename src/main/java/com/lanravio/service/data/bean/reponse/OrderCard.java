package com.lanravio.service.data.bean.reponse;

/**
 * A card of a recent order shown on the main tab.
 */
public class OrderCard {
    private String image;
    private String title;
    private String description;
    private String timeAge;
    private String actionUrl;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTimeAge() {
        return timeAge;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}

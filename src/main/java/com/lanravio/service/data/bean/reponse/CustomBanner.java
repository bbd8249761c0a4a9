package com.lanravio.service.data.bean.reponse;

/**
 * The custom banner of the settings: whether it shows, its picture and where a click leads.
 */
public class CustomBanner {
    private boolean customBanner;
    private String coverUrl;
    private String clickUrl;

    public boolean getCustomBanner() {
        return customBanner;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}

/*
 * Bundles an event name, an AppSettings object and a flag for refreshing the main tab into one
 * mutable event object. All three are set at construction and can be replaced through setters.
 */
package com.lanravio.service.entity;

import com.lanravio.service.data.bean.reponse.AppSettings;

public class ChangeCoinEvent {
    private static final String TAG = ChangeCoinEvent.class.getSimpleName();

    private String event;
    private AppSettings appSettings;
    /**
     * Read through isNeedRefreshMainTab; every instance gets an explicit value from the only
     * constructor.
     */
    private boolean needRefreshMainTab;

    public ChangeCoinEvent(String event, AppSettings appSettings, boolean needRefreshMainTab) {
        this.event = event;
        this.appSettings = appSettings;
        this.needRefreshMainTab = needRefreshMainTab;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public String getEvent() {
        return event;
    }

    public boolean isNeedRefreshMainTab() {
        return needRefreshMainTab;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setNeedRefreshMainTab(boolean needRefreshMainTab) {
        this.needRefreshMainTab = needRefreshMainTab;
    }
}

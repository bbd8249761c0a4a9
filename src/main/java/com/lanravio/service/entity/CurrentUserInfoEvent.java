/*
 * Carries a user icon string and a channel number together as one mutable event object. Both are
 * set by the constructor and can be replaced through setters.
 */
package com.lanravio.service.entity;

public class CurrentUserInfoEvent {
    private static final String TAG = CurrentUserInfoEvent.class.getSimpleName();

    private String userIcon;
    private int channel;

    public CurrentUserInfoEvent(String userIcon, int channel) {
        this.userIcon = userIcon;
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}

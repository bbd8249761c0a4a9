package com.lanravio.service.entity;

public class MessageTabJumpEvent {
    public String tab;
    public int tabIndex;
    public int videoIndex;

    public MessageTabJumpEvent(String tab, int tabIndex, int videoIndex) {
        this.tab = tab;
        this.tabIndex = tabIndex;
        this.videoIndex = videoIndex;
    }
}

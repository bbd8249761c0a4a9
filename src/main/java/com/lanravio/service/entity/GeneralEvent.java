/*
 * Pairs an event name with a free-form content string in one mutable object, both given at
 * construction.
 */
package com.lanravio.service.entity;

public class GeneralEvent {

    private static final String TAG = GeneralEvent.class.getSimpleName();

    private String event;
    private String content;

    public GeneralEvent(String event, String content) {
        this.event = event;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getEvent() {
        return event;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}

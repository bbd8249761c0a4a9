/*
 * Carries an event name, a failure reason, a source HTML string and a username as one
 * Serializable, mutable object. No serialVersionUID is declared, so the default computed value
 * changes whenever the class does.
 */
package com.lanravio.service.entity;

import java.io.Serializable;

public class HtmlEvent implements Serializable {
    private String eventBusName;
    private String failReason;
    private String username;
    private String srcHtml;

    /**
     * The parameters run eventBusName, failReason, srcHtml, username, which is not the field
     * declaration order, so callers must follow the parameter order.
     */
    public HtmlEvent(String eventBusName, String failReason, String srcHtml, String username) {
        this.eventBusName = eventBusName;
        this.failReason = failReason;
        this.srcHtml = srcHtml;
        this.username = username;
    }

    public String getEventBusName() {
        return eventBusName;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getSrcHtml() {
        return srcHtml;
    }

    public String getUsername() {
        return username;
    }

    public void setEventBusName(String eventBusName) {
        this.eventBusName = eventBusName;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setSrcHtml(String srcHtml) {
        this.srcHtml = srcHtml;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

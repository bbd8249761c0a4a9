/*
 * Holds the data for one task entry in public mutable fields. Its constructors each fill a
 * different subset and leave the rest at the Java defaults of null, 0 or false. It implements
 * Serializable with a fixed serialVersionUID, so stored or passed instances read back while the
 * class stays compatible.
 */
package com.lanravio.service.entity;

import java.io.Serializable;

public class CommonTaskEntity implements Serializable {

    public String kind;
    public String title;
    public String url;
    public String subtitle;
    public String id;
    public String cover;
    public String description;
    public String marketLink;
    public String webLink;
    public int reward;
    public String source;
    public String message;
    public String imgUrl;
    public String username;
    public String content;
    public String is_new;
    public boolean ifCopy;
    public String tag;
    /**
     * No constructor sets isTigerBanner or showMsgDot, so they start false and change only by
     * direct assignment.
     */
    public boolean isTigerBanner;
    public String bundleId;
    public String comment;
    public String htmlContent;
    public String copyText;
    public String buttonText;
    public boolean showMsgDot;
    public String btnTitle;

    /**
     * Fixing this value keeps serialized instances readable after compatible edits to the class.
     */
    private static final long serialVersionUID = 5238656627959594693L;

    public CommonTaskEntity(String kind, String title, int reward) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
    }

    public CommonTaskEntity(String kind, String title, int reward, String url) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.url = url;
    }

    public CommonTaskEntity(String kind, String title, int reward, String url, String content, boolean ifCopy) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.url = url;
        this.content = content;
        this.ifCopy = ifCopy;
    }

    /**
     * Here username comes before reward, while every other constructor takes reward as its third
     * argument.
     */
    public CommonTaskEntity(String kind, String title, String username, int reward, String url) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.url = url;
        this.username = username;
    }

    public CommonTaskEntity(String kind, String title, int reward, String url, String imgUrl) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    /**
     * The arguments run source, message, url, subtitle; they differ from the url-fourth order of
     * the smaller constructors.
     */
    public CommonTaskEntity(String kind, String title, int reward, String source, String message, String url, String subtitle) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.message = message;
        this.url = url;
        this.source = source;
        this.subtitle = subtitle;
    }


    /**
     * is_new is kept as a string, not a boolean, and cover arrives fifth here.
     */
    public CommonTaskEntity(String kind, String title, int reward, String id, String cover, String btnTitle, String description, String tag, String marketLink, String webLink, String is_new) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.id = id;
        this.cover = cover;
        this.btnTitle = btnTitle;
        this.description = description;
        this.tag = tag;
        this.marketLink = marketLink;
        this.webLink = webLink;
        this.is_new = is_new;
    }

    /**
     * Puts cover second and title third, while every other constructor takes title second; it is
     * the only one that sets bundleId, comment, htmlContent, buttonText and copyText.
     */
    public CommonTaskEntity(String kind, String cover, String title, int reward, String id, String description, String marketLink, String webLink, String bundleId, boolean ifCopy, String comment, String htmlContent, String buttonText, String copyText) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.cover = cover;
        this.id = id;
        this.description = description;
        this.marketLink = marketLink;
        this.webLink = webLink;
        this.bundleId = bundleId;
        this.ifCopy = ifCopy;
        this.comment = comment;
        this.htmlContent = htmlContent;
        this.buttonText = buttonText;
        this.copyText = copyText;
    }
}

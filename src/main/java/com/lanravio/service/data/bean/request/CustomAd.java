/*
 * Holds the id and checksum JSON body that ITaskService.customAdCallback posts.
 */
package com.lanravio.service.data.bean.request;

public class CustomAd {
    private static final String TAG = "CustomAd";
    public String id;
    public String checksum;
    public CustomAd(String id, String checksum) {
        this.id = id;
        this.checksum = checksum;
    }

}

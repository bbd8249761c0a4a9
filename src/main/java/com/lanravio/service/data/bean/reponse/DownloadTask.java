package com.lanravio.service.data.bean.reponse;

/**
 * The task of installing an app: its link and reward.
 */
public class DownloadTask {
    public String url;
    public int reward;
}

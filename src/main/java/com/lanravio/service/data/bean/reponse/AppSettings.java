package com.lanravio.service.data.bean.reponse;

import com.lanravio.service.entity.SlotCoinDialog;

import com.lanravio.service.entity.AppDialog;
import java.util.List;

/**
 * The settings the start loads (GET v1/settings): the user, the offers and the tasks.
 */
public class AppSettings {
    public User user;
    public Integer level;
    public List<ViewOffer> view_offers;
    public List<ViewLikeOffer> view_like_offers;
    public List<SubscribeOffer> subscribe_offers;
    public List<CheckinReward> checkin_rewards;
    public CustomBanner customBanner;
    public boolean ifBindEmail;
    public boolean reviewEnabled;
    public Boolean ifWhatsApp;
    public UnitPrice price;
    public String tikTokCheck;
    public DownloadTask download_task;
    public Turntable turntable_task;
    public ViewOffer limitTimeViewOffer;
    public OfferTab offerTab;
    public String subscribeActionUrl;
    public OfferTabs allOfferTab;
    public TabInfos tabInfoBean;
    public List<String> tags;
    public List<String> offerIdForGpList;
    public int taskWaitTime;
    public int animationAfterTime;
    public AppDialog appDialog;
    public boolean isFreeAdButtonInvisiable;
    public boolean guide;
    public ContactUs contactUs;
    public Task daily_check_task;
    public Task rate_task;
    public Task fb_task;
    public Task new_user_task;
    public List<Task> custom_ad_tasks;
    public RoomPageConfig roomPageConfig;

    /** The live room's and the chats' settings: poll intervals in seconds and the coin dialog. */
    public static class RoomPageConfig {
        public Integer pullDynamicSecond;
        public Integer pullPrivateMsgSecond;
        public SlotCoinDialog dialog;
    }

    /** A task of the account tab: its title, coins, link and what it gives. */
    public static class Task {
        public String title;
        public int reward;
        public String url;
        public String username;
        public String webLink;
        public String cover;
        public int follow;
    }

    public static class ContactUs {
        public String chatUrl;
        public String whatsApp;
        public String payEmail;
        public String commonEmail;
    }
}

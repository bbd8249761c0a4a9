package com.lanravio.service.data.bean.reponse;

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
    public List<String> offerIdForGpList;
    public int taskWaitTime;
    public int animationAfterTime;
    public AppDialog appDialog;
    public boolean isFreeAdButtonInvisiable;
}

package com.lanravio.service.main.post;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.offer.banner.OfferBannerAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.OrderCard;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.entity.MessageTabJumpEvent;
import com.lanravio.service.ins.Ins4Requests;
import com.lanravio.service.main.CoinBuyActivity;
import com.lanravio.service.main.account.HelpCenterActivity;
import com.lanravio.service.widget.NumberAnimTextView;
import com.tikbooster.fans.follower.like.app.R;
import java.util.List;
import java.util.Random;

import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.ScreenUtils;

import app.purchase.PurchaseFragment;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import app.support2.InstagramChecker;
import app.support2.ContactHelper;
import app.support2.ThreadUtils;

import app.tracking.AnalyticsKeys;
import app.tracking.EventTracker;

import app.tabs.TabAdapter;

public class PostFragmentV6 extends PurchaseFragment {

    @BindView(R.id.gg)
    TextView buyDescTV;
    @BindView(R.id.sd)
    TextView hourTV;
    @BindView(R.id.af4)
    TextView titleTV;
    @BindView(R.id.st)
    SimpleDraweeView iconIV;

    @BindView(R.id.a26)
    RelativeLayout msgShowLayout;

    @BindView(R.id.agv)
    NumberAnimTextView coinNum;
    @BindView(R.id.a6z)
    ViewPager prdViewPager;
    @BindView(R.id.ah_)
    TextView tvFollower;
    @BindView(R.id.ahn)
    TextView tvLike;

    @BindView(R.id.s2)
    FrameLayout help;

    @BindView(R.id.yi)
    TextView limitPriceTV;

    @BindView(R.id.a25)
    ImageView msgDot;

    private OfferBannerAdapter adapter;
    private List<String> labels;
    private List<String> tags;
    private String currentValue;
    private TabAdapter buyService;
    private boolean isBuying;
    private int level;
    private List<Offer> limitTimeOffers;
    private OkHttpClient httpClient = new OkHttpClient();

    public boolean buySuccess = false;
    private CountDownTimer countDownTimer = null;
    // Badge in the help popup that mirrors msgDot
    private ImageView badgeImage = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String str) {
        if ("tiktokLoginSuccess".equals(str) || "tiktokLogOut".equals(str) || "updateTiktokInfo".equals(str) || "INS_LOGIN_SUCCESS".equals(str) || "INS_USER_INFO_UPDATE".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        // The cached videos are cleared before refreshLoginInfo runs, so the
                        // refresh happens after the logout state is applied.
                        if ("tiktokLogOut".equals(str)) {
                            AppConfigCache.Companion.getInstance().clearAllVideos();
                        }
                    }
                    refreshLoginInfo();
                    // The Instagram post fetch runs only on a fresh Instagram login, after the
                    // login info has been refreshed.
                    if ("INS_LOGIN_SUCCESS".equals(str)) {
                        if (getContext() != null) {
                            Ins4Requests.INSTANCE.getInsPost(getContext(),instagramSession.getCurrentInsId(),instagramSession.getCurrentInsUserName(),null);
                        }
                    }
                }
            });

        }
        if ("to_sub_service".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (prdViewPager == null) {
                        return;
                    }
                    if (prdViewPager.getAdapter() == null) {
                        return;
                    }
                    // An adapter with no pages leaves the current item unchanged.
                    if (prdViewPager.getAdapter().getCount() > 0) {
                        prdViewPager.setCurrentItem(0);
                    }
                }
            });

        }
        if ("ifNeedChange".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                            return;
                        }
                        // The labels must hold plain integers. Any other text throws, and the
                        // catch leaves both labels unchanged.
                        int Follow = Integer.parseInt(tvFollower.getText().toString());
                        // This raises the shown follower and like counts to the configured
                        // minimums, but never lowers them. It runs only when Instagram is not
                        // installed.
                        if (AppConfigCache.Companion.getInstance().getMinFollowerCount() > Follow) {
                            tvFollower.setText("" + AppConfigCache.Companion.getInstance().getMinFollowerCount());
                        }
                        int Like = Integer.parseInt(tvLike.getText().toString());
                        if (AppConfigCache.Companion.getInstance().getRetryLimit() > Like) {
                            tvLike.setText("" + AppConfigCache.Companion.getInstance().getRetryLimit());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        if ("UpdateViewPrice".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewOffer offer = AppConfigCache.Companion.getInstance().getLimitTimeViewOffer();
                    // Without an offer, or with a null or empty original price, the label keeps
                    // its previous text.
                    if (offer != null) {
                        String originalPrice = offer.originalPrice;
                        if (originalPrice == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(originalPrice)) {
                            return;
                        }
                        limitPriceTV.setText(offer.originalPrice);
                    }

                }
            });

        }
        if ("UpdateLimitBannerPrice".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<Offer> likes;
                    if (AppConfigCache.Companion.getInstance().getOfferTab() != null) {
                        likes = AppConfigCache.Companion.getInstance().getOfferTab().getLimitTimeOfferList();
                        if (likes != null && likes.size() > 0) {
                            // Original prices are copied by offer id from the cached limit-time
                            // list into the offers the banner adapter shows. Null or empty prices
                            // are skipped. The break stops at the first matching offer, so a
                            // duplicate id further on keeps its old price.
                            if (limitTimeOffers != null && limitTimeOffers.size() > 0) {
                                for (int i = 0; i < likes.size(); i++) {
                                    for (int j = 0; j < limitTimeOffers.size(); j++) {
                                        String offerId1 = likes.get(i).getOfferId();
                                        String offerId2 = limitTimeOffers.get(j).getOfferId();
                                        if (offerId1 != null && offerId2 != null) {
                                            if (offerId1.equals(offerId2)) {
                                                if (likes.get(i).getOriginalPrice() != null && !"".equals(likes.get(i).getOriginalPrice())) {
                                                    limitTimeOffers.get(j).setOriginalPrice(likes.get(i).getOriginalPrice());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The adapter is notified once, after all prices are copied,
                                // rather than per match.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            });
        }

        if ("toLoginEvent".equals(str)) {
            toLogin();
        }
        if ("needShowBigSale".equals(str)) {
            try {
                // The configured value is used as a page index. Values outside the adapter's page
                // range are ignored.
                int index = AppConfigCache.Companion.getInstance().getAdLimit();
                if (prdViewPager != null && prdViewPager.getAdapter() != null) {
                    if (index >= 0 && index < prdViewPager.getAdapter().getCount()) {
                        prdViewPager.setCurrentItem(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if ("GoGiftBuy".equals(str)) {
            if (prdViewPager != null) {
                prdViewPager.setCurrentItem(0);
            }
        }
        if ("showBuyMsg".equals(str)) {
            // A null or empty card list shows nothing. This handler runs directly on the
            // subscriber's main thread, so it can touch views without posting.
            if (AppConfigCache.Companion.getInstance().getOrderCards() == null || AppConfigCache.Companion.getInstance().getOrderCards().size() <= 0) {
                return;
            }
            int size = AppConfigCache.Companion.getInstance().getOrderCards().size();
            List<OrderCard> orderCards = AppConfigCache.Companion.getInstance().getOrderCards();
            int position = new Random().nextInt(size);
            if (position >= size || position < 0) {
                position = 0;
            }

            OrderCard card = orderCards.get(position);
            if (card == null) {
                return;
            }
            // Each card is removed from the shared list once shown, so it never repeats. When the
            // list runs out, the check above stops further messages.
            AppConfigCache.Companion.getInstance().getOrderCards().remove(card);
            iconIV.setImageURI(card.getImage());
            titleTV.setText(card.getTitle());
            buyDescTV.setText(card.getDescription());
            hourTV.setText(card.getTimeAge());
            msgShowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String jumpUrl = card.getActionUrl();
                    if (jumpUrl == null || jumpUrl.isEmpty()) {
                        EventBus.getDefault().post(new MessageTabJumpEvent("popular", 0, 0));
                    } else {
                        try {
                            if (jumpUrl.startsWith("tik://popular?")) {
                                // tik://<tab>?<key>=<tabId>&<key>=<videoId>
                                String[] split = jumpUrl.split("\\?");
                                String tabId = "0";
                                String videoId = "0";
                                String tab = "popular";
                                if (split != null && split.length >= 2) {
                                    tab = split[0].substring(6);
                                    String[] video = split[1].split("&");
                                    if (video != null && video.length >= 2) {
                                        // Only the text after the first "=" of each pair is kept.
                                        // The key names are never checked, so the first pair must
                                        // hold the tab id and the second the video id.
                                        tabId = video[0].substring(video[0].indexOf("=") + 1);
                                        videoId = video[1].substring(video[1].indexOf("=") + 1);
                                    }
                                }

                                // A non-numeric id throws here and is caught below, so no jump
                                // event is posted. The click is still tracked, because the
                                // tracking call runs after this try block.
                                EventBus.getDefault().post(new MessageTabJumpEvent(tab, Integer.parseInt(tabId), Integer.parseInt(videoId)));
                            } else if (jumpUrl.contains("tik://coin_page")) {
                                openActivity(CoinBuyActivity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Building and sending the tracking event happens off the main thread. Any
                    // failure is only logged.
                    ThreadUtils.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(AnalyticsKeys.INSTANCE.getTypeKey(),"BUTTON");
                                jsonObject.put(AnalyticsKeys.INSTANCE.getTitleKey(),card.getTitle());
                                jsonObject.put(AnalyticsKeys.INSTANCE.getEventKey(),"CLICK_BUY_MSG");
                                jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                EventTracker.Companion.getInstance().trackClick(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            msgShowLayout.setVisibility(View.VISIBLE);
            // The view slides down from 75 dp above its resting place while fading in over 1 s.
            // The set shares one interpolator across both animations.
            Animation translate1 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -ScreenUtils.dp2px(75.0F), Animation.ABSOLUTE, 0);
            translate1.setDuration(1000);
            Animation alphaAni = new AlphaAnimation(0.0f, 1.0f);
            alphaAni.setDuration(1000);
            AnimationSet set1 = new AnimationSet(true);
            set1.addAnimation(translate1);
            set1.addAnimation(alphaAni);
            msgShowLayout.startAnimation(set1);


            // The delay is getBackoffFactor() in seconds, turned into milliseconds. For example,
            // 2.5 gives 2500 ms before the message is hidden.
            msgShowLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    msgShowLayout.setVisibility(View.GONE);
                    Animation translate1 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -ScreenUtils.dp2px(75.0F));
                    translate1.setDuration(1000);
                    Animation alphaAni = new AlphaAnimation(1.0f, 0.0f);
                    alphaAni.setDuration(1000);
                    AnimationSet set1 = new AnimationSet(true);
                    set1.addAnimation(translate1);
                    set1.addAnimation(alphaAni);
                    msgShowLayout.startAnimation(set1);
                }
            }, (long) (AppConfigCache.Companion.getInstance().getBackoffFactor() * 1000.0));

        }

        if ("SHOW_CONTACT_DOT".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msgDot != null) {
                        msgDot.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        if ("HIDE_CONTACT_DOT".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msgDot != null) {
                        msgDot.setVisibility(View.GONE);
                    }
                    // badgeImage holds the badge of the most recently opened help popup. It is
                    // hidden together with msgDot so the two stay in step.
                    if (badgeImage != null) {
                        badgeImage.setVisibility(View.GONE);
                    }
                }
            });
        }

        if ("END_FRAGMENT_BILLING_CONNECTION".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    endBillingConnection();
                }
            });
        }
        if ("COINS_NOT_ENOUGH_EVENT".equals(str)) {
            openCoinBuy();
        }
    }

    @OnClick(R.id.s2)
    public void helpPop() {
        // The popup is focusable and closes on outside touches. A new view and window are built on
        // every click.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ip, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        contentView.setOnClickListener(view -> dismissPopup(popupWindow, view));
        // The badge copies msgDot's visibility only when the popup opens. Later SHOW_CONTACT_DOT
        // events do not show it.
        badgeImage = contentView.findViewById(R.id.a25);
        if (msgDot != null && msgDot.getVisibility() == View.VISIBLE) {
            badgeImage.setVisibility(View.VISIBLE);
        }

        contentView.findViewById(R.id.s3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
            }
        });

        contentView.findViewById(R.id.vu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (badgeImage != null) {
                    if (badgeImage.getVisibility() == View.VISIBLE) {
                        // The hide event is posted only while the badge is showing. Its handler
                        // hides both msgDot and this badge.
                        EventBus.getDefault().post("HIDE_CONTACT_DOT");
                    }
                }
                // The popup is dismissed before contact support starts. A failure in ContactHelper
                // is only logged, and the tracking below still runs.
                popupWindow.dismiss();
                try {
                    if (getContext() != null) {
                        ContactHelper.Companion.getInstance().contactSupport(getContext(),null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ThreadUtils.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject();
                            object.put(AnalyticsKeys.INSTANCE.getTypeKey(), "BUTTON");
                            object.put(AnalyticsKeys.INSTANCE.getTitleKey(), "CONTACTUS");
                            // Country and device id are added only when an application context is
                            // available. The event is tracked either way.
                            if (AppContextHolder.INSTANCE.getAppContext() != null) {
                                object.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                object.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                            }
                            object.put("page_url", "followers");
                            EventTracker.Companion.getInstance().trackClick(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(help);
    }

    /**
     * This runs on the posting thread, since no thread mode is set, and it updates views.
     * data.user is dereferenced without a check, so AppSettings must carry a user.
     */
    @Subscribe
    public void initViews(AppSettings data) {
        if (data == null) {
            return;
        }
        isBuying = data.user.is_new;
        // The view model is scoped to the host activity, so fragments of the same activity get the
        // same instance.
        buyService = ViewModelProviders.of(getActivity()).get(TabAdapter.class);
        tags = data.tags;
        setupTabs(data);
        coinNum.setText(String.valueOf(data.user.coins));
        level = data.level;
        // "homeInitFinish" is posted last, after the tabs, coin count and level are set, so
        // subscribers see the finished state.
        EventBus.getDefault().post("homeInitFinish");

    }

}

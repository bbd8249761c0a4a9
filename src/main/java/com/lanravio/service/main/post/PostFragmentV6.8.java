package com.lanravio.service.main.post;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.JobIntentService;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.offer.banner.OfferBannerAdapter;

import app.purchase.PurchaseFragment;

import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.ScreenUtils;
import app.support2.SpUtils;

import app.support2.InstagramChecker;
import app.support2.ThreadUtils;

import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsKeys;
import app.tracking.EventTracker;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.MyApplication;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.TabInfos;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.entity.CouponUseEvent;
import com.lanravio.service.entity.HtmlEvent;
import com.lanravio.service.entity.ItemClickNewEvent;
import com.lanravio.service.entity.MessageTabJumpEvent;
import com.lanravio.service.main.CoinBuyActivity;
import com.lanravio.service.service.MyBackJobService;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.state.AppState;

public class PostFragmentV6 extends PurchaseFragment {
    /*-----------------------butter knife---------------------------*/
    @BindView(R.id.z6)
    LinearLayout llCoinWrapper;

    @BindView(R.id.hw)
    ConstraintLayout clTitle;

    @BindView(R.id.a6z)
    ViewPager prdViewPager;




    private OfferBannerAdapter adapter;

    private AppSettingViewModel appSettingViewModel;

    private CountDownTimer countDownTimer = null;

    private List<String> hashtags;

    private String selectedTag;

    private PaymentRequest paymentRequest;


    private PopupWindow bottomPopup;


    private FeedTask.Media media;

    TikTokSessionNew tikTokSession;

    private String currentUsername;

    private com.google.android.material.bottomsheet.a_2 accountMenuDialog = null;

    CountDownTimer countdownTimer;

    private OkHttpClient okHttpClient = new OkHttpClient();

    public boolean buySuccess = false;

    private String avatarUrl = "";

    private TabInfos tabInfos = null;

    /*---------------------------方法---------------------------*/
    public void showOfferDialog(final ViewOffer offer, final FeedTask.Media media, final boolean isMainPost) {
        // Builds the purchase sheet for one offer. "iap" offers are bought directly, and any other
        // type is bought with coins.
        View selectCoinView = LayoutInflater.from(getContext()).inflate(R.layout.jg, null);
        selectCoinView.findViewById(R.id.q0).setVisibility(View.VISIBLE);
        selectCoinView.findViewById(R.id.rz).setVisibility(View.GONE);
        selectCoinView.findViewById(R.id.ac5).setVisibility(View.GONE);

        final ConstraintLayout clPrimary = selectCoinView.findViewById(R.id.wr);
        final ConstraintLayout clSecondary = selectCoinView.findViewById(R.id.wt);
        final TextView primaryDesc = selectCoinView.findViewById(R.id.wq);
        final TextView secondaryDesc = selectCoinView.findViewById(R.id.ws);

        final TextView fansCount = selectCoinView.findViewById(R.id.pp);
        fansCount.setText("+" + offer.follow);

        final TextView offerPrice = selectCoinView.findViewById(R.id.a5m);
        LinearLayout llIapDesc = selectCoinView.findViewById(R.id.h0);

        final SmoothCheckBox sCheckBox = selectCoinView.findViewById(R.id.r_);
        sCheckBox.setChecked(true, true);
        sCheckBox.setOnClickListener(v -> onCheckBoxClick(sCheckBox, v));

        selectCoinView.findViewById(com.luck.picture.lib.R.id.back).setOnClickListener(v -> closeBottomPopup(v));

        if ("iap".equals(offer.type)) {
            llIapDesc.setVisibility(View.VISIBLE);
            clPrimary.setVisibility(View.VISIBLE);
            clSecondary.setVisibility(View.GONE);

            primaryDesc.setVisibility(View.VISIBLE);
            // The template's "c1" becomes the price and "c2" the follow count. For example, iap
            // 4.99 and follow 100 turn "c1 … c2" into "4.99 … 100".
            primaryDesc.setText(getString(R.string.ms).replace("c1", String.valueOf(offer.iap)).replace("c2", String.valueOf(offer.follow)));
            secondaryDesc.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(offer.originalPrice)) {

                offerPrice.setText(getString(R.string.n0) + " " + offer.originalPrice);
                // When an original price is present, it replaces the iap value in both the price
                // label and the description.
                primaryDesc.setText(getString(R.string.ms).replace("c1", String.valueOf(offer.originalPrice)).replace("c2", String.valueOf(offer.follow)));
            } else {
                // Without an original price, only the part of the template after its first
                // sentence separator is kept. For "Pay c1. Get c2" with follow 100, this gives "
                // Get 100". If the template has neither "." nor "。", the text set above stays.
                offerPrice.setText(getString(R.string.n0) + " " + offer.iap);
                String des = getString(R.string.ms);
                if (des.contains(".")) {
                    String[] desArr = des.split("\\.");
                    if (desArr != null && desArr.length > 1) {
                        primaryDesc.setText(desArr[1].replace("c2", String.valueOf(offer.follow)));
                    }
                } else if (des.contains("。")) {
                    String[] desArr = des.split("\\。");
                    if (desArr != null && desArr.length > 1) {
                        primaryDesc.setText(desArr[1].replace("c2", String.valueOf(offer.follow)));
                    }
                }
            }

            selectCoinView.findViewById(R.id.vj).setVisibility(View.GONE);
            // The buy button is rebound per offer type, so each shown sheet carries its own offer
            // and media.
            selectCoinView.findViewById(R.id.a5l).setOnClickListener(v -> buyViewOffer(offer, media, isMainPost, v));
        } else {
            llIapDesc.setVisibility(View.GONE);
            clPrimary.setVisibility(View.VISIBLE);
            clSecondary.setVisibility(View.GONE);

            primaryDesc.setVisibility(View.VISIBLE);
            // "c2" is ten times the follow count, so follow 50 gives "500". "c3" is the plain
            // follow count.
            primaryDesc.setText(getString(R.string.mr).replace("c1", String.valueOf(offer.coins)).replace("c2", String.valueOf(offer.follow * 10)).replace("c3", String.valueOf(offer.follow)));
            secondaryDesc.setVisibility(View.GONE);

            offerPrice.setText(getString(R.string.n0) + " " + offer.coins);

            selectCoinView.findViewById(R.id.vj).setVisibility(View.VISIBLE);
            selectCoinView.findViewById(R.id.a5l).setOnClickListener(v -> buyOfferWithCoin(media, offer, v));
        }
        // Full screen width. The height comes from the stored "SP_CONTENT_H" value and is 0 if
        // nothing was ever stored.
        bottomPopup = new PopupWindow(selectCoinView, ScreenUtils.getScreenSize(getContext())[0], (int) SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);
        bottomPopup.setOutsideTouchable(true);
        bottomPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bottomPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        // setOutsideTouchable alone is not enough there.
        bottomPopup.setBackgroundDrawable(new BitmapDrawable());
        if (!bottomPopup.isShowing()) {
            bottomPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(MessageTabJumpEvent messageTabJumpEvent) {
        // Unlike the coupon event, an out-of-range tab index is ignored here and does not reset to
        // the first page.
        if (prdViewPager != null && prdViewPager.getAdapter() != null && prdViewPager.getAdapter().getCount() > 0 && messageTabJumpEvent != null) {
            if (messageTabJumpEvent.tabIndex < prdViewPager.getAdapter().getCount() && messageTabJumpEvent.tabIndex >= 0) {
                prdViewPager.setCurrentItem(messageTabJumpEvent.tabIndex);
            }
        }
    }

    private CountDownTimer loginTimeoutTimer;

    @Subscribe
    public void loginFailReason(HtmlEvent loginFail) {
        if (loginFail != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                // getResources() throws when the fragment is not attached, so the country code is
                // added only while a context exists.
                if (getContext() != null) {
                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                }
                jsonObject.put("page_url_parameter", "title=followers_page");
                jsonObject.put("page_url", "followers_page");
                jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                jsonObject.put("username", loginFail.getUsername());
                jsonObject.put("result", "LOGIN_FAIL");
                jsonObject.put("task_name", "login_event");
                jsonObject.put("fail_reason", loginFail.getFailReason());
                jsonObject.put("src_html", loginFail.getSrcHtml());
                EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.LOGIN_FAIL, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * EventBus dispatches by event type, so every String posted on the bus reaches this method
     * whatever its text ("PayPalBuyFail", "buyViews" and others). The value is ignored and the
     * flag is set each time.
     */
    @Subscribe
    public void needGuide(String url) {
        SpUtils.put(getContext(), "hasGuideFree", Boolean.TRUE);
        MyApplication.hasGuideFree = true;
    }

    /*----------------------------android life------------------------------------*/
    private String buyType;
    private String productType;
    private String offerId;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses already cached settings right away. Later updates arrive through the view model
        // observer.
        if (AppConfigCache.Companion.getInstance().getAppSettings() != null) {
            initViews(AppConfigCache.Companion.getInstance().getAppSettings());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1018 covers two outcomes: result 1011 reports a failed PayPal buy, and result
        // 1017 reloads the app settings.
        if (requestCode == 1018 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }

        if (requestCode == 1018 && resultCode == 1017) {
            appSettingViewModel.refreshAppSetting();
        }

        // Server verification runs only when both "originalJson" and "signature" extras are
        // present and a payment request was prepared. Otherwise the result is dropped silently.
        if (requestCode == 1013 && resultCode == 0) {
            // 直接通知后台验证
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));

                    RepositoryNewNew.getInstacne().googlePayCallBack(new Observer<BaseBean<String>>() {
                        @Override
                        public void OnDisposable(Disposable d) {

                        }

                        @Override
                        public void OnSuccess(BaseBean<String> s) {
                            // On success the user info is refreshed, the purchase is tracked, the
                            // email dialog is shown, and then the buy events are posted in that
                            // order.
                            EventBus.getDefault().post("startToReqUserInfo");

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                jsonObject.put("prd_type", productType);
                                jsonObject.put("buy_type", buyType);
                                jsonObject.put("offer_id", offerId);
                                jsonObject.put("buy_result", "SUCCESS");
                                EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.BUY_SUCCESS, jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            showEmailBindDialog(3);

                            EventBus.getDefault().post("buyViews");
                            EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));
                        }

                        @Override
                        public void OnFail(String string) {
                            showPopup();
                        }

                        @Override
                        public void OnCompleted() {
                        }
                    }, paymentRequest);
                }
            }
        }
    }

    private ItemClickNewEvent clickEvent;

    @Subscribe
    public void onChildItemClick(ItemClickNewEvent itemClickNewEvent) {
        if (itemClickNewEvent != null) {
            // Kept so the last clicked item is still available after the login flow returns.
            clickEvent = itemClickNewEvent;
            Offer offer = itemClickNewEvent.orderItem;

            // An offer counts as free if either its flag or its type string says so. Free clicks
            // are tracked separately from purchases.
            if (offer.isFree() || "free".equals(offer.getType())) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.INSTANCE.getElementType(), "BUTTON");
                    jsonObject.put(AnalyticsKeys.INSTANCE.getElementId(), "free_package_click");
                    jsonObject.put(AnalyticsKeys.INSTANCE.getElementAction(), "free_package_use");
                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                    jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                    jsonObject.put("task_name", "free_package_click");
                    if (tikTokSession != null && tikTokSession.getUserInfo() != null && tikTokSession.getUserInfo().getUser() != null) {
                        jsonObject.put("username", tikTokSession.getUserInfo().getUser().getUniqueId());
                    }

                    EventTracker.Companion.getInstance().trackClick(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.INSTANCE.getElementType(), "BUTTON");
                    jsonObject.put(AnalyticsKeys.INSTANCE.getElementId(), offer.getOfferId());
                    jsonObject.put(AnalyticsKeys.INSTANCE.getElementAction(), "BUY_COMMODITY");

                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                    jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                    jsonObject.put("task_name", "commodity_click");
                    jsonObject.put("offer_type", offer.getType());
                    jsonObject.put("offer_id", offer.getOfferId());
                    if (offer.getIap() != null && !offer.getIap().isEmpty()) {
                        // Strips "$" before parsing, so "$4.99" is sent as 4.99. Double.valueOf
                        // throws NumberFormatException on other text, which is why this block
                        // catches Exception and not only JSONException.
                        jsonObject.put("income", Double.valueOf(offer.getIap().replace("$", "")));
                    }
                    EventTracker.Companion.getInstance().trackClick(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Without a logged-in TikTok account and with no Instagram installed, every offer
            // click goes to login first.
            if (tikTokApp != null) {
                if (!tikTokApp.isLogin() && !InstagramChecker.INSTANCE.isInstagramInstalled()) {
                    toLogin();
                    return;
                }
            }

            // When Instagram is installed, only free offers are gated, and only when the session
            // has no access cookie.
            if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                if (instagramSession != null && !instagramSession.hasAccessCookie() && "free".equals(offer.getType())) {
                    toLogin();
                    return;
                }
            }
            handleOfferClick(offer, itemClickNewEvent.offerList);
        }
    }

    @Subscribe
    public void onCouponEvent(CouponUseEvent couponUseEvent) {
        if (couponUseEvent == null) {
            return;
        }

        if (prdViewPager == null) {
            return;
        }

        try {
            // An index past the page count, or negative, falls back to the first page. When there
            // is no adapter, only negative indexes are corrected.
            if ((prdViewPager.getAdapter() != null && couponUseEvent.index >= prdViewPager.getAdapter().getCount()) || couponUseEvent.index < 0) {
                couponUseEvent.index = 0;
            }
            prdViewPager.setCurrentItem(couponUseEvent.index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.gf, container, false);
        ButterKnife.bind(this, view);
        // Hashtags are the tab names in the cached tab order. The list is empty when no tab info
        // is cached.
        tikTokSession = new TikTokSessionNew(AppContextHolder.INSTANCE.getAppContext());
        hashtags = new ArrayList<>();
        tabInfos = AppConfigCache.Companion.getInstance().getTabInfos();
        if (tabInfos != null) {
            if (tabInfos.getTabInfoList() != null) {
                for (int i = 0; i < tabInfos.getTabInfoList().size(); i++) {
                    hashtags.add(tabInfos.getTabInfoList().get(i).getName());
                }
            }
        }

        // Scoped to the activity, so this fragment shares the same settings instance with others
        // in that activity.
        appSettingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        // Observed with this fragment as the lifecycle owner, so updates stop once it is
        // destroyed.
        appSettingViewModel.getAppSettings().observe(this, appSettings -> initViewsOnce(appSettings));

        llCoinWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openActivity(CoinBuyActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 登录超时：未收到登录回调时，以默认用户信息完成登录
        loginTimeoutTimer = new CountDownTimer(10 * 1000 + 1, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Runs about 10 seconds (10001 ms) after the timer starts. If no login callback has
            // arrived by then, it finishes the login with a placeholder user so the flow does not
            // stay pending.
            @Override
            public void onFinish() {
                ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 计时结束会执行的代码
                        if (!loginCallbackReceived) {
                            try {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                    jsonObject.put("page_url_parameter", "title=post_page");
                                    jsonObject.put("page_url", "post_page");
                                    jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                    jsonObject.put("result", "LOGIN_SUCCESS_OTHER");
                                    jsonObject.put("username", currentUsername);
                                    jsonObject.put("error_reason", "time out");
                                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.LOGIN_SUCCESS_OTHER, jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (tikTokApp != null) {
                                    tikTokApp.pubCloseProgress();
                                    tikTokApp.pubCloseWebDialog();
                                }

                                TikTokUserInfoNew.UserInfo userInfo = new TikTokUserInfoNew.UserInfo();

                                TikTokUserInfoNew.UserInfo.User user = new TikTokUserInfoNew.UserInfo.User();
                                // The id comes from the current time in milliseconds, so each
                                // fallback user gets a distinct id.
                                user.setId(System.currentTimeMillis() + "");
                                user.setUniqueId(currentUsername);
                                user.setAvatarMedium("default");
                                userInfo.setUser(user);

                                TikTokUserInfoNew.UserInfo.Status status = new TikTokUserInfoNew.UserInfo.Status();
                                status.setDiggCount(0);
                                status.setFollowerCount("0");
                                status.setHeart(0);
                                status.setFollowingCount("0");
                                status.setHeartCount("0");
                                status.setVideoCount(0);
                                userInfo.setStats(status);

                                // A detached fragment has no context. The background job is then
                                // skipped, but the session is still updated below.
                                if (getContext() != null) {
                                    Intent intent = new Intent(getContext(), MyBackJobService.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("TIKTOK", userInfo);
                                    intent.putExtras(bundle);
                                    // JobIntentService needs every piece of work for one service
                                    // class to use the same job id, so keep 10 wherever
                                    // MyBackJobService is enqueued.
                                    JobIntentService.enqueueWork(getContext(), MyBackJobService.class, 10, intent);
                                }

                                if (tikTokSession != null) {
                                    tikTokSession.putTikTokUserInfo(userInfo, false, false);
                                    tikTokSession.putIsLoginNormal(false);

                                    // Cleared before "tiktokLoginSuccess" is posted, so
                                    // subscribers delivered synchronously already see the pending
                                    // flag off.
                                    AppState.loginPending = false;
                                    EventBus.getDefault().post("tiktokLoginSuccess");
                                    // Set only when a session exists. With a null session the flag
                                    // stays false and a later timeout would try the fallback
                                    // again.
                                    loginCallbackReceived = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        };

        return view;
    }

    /**
     * Becomes true once the timeout fallback has completed the login. The fallback body checks it,
     * so it never runs twice.
     */
    private boolean loginCallbackReceived = false;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister only if registered, because EventBus throws when unregistering an unknown
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (adapter != null) {
            // The banner adapter owns its own timers and they must stop with the fragment.
            adapter.cancelTimers();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Timers are cancelled with the view and nulled. The login timer is created again in the
        // next onCreateView.
        if (loginTimeoutTimer != null) {
            loginTimeoutTimer.cancel();
            loginTimeoutTimer = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

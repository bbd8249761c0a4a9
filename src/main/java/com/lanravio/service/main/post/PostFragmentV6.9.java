package com.lanravio.service.main.post;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.JobIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.GeneralEvent;
import com.lanravio.service.service.MyBackJobService;
import com.lanravio.service.tiktok.TikTokAppNew;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;

import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.AppContextHolder;
import app.support2.SpUtils;
import app.support.ToastUtils;

import app.purchase.PurchaseFragment;

import app.support2.BrowserLauncher;
import app.support2.ThreadUtils;
import app.support2.TimeFormatter;

import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsKeys;
import app.tracking.EventTracker;

import app.state.AppState;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen where the user types a username to log in, with an optional limited-time offer
 * banner. A failed or timed-out login still stores a placeholder profile, and only an unknown user
 * sends the user back to the input.
 */
public class PostFragmentV6 extends PurchaseFragment {

    private static final String SP_LIMIT_TIME = "SP_LIMIT_TIME";
    private String currentUsername;

    private AppSettingViewModel appSettingViewModel;

    @BindView(R.id.etUserName)
    EditText etUserName;

    @BindView(R.id.chooseLanguage)
    LinearLayout chooseLanguage;

    @BindView(R.id.limitCountTV)
    TextView limitCountTV;

    @BindView(R.id.limitCountDownTV)
    TextView limitCountDownTV;

    @BindView(R.id.limitPriceTV)
    TextView limitPriceTV;

    @BindView(R.id.limitDiscountTV)
    TextView limitDiscountTV;

    @BindView(R.id.limitLayout)
    RelativeLayout limitLayout;

    CountDownTimer limitTimer;

    TikTokSessionNew tikTokSession;

    private OkHttpClient httpClient = new OkHttpClient();

    private String avatarUrl = "";

    private CountDownTimer loginTimeoutTimer;
    private boolean loginCallbackReceived = false; // Track if callback was received
    private CountDownTimer countDownTimer = null;

    @Override
    public void onResume() {
        super.onResume();
        // The ad callback with code "120" is reported only when avatarUrl is "downWallet". App
        // settings are refreshed only if that report succeeds.
        if (!TextUtils.isEmpty(avatarUrl) && "downWallet".equals(avatarUrl)) {
            RepositoryNewNew.getInstacne().customAdCallback(new Observer<BaseBean<String>>() {
                @Override
                public void OnSuccess(BaseBean<String> stringBaseBean) {
                    if (appSettingViewModel != null) {
                        appSettingViewModel.refreshAppSetting();
                    }
                }

                @Override
                public void OnFail(String errorMsg) {
                }

                @Override
                public void OnCompleted() {
                }

                @Override
                public void OnDisposable(Disposable d) {
                }
            }, "120");
        }
        // This runs on every resume, so returning from another screen refreshes the login info and
        // re-posts "guideFree".
        refreshLoginInfo();
        EventBus.getDefault().post("guideFree");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart can run many times, and the subscriber must be registered only
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chooseLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                showLanguagePopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        etUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    currentUsername = etUserName.getText().toString().trim();
                    // Input longer than 100 characters, or anything that looks like a profile URL,
                    // is rejected before tracking. A single leading "@" is stripped, so "@name"
                    // and "name" log in as the same user.
                    if (currentUsername.length() <= 100 && !currentUsername.startsWith("https://") && !currentUsername.startsWith("http://")) {
                        if (currentUsername.startsWith("@")) {
                            currentUsername = currentUsername.replaceFirst("@", "");
                        }
                    } else {
                        ToastUtils.show(getString(R.string.username_invalid));
                        // Returning true consumes the Done action, so the keyboard stays open for
                        // correction.
                        return true;
                    }
                    try {
                        JSONObject instance = new JSONObject();
                        instance.put(AnalyticsKeys.INSTANCE.getElementKey(), "BUTTON");
                        instance.put(AnalyticsKeys.INSTANCE.getSourceKey(), "LOGIN_TIKTOK");
                        instance.put(AnalyticsKeys.INSTANCE.getActionKey(), "LOGIN");
                        instance.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                        instance.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                        instance.put("page_url", "followers_page");
                        instance.put("page_url_parameter", "title=followers_page");
                        EventTracker.Companion.getInstance().trackClick(instance);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The empty check comes after the click event, so an empty submit is still
                    // tracked as a login click.
                    if (TextUtils.isEmpty(currentUsername)) {
                        ToastUtils.show(getString(R.string.username_empty));
                        return true;
                    }
                    ThreadUtils.INSTANCE.runOnUiThread(() -> hideKeyboard());
                    if (getActivity() != null) {
                        tikTokApp.initDialog(getActivity());
                        // Reset before every attempt, so a callback from an earlier login does not
                        // stop this attempt's timeout.
                        loginCallbackReceived = false; // Reset callback flag
                        // The name is lowercased only for the login call. Events and placeholder
                        // profiles keep the trimmed form the user typed.
                        tikTokApp.loginNewV4(getActivity().getApplicationContext(), currentUsername.toLowerCase(), new TikTokAppNew.OnLoginCallV3() {
                            @Override
                            public void onSuccess() {
                                loginCallbackReceived = true; // Mark callback received
                                // Cancel timeout timer immediately
                                if (loginTimeoutTimer != null) {
                                    loginTimeoutTimer.cancel();
                                    loginTimeoutTimer = null;
                                }
                                // Switch to UI thread to update views
                                ThreadUtils.INSTANCE.runOnUiThread(() -> onLoginSucceeded());
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("page_url_parameter", "title=followers_page");
                                    jsonObject.put("page_url", "followers_page");
                                    jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                    jsonObject.put("result", "LOGIN_SUCCESS");
                                    jsonObject.put("username", currentUsername);
                                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.LOGIN_SUCCESS, jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                loginCallbackReceived = true; // Mark callback received
                                // Cancel timeout timer immediately
                                if (loginTimeoutTimer != null) {
                                    loginTimeoutTimer.cancel();
                                    loginTimeoutTimer = null;
                                }
                                // "no_this_user" is the only failure that rejects the login. Any
                                // other message, including network or parse errors, falls through
                                // to the same placeholder-profile path as the timeout.
                                if (!"no_this_user".equals(msg)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                        jsonObject.put("page_url_parameter", "title=post_page");
                                        jsonObject.put("page_url", "post_page");
                                        jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                        jsonObject.put("result", "LOGIN_SUCCESS_OTHER");
                                        jsonObject.put("username", currentUsername);
                                        jsonObject.put("error_reason", msg);
                                        EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.LOGIN_SUCCESS_OTHER, jsonObject);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The placeholder is built and stored on the UI thread. The
                                    // job is enqueued only while the fragment still has a context.
                                    ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            TikTokUserInfoNew.UserInfo tikTokUserInfo = new TikTokUserInfoNew.UserInfo();
                                            TikTokUserInfoNew.UserInfo.User user = new TikTokUserInfoNew.UserInfo.User();
                                            user.setId(String.valueOf(System.currentTimeMillis()));
                                            user.setUniqueId(currentUsername);
                                            user.setAvatarMedium("default");
                                            tikTokUserInfo.setUser(user);
                                            TikTokUserInfoNew.UserInfo.Status status = new TikTokUserInfoNew.UserInfo.Status();
                                            status.setDiggCount(0);
                                            status.setFollowerCount("0");
                                            status.setHeart(0);
                                            status.setFollowingCount("0");
                                            status.setHeartCount("0");
                                            status.setVideoCount(0);
                                            tikTokUserInfo.setStats(status);
                                            if (getContext() != null) {
                                                Intent intent = new Intent(getContext(), MyBackJobService.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("TIKTOK", tikTokUserInfo);
                                                intent.putExtras(bundle);
                                                // Every enqueue for MyBackJobService must use the
                                                // same job id, 10 here. JobIntentService requires
                                                // one job id per service class.
                                                JobIntentService.enqueueWork(getContext(),
                                                        MyBackJobService.class,
                                                        10,
                                                        intent);
                                            }
                                            if (tikTokSession != null) {
                                                tikTokSession.putTikTokUserInfo(tikTokUserInfo, false, false);
                                                tikTokSession.putIsLoginNormal(false);
                                                AppState.loginNormal = false;
                                                EventBus.getDefault().post("tiktokLoginSuccess");
                                            }
                                        }
                                    });
                                } else {
                                    // Only this branch clears the input so the user can type
                                    // another name. The failure is reported with the name as
                                    // typed, not lowercased.
                                    ThreadUtils.INSTANCE.runOnUiThread(() -> {
                                        // 清空用户输入，提示用户重新登录
                                        showLoginError(msg);
                                    });
                                    reportLoginFail(currentUsername, msg);
                                }
                            }

                            // Clears the field for another try. This is reached only for
                            // "no_this_user", where no toast is shown.
                            private void showLoginError(String msg) {
                                etUserName.setText("");
                                if (!"no_this_user".equals(msg)) {
                                    ToastUtils.show(getString(R.string.login_failed));
                                }
                            }

                            private void onLoginSucceeded() {
                                // A real login sets loginNormal to true. Both fallback paths set
                                // it to false, yet all three post the same "tiktokLoginSuccess"
                                // event.
                                AppState.loginNormal = true;
                                if (tikTokSession != null) {
                                    tikTokSession.putIsLoginNormal(true);
                                }
                                etUserName.setText("");
                                EventBus.getDefault().post("tiktokLoginSuccess");
                            }
                        }, true);
                        // The timer is built only when none exists. The success and failure
                        // callbacks cancel it and null it out, so the next login builds a fresh
                        // one. After a timeout the old instance is restarted instead.
                        if (loginTimeoutTimer == null) {
                            // Runs for 10,001 ms with one-second ticks, so onFinish fires after
                            // about ten seconds, and only onFinish does any work. The extra
                            // millisecond lets the final one-second tick land before the timer
                            // finishes.
                            loginTimeoutTimer = new CountDownTimer(10 * 1000 + 1, 1000) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Check again in case callback was received while waiting for UI thread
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
                                                    // The timeout is treated as a degraded login, not an
                                                    // error. A placeholder profile is stored with zero
                                                    // stats, a "default" avatar and the current time in
                                                    // milliseconds as its id. The profile is then saved
                                                    // with loginNormal set to false.
                                                    TikTokUserInfoNew.UserInfo tikTokUserInfo = new TikTokUserInfoNew.UserInfo();
                                                    TikTokUserInfoNew.UserInfo.User user = new TikTokUserInfoNew.UserInfo.User();
                                                    user.setId(String.valueOf(System.currentTimeMillis()));
                                                    user.setUniqueId(currentUsername);
                                                    user.setAvatarMedium("default");
                                                    tikTokUserInfo.setUser(user);
                                                    TikTokUserInfoNew.UserInfo.Status status = new TikTokUserInfoNew.UserInfo.Status();
                                                    status.setDiggCount(0);
                                                    status.setFollowerCount("0");
                                                    status.setHeart(0);
                                                    status.setFollowingCount("0");
                                                    status.setHeartCount("0");
                                                    status.setVideoCount(0);
                                                    tikTokUserInfo.setStats(status);
                                                    if (getContext() != null) {
                                                        Intent intent = new Intent(getContext(), MyBackJobService.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("TIKTOK", tikTokUserInfo);
                                                        intent.putExtras(bundle);
                                                        JobIntentService.enqueueWork(getContext(),
                                                                MyBackJobService.class,
                                                                10,
                                                                intent);
                                                    }
                                                    if (tikTokSession != null) {
                                                        tikTokSession.putTikTokUserInfo(tikTokUserInfo, false, false);
                                                        tikTokSession.putIsLoginNormal(false);
                                                        AppState.loginNormal = false;
                                                        EventBus.getDefault().post("tiktokLoginSuccess");
                                                        // The timeout is marked as handled only when a
                                                        // session exists. Without a session, nothing is
                                                        // stored and the flag stays false.
                                                        loginCallbackReceived = true; // Mark as handled
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                            };
                        }
                        if (loginTimeoutTimer != null) {
                            loginTimeoutTimer.start();
                        }
                    }
                }
                // Every other action, and a Done that started a login, returns false so the
                // editor's default handling still runs.
                return false;
            }
        });
        if (AppConfigCache.Companion.getInstance().getLimitTimeViewOffer() != null && getContext() != null) {
            try {
                // SP_LIMIT_TIME stores an absolute deadline in epoch milliseconds, not a duration.
                // This block writes it only while it is still -1, so the countdown survives
                // restarts instead of starting over on every view.
                if (SpUtils.get(getContext(), SP_LIMIT_TIME, Long.valueOf(-1L)).longValue() == -1L) {
                    // The offer time is in hours, for example 24 gives 24 * 60 * 60 * 1000 =
                    // 86,400,000 ms.
                    long limitDuration = AppConfigCache.Companion.getInstance().getLimitTimeViewOffer().time * 60 * 60 * 1000;
                    long limitTime = System.currentTimeMillis() + limitDuration;
                    SpUtils.put(getContext(), SP_LIMIT_TIME, limitTime);
                }
                ViewOffer viewOffer = AppConfigCache.Companion.getInstance().getLimitTimeViewOffer();
                long finalLimitTime = SpUtils.get(getContext(), SP_LIMIT_TIME, -1L);
                // The offer counts as current up to and including the deadline millisecond. Past
                // it, the banner stays hidden.
                boolean isCurrent = System.currentTimeMillis() <= finalLimitTime;
                if (viewOffer == null || !isCurrent) {
                    limitLayout.setVisibility(View.GONE);
                } else {
                    limitLayout.setVisibility(View.VISIBLE);
                    // The original price is shown when present; otherwise the banner falls back to
                    // the iap value.
                    if (viewOffer.originalPrice != null && !TextUtils.isEmpty(viewOffer.originalPrice)) {
                        limitPriceTV.setText(viewOffer.originalPrice);
                    } else {
                        limitPriceTV.setText(viewOffer.iap);
                    }
                    limitCountTV.setText(viewOffer.effect + " Followers");
                    // Shows the remaining share of the price. For example, a discount of 30
                    // displays "70%", because the subtraction is done before the string
                    // concatenation.
                    limitDiscountTV.setText(100 - viewOffer.discount + "%");
                    PostFragmentV6 postFragmentV6 = this;
                    limitLayout.setOnClickListener(v -> {
                        postFragmentV6.onBuyClick(v);
                    });
                    // The remaining time is finalLimitTime minus now, which isCurrent guarantees
                    // is not negative.
                    limitTimer = new CountDownTimer(finalLimitTime - System.currentTimeMillis(), 1000) {
                        @Override
                        public void onTick(long l) {
                            ThreadUtils.INSTANCE.runOnUiThread(() -> {
                                // The timer can outlive the bound views, so each tick and the
                                // finish skip their update once the view field is null.
                                if (limitCountDownTV == null) {
                                    return;
                                }
                                limitCountDownTV.setText(TimeFormatter.formatTime(l));
                            });
                        }

                        @Override
                        public void onFinish() {
                            ThreadUtils.INSTANCE.runOnUiThread(() -> {
                                if (limitLayout == null) {
                                    return;
                                }
                                limitLayout.setVisibility(View.GONE);
                            });
                        }
                    };
                    limitTimer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No offer in the config cache, or no context, always hides the banner.
            limitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread. Only "PayPalRedirect" events open their content in a browser,
     * and all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paypal(GeneralEvent event) {
        if ("PayPalRedirect".equals(event.getEvent())) {
            BrowserLauncher.openUrl(getContext(), event.getContent());
        }
    }
}

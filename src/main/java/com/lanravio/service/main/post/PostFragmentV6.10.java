package com.lanravio.service.main.post;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.core.app.JobIntentService;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.service.MyBackJobService;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;
import java.util.Comparator;

import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.ToastUtils;

import app.purchase.PurchaseFragment;

import app.support2.DialogUtils;
import app.support2.ThreadUtils;

import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsKeys;
import app.tracking.EventTracker;
import app.tracking.PageNames;

import app.state.AppState;

import task.TaskCounter;

import okhttp3.OkHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class PostFragmentV6 extends PurchaseFragment {

    TikTokSessionNew tikTokSession;

    @BindView(R.id.mp)
    EditText etUserName;


    @BindView(R.id.a6z)
    ViewPager prdViewPager;
    private AppSettingViewModel appSettingViewModel;

    private CountDownTimer loginTimeoutTimer;

    private BottomSheetDialog accountMenuDialog = null;

    private String currentUsername;

    private boolean loginCallbackReceived = false;

    public void showAccountMenu() {
        // The dialog and its views are touched here, so this work is posted to the UI thread.
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and reused, so the visibility of xq is decided by the
                // channel name at first build only.
                if (accountMenuDialog == null) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.jb, null);
                    if ("Instagram".equals(AppConfigCache.Companion.getInstance().getChannelName())) {
                        view.findViewById(R.id.xq).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.xq).setVisibility(View.VISIBLE);
                    }
                    view.findViewById(R.id.xq).setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            // The menu is dismissed before the login page opens, so it does not
                            // stay on screen behind it.
                            if (accountMenuDialog != null) {
                                accountMenuDialog.dismiss();
                            }

                            openLoginPage();

                            // Analytics run off the UI thread. A JSONException is caught, but
                            // other exceptions are not.
                            ThreadUtils.INSTANCE.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject eventContent = new JSONObject();
                                        eventContent.put(AnalyticsKeys.INSTANCE.getElementType(), "BUTTON");
                                        eventContent.put(AnalyticsKeys.INSTANCE.getElementContent(), "switch_account");
                                        eventContent.put(AnalyticsKeys.INSTANCE.getElementAction(), "go_login_activity");

                                        eventContent.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                        eventContent.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                        eventContent.put("page_url", "post_page");
                                        EventTracker.Companion.getInstance().trackClick(eventContent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    view.findViewById(R.id.xm).setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (accountMenuDialog != null) {
                                accountMenuDialog.dismiss();
                            }
                            // Both sessions are cleared before refreshLoginInfo runs, so the
                            // refresh sees the logged-out state. The tiktokLogOut event goes out
                            // after that.
                            AppState.loggedOut = true;
                            tikTokApp.logout();
                            InstagramSession.clear(getContext());
                            refreshLoginInfo();
                            EventBus.getDefault().post("tiktokLogOut");

                            ThreadUtils.INSTANCE.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject eventContent = new JSONObject();
                                        eventContent.put(AnalyticsKeys.INSTANCE.getElementType(), "BUTTON");
                                        eventContent.put(AnalyticsKeys.INSTANCE.getElementContent(), "log_out");
                                        eventContent.put(AnalyticsKeys.INSTANCE.getElementAction(), "log_out");

                                        eventContent.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                        eventContent.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                        eventContent.put("page_url", "post_page");
                                        EventTracker.Companion.getInstance().trackClick(eventContent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    view.findViewById(R.id.a6d).setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (accountMenuDialog != null) {
                                accountMenuDialog.dismiss();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    accountMenuDialog = new BottomSheetDialog(getContext(), R.style.eo);
                    accountMenuDialog.setContentView(view);
                    accountMenuDialog.setCancelable(true);
                }
                accountMenuDialog.show();
            }
        });

    }


    private OkHttpClient httpClient = new OkHttpClient();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the fragment is attached, so the work is skipped until it is
        // both visible and added.
        if (isVisibleToUser && isAdded()) {
            if (tikTokSession != null && tikTokSession.isLogin()) {
                refreshLoginInfo();
            }
            if (AppState.showFreeTab) {
                // setCurrentItem(0) needs at least one page. The toShowFree event is posted only
                // when the switch happens.
                if (prdViewPager != null && prdViewPager.getAdapter() != null && prdViewPager.getAdapter().getCount() > 0) {
                    prdViewPager.setCurrentItem(0);
                    EventBus.getDefault().post("toShowFree");
                }
            }
            // When the counter reaches the offer's task count, the dialog is shown and the counter
            // is reset. With a task count of 3 and a counter of 3, it shows once and then waits
            // for three more.
            if (AppConfigCache.Companion.getInstance().getLowLimitOffer() != null && TaskCounter.count >= AppConfigCache.Companion.getInstance().getLowLimitOffer().getTaskCount()) {
                showLowLimitDialog(AppConfigCache.Companion.getInstance().getLowLimitOffer());
                TaskCounter.count = 0;
            }
            ThreadUtils.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    // Exception is caught here, so a failure while building the event, such as
                    // getResources on a detached fragment, is only printed.
                    try {
                        JSONObject eventContent = new JSONObject();
                        eventContent.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                        eventContent.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));

                        eventContent.put(AnalyticsKeys.INSTANCE.getPageName(), PageNames.INSTANCE.getFollowersTab());
                        eventContent.put("page_url_parameter", "title=followers");
                        EventTracker.Companion.getInstance().trackPageShow(eventContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }


    private CountDownTimer countDownTimer = null;

    @Subscribe
    public void showNoThisUserTip(String src) {
        // Only the three listed values are handled; any other string is ignored.
        if ("private_tip".equals(src)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // getString needs an attached fragment, so the toast is skipped after detach.
                    if (isAdded()) {
                        ToastUtils.show(getString(R.string.ps));
                    }
                }
            });
        }
        if ("user404".equals(src)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        if ("no_this_user".equals(src)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && getContext() != null) {
                        // The input is cleared before the dialog opens, whether or not a username
                        // is stored.
                        etUserName.setText("");
                        String returnText = getString(R.string.m2);
                        String dialogTitle = getString(R.string.lv);
                        // Read when the UI runnable runs, not when the event arrives, so it holds
                        // whatever username was stored by then.
                        String originalUsername = currentUsername;

                        if (originalUsername != null && !originalUsername.isEmpty()) {
                            // Ensure @ is included
                            String usernameWithPrefix = originalUsername.contains("@") ?
                                    originalUsername : "@" + originalUsername;

                            // Every "x1" in the string resource is replaced, not only the first.
                            String dialogContent = getString(R.string.lu).replace("x1", usernameWithPrefix);
                            // Offer to continue with the entered username
                            DialogUtils.showUserNotFoundDialog(getContext(), dialogTitle, dialogContent, returnText, currentUsername, new DialogUtils.OnConfirmListener() {
                                @Override
                                public void onConfirm(String username) {
                                    // Triggered when user clicks the confirm button in the dialog
                                    loginCallbackReceived = true;
                                    if (loginTimeoutTimer != null) {
                                        loginTimeoutTimer.cancel();
                                        // Nulling the field lets later code tell that no timeout
                                        // is pending.
                                        loginTimeoutTimer = null;
                                    }

                                    // Report LOGIN_SUCCESS_OTHER event
                                    try {
                                        JSONObject eventContent = new JSONObject();
                                        eventContent.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                        eventContent.put("page_url_parameter", "title=post_page");
                                        // Add parameter: page_url=post_page
                                        eventContent.put("page_url", "post_page");
                                        eventContent.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                        // Add parameter: result=LOGIN_SUCCESS_OTHER
                                        eventContent.put("result", "LOGIN_SUCCESS_OTHER");
                                        // Add parameter: username=username
                                        eventContent.put("username", username);
                                        // Add parameter: error_reason=404
                                        eventContent.put("error_reason", "404");
                                        EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.LOGIN_SUCCESS_OTHER, eventContent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            TikTokUserInfoNew.UserInfo userInfo = new TikTokUserInfoNew.UserInfo();

                                            TikTokUserInfoNew.UserInfo.User user = new TikTokUserInfoNew.UserInfo.User();
                                            // No real id is known, so the current time in
                                            // milliseconds stands in. Two confirmations in the
                                            // same millisecond get the same id.
                                            user.setId(String.valueOf(System.currentTimeMillis()));
                                            user.setUniqueId(username);
                                            user.setAvatarMedium("default");
                                            userInfo.setUser(user);

                                            // All counts start at zero because only the username
                                            // is known for this account.
                                            TikTokUserInfoNew.UserInfo.Status status = new TikTokUserInfoNew.UserInfo.Status();
                                            status.setDiggCount(0);
                                            status.setFollowerCount("0");
                                            status.setHeart(0);
                                            status.setFollowingCount("0");
                                            status.setHeartCount("0");
                                            status.setVideoCount(0);
                                            userInfo.setStats(status);

                                            // Pass the user info to the background job service
                                            if (getContext() != null) {
                                                Intent intent = new Intent(getContext(), MyBackJobService.class);
                                                Bundle tikTokBundle = new Bundle();
                                                tikTokBundle.putSerializable("TIKTOK", userInfo);
                                                intent.putExtras(tikTokBundle);
                                                // JobIntentService expects the same job id every
                                                // time work is enqueued for the same service class.
                                                JobIntentService.enqueueWork(getContext(), MyBackJobService.class, 10, intent);
                                            }
                                            // The logged-out flag is cleared and the success event
                                            // is posted only when a session exists to hold the
                                            // user info.
                                            if (tikTokSession != null) {
                                                tikTokSession.putTikTokUserInfo(userInfo, false, false);
                                                tikTokSession.putIsLoginNormal(false);

                                                AppState.loggedOut = false;
                                                EventBus.getDefault().post("tiktokLoginSuccess");
                                            }
                                        }
                                    });
                                }
                            });
                            // Cleared once the dialog is shown, so a repeated no_this_user event
                            // shows no dialog until a new username is stored.
                            currentUsername = "";
                        }

                    }


                }
            });
        }
    }


    @OnClick({R.id.wg, R.id.ts})
    public void toLogin() {
        // With no account logged in the login page opens directly. Otherwise the account menu
        // offers switch or log out.
        if (!isAnyAccountLogin()) {
            openLoginPage();
        } else {
            showAccountMenu();
        }
    }

    // Orders offers by the first positive buy count of the first offer
    static class BuyCountComparator implements Comparator<Offer> {

        @Override
        public int compare(Offer offer1, Offer offer2) {
            // Null on either side counts as equal, and the result is 0 when offer1 has no positive
            // buy count at all.
            if (offer1 == null || offer2 == null) {
                return 0;
            }
            // Only offer1 picks which count is compared; offer2's other counts play no part. For
            // example, follow 100 against follow 250 gives -150.
            if (offer1.getBuyFollow() > 0) {
                return offer1.getBuyFollow() - offer2.getBuyFollow();
            }
            if (offer1.getBuyLike() > 0) {
                return offer1.getBuyLike() - offer2.getBuyLike();
            }
            if (offer1.getBuyView() > 0) {
                return offer1.getBuyView() - offer2.getBuyView();
            }
            if (offer1.getBuyComment() > 0) {
                return offer1.getBuyComment() - offer2.getBuyComment();
            }
            return 0;
        }
    }

}

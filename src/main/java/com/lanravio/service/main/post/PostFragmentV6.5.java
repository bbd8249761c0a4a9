package com.lanravio.service.main.post;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.InsUserInfo;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;

import app.purchase.PurchaseFragment;

import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.EmailValidator;
import app.support.ScreenUtils;
import app.support2.SpUtils;
import app.support.ToastUtils;

import okhttp3.OkHttpClient;
import org.json.JSONObject;
import app.support2.InstagramChecker;
import app.support2.ThreadUtils;

import app.tracking.AnalyticsKeys;
import app.tracking.EventTracker;

import app.state.AppState;

/**
 * Post page that shows the current Instagram or TikTok account, prompts for email binding and lets
 * the user switch the app language.
 */
public class PostFragmentV6 extends PurchaseFragment {
    private OkHttpClient httpClient = new OkHttpClient();

    TikTokSessionNew tikTokSession;

    @BindView(R.id.za)
    ConstraintLayout llLoginInfo;

    @BindView(R.id.ajz)
    ImageView userIcon;

    @BindView(R.id.ahw)
    TextView tvNickName;

    @BindView(R.id.ajy)
    ConstraintLayout userCountsLayout;

    @BindView(R.id.ah_)
    TextView tvFollower;

    @BindView(R.id.ahn)
    TextView tvLike;

    @BindView(R.id.x3)
    TextView labelLike;

    @BindView(R.id.aiw)
    TextView tvVideos;

    @BindView(R.id.zb)
    LinearLayout llLoginTip;

    @BindView(R.id.mp)
    EditText etUserName;

    @BindView(R.id.hp)
    LinearLayout chooseLanguage;

    private Offer lastOffer;

    CountDownTimer countDownTimer = null;
    private CountDownTimer timer = null;
    private PopupWindow couponPopup2;
    private Dialog confirmDialog = null;

    /**
     * 邮箱设置提醒窗口
     */
    private void showEmailBindDialog(final int loginMode) {
        // An already-bound email skips the input dialog and goes straight to
        // showFreeSuccessDialog(3); the dialog below is built only when no email is bound.
        if (isEmailBound()) {
            showFreeSuccessDialog(3);
        } else {
            if (getContext() == null) {
                return;
            }
            final Dialog dialog = new Dialog(getContext());
            Window window = dialog.getWindow();
            // A transparent decor keeps the default dialog frame from showing around the
            // full-screen layout.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.ba, null);
            SimpleDraweeView userAvatar = view.findViewById(R.id.gk);

            final String userMail = SpUtils.get(getContext(), "SP_USER_EMAIL", "");
            final EditText etMail = view.findViewById(R.id.mn);
            // Prefill happens only when binding is required and an email is already stored. The
            // cursor is then moved to the end of the text.
            if (AppConfigCache.Companion.getInstance().isBindEmailRequired()
                    && !TextUtils.isEmpty(userMail)) {
                etMail.setText(userMail);
                etMail.setSelection(etMail.getText().length(), etMail.getText().length());
            }

            view.findViewById(R.id.fv).setOnClickListener(new View.OnClickListener() {
                private void bindEmail(final String mail) {
                    RepositoryNewNew.getInstacne().bindEmail(new Observer<BaseBean<String>>() {
                        @Override
                        public void OnDisposable(Disposable d) {

                        }

                        @Override
                        public void OnSuccess(BaseBean<String> data) {
                            // The address and the bound flag are saved before the notice is shown.
                            SpUtils.put(getContext(), "SP_USER_EMAIL", mail);
                            SpUtils.put(getContext(), "SP_IF_BIND_EMAIL", true);

                            // The notice creates a Dialog, so it is posted to the UI thread rather
                            // than built inside the callback.
                            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showNoticeDialog();
                                }
                            });
                        }

                        @Override
                        public void OnFail(String msg) {
                            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The same expired-offer check runs on bind failure, on an
                                    // unchanged email and when the notice dialog closes. A null
                                    // lastOffer skips it, and so does any limit time above zero.
                                    if (lastOffer != null && lastOffer.getLimitTime() <= 0L) {
                                        AppConfigCache.Companion.getInstance().setReviewEnabled(false);
                                        org.greenrobot.eventbus.EventBus.getDefault().post("needShowBigSale"
                                        );
                                    }
                                }
                            });
                        }

                        @Override
                        public void OnCompleted() {

                        }
                    }, mail);
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(final View v) {
                    // Every exit path still reports the click to SensorsData, so a debounced tap
                    // is tracked without acting.
                    if (ScreenUtils.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    final String mail = etMail.getText().toString();
                    if (!TextUtils.isEmpty(mail) && EmailValidator.isValid(mail)) {
                        // An unchanged email makes no network call and only runs the expired-offer
                        // check. The dialog is dismissed on both paths without waiting for
                        // bindEmail to finish.
                        if (!mail.equals(userMail)) {
                            // bindEmail runs on a background executor and its result callbacks hop
                            // back to the UI thread themselves.
                            ThreadUtils.INSTANCE.execute(() -> bindEmail(mail));
                        } else {
                            if (lastOffer != null && lastOffer.getLimitTime() <= 0L) {
                                AppConfigCache.Companion.getInstance().setReviewEnabled(false);
                                org.greenrobot.eventbus.EventBus.getDefault().post("needShowBigSale"
                                );
                            }
                        }
                        dialog.dismiss();
                    } else {
                        // getString throws if the fragment is no longer attached, so the toast is
                        // wrapped to avoid a crash after detach.
                        try {
                            ToastUtils.show(getString(R.string.e7));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // This event is sent on every click that passes the fast-click guard,
                    // including invalid input, and carries the raw typed text as "email".
                    ThreadUtils.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject prop = new JSONObject();
                                prop.put(AnalyticsKeys.INSTANCE.getElementTypeKey(), "BUTTON");
                                prop.put(AnalyticsKeys.INSTANCE.getElementNameKey(), "BIND_EMAIL_CONFIRM");
                                prop.put(AnalyticsKeys.INSTANCE.getModuleKey(), "BIND_EMAIL");

                                prop.put("page_url", "post_page");
                                prop.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                prop.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));

                                prop.put("email", mail);

                                EventTracker.Companion.getInstance().trackClick(prop);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
        }
    }

    /**
     * 绑定邮箱成功后的提示窗口
     */
    private void showNoticeDialog() {
        if (getContext() == null) {
            return;
        }
        final Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.b5, null);

        view.findViewById(R.id.fv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (lastOffer != null && lastOffer.getLimitTime() <= 0L) {
                    AppConfigCache.Companion.getInstance().setReviewEnabled(false);
                    org.greenrobot.eventbus.EventBus.getDefault().post("needShowBigSale");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The notice cannot be cancelled, so its button is the only way to close it and the
        // expired-offer check always runs.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showLanguagePopup() {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ir, null);
        couponPopup2 = new PopupWindow(dialogLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final String[] data = CountryUtils.languageNames;
        final String[] languageCodes = CountryUtils.languageCodes;

        ListView languageList = dialogLayout.findViewById(R.id.a0h);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.el, R.id.ain, data);
        languageList.setAdapter(arrayAdapter);

        // A non-null background lets outside touches dismiss the popup.
        couponPopup2.setBackgroundDrawable(new BitmapDrawable());
        // Clipping is off so the popup, shifted 20dp to the start of the anchor, may extend past
        // the screen edge.
        couponPopup2.setClippingEnabled(false);
        couponPopup2.setOutsideTouchable(true);
        couponPopup2.setFocusable(true);
        couponPopup2.setContentView(dialogLayout);
        PopupWindowCompat.showAsDropDown(couponPopup2,
                chooseLanguage, -ScreenUtils.dp2px(20), 0, Gravity.START);
        dialogLayout.setOnClickListener(v -> {
            closeMainPopup(v);
        });
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // With no context, only the tracking call runs and the language stays unchanged.
                if (getContext() == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // languageNames and languageCodes must have the same length and order, because the
                // tapped row's position indexes the code array.
                CountryUtils.currentLanguage = languageCodes[position];
                CountryUtils.applyLanguage(MyCommonApplication.d());
                if (couponPopup2 != null) {
                    couponPopup2.dismiss();
                }
                // Restarting through SplashV2Activity with NEW_TASK | CLEAR_TASK rebuilds every
                // activity under the new locale. The "reCreate" extra marks this as a restart.
                org.greenrobot.eventbus.EventBus.getDefault().post("activity_reset");

                Intent intent = new Intent(getContext(), SplashV2Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("reCreate", true);
                startActivity(intent);
                if (getActivity() != null) {
                    // Zero animations make the restart look like an in-place refresh.
                    getActivity().overridePendingTransition(0, 0);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * The Instagram branch is chosen when the Instagram app is installed, whatever TikTok's login
     * state. Missing user data returns early and leaves the views as they were.
     */
    private void refreshLoginInfo() {
        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
            if (instagramSession.hasAccessCookie()) {
                final InsUserInfo insUserInfo = instagramSession.getCurrentInsUser();
                if (insUserInfo == null) {
                    return;
                }

                // The session read comes first; the bound views are touched only while the
                // fragment is still added.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                llLoginTip.setVisibility(View.GONE);
                llLoginInfo.setVisibility(View.VISIBLE);
                tvNickName.setVisibility(View.VISIBLE);

                if (AppState.showUserCounts) {
                    userCountsLayout.setVisibility(View.VISIBLE);
                } else {
                    userCountsLayout.setVisibility(View.GONE);
                }
                String nickName = insUserInfo.getUsername();
                if (nickName == null) nickName = "";
                // The handle is always shown with a single leading "@". For example null becomes
                // "@", "abc" becomes "@abc" and "@abc" stays unchanged.
                if (!nickName.startsWith("@")) {
                    nickName = "@" + nickName;
                }

                tvNickName.setText(nickName);
                tvFollower.setText(String.valueOf(insUserInfo.getFollower_count()));
                // For Instagram the like slot shows the media count under its own label, and the
                // videos slot shows the following count.
                tvLike.setText(String.valueOf(insUserInfo.getMedia_count()));
                labelLike.setText(getString(R.string.pl));

                tvVideos.setText(String.valueOf(insUserInfo.getFollowing_count()));
                Glide.with(this).r(insUserInfo.getProfile_pic_url()).d()
                        .a(m3.f_2.u0(new d3.k_2()))
                        .W(R.mipmap.ch).G0(userIcon);
            } else {
                llLoginTip.setVisibility(View.VISIBLE);
                // The username field stays hidden when logged out of Instagram but is shown when
                // logged out of TikTok.
                etUserName.setVisibility(View.GONE);
                llLoginInfo.setVisibility(View.GONE);
                tvNickName.setVisibility(View.GONE);
                userIcon.setImageResource(R.mipmap.ch);
            }
        } else {
            if (tikTokApp.isLogin()) {
                TikTokUserInfoNew.UserInfo userInfo = tikTokSession.getUserInfo();
                if (userInfo == null || userInfo.getStats() == null || userInfo.getUser() == null) {
                    return;
                }

                if (getActivity() == null || !isAdded()) {
                    return;
                }
                llLoginTip.setVisibility(View.GONE);

                llLoginInfo.setVisibility(View.VISIBLE);
                tvNickName.setVisibility(View.VISIBLE);

                if (AppState.showUserCounts) {
                    userCountsLayout.setVisibility(View.VISIBLE);
                } else {
                    userCountsLayout.setVisibility(View.GONE);
                }
                String nickName = userInfo.getUser().getUniqueId();
                if (nickName == null) nickName = "";
                if (!nickName.startsWith("@")) {
                    nickName = "@" + nickName;
                }

                tvNickName.setText(nickName);
                tvFollower.setText(userInfo.getStats().getFollowerCount());
                tvLike.setText(userInfo.getStats().getHeartCount());
                // TikTok fills the like slot with the heart count and swaps the label to match.
                labelLike.setText(getString(R.string.iv));
                tvVideos.setText(userInfo.getStats().getFollowingCount());
                Glide.with(this).r(userInfo.getUser().getAvatarMedium()).d()
                        .a(m3.f_2.u0(new d3.k_2()))
                        .W(R.mipmap.ch).G0(userIcon);
            } else {
                llLoginTip.setVisibility(View.VISIBLE);
                etUserName.setVisibility(View.VISIBLE);
                llLoginInfo.setVisibility(View.GONE);
                tvNickName.setVisibility(View.GONE);
                userIcon.setImageResource(R.mipmap.ch);
            }
        }
    }
}

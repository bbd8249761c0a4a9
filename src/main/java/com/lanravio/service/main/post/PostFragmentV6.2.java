package com.lanravio.service.main.post;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.InsLoginActivity;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CustomBanner;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.TabInfos;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.bean.request.BuyViewRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.lanravio.service.widget.flycotab.NewSlidingTabLayout;
import com.tikbooster.fans.follower.like.app.R;
import java.util.ArrayList;
import java.util.List;

import offers.OfferTabFactory;
import app.purchase.PurchaseFragment;
import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.ScreenUtils;
import app.support2.AdManager;
import app.support2.BrowserLauncher;
import app.support2.DialogUtils;
import app.support2.EventLogger;
import app.support2.InstagramChecker;
import app.support2.ThreadUtils;
import app.tracking.AnalyticsEvent;
import app.tracking.EventTracker;

import billing.TabAdapter;

import okhttp3.OkHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class PostFragmentV6 extends PurchaseFragment {


    @BindView(R.id.acr)
    NewSlidingTabLayout tabLayout;
    @BindView(R.id.a6z)
    ViewPager prdViewPager;


    private AppSettingViewModel appSettingViewModel;
    /**
     * This guards initViews, while isFirstLoad guards the tab rebuild in setupTabs. The two are
     * set independently.
     */
    private boolean firstLoad = true;

    private List<String> hashtags;

    private OkHttpClient httpClient = new OkHttpClient();

    private String selectedTag;

    public boolean buySuccess = false;
    private String keyword = "";

    private String loginName = "";

    private String offerId;
    private String buyType;
    private String productType;
    private PaymentRequest paymentRequest;

    TikTokSessionNew tikTokSession;

    private TabInfos tabInfos = null;
    private CountDownTimer countDownTimer = null;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();

    private boolean isFirstLoad = true;

    private Dialog confirmDialog = null;

    private Integer couponId = null;




    private TabAdapter buyService;
    private PopupWindow bottomPopup;


    private PopupWindow couponPopup2;


    /**
     * The dialog object is reused across calls. Its window attributes and content view are applied
     * again each time, and a fresh layout is inflated on every call.
     */
    private void showFreeSuccessDialog(FeedTask.Media media) {
        if (confirmDialog == null) {
            confirmDialog = new Dialog(getContext());
        }
        Window window = confirmDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.b_, null);
        TextView textView;

        textView = view.findViewById(com.yalantis.ucrop.R.id.content);
        // The figures 0, 15 and 5 are fixed in this text and are not read from settings.
        String htmlText = getString(R.string.qk)+" 0 "+getString(R.string.ql)+" <font color='#155DFF'>"+15+" "+getString(R.string.qo)+" </font> "+getString(R.string.qq)+" 5 "+getString(R.string.qs);
        Spanned result = Html.fromHtml(htmlText);
        textView.setText(result);
        view.findViewById(R.id.i8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        // The dialog is closed before the request, so a failure is reported in a separate message
        // dialog.
        view.findViewById(R.id.a6h).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                confirmDialog.dismiss();

                // The TikTok user id is sent only when Instagram is not installed; otherwise an
                // empty string is sent. In that case tikTokSession must already hold user info.
                buyService.claimFreeViews(new Observer<BaseBean<String>>() {
                    @Override
                    public void OnDisposable(Disposable disposable) {
                    }

                    @Override
                    public void OnSuccess(BaseBean<String> stringBaseBean) {
                        // The flag is set before the settings refresh, which runs off the calling
                        // thread through ThreadUtils.
                        buySuccess = true;
                        ThreadUtils.INSTANCE.execute(() -> {
                            appSettingViewModel.refreshAppSetting();
                        });
                        org.greenrobot.eventbus.EventBus.getDefault().post("freeViewsSuccess");
                        org.greenrobot.eventbus.EventBus.getDefault().post("buyViews");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));

                    }

                    @Override
                    public void OnFail(String reason) {
                        DialogUtils.showMessage(getContext(), reason, "OK");
                        org.greenrobot.eventbus.EventBus.getDefault().post("buyCoinFail");
                        org.greenrobot.eventbus.EventBus.getDefault().post("buyViews");
                    }

                    @Override
                    public void OnCompleted() {
                    }
                }, "tiktok_app",selectedTag,media, !InstagramChecker.INSTANCE.isInstagramInstalled()?tikTokSession.getUserInfo().getUser().getId():"");
            }
        });
        SimpleDraweeView background;
        NativeAdLayout nativeAdLayout;
        background = view.findViewById(R.id.al8);
        nativeAdLayout = view.findViewById(R.id.a2n);

        CustomBanner banner = AppConfigCache.Companion.getInstance().getCustomBanner();
        // A configured custom banner replaces the native ad. Exactly one of the two views is
        // visible.
        if (banner != null && AppConfigCache.Companion.getInstance().getCustomBanner().getCustomBanner()) {
            background.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
            // The view has no width until it is laid out, so sizing waits for a layout pass. The
            // listener is never removed, so the size is reapplied on every pass.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) background.getLayoutParams();
                    int width=view.getWidth()-ScreenUtils.dp2px(30f);
                    params.width = width;
                    // The banner height is a third of its width. For example, a 1080 px view with
                    // 30 dp at density 3 (90 px) gives 990 × 330.
                    params.height = width/3;
                    params.gravity = Gravity.CENTER;
                    background.setLayoutParams(params);

                }
            });
            background.setImageURI(AppConfigCache.Companion.getInstance().getCustomBanner().getCoverUrl());

            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url =  AppConfigCache.Companion.getInstance().getCustomBanner().getClickUrl();
                    BrowserLauncher.openUrl(getContext(), url);
                }
            });
        } else {
            background.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            // load ads


            NativeAd nativeAd = AdManager.Companion.getInstance().fetchNativeAd();
            // A second fetch is tried once. If both return null, the ad container stays visible
            // but empty.
            if (nativeAd == null) {
                nativeAd = AdManager.Companion.getInstance().fetchNativeAd();
            }

            if (nativeAd != null) {

                // Unregister last ad
                nativeAd.unregisterView();
                // Add the Ad view into the ad container.
                nativeAdLayout.setVisibility(View.VISIBLE);

                LayoutInflater inflater2 = LayoutInflater.from(getContext());
                // Inflate the Ad view.
                CardView adView = (CardView) inflater2.inflate(R.layout.cm, nativeAdLayout, false);

                nativeAdLayout.addView(adView);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.c_);
                adChoicesContainer.removeAllViews();
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, nativeAdLayout);
                // Index 0 puts the ad-options view first in its container.
                adChoicesContainer.addView(adOptionsView, 0);


                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = adView.findViewById(R.id.a2s);
                TextView nativeAdTitle = adView.findViewById(R.id.a34);
                MediaView nativeAdMedia = adView.findViewById(R.id.a2z);
                TextView nativeAdSocialContext = adView.findViewById(R.id.a31);
                TextView nativeAdBody = adView.findViewById(R.id.a2k);
                TextView sponsoredLabel = adView.findViewById(R.id.a32);
                Button nativeAdCallToAction = adView.findViewById(R.id.a2l);


                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // The call-to-action button is hidden when the ad has none, but its text is still
                // set.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                int adWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40f);
                float aspectRatio = 1.91f;
                // The cast truncates. For example, a 1080 px screen minus 40 dp at density 3 (120
                // px) gives 960 / 1.91 = 502.6, so the height is 502.
                int adHeight = (int) (adWidth / aspectRatio);

                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(nativeAdMedia.getLayoutParams().width, adHeight));


                String commonAdArea = getCommonAdArea();

                // Which views of the ad respond to clicks depends on the configured ad area.
                List<View> clickableViews = new ArrayList<>();

                // Switching on a String throws NullPointerException when commonAdArea is null. Any
                // value other than the four cases leaves the list empty, so the ad is registered
                // with no clickable views.
                switch (commonAdArea) {
                    case "b":
                        clickableViews.add(nativeAdCallToAction);
                        break;
                    case "bt":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        break;
                    case "bti":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        break;
                    case "all":

                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdMedia);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(sponsoredLabel);
                        clickableViews.add(nativeAdSocialContext);
                        break;
                }

                // Only the views collected above respond to clicks. The media and icon views are
                // passed separately for rendering.
                nativeAd.registerViewForInteraction(
                        adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }



        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // The dialog can't be cancelled by back or outside touch, so only the two buttons close
        // it.
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (confirmDialog != null) {
            confirmDialog.show();
        }



    }



    private void closeBottomPopup(View v) {
        bottomPopup.dismiss();
    }


    /**
     * The popup is closed before the request. On failure the coin purchase flow opens instead, and
     * couponId is passed through even when null.
     */
    private void buyOfferWithCoin(FeedTask.Media media, ViewOffer freeViewOffer, View v) {

        bottomPopup.dismiss();


        buyService.buyWithCoin(new Observer<BaseBean<String>>() {
            @Override
            public void OnDisposable(Disposable disposable) {
            }

            @Override
            public void OnSuccess(BaseBean<String> stringBaseBean) {
                onCoinBuySuccess(1);
                org.greenrobot.eventbus.EventBus.getDefault().post("startToReqUserInfo");
                org.greenrobot.eventbus.EventBus.getDefault().post("buyViews");
                org.greenrobot.eventbus.EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                    jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                    jsonObject.put("prd_type", "Followers");

                    jsonObject.put("buy_type", freeViewOffer.type);

                    jsonObject.put("offer_id", freeViewOffer.offer_id);

                    jsonObject.put("buy_result", "coin_buy_success");


                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.BUY_SUCCESS, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(String reason) {
                openCoinBuy();
            }

            @Override
            public void OnCompleted() {
            }
        }, freeViewOffer.offer_id, "tiktok_app", selectedTag, media, !InstagramChecker.INSTANCE.isInstagramInstalled()?tikTokSession.getUserInfo().getUser().getId():"",couponId);

    }






    private void closeMainPopup(View v) {
        if (couponPopup2 != null) {
            couponPopup2.dismiss();
        }
    }



    private void setupTabs(AppSettings appSettings) {

        if (appSettings == null) {
            return;
        }

        if (prdViewPager == null) {
            return;
        }

        EventLogger.log("initBuyView", "initBuyView");


        tabInfos = appSettings.tabInfoBean;

        // A null or empty tab list leaves the current pages and tabs exactly as they were.
        if (tabInfos != null && tabInfos.getTabInfoList()!=null && tabInfos.getTabInfoList().size()>0) {
            // On later calls the old page views are removed before the new adapter is set.
            if (!isFirstLoad) {
                if (prdViewPager != null) {
                    prdViewPager.removeAllViewsInLayout();
                }

            }

            if (isFirstLoad) {
                isFirstLoad = false;
            }


            // Both lists are cleared so repeated calls don't append duplicates. Index i of
            // tabNames, fragments and tabInfoList then refer to the same tab.
            tabNames.clear();
            fragments.clear();


            List<TabInfos.Tab> tabInfoList = tabInfos.getTabInfoList();

            for (int i = 0; i < tabInfoList.size(); i++) {
                String name = tabInfoList.get(i).getName();
                String apiUrl = tabInfoList.get(i).getApiUrl();

                tabNames.add(name);
                fragments.add(OfferTabFactory.createFragment(name, apiUrl, i));
            }


            prdViewPager.setAdapter(new androidx.fragment.app.q_2(getChildFragmentManager(), 1) {
                @NonNull
                @Override
                public Fragment a(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return hashtags.get(position);
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // POSITION_NONE makes the pager drop and recreate every page on
                    // notifyDataSetChanged, so a rebuilt fragment list replaces the old pages
                    // instead of being ignored.
                    return POSITION_NONE;
                }
            });

            if (prdViewPager != null && prdViewPager.getAdapter() != null) {
                prdViewPager.getAdapter().notifyDataSetChanged();
            }


            if (prdViewPager != null) {
                // This keeps every tab alive once created. With 4 tabs the limit is 3. With a
                // single tab it is 0, which ViewPager raises to its default of 1.
                prdViewPager.setOffscreenPageLimit(fragments.size() - 1);
            }

            tabLayout.setViewPager(prdViewPager, tabNames.toArray(new String[tabNames.size()]));
            tabLayout.notifyDataSetChanged();

            if (prdViewPager != null) {
                if (prdViewPager.getAdapter() != null) {
                    if (tabInfos != null) {
                        if (AppConfigCache.Companion.getInstance().isReviewEnabled()) {
                            int limit=AppConfigCache.Companion.getInstance().getAdLimit();
                            // In review mode the ad limit is used as the start tab. It is applied
                            // only when it is below the page count; otherwise the pager keeps its
                            // current item.
                            if (limit < prdViewPager.getAdapter().getCount()) {
                                prdViewPager.setCurrentItem(limit);
                                tabLayout.setCurrentTabUpdate(limit);
                                tabLayout.refreshTabs();
                            }
                        } else {
                            // Outside review mode the server's default index is used, with the
                            // same bounds check.
                            if (tabInfos.getDefaultIndex() < prdViewPager.getAdapter().getCount()) {
                                prdViewPager.setCurrentItem(tabInfos.getDefaultIndex());
                                tabLayout.setCurrentTabUpdate(tabInfos.getDefaultIndex());
                                tabLayout.refreshTabs();
                            }
                        }
                    }
                }
            }

        }



    }


    /**
     * This is true only when coins are positive and every other quantity is zero or less. For
     * example, coin 100 with view 0 gives true, and coin 100 with view 10 gives false.
     */
    private boolean isCoinOnlyOffer(Offer offer) {
        return (offer.getBuyCoin() > 0)
                && (offer.getBuyFollow() <= 0 && offer.getBuyComment() <= 0 && offer.getBuyLike() <= 0 && offer.getBuyView() <= 0);
    }



    /**
     * When Instagram is installed the Instagram login screen opens and the method returns.
     * Otherwise the launch login screen opens.
     */
    private void openLoginPage() {
        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
            Intent intent=new Intent(getActivity(),InsLoginActivity.class);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(getActivity(), LaunchLoginActivity.class);


        startActivity(new Intent(getActivity(), LaunchLoginActivity.class));

    }


    private boolean isNonLikeViewType(String type) {
        // Because && binds tighter than ||, any type containing "subscribe" returns true whatever
        // else it contains. Otherwise the type must contain neither "like" nor "view" and must not
        // equal "iap_limit_package". For example "like_subscribe" gives true, "view_pack" gives
        // false and "coin_pack" gives true. A null type throws.
        return !type.contains("like") && !type.contains("view") && !type.equals("iap_limit_package") || type.contains("subscribe");
    }


    private void initViewsOnce(AppSettings appSettings) {
        if (appSettings != null) {
            // A null settings object does not consume the flag, so a later non-null call still
            // runs initViews exactly once.
            if (firstLoad) {
                firstLoad = false;
                initViews(appSettings);

            }

        }


    }


    /**
     * The fields are set before startPurchase so they hold this offer's values when the purchase
     * starts. The flag selects offerIdForGP instead of offer_id as the product id.
     */
    private void buyViewOffer(ViewOffer v, FeedTask.Media media, boolean buyPlayOfferId, View p) {

        BuyViewRequest viewOfferRequest = new BuyViewRequest(v.offer_id, "tiktok_app", "TikTok_Popular", media, loginName);
        paymentRequest = new PaymentRequest(DeviceUtils.getMetaData(getContext(), "PAY_ENV"), v.offer_id, viewOfferRequest);


        this.keyword = v.offer_id;// keyword 设为offer_id;
        this.buyType = v.type;
        this.offerId = v.offer_id;
        this.productType = "Followers";

        if (buyPlayOfferId) {
            startPurchase(v.offerIdForGP, "OFFER_TYPE_VIEWS", v.iap);
        } else {
            startPurchase(v.offer_id, "OFFER_TYPE_VIEWS", v.iap);
        }


    }


    /**
     * This only ever sets the box to checked, with animation; it never unchecks.
     */
    private static void onCheckBoxToggle(SmoothCheckBox smoothCheckBox1, View it) {
        smoothCheckBox1.setChecked(true, true);
    }

    private static void onCheckBoxClick(SmoothCheckBox smoothCheckBox, View it) {
        smoothCheckBox.setChecked(true, true);
    }

    /**
     * Users who are not logged in are sent to login, and the limited-time view offer is not
     * opened.
     */
    private void onBuyClick(View it) {
        if (!isAnyAccountLogin()) {
            toLogin();
        } else {
            onViewOfferClicked(AppConfigCache.Companion.getInstance().getLimitTimeViewOffer(), true);
        }
    }

    private static void dismissPopup(PopupWindow bottomPopup, View it) {
        bottomPopup.dismiss();
    }

    private void reportLoginFail(String account, String reason) {
        // These reasons are tracked as LOGIN_FAIL_OTHER and all others as LOGIN_FAIL. A null
        // reason falls to LOGIN_FAIL, since equals is called on the literals.
        if ("user_info_empty".equals(reason)|| "object_empty".equals(reason)
                || "element_empty".equals(reason) || "request_fail".equals(reason)
                || "no_this_user".equals(reason) ) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The country code is added only while the fragment has a context, since
                // getResources needs one.
                if (getContext() != null) {
                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                }
                jsonObject.put("page_url_parameter", "title=followers_page");
                jsonObject.put("page_url", "followers_page");
                jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                jsonObject.put("result", "LOGIN_FAIL_OTHER");
                jsonObject.put("username", account);
                jsonObject.put("fail_reason", reason);
                EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.LOGIN_FAIL_OTHER, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                if (getContext() != null) {
                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                }
                jsonObject.put("page_url_parameter", "title=followers_page");
                jsonObject.put("page_url", "followers_page");
                jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                jsonObject.put("result", "LOGIN_FAIL");
                jsonObject.put("username", account);
                jsonObject.put("fail_reason", reason);
                EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.LOGIN_FAIL, jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

    }
}

package com.lanravio.service.main.post;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.offer.banner.OfferBannerAdapter;

import butterknife.BindView;

import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CouponInfo;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.LowLimitOffer;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChooseCouponEvent;
import com.lanravio.service.main.CoinBuyActivity;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;

import app.purchase.PurchaseFragment;
import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.ScreenUtils;
import app.support.ToastUtils;
import app.support2.EventReporter;
import app.support2.InstagramChecker;
import app.support2.ThreadUtils;
import app.support2.TimeFormatter;
import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsKeys;
import app.tracking.EventTracker;

import popup.PopupCounter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PostFragmentV6 extends PurchaseFragment {
    private OkHttpClient httpClient = new OkHttpClient();
    public boolean buySuccess = false;
    private CountDownTimer countDownTimer = null;
    CountDownTimer limitTimer;
    private int retryCount4 = 0;
    private ImageView badgeImage = null;
    private int level;
    private List<Offer> limitTimeOffers;
    @BindView(R.id.yj)
    RelativeLayout limitLayout;
    @BindView(R.id.agv)
    NumberAnimTextView coinNum;
    @BindView(R.id.a26)
    RelativeLayout msgShowLayout;
    TikTokSessionNew tikTokSession;
    private List<String> tags;
    private String selectedTag;
    private OfferBannerAdapter adapter;

    private Integer couponId = null;
    private int buyLikeCount, buyFollowCount, buyViewCount, buyCoinCount;
    private PaymentRequest paymentRequest;
    private PopupWindow couponPopup;

    @Override
    protected void logPurchaseEvent(int requestCode, Intent data, String productId, String purchaseToken, String paymentId) {
        super.logPurchaseEvent(requestCode, data, productId, purchaseToken, paymentId);
        // The purchase result may arrive off the main thread. Popup and view work is moved to the
        // UI thread.
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (couponPopup != null && couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
                // The callback is sent only when the result carries both the purchase JSON and its
                // signature and a payment request is pending. Otherwise nothing is reported.
                if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature") && paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    // Each new purchase callback starts with a fresh retry count.
                    retryCount4 = 0;
                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.CALLBACK_START, paymentId, false, 0, null);
                    requestGooglePayCallback(paymentId, purchaseToken, productId);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseCouponEvent(ChooseCouponEvent event) {
        if (event == null) {
            return;
        }
        if ("chooseCoupon".equals(event.getEvent())) {
            CouponInfo couponInfo = event.getCouponInfo();
            if (couponInfo == null) {
                return;
            }
            // A coupon is applied only while the coupon popup is showing. Otherwise both couponId
            // and the request keep their old values.
            if (couponPopup != null && couponPopup.isShowing()) {
                if (paymentRequest != null) {
                    paymentRequest.setCouponId(couponInfo.getId());
                }
                couponId = couponInfo.getId();
                View contentView = couponPopup.getContentView();
                if (contentView != null) {
                    ImageView ivOfferType = contentView.findViewById(R.id.jq);
                    TextView tvCoupon = contentView.findViewById(R.id.js);
                    TextView tvValue = contentView.findViewById(R.id.jv);
                    if (ivOfferType == null || tvCoupon == null || tvValue == null) {
                        return;
                    }
                    tvValue.setTextColor(getResources().getColor(R.color.bx));
                    tvValue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if ("pcs".equals(couponInfo.getType())) {
                        tvValue.setText("+" + couponInfo.getValue());
                    } else if ("pct".equals(couponInfo.getType())) {
                        double percent = couponInfo.getValue() / 100.0;
                        if (buyFollowCount > 0) {
                            tvValue.setText("+" + (int) (buyFollowCount * percent));
                        } else if (buyLikeCount > 0) {
                            tvValue.setText("+" + (int) (buyLikeCount * percent));
                        } else if (buyViewCount > 0) {
                            tvValue.setText("+" + (int) (buyViewCount * percent));
                        } else if (buyCoinCount > 0) {
                            tvValue.setText("+" + (int) (buyCoinCount * percent));
                        }
                    }
                    switch (couponInfo.getOfferType()) {
                        case "follow":
                            ivOfferType.setImageResource(R.drawable.f5);
                            tvCoupon.setText("Follow");
                            break;
                        case "like":
                            ivOfferType.setImageResource(R.drawable.f7);
                            tvCoupon.setText("Like");
                            break;
                        case "view":
                            ivOfferType.setImageResource(R.drawable.f8);
                            tvCoupon.setText("View");
                            break;
                        case "coin":
                            ivOfferType.setImageResource(R.drawable.f4);
                            tvCoupon.setText("Coin");
                            break;
                        // Unknown offer types use the generic icon and take the label from the
                        // same count order as above.
                        default:
                            ivOfferType.setImageResource(R.drawable.f6);
                            if (buyFollowCount > 0) {
                                tvCoupon.setText("Follow");
                            } else if (buyLikeCount > 0) {
                                tvCoupon.setText("Like");
                            } else if (buyViewCount > 0) {
                                tvCoupon.setText("View");
                            } else if (buyCoinCount > 0) {
                                tvCoupon.setText("Coin");
                            }
                            break;
                    }
                }
            }
        }
    }

    private void showLowLimitDialog(final LowLimitOffer offer) {
        // The dialog needs an attached fragment and a context to inflate its views.
        if (offer == null || getContext() == null || !isAdded()) {
            return;
        }
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.c1, null, false);
        TextView tvDiscount = dialogView.findViewById(R.id.a4f);
        TextView tvTitle = dialogView.findViewById(R.id.af4);
        TextView tvDesc = dialogView.findViewById(R.id.kp);
        TextView tvCount = dialogView.findViewById(R.id.jo);
        TextView tvOriginPrice = dialogView.findViewById(R.id.a7c);
        TextView tvCurrentPrice = dialogView.findViewById(R.id.a53);
        TextView tvTime = dialogView.findViewById(R.id.ael);
        TextView btnBuy = dialogView.findViewById(R.id.ge);
        ImageView ivClose = dialogView.findViewById(R.id.i6);
        ImageView ivOfferType = dialogView.findViewById(R.id.st);
        final Dialog dialog = new Dialog(getContext(), R.style.ot);
        dialog.setContentView(dialogView);
        // The dialog is given a fixed size in dp so it looks the same on any screen density.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ScreenUtils.dpToPx(310.0F);
            layoutParams.height = ScreenUtils.dpToPx(415.0F);
            dialog.getWindow().setAttributes(layoutParams);
        }

        // Closing the dialog in any way stops the countdown, so it does not tick on after the
        // dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        String price;
        tvTitle.setText(offer.getTitle());
        // The discount holds the percent still paid, and the label shows the percent off. A
        // discount of 30 shows "70%".
        tvDiscount.setText((100 - offer.getDiscount()) + "%");
        if (offer.getOriginalPrice() == null || offer.getOriginalPrice().isEmpty()) {
            tvOriginPrice.setText(offer.getIap());
            price = offer.getIap();
        } else {
            tvOriginPrice.setText(offer.getOriginalPrice());
            price = offer.getOriginalPrice();
        }
        // Without an old price, derive one from the discount and round it to x.99
        if (offer.getOldPrice() == null || offer.getOldPrice().isEmpty()) {
            try {
                // The iap price is the part of the old price still paid, so old = iap / (discount
                // / 100). Example: "$1.99" with discount 20 gives 1.99 / 0.20 = 9.95, shown as
                // "$9.99".
                BigDecimal bigDecimal = new BigDecimal(offer.getIap().replace("$", ""));
                BigDecimal d = new BigDecimal(offer.getDiscount() / 100.0);
                // The scale of 2 puts a "." in the result. A discount of 0 throws
                // ArithmeticException, and a null or non-numeric iap also throws. The catch then
                // leaves the old price unset and the text not struck through.
                String oldPrice = bigDecimal.divide(d, 2, BigDecimal.ROUND_HALF_UP).toString();
                if (oldPrice.contains(".")) {
                    oldPrice = "$" + oldPrice.substring(0, oldPrice.indexOf(".")) + ".99";
                }
                tvCurrentPrice.setText(oldPrice);
                tvCurrentPrice.setPaintFlags(tvCurrentPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                offer.setOldPrice(oldPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvCurrentPrice.setText(offer.getOldPrice());
            tvCurrentPrice.setPaintFlags(tvCurrentPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // For this one offer id, each showing after the first adds 10 follows while the count is
        // below 30, e.g. 10, then 20, then 30, then no more. The change stays on the offer object.
        if ("iap.tik.follow.tier18".equals(offer.getOfferId())) {
            ivOfferType.setImageResource(R.drawable.t7);
            if (PopupCounter.shownCount > 0 && offer.getBuyFollow() < 30) {
                offer.setBuyFollow(offer.getBuyFollow() + 10);
            }
            tvCount.setText(offer.getBuyFollow() + "");
            // The description is a format string that takes the count and then the price, both as
            // strings.
            String des = String.format(offer.getDescription(), offer.getBuyFollow() + "", price);
            tvDesc.setText(des);
        } else {
            if (offer.getBuyFollow() > 0) {
                ivOfferType.setImageResource(R.drawable.t7);
                tvCount.setText(offer.getBuyFollow() + "");
                String des = String.format(offer.getDescription(), offer.getBuyFollow() + "", price);
                tvDesc.setText(des);
            } else if (offer.getBuyLike() > 0) {
                ivOfferType.setImageResource(R.drawable.t8);
                tvCount.setText(offer.getBuyLike() + "");
                String des = String.format(offer.getDescription(), offer.getBuyLike() + "", price);
                tvDesc.setText(des);
            } else if (offer.getBuyView() > 0) {
                ivOfferType.setImageResource(R.drawable.t9);
                tvCount.setText(offer.getBuyView() + "");
                String des = String.format(offer.getDescription(), offer.getBuyView() + "", price);
                tvDesc.setText(des);
            } else if (offer.getBuyCoin() > 0) {
                ivOfferType.setImageResource(R.drawable.lo);
                tvCount.setText(offer.getBuyCoin() + "");
                String des = String.format(offer.getDescription(), offer.getBuyCoin() + "", price);
                tvDesc.setText(des);
            } else if(offer.getBuyComment() > 0) {
                ivOfferType.setImageResource(R.drawable.l3);
                tvCount.setText(offer.getBuyComment() + "");
                String des = String.format(offer.getDescription(), offer.getBuyComment() + "", price);
                tvDesc.setText(des);
            }
        }
        final TextView finalTvTime = tvTime;
        // The countdown is kept in a field so the dismiss listener can cancel it. Opening a second
        // dialog replaces the reference.
        countDownTimer = new CountDownTimer(offer.getLimitTime(), 1001L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Label updates are posted to the UI thread.
                ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalTvTime != null) {
                            finalTvTime.setText("Ends in  " + TimeFormatter.formatTime(millisUntilFinished));
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalTvTime != null) {
                            finalTvTime.setText("Ends in " + " 00:00:00");
                        }
                    }
                });
            }
        };
        countDownTimer.start();
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The prices are set to "" rather than null before the Offer is built from them.
                if (offer.getOriginalPrice() == null) {
                    offer.setOriginalPrice("");
                }
                if (offer.getOldPrice() == null) {
                    offer.setOldPrice("");
                }
                Offer realOffer = new Offer(offer.getBuyCoin(), offer.getBuyFollow(), offer.getBuyLike(), offer.getBuyView(), offer.getBuyComment(), 0, offer.getBuyCoin(),
                        offer.getDiscount(), offer.getIap(), offer.getOfferId(), offer.getOfferIdForGP(), offer.getPostTotal(), offer.getType(),
                        offer.getLimitTime(), offer.getOriginalPrice(), false, "TikTok", "", 100, offer.getOldPrice(), 0);
                showOfferDialog(realOffer,null);
                // Tracking runs on a worker thread so it does not hold up the click.
                ThreadUtils.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put(AnalyticsKeys.INSTANCE.getSourceKey(), "BUTTON");
                            properties.put(AnalyticsKeys.INSTANCE.getOfferIdKey(), offer.getOfferId());
                            properties.put(AnalyticsKeys.INSTANCE.getEventKey(), "BUY_LOW_LIMIT");
                            properties.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                            properties.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                            properties.put("task_name", "low_limit_commodity_click");
                            properties.put("offer_type", offer.getType());
                            properties.put("offer_id", offer.getOfferId());
                            // Income is added only when an iap price exists, so a missing price
                            // still lets the click event be sent.
                            if (offer.getIap() != null && !offer.getIap().isEmpty()) {
                                properties.put("income", Double.valueOf(offer.getIap().replace("$", "")));
                            }
                            EventTracker.Companion.getInstance().trackClick(properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (dialog != null) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The dialog is not shown if the fragment was detached while it was being built.
        if (!dialog.isShowing() && isAdded()) {
            dialog.show();
            // Counted only when the dialog really opens. The offer-id branch that adds follows
            // reads this count.
            PopupCounter.shownCount++;
        }
        ThreadUtils.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                    properties.put("page_url_parameter", "title=post_page");
                    properties.put("page_url", "post_page");
                    properties.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                    // A null or non-numeric iap throws here. The catch then drops the whole show
                    // event.
                    properties.put("income", Double.valueOf(offer.getIap().replace("$", "")));
                    properties.put("offer_id", offer.getOfferId());
                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.SHOW_NEW_USER_DIALOG, properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The activity opens only while the fragment is attached.
     */
    private void openCoinBuy() {
        if (!isAdded() || getActivity() == null || getContext() == null) {
            return;
        }
        ToastUtils.show(getString(R.string.lp));
        openActivity(CoinBuyActivity.class);
    }

    private void hideLimitTimer(AppSettings appSettings) {
        // The limit timer is hidden and cancelled only when settings are present and hold no
        // limited-time view offer.
        if (appSettings != null && appSettings.limitTimeViewOffer == null) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (limitLayout != null) {
                        limitLayout.setVisibility(View.GONE);
                    }
                    try {
                        if (limitTimer != null) {
                            limitTimer.cancel();
                            limitTimer = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * With no threadMode this runs on the posting thread. It changes views, so the event has to be
     * posted from the main thread.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent event) {
        if (event != null && "coinChanged".equals(event.getEvent())) {
            coinNum.setDuration(1500L);
            int oldCoins;
            if (TextUtils.isEmpty(coinNum.getText().toString())) {
                oldCoins = 0;
            } else {
                // The shown count is re-read with its grouping commas removed, e.g. "1,250"
                // becomes 1250. Any other text throws NumberFormatException.
                oldCoins = Integer.valueOf(coinNum.getText().toString().replaceAll(",", ""));
            }
            // Without app settings the counter animates down to 0.
            int newCoins = 0;
            if (event.getAppSettings() != null) {
                AppConfigCache.Companion.getInstance().setUser(event.getAppSettings().user);
                newCoins = event.getAppSettings().user.coins;
                // When the main tab is rebuilt, the message strip is hidden until "getBuyMsg" is
                // answered.
                if (event.isNeedRefreshMainTab()) {
                    setupTabs(event.getAppSettings());
                    msgShowLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post("getBuyMsg");
                }
                hideLimitTimer(event.getAppSettings());
                if (event.getAppSettings().offerTab != null && event.getAppSettings().offerTab.getLimitTimeOfferList() != null && event.getAppSettings().offerTab.getLimitTimeOfferList().size() > 0) {
                    // The list is filled only on the first event where level goes from 0 to a
                    // positive value. Later events leave it as it is.
                    if (level == 0 && event.getAppSettings().level > 0) {
                        level = event.getAppSettings().level;
                        if (limitTimeOffers == null) {
                            limitTimeOffers = new ArrayList<>();
                        } else {
                            limitTimeOffers.clear();
                        }
                        limitTimeOffers.addAll(event.getAppSettings().offerTab.getLimitTimeOfferList());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            coinNum.animateTo(oldCoins, newCoins);
        }
    }

    /**
     * Nothing happens when Instagram is installed. tags must be non-null and the session must
     * already hold user info.
     */
    public void onViewOfferClicked(ViewOffer viewOffer, boolean isFreeOffer) {
        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
            return;
        }
        // With no tags the default tag is used. Otherwise the first tag is used.
        if (tags.isEmpty()) {
            selectedTag = "TikTok_Popular";
        } else {
            selectedTag = tags.get(0);
        }
        FeedTask.Media media = new FeedTask.Media();
        // The media id is the profile URL built from the unique id.
        media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
        media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
        media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");
        // "iap" offers and "coin" offers with an id open the offer dialog. A "coin" offer without
        // an id opens the free views dialog. Any other type does nothing.
        if ("iap".equals(viewOffer.type)) {
            media.setLikeCount("0");
            showViewOfferDialog(viewOffer, media, isFreeOffer);
        } else if ("coin".equals(viewOffer.type)) {
            if (TextUtils.isEmpty(viewOffer.offer_id)) {
                media.setLikeCount("0");
                showFreeViewsDialog(media);
            } else {
                media.setLikeCount("0");
                showViewOfferDialog(viewOffer, media, isFreeOffer);
            }
        }
    }
}

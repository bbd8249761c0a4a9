package com.lanravio.service.main.post;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.User;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.entity.ItemClickNewEvent;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import app.purchase.PurchaseFragment;
import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support2.EventReporter;
import app.support2.InstagramChecker;
import app.support2.PurchaseTracker;
import app.support2.ThreadUtils;
import app.tracking.AnalyticsEvent;
import app.tracking.EventTracker;

import adapter.TabAdapter;

import app.state.AppState;

import listener.PostListener;

import okhttp3.OkHttpClient;
import org.json.JSONObject;

public class PostFragmentV6 extends PurchaseFragment {

    private String currentUsername;
    TikTokSessionNew tikTokSession;
    private Offer selectedOffer;
    private ItemClickNewEvent clickEvent;
    private String offerId;
    private String buyType;
    private String productType;
    private TabAdapter buyService;
    private String selectedTag;
    private FeedTask.Media media;
    private Offer lastOffer;
    private AppSettingViewModel appSettingViewModel;
    private PopupWindow bottomPopup;
    private boolean isBuying = false;
    private PaymentRequest paymentRequest;
    PostListener freeTaskCallback;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private CountDownTimer countDownTimer = null;
    private List<Offer> candidateOffers = new ArrayList<>();
    private Dialog confirmDialog = null;
    private PopupWindow tipPopup = null;

    @BindView(R.id.agv)
    NumberAnimTextView coinNum;

    @BindView(R.id.ahn)
    TextView tvLike;

    /**
     * Orders offers by quantity. The field compared is the first one that is positive on the first
     * argument, checked in the order follow, like, view, comment. The second offer is read on that
     * same field, so mixed-kind lists compare on whatever the first offer sells.
     */
    static class BuyCountComparator implements Comparator<Offer> {
        @Override
        public int compare(Offer first, Offer second) {
            // A null on either side counts as equal rather than throwing.
            if (first == null || second == null) {
                return 0;
            } else {
                int firstCount=0;
                int secondCount=0;
                int firstComments=0;
                int secondComments=0;

                if (first.getBuyFollow() > 0) {
                    firstCount = first.getBuyFollow();
                    secondCount = second.getBuyFollow();
                    return firstCount - secondCount;
                } else if (first.getBuyLike() > 0) {
                    firstCount = first.getBuyLike();
                    secondCount = second.getBuyLike();
                    return firstCount - secondCount;
                } else if (first.getBuyView() > 0) {
                    firstCount = first.getBuyView();
                    secondCount = second.getBuyView();
                    return firstCount - secondCount;
                } else if (first.getBuyComment() > 0) {
                    firstComments = first.getBuyComment();
                    secondComments = second.getBuyComment();
                    return firstComments - secondComments;
                }
                // Returns 0 when the first offer has no positive count, so such offers keep their
                // relative order in the stable sort.
                return 0;
            }
        }
    }

    private int retryCount4 = 0;
    /**
     * Confirms a Google Play purchase with the server using paymentRequest. On success it reports
     * analytics, logs the purchase and notifies listeners. On failure it retries once, then shows
     * the tip popup.
     */
    private void requestGooglePayCallback(String oId, String transactionId, String purchaseToken) {
        String id = oId;
        RepositoryNewNew.getInstacne().googlePayCallBack(new Observer<BaseBean<String>>() {
            @Override
            public void OnSuccess(BaseBean<String> stringBaseBean) {

                // The low-limit offer is cleared before any success notification is posted, so
                // listeners reacting to them no longer see it.
                AppConfigCache.Companion.getInstance().setLowLimitOffer(null);
                EventBus.getDefault().post("startToReqUserInfo");
                try {
                    JSONObject event = new JSONObject();
                    event.put("country_zip_code", CountryUtils.getCountryZipCode(PostFragmentV6.this.getResources()));
                    event.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                    event.put("prd_type", productType);
                    event.put("buy_type", buyType);
                    event.put("offer_id", offerId);
                    event.put("offerIdForGp", oId);
                    event.put("buy_result", "SUCCESS");

                    if (lastOffer != null) {
                        // Strips only a leading "$" before parsing. Any other price format throws
                        // there, and the catch below then skips the BUY_SUCCESS event, while the
                        // reporting and notifications after it still run.
                        event.put("income", Double.valueOf(lastOffer.getIap().replace("$", "")));
                    }

                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.BUY_SUCCESS, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EventReporter.INSTANCE.reportEvent(AnalyticsEvent.CALLBACK_END, offerId, false, 0, null);

                PurchaseTracker.INSTANCE.logPurchase(transactionId, purchaseToken, oId, analytics);

                showPurchaseResult(3);
                EventBus.getDefault().post("buyViews");
                EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));
            }

            @Override
            public void OnFail(String s) {
                // Retries the server callback exactly once with the same ids. retryCount4 is a
                // field, so a second failure, or any failure after an earlier retry in this
                // fragment, goes to the tip popup and reports error code -1000.
                if (retryCount4 < 1) {
                    retryCount4++;
                    requestGooglePayCallback(id, transactionId, purchaseToken);
                } else {
                    PostFragmentV6.this.showPopup();
                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.CALLBACK_END, offerId, true, -1000, s);
                }
            }

            @Override
            public void OnDisposable(Disposable d) {
            }

            @Override
            public void OnCompleted() {
            }
        }, paymentRequest);
    }

    /**
     * Fills the offer label with the purchased amounts plus the VIP bonus for the given content
     * type. Unknown types fall back to a generic text and show the VIP description.
     */
    private void bindOfferPrice(TextView textView, TextView vipDesc, TextView priceDesc, String contentType) {
        textView.setVisibility(View.VISIBLE);
        vipDesc.setVisibility(View.GONE);
        String originalPrice = selectedOffer.getOriginalPrice();
        String iap = selectedOffer.getIap();
        if (originalPrice != null && !originalPrice.isEmpty()) {
            // The bonus is the percentage left after subtracting getVipDisCount from 100,
            // truncated by integer division. Example: buyFollow 200 with VipDisCount 30 gives
            // vipDis 70, a bonus of 140 and 340 shown. buyFollow 15 gives a bonus of 10, not 10.5.
            int vipDis=(100 - selectedOffer.getVipDisCount());
            int followBonus = selectedOffer.getBuyFollow() * vipDis / 100;
            int likeBonus = selectedOffer.getBuyLike() * vipDis / 100;
            int viewBonus = selectedOffer.getBuyView() * vipDis / 100;
            // A VipDisCount of 100 or more would make the bonus zero or negative, so every bonus
            // is forced to 0 and the base count is shown unchanged.
            if (vipDis <= 0) {
                viewBonus = 0;
                followBonus = 0;
                likeBonus = 0;
            }
            switch (contentType){
                case "iap_follow":
                    // The string resource holds placeholders c1..c4. c1 is the original price and
                    // the rest are the totals including the bonus, in the order named by the
                    // content type.
                    textView.setText(getString(R.string.ms).replace("c1", originalPrice).replace("c2", String.valueOf(selectedOffer.getBuyFollow() + followBonus)));
                    break;
                case "iap_like":
                    textView.setText(getString(R.string.mu).replace("c1", originalPrice).replace("c2", String.valueOf(selectedOffer.getBuyLike() + likeBonus)));
                    break;
                case "iap_view":
                    textView.setText(getString(R.string.n5).replace("c1", originalPrice).replace("c2", String.valueOf(selectedOffer.getBuyView() + viewBonus)));
                    break;
                case "iap_package_follow_like_view":
                    textView.setText(getString(R.string.mw).replace("c1", originalPrice).replace("c2", String.valueOf(selectedOffer.getBuyFollow() + followBonus)).replace("c3", String.valueOf(selectedOffer.getBuyLike() + likeBonus)).replace("c4", String.valueOf(selectedOffer.getBuyView() + viewBonus)));
                    break;
                case "iap_package_follow_like":
                    textView.setText(getString(R.string.mv).replace("c1", originalPrice).replace("c2", String.valueOf(selectedOffer.getBuyFollow() + followBonus)).replace("c3", String.valueOf(selectedOffer.getBuyLike() + likeBonus)));
                    break;
                case "iap_package_like_view":
                    textView.setText(getString(R.string.mx).replace("c1", originalPrice).replace("c2", String.valueOf(selectedOffer.getBuyLike() + likeBonus)).replace("c3", String.valueOf(selectedOffer.getBuyView() + viewBonus)));
                    break;
                default:
                    textView.setText(getString(R.string.d0));
                    vipDesc.setText(getString(R.string.d1));
                    vipDesc.setVisibility(View.VISIBLE);
            }
        } else {
            int vipDis = (100 - selectedOffer.getVipDisCount());
            int followBonus = selectedOffer.getBuyFollow() * vipDis / 100;
            int likeBonus = selectedOffer.getBuyLike() * vipDis / 100;
            int viewBonus = selectedOffer.getBuyView() * vipDis / 100;
            if (vipDis <= 0) {
                viewBonus = 0;
                followBonus = 0;
                likeBonus = 0;
            }
            switch (contentType) {
                case "iap_follow":
                    textView.setText(parseTemplate1(getString(R.string.ms), selectedOffer.getBuyFollow() + followBonus));
                    break;
                case "iap_like":
                    textView.setText(parseTemplate1(getString(R.string.mu), selectedOffer.getBuyLike() + likeBonus));
                    break;
                case "iap_view":
                    textView.setText(parseTemplate1(getString(R.string.n5), selectedOffer.getBuyView() + viewBonus));
                    break;
                case "iap_package_follow_like_view":
                    textView.setText(parseTemplate3(getString(R.string.mw), selectedOffer.getBuyFollow() + followBonus, selectedOffer.getBuyLike() + likeBonus, selectedOffer.getBuyView() + viewBonus));
                    break;
                case "iap_package_follow_like":
                    textView.setText(parseTemplate2(getString(R.string.mv), selectedOffer.getBuyFollow() + followBonus, selectedOffer.getBuyLike() + likeBonus));
                    break;
                case "iap_package_like_view":
                    textView.setText(parseTemplate2(getString(R.string.mx), selectedOffer.getBuyLike() + likeBonus, selectedOffer.getBuyView() + viewBonus));
                    break;
                default:
                    textView.setText(getString(R.string.d0));
                    vipDesc.setText(getString(R.string.d1));
                    vipDesc.setVisibility(View.VISIBLE);
            }
        }

        // Only subscription types show the price line. The original price is preferred, and the
        // iap price is used when it is absent.
        if (contentType.contains("subscribe")) {
            priceDesc.setVisibility(View.VISIBLE);
            if (originalPrice != null && !originalPrice.isEmpty()) {
                priceDesc.setText(getString(R.string.rv, originalPrice));
            } else {
                priceDesc.setText(getString(R.string.rv, iap));
            }
        } else {
            priceDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the full-screen tip popup, creating it once and reusing it afterwards. Its button
     * closes it and reopens the offer dialog for the last clicked item.
     */
    private void showPopup() {
        if (tipPopup == null) {
            View popOptionView = LayoutInflater.from(getContext()).inflate(R.layout.b9, null);
            // -1, -1 is MATCH_PARENT for both sides. Focusable true lets the popup take input.
            tipPopup = new PopupWindow(popOptionView, -1, -1, true);
            tipPopup.setOutsideTouchable(false);
            tipPopup.setClippingEnabled(false);
            popOptionView.setBackgroundDrawable(null);
            popOptionView.findViewById(R.id.a6h).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    brightenWindow();
                    if (tipPopup != null) {
                        tipPopup.dismiss();
                    }

                    if (clickEvent != null && clickEvent.orderItem != null) {
                        // An order item without a type only records the click and does not reopen
                        // the dialog.
                        if (clickEvent.orderItem.getType() == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        showOfferDialog(clickEvent.orderItem, candidateOffers);
                    }
                }
            });
        }

        // Set on every call so the window brightness is restored however the popup closes.
        tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                brightenWindow();
            }
        });
        // Guards against dimming twice when the popup is already visible.
        if (!tipPopup.isShowing()) {
            dimWindow();
            tipPopup.showAtLocation(tvLike, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Rebuilds the list of comparable offers for the clicked one. Paid offers then go through a
     * coin balance check and open the offer dialog; free offers submit a free task for the current
     * Instagram or TikTok account.
     */
    private void handleOfferClick(Offer offer, List<Offer> offers) {
        if (offer != null) {
            if (offers != null && offers.size() > 0) {
                // The candidate list is rebuilt from scratch on every click and is left untouched
                // when offers is empty.
                if (candidateOffers == null) {
                    candidateOffers = new ArrayList<>();
                }

                candidateOffers.clear();
                Iterator<Offer> offerIterator = offers.iterator();

                while(offerIterator.hasNext()) {
                    Offer candidate = offerIterator.next();
                    // Keeps offers of the same type as the clicked one that are either plain "iap"
                    // types (no "package", "subscribe", "limit" or "free" in the type) or exactly
                    // "iap_subscribe" with no "package" in the offer id. && binds tighter than ||,
                    // so these are the two alternatives.
                    if (candidate != null && candidate.getType() != null && offer.getType() != null && offer.getType().equals(candidate.getType()) && (candidate.getType().contains("iap") && !candidate.getType().contains("package") && !candidate.getType().contains("subscribe") && !candidate.getType().contains("limit") && !candidate.getType().contains("free") || candidate.getType().equals("iap_subscribe") && !candidate.getOfferId().contains("package"))) {
                        candidateOffers.add(candidate);
                    }
                }

                if (candidateOffers != null && candidateOffers.size() > 0) {
                    // Ascending by quantity, so the smallest pack comes first.
                    Collections.sort(candidateOffers, new BuyCountComparator());
                }
            }

            final User user = AppConfigCache.Companion.getInstance().getUser();
            // Either the isFree flag or the type "free" sends the click to the free-task path.
            if(!offer.isFree()&&!"free".equals(offer.getType())) {

                if (offer.getType().startsWith("coin_")) {
                    // Coin balance checks run only once app settings are loaded. Otherwise a coin
                    // offer goes straight to the dialog.
                    if (appSettingViewModel != null && appSettingViewModel.getAppSettings() != null) {
                        try {
                            if (user != null && offer.getCoin() > user.coins) {
                                openCoinBuy();
                                return;
                            }

                            // Also checks against the number on screen, with thousands separators
                            // removed ("1,250" becomes 1250). Unparsable text throws and falls
                            // into the catch, which also opens coin buying.
                            if (offer.getCoin() > Integer.valueOf(coinNum.getText().toString().trim().replaceAll(",", "")).intValue()) {
                                openCoinBuy();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            openCoinBuy();
                            return;
                        }
                    }
                }

                if (offer.getType() == null) {
                    return;
                }

                showOfferDialog(offer, candidateOffers);
            } else {
                FeedTask.Media media = new FeedTask.Media();
                InstagramChecker insChecker = InstagramChecker.INSTANCE;
                // The free task targets the Instagram account when Instagram is installed,
                // otherwise the TikTok profile. The same check picks the platform argument and
                // user id below.
                if (insChecker.isInstagramInstalled()) {
                    media.setId(insSession.getCurrentInsName());
                    media.setPicture(insSession.getCurrentInsUserIcon());
                    media.setUser_id(insSession.getCurrentInsId());
                    media.setUser_name(insSession.getCurrentInsUserName());
                    media.setFollowerCount(String.valueOf(insSession.getCurrentInsUser().getFollower_count()));
                    media.setLikeCount("0");
                } else {
                    // For TikTok the media id is the profile URL built from the unique id.
                    media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
                    media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
                    media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                    media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
                    media.setFollowerCount("" + tikTokSession.getUserInfo().getStats().getFollowerCount());
                    media.setLikeCount("0");
                }
                buyService.requestFree(new Observer<BaseBean<String>>() {
                    @Override
                    public void OnSuccess(BaseBean<String> stringBaseBean) {
                        // Clears the pending flag and the cached is_new flag before refreshing
                        // settings, so the refreshed state no longer offers the free task.
                        AppState.freeTaskPending = false;
                        AppConfigCache.Companion appConfig = AppConfigCache.Companion;
                        appConfig.getInstance().getAppSettings().user.is_new = false;
                        appSettingViewModel.refreshAppSetting();

                        showFreeSuccessDialog(0);
                        EventBus.getDefault().post("startToReqUserInfo");
                        EventBus.getDefault().post("freeViewsSuccess");
                        EventBus.getDefault().post("buyViews");

                        EventBus.getDefault().post(new BuySuccessEvent("TikTok_Popular", media));

                        ThreadUtils.INSTANCE.postDelayed(new Runnable() {
                            public void run() {
                                // nextInt(6) yields 0–5, so the count is 5 to 10 inclusive. It is
                                // posted after the configured animation delay, which is given in
                                // seconds and converted to milliseconds.
                                AppState.accountUpCount = new Random().nextInt(6) + 5;
                                EventBus.getDefault().post("accountUP");
                            }
                        }, appConfig.getInstance().getAnimationDelay() * 1000);

                        try {
                            PostListener callback = freeTaskCallback;
                            if (callback != null) {
                                callback.onFreeTaskDone();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Analytics is built and sent off the calling thread. Failures are only
                        // printed.
                        ThreadUtils.INSTANCE.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("country_zip_code", CountryUtils.getCountryZipCode(PostFragmentV6.this.getResources()));
                                    object.put("deviceId", DeviceUtils.getDeviceId(PostFragmentV6.this.getContext()));
                                    object.put("result", "SUCCESS");
                                    if (tikTokSession != null && tikTokSession.getUserInfo() != null && tikTokSession.getUserInfo().getUser() != null) {
                                        object.put("username", tikTokSession.getUserInfo().getUser().getUniqueId());
                                    }
                                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.GET_FREE, object);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void OnFail(String s) {
                        ThreadUtils.INSTANCE.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("country_zip_code", CountryUtils.getCountryZipCode(PostFragmentV6.this.getResources()));
                                    object.put("deviceId", DeviceUtils.getDeviceId(PostFragmentV6.this.getContext()));
                                    object.put("result", "FAIL");
                                    if (tikTokSession != null && tikTokSession.getUserInfo() != null && tikTokSession.getUserInfo().getUser() != null) {
                                        object.put("username", tikTokSession.getUserInfo().getUser().getUniqueId());
                                    }
                                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.GET_FREE, object);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    @Override
                    public void OnDisposable(Disposable d) {
                    }

                    @Override
                    public void OnCompleted() {
                    }
                }, insChecker.isInstagramInstalled() ? "instagram_follow" : "tiktok_app", "TikTok_Popular", media,
                        insChecker.isInstagramInstalled() ? insSession.getCurrentInsId() : tikTokSession.getUserInfo().getUser().getId());
            }
        }
    }

    /**
     * Shown only while the fragment is attached, since a detached fragment has no context.
     */
    private void showFreeSuccessDialog(int dialogType) {
        if (getContext() != null && isAdded()) {
            final Dialog dialog = new Dialog(getContext());
            Window window = dialog.getWindow();
            // Transparent decor. Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
            window.getDecorView().setBackgroundColor(0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.j2, null);
            SimpleDraweeView iconView = (SimpleDraweeView)contentView.findViewById(R.id.gk);
            contentView.findViewById(R.id.g4).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                        // A non-zero dialogType with lastOffer out of limit time disables review
                        // and requests the big sale. The free-task path passes 0, so it never
                        // triggers this.
                        if (dialogType != 0 && lastOffer != null && lastOffer.getLimitTime() <= 0) {
                            AppConfigCache.Companion.getInstance().setReviewEnabled(false);
                            EventBus.getDefault().post("needShowBigSale");
                        }
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
            // Not cancelable, so the close button is the only way out and its follow-up logic
            // always runs.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}

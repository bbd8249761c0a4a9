/*
 * Runs a nine-slot prize wheel screen that can be spun by paying coins, by a free ad spin, or
 * after an in-app purchase. At creation, cached settings fill the balance, prices and wheel. The
 * observed AppSettingViewModel data then feeds onAppSettingsChanged, which observes the turntable
 * state; that state may start an iap or ad spin at once. A spin locks the buttons and calls
 * prepareSpin. The wheel's center callback runs finishTurntable, which gets the winning index from
 * the repository and spins to it, and onWinning unlocks and refreshes. Purchases go through a
 * popup offering PayPal or billing, and their receipts are posted before an iap spin starts.
 */
package com.lanravio.service.main.store;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.nativead.api.ATNativeAdView;
import com.facebook.ads.NativeAdLayout;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.MyApplication;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.TurnTableResult;
import com.lanravio.service.data.bean.reponse.TurnTableState;
import com.lanravio.service.data.bean.reponse.Turntable;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.PrizeEntity;
import com.lanravio.service.main.PayPalWebActivity;
import com.lanravio.service.main.account.FeedbackActivity;
import com.lanravio.service.main.sub.SubActivity;
import com.lanravio.service.widget.LotteryViewBg;
import com.lanravio.service.widget.LotteryViewNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.tikbooster.fans.follower.like.app.R;

import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.ScreenUtils;
import app.support2.SpUtils;
import app.support.ToastUtils;

import app.support2.BrowserLauncher;
import app.support2.CoinTextAnimator;
import app.support2.DialogUtils;
import app.support2.NumberFormatter;
import app.support2.PurchaseTracker;
import app.support2.ThreadUtils;

import app.tracking.AnalyticsEvent;
import app.tracking.EventTracker;

import io.reactivex.disposables.Disposable;

import lottery.LotteryViewModel;

import ads.NativeAdManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited members not declared here (openActivity, openActivityWithExtras, hasPackage,
 * startBillingFlow, firebaseAnalytics) and overrides logPurchaseEvent to post billing receipts to
 * the server before starting a paid spin.
 */
public class LotteryActivity extends BaseActivity   {
    /**
     * Used only to observe the turntable state inside onAppSettingsChanged; that state decides
     * whether an iap or ad spin starts on its own.
     */
    private LotteryViewModel lotteryViewModel;
    /**
     * Holds the live app settings: initView observes them, spins and purchases refresh them, and
     * back and onBackPressed read their current value.
     */
    AppSettingViewModel appSettingViewModel;

    /**
     * The balance is kept as plain integer text, and bindAppSettings, onAppSettingsChanged and
     * finishTurntable parse it back with Integer.valueOf, so this text also serves as the local
     * coin count and must stay numeric.
     */
    @BindView(R.id.tv_coin_count)
    NumberAnimTextView tvCoinCount;

    /**
     * Played once whenever the balance rises after the first settings pass; the new balance is
     * written to tvCoinCount only when this animation ends.
     */
    @BindView(R.id.ie)
    LottieAnimationView coinAnimationView;

    /**
     * Free spin button; hidden whenever the settings flag isFreeAdButtonInvisiable is set, and
     * locked together with the other two spin buttons during a spin.
     */
    @BindView(R.id.btn_free_turntable)
    LinearLayout btnFreeTurnTable;

    @BindView(R.id.btn_go_turntable)
    View btnGoTurntable;

    @BindView(R.id.lottery_view)
    LotteryViewNew lotteryView;

    @BindView(R.id.tv_go_head)
    TextView tvGoHead;

    /**
     * Shows the "+N" gain computed as new minus old balance; CoinTextAnimator animates it.
     */
    @BindView(R.id.tv_add_coin)
    TextView tvAddedCoin;

    @BindView(R.id.tv_go_bottom)
    TextView tvGoBottom;
    /**
     * Shows the bw string with its "c1" placeholder replaced by the iap minimum reward.
     */
    @BindView(R.id.tv_iap_message)
    TextView tvIapMessage;

    @BindView(R.id.lottery_bg_view)
    LotteryViewBg lotteryViewBg;

    @BindView(R.id.iap_coins_num)
    TextView iapCoins;

    @BindView(R.id.btn_buy_turntable)
    FrameLayout btnBuyTurntable;

    /**
     * Its text, the n0 string plus the local price, is copied into the buy popup's confirm button
     * by showBuyDialog.
     */
    @BindView(R.id.tv_offer)
    TextView btnConfirm;

    @BindView(R.id.iv_nav_gold)
    ImageView ivNavGold;

    @BindView(R.id.buy_num_tv)
    TextView timesTv;

    /**
     * Holds the local price; showBuyDialog copies this text into the popup's offer price.
     */
    @BindView(R.id.tv_buy_offer)
    TextView tvBuyOffer;

    /**
     * Overlay shown while a billing receipt is posted to the server and hidden on completion or
     * success.
     */
    @BindView(R.id.progressBar_layout)
    FrameLayout progressBarLayout;

    /**
     * The most recent buy popup. onGooglePlayClick, onPayConfirmClick and onPopupCloseClick
     * dismiss it directly, so they run only from views inside the popup that showBuyDialog
     * created.
     */
    PopupWindow popupWindow;
    @BindView(R.id.lottie_btn_bg)
    LottieAnimationView butBg;


    /**
     * "coin" or "iap". finishTurntable checks and deducts the balance only while this is "coin".
     */
    String turntableType = "coin";

    /**
     * Gate for onTurnTableState. It is set to false on the first call and set back to true nowhere
     * in this class, so only the first turntable state delivered is acted on.
     */
    private boolean stateHandled = true;

    private CountDownTimer countDownTimer;
    /**
     * The nine wheel slots. Each fill clears the list and rebuilds it in the same order, so the
     * wheel always receives exactly nine entries.
     */
    private List<PrizeEntity> prizes = new ArrayList<>();

    /**
     * Server text for the current spin's result, stored by finishTurntable's success handler and
     * turned into the prize shown by onWinning.
     */
    private String resultDescription = "";

    @BindView(R.id.bg_iv)
    ImageView bgImg;

    /**
     * True until the first settings pass. While true, a balance change is written without
     * animation and the wheel is drawn once with drawWheel.
     */
    private boolean firstRun = true;
    /**
     * "coin", "ad" or "iap". It is passed to endTurnTable as the spin kind, and "ad" skips the
     * local balance check and deduction in finishTurntable.
     */
    String spinType = "";

    // ========== Native Ad ==========
    private NativeAdManager nativeAdManager;
    /**
     * Container the native ad is shown into once NativeAdManager reports it loaded.
     */
    @BindView(R.id.native_ad_view)
    com.anythink.nativead.api.ATNativeAdView native_ad_view;
    @BindView(R.id.native_selfrender_view)
    View native_selfrender_view;

    /**
     * Read only by the countdown in btnFreeTurnTable, which shows a toast when it is still false
     * after four seconds.
     */
    private boolean adFinished = false;
    @BindView(R.id.a2n)
    NativeAdLayout nativeAdLayout;

    /**
     * Set to "downWallet" when the store page for the wallet app is opened from the buy popup.
     */
    private String clickSource = "";

    /**
     * Set when the PayPal flow leaves this screen, so onResume refreshes the settings once on
     * return and then clears it.
     */
    private boolean isHandlingPurchaseResult = false;
    /**
     * Offer ids and price for the paid spin, copied from turntable_task.iap on each settings pass
     * and passed into the buy popup and billing flow.
     */
    private String offerId;
    private String offerIdForGp;
    private String price;
    /**
     * Coins one coin spin costs. Starts at 10 and is overwritten with turntable_task.coin.effect
     * on every settings pass.
     */
    private int coinCost = 10;

    /**
     * Set to true when an iap spin starts and back to false at the end of each
     * onAppSettingsChanged pass.
     */
    boolean iapPending = false;

    /**
     * Both models are obtained with this activity as scope, so they outlive configuration changes
     * of this screen.
     */
    private void initViewModels() {
        lotteryViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);
        appSettingViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
    }

    /**
     * Fills the screen from the cached settings before the observed settings arrive. With no
     * cached settings it returns at once and leaves every view as inflated.
     */
    private void bindAppSettings() {
        AppSettings appSettings = AppConfigCache.Companion.getInstance().getAppSettings();
        if (appSettings == null) {
            return;
        }
        if (appSettings.isFreeAdButtonInvisiable) {
            btnFreeTurnTable.setVisibility(View.GONE);
        } else {
            btnFreeTurnTable.setVisibility(View.VISIBLE);
        }
        // Keeps the cost in step with the settings; finishTurntable compares the balance against
        // it and deducts it.
        coinCost = appSettings.turntable_task.coin.effect;
        int oldCoins = 0;
        // Reads the balance now on screen. Empty or non-numeric text leaves oldCoins at 0.
        if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
            try {
                oldCoins = Integer.valueOf(tvCoinCount.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        int newCoins = appSettings.user.coins;
        // A gain is animated only after the first pass. For example, 100 shown and 150 received
        // gives "+50" now, and 150 replaces 100 when the Lottie animation ends; a drop or an equal
        // value is written at once.
        if (newCoins>oldCoins&&!firstRun) {
            coinAnimationView.loop(false);
            coinAnimationView.playAnimation();
            int finalOldCoins = oldCoins;
            coinAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tvCoinCount.setText(newCoins + "");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            tvAddedCoin.setText("+" + (newCoins- finalOldCoins));
            CoinTextAnimator.animate(LotteryActivity.this, tvAddedCoin);
        } else {
            tvCoinCount.setText(newCoins+ "");
        }
        // Puts the iap minimum reward in place of the "c1" placeholder of the bw string.
        String iapMessage = getString(R.string.bw).replace("c1",appSettings.turntable_task.iap.minReward+"");
        tvIapMessage.setText(iapMessage);

        // Price lookup order: the stored SP_LOTTERY_OFFERS_PRICE value (defaulting to the cached
        // originalPrice), then the cached originalPrice, then the cached price, each used only if
        // the previous one is empty.
        String localPrice = SpUtils.getString(AppContextHolder.INSTANCE.getAppContext(),"SP_LOTTERY_OFFERS_PRICE", AppConfigCache.Companion.getInstance().getIap().originalPrice);
        if (TextUtils.isEmpty(localPrice) && !TextUtils.isEmpty(AppConfigCache.Companion.getInstance().getIap().originalPrice)){
            localPrice = AppConfigCache.Companion.getInstance().getIap().originalPrice;
        }
        if (TextUtils.isEmpty(localPrice) && !TextUtils.isEmpty(AppConfigCache.Companion.getInstance().getIap().price)){
            localPrice = AppConfigCache.Companion.getInstance().getIap().price;
        }
        btnConfirm.setText(getString(R.string.n0) + " " + localPrice);
        tvBuyOffer.setText(localPrice);
        timesTv.setText("1 " + getString(R.string.rb));

        offerId = appSettings.turntable_task.iap.offerId;
        offerIdForGp = appSettings.turntable_task.iap.offerIdForGP;
        price = appSettings.turntable_task.iap.price;

        iapCoins.setText("+" + appSettings.turntable_task.iap.minReward);

        // The coin reward list needs at least eight entries because index 7 is read; a shorter
        // list throws IndexOutOfBoundsException here.
        List<Turntable> initialRewards = appSettings.turntable_task.coin.turntable;
        prizes.clear();
        // Slots 0 to 8 take rewards 0, 1, 2, 7, none, 3, 6, 5, 4. For example, slot 3 shows the
        // eighth reward and slot 8 the fifth. finishTurntable's success handler and
        // onTurnTableState rebuild in the same order.
        prizes.add(new PrizeEntity(0, String.valueOf(initialRewards.get(0).count)));
        prizes.add(new PrizeEntity(1, String.valueOf(initialRewards.get(1).count)));
        prizes.add(new PrizeEntity(2, String.valueOf(initialRewards.get(2).count)));
        prizes.add(new PrizeEntity(3, String.valueOf(initialRewards.get(7).count)));
        // Slot 4 never comes from the reward list and always holds "0".
        prizes.add(new PrizeEntity(4, "0"));
        prizes.add(new PrizeEntity(5, String.valueOf(initialRewards.get(3).count)));
        prizes.add(new PrizeEntity(6, String.valueOf(initialRewards.get(6).count)));
        prizes.add(new PrizeEntity(7, String.valueOf(initialRewards.get(5).count)));
        prizes.add(new PrizeEntity(8, String.valueOf(initialRewards.get(4).count)));
        lotteryView.setPrizes(prizes);
        lotteryViewBg.setPrizesAndText(prizes,appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.by));
        // The wheel is drawn here only on the first pass; later fills just replace the prizes.
        if (firstRun){
            lotteryView.drawWheel();
        }
        firstRun = false;
        // Unlocks all three spin buttons once the wheel has its prizes; initView locks the go and
        // free buttons again right after.
        btnGoTurntable.setClickable(true);
        btnFreeTurnTable.setClickable(true);
        btnBuyTurntable.setClickable(true);
    }

    /**
     * Applies the first turntable state. If it says an iap or coin turntable is "on", it locks the
     * buttons and starts that spin; otherwise it shows the normal coin spin. It then refills the
     * wheel from the matching reward list.
     */
    private void onTurnTableState(AppSettings appSettings, TurnTableState turntableState) {
        if (!stateHandled) {
            return;
        }
        stateHandled = false;
        List<Turntable> rewards;
        // An active iap turntable uses the iap reward list and starts a paid spin with no further
        // input.
        if (turntableState != null && "iap".equals(turntableState.type) && "on".equals(turntableState.state)) {
            turntableType = "iap";
            spinType = "iap";
            tvGoHead.setText(Html.fromHtml(getResources().getString(R.string.gn)));
            String coinsText = getString(R.string.bw).replace("c1",appSettings.turntable_task.iap.minReward+"");
            tvGoBottom.setText(coinsText);
            rewards = appSettings.turntable_task.iap.turntable;
            if (spinType!= null) {
                btnGoTurntable.setClickable(false);
                btnFreeTurnTable.setClickable(false);
                btnBuyTurntable.setClickable(false);
                lotteryView.prepareSpin();
            }
            // startIapSpin sets iapPending and repeats the locks and prepareSpin, so the wheel is
            // held ready for an iap spin.
            startIapSpin();
        } else if (turntableState != null && "coin".equals(turntableState.type) && "on".equals(turntableState.state)) {
            turntableType = "coin";
            spinType = "ad";
            tvGoHead.setText(getResources().getString(R.string.h9));
            tvGoBottom.setText(appSettings.turntable_task.coin.effect + " Coins");
            rewards = appSettings.turntable_task.coin.turntable;
            if (spinType!= null) {
                btnGoTurntable.setClickable(false);
                btnFreeTurnTable.setClickable(false);
                btnBuyTurntable.setClickable(false);
                lotteryView.prepareSpin();
            }
            startAdSpin();
        } else {
            turntableType = "coin";
            spinType = "coin";
            tvGoHead.setText(getResources().getString(R.string.h9));
            tvGoBottom.setText(appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.by));
            rewards = appSettings.turntable_task.coin.turntable;
        }

        // Uses the list picked above, which also needs at least eight entries; the wheel's caption
        // text still uses the coin cost even on the iap list.
        prizes.clear();
        prizes.add(new PrizeEntity(0, String.valueOf(rewards.get(0).count)));
        prizes.add(new PrizeEntity(1, String.valueOf(rewards.get(1).count)));
        prizes.add(new PrizeEntity(2, String.valueOf(rewards.get(2).count)));
        prizes.add(new PrizeEntity(3, String.valueOf(rewards.get(7).count)));
        prizes.add(new PrizeEntity(4, "0"));
        prizes.add(new PrizeEntity(5, String.valueOf(rewards.get(3).count)));
        prizes.add(new PrizeEntity(6, String.valueOf(rewards.get(6).count)));
        prizes.add(new PrizeEntity(7, String.valueOf(rewards.get(5).count)));
        prizes.add(new PrizeEntity(8, String.valueOf(rewards.get(4).count)));
        lotteryView.setPrizes(prizes);
        lotteryViewBg.setPrizesAndText(prizes,appSettings.turntable_task.coin.effect + " " + getResources().getString(R.string.by));
        if (firstRun){
            lotteryView.drawWheel();
        }
        firstRun = false;
        // An iap or ad spin started above keeps the buttons locked until the wheel has turned.
        if ("coin".equals(spinType)) {
            btnGoTurntable.setClickable(true);
            btnFreeTurnTable.setClickable(true);
            btnBuyTurntable.setClickable(true);
        }
    }

    /**
     * ButterKnife must bind before bindAppSettings and initView touch the views, and
     * bindAppSettings runs before initView so cached values appear before the observed settings
     * arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jv);
        ButterKnife.bind(this);
        // Checked first so a second registration of the same subscriber does not throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewModels();
        bindAppSettings();
        initView();
        // Load the native ad and show it once it has loaded
        nativeAdManager = new NativeAdManager();
        // If loading throws, the screen continues without an ad, and the exception is sent to
        // CrashReport only when it carries a non-empty message.
        try {
            nativeAdManager.load(this, new NativeAdManager.LoadListener() {
                @Override
                public void onAdLoaded() {
                    if (nativeAdManager != null) {
                        nativeAdManager.show(LotteryActivity.this, native_ad_view, native_selfrender_view, false);
                    }
                }
            });
        } catch (Exception e) {
            if (e.getMessage()!= null && !TextUtils.isEmpty(e.getMessage())) {
                CrashReport.postCatchedException(new Throwable(e));
            }
        }
    }


    /**
     * Shows the bx message only while this window has focus; otherwise the tip is dropped.
     */
    private void showFocusTip() {
        if (hasWindowFocus()) {
            DialogUtils.showMessage(LotteryActivity.this, getResources().getString(R.string.bx), "ok");
        }
    }

    /**
     * Called from the wheel's center button. For a coin spin, it checks and deducts the balance.
     * It then asks the server to end the turntable, rebuilds the wheel from the spin's reward
     * list, and spins to the index the server returns.
     */
    private void finishTurntable() {
        int oldCoin = 0;
        try {
            // Non-numeric or empty balance text is caught and leaves oldCoin at 0, which fails the
            // cost check for any positive cost.
            oldCoin = Integer.valueOf(tvCoinCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Ad spins skip both the balance check and the local deduction.
        if (!"ad".equals(spinType)) {
            // For example, a balance of 5 with a cost of 10 on a coin turntable unlocks the
            // buttons, shows the bx tip and returns without calling the server.
            if (oldCoin < coinCost && "coin".equals(turntableType)) {
                ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnGoTurntable.setClickable(true);
                        btnFreeTurnTable.setClickable(true);
                        btnBuyTurntable.setClickable(true);
                    }
                });

                ThreadUtils.INSTANCE.runOnUiThread(() -> showFocusTip());
                return;
            }
            // Deducts only on screen. For example, 120 becomes 110 at a cost of 10; the next
            // settings refresh writes the server's balance over it.
            if ("coin".equals(turntableType)) {
                int newCoin = 0;
                if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
                    try {
                        newCoin = Integer.valueOf(tvCoinCount.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                newCoin = newCoin - coinCost;
                tvCoinCount.setText(newCoin + "");
            }
        }
        // The spin kind goes to the server, which picks the result; nothing spins until OnSuccess
        // supplies the index.
        RepositoryNewNew.getInstacne().endTurnTable(new Observer<BaseBean<TurnTableResult>>() {
            private void showResultDialog(String message) {
                // The error is shown only while this window has focus, so a failure during a
                // dialog or after leaving is not displayed.
                if (LotteryActivity.this != null && LotteryActivity.this.hasWindowFocus()) {
                    DialogUtils.showMessage(LotteryActivity.this, message, "OK");
                }
            }

            @Override
            public void OnSuccess(BaseBean<TurnTableResult> baseBean) {
                if (baseBean != null && baseBean.getData() != null) {
                    // Marks the coin gain that the next settings refresh sees as coming from the
                    // wheel, for the GET_COIN_SUCCESS analytics event.
                    getWay = "lottery_turntable";
                    prizes.clear();
                    // Rebuilds the slots from the spin's reward list (iap, else coin) in the same
                    // 0,1,2,7,-,3,6,5,4 order and redraws before the spin. The server index below
                    // is read against this layout.
                    List<Turntable> wheel = "iap".equals(spinType)
                            ? AppConfigCache.Companion.getInstance().getAppSettings().turntable_task.iap.turntable
                            : AppConfigCache.Companion.getInstance().getAppSettings().turntable_task.coin.turntable;
                    prizes.add(new PrizeEntity(0, String.valueOf(wheel.get(0).count)));
                    prizes.add(new PrizeEntity(1, String.valueOf(wheel.get(1).count)));
                    prizes.add(new PrizeEntity(2, String.valueOf(wheel.get(2).count)));
                    prizes.add(new PrizeEntity(3, String.valueOf(wheel.get(7).count)));
                    prizes.add(new PrizeEntity(4, "0"));
                    prizes.add(new PrizeEntity(5, String.valueOf(wheel.get(3).count)));
                    prizes.add(new PrizeEntity(6, String.valueOf(wheel.get(6).count)));
                    prizes.add(new PrizeEntity(7, String.valueOf(wheel.get(5).count)));
                    prizes.add(new PrizeEntity(8, String.valueOf(wheel.get(4).count)));
                    lotteryView.setPrizes(prizes);
                    lotteryViewBg.setPrizesAndText(prizes,AppConfigCache.Companion.getInstance().getAppSettings().turntable_task.coin.effect + " " + getResources().getString(R.string.by));
                    lotteryView.drawWheel();


                    // pos must be a valid index into lotteryView.lotteryNumbers, or get throws.
                    // The wheel spins to that position and later reports it through onWinning.
                    int pos = baseBean.getData().index;
                    lotteryView.setListPosition(pos);
                    lotteryView.setLottery(lotteryView.lotteryNumbers.get(pos));
                    lotteryView.setStartFlags(true);
                    lotteryView.setVisibility(View.VISIBLE);
                    lotteryView.startSpin();

                    // Kept so that onWinning can build the prize text for this spin.
                    resultDescription = baseBean.getData().description;



                }
            }

            @Override
            public void OnCompleted() {
            }

            // Restores only the go and buy buttons; the free button stays locked after a failed
            // end call.
            @Override
            public void OnFail(String msg) {
                lotteryView.setStartFlags(false);
                btnGoTurntable.setClickable(true);
                btnBuyTurntable.setClickable(true);
                ThreadUtils.INSTANCE.runOnUiThread(() -> showResultDialog(msg));
            }

            @Override
            public void OnDisposable(Disposable disposable) {
            }
        }, spinType);


    }

    /**
     * Sizes the wheel area and go button to the screen width, observes the settings, and connects
     * the wheel callbacks that end a spin and report the prize.
     */
    private void initView() {
        // The background is a square of the screen width, and the go button a centered third of
        // it; for example, a 1080 px wide screen gives a 1080 px square and a 360 px button.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this));
        bgImg.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams goButtonParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(this)/3, ScreenUtils.getScreenWidth(this)/3);
        goButtonParams.gravity = Gravity.CENTER;
        btnGoTurntable.setLayoutParams(goButtonParams);

        // Locks the buttons and prepares the wheel for a coin spin; the spin itself ends in
        // finishTurntable through the center-button callback.
        btnGoTurntable.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                spinType = "coin";
                if (turntableType != null) {
                    btnFreeTurnTable.setClickable(false);
                    btnBuyTurntable.setClickable(false);
                    btnGoTurntable.setClickable(false);
                    lotteryView.prepareSpin();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Overrides the unlock from bindAppSettings. The buttons open again when onTurnTableState
        // takes its plain coin branch, when a spin is won, or through the failure and low-balance
        // paths of finishTurntable.
        btnGoTurntable.setClickable(false);
        btnFreeTurnTable.setClickable(false);
        // Each emitted settings object goes to onAppSettingsChanged, which also registers the
        // turntable-state observer.
        appSettingViewModel.getAppSettings().observe(this, appSettings -> {
            onAppSettingsChanged(appSettings);
        });

        // Called by the wheel when a spin lands. It unlocks all buttons, refreshes the settings so
        // the server balance and gain animation appear, and shows the prize text.
        lotteryView.setOnTransferWinningListener(new LotteryViewNew.TransferWinningListener() {
            private void showWinningDialog(String prizeText) {
                if (LotteryActivity.this != null && LotteryActivity.this.hasWindowFocus()) {
                    // The sr string's "c1" placeholder is replaced by the text
                    // NumberFormatter.extractDigits derives from the stored server description;
                    // the dialog appears only while this window has focus.
                    DialogUtils.showMessage(LotteryActivity.this, getString(R.string.sr).replace("c1", prizeText), "OK");
                }
            }

            @Override
            public void onWinning(int prize) {
                btnGoTurntable.setClickable(true);
                btnFreeTurnTable.setClickable(true);
                btnBuyTurntable.setClickable(true);
                appSettingViewModel.refreshAppSetting();
                String prizeText = NumberFormatter.INSTANCE.extractDigits(LotteryActivity.this.resultDescription);
                ThreadUtils.INSTANCE.runOnUiThread(() -> showWinningDialog(prizeText));
            }
        });
        // The only caller of finishTurntable, so a spin's server call happens only when the wheel
        // reports a center-button press.
        lotteryView.setOnCenterBtnClick(() -> {
            finishTurntable();
        });

        // A view holds a single click listener, so this one replaces the listener set above; it
        // also clears the wheel's start flag before preparing.
        btnGoTurntable.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                spinType = "coin";
                if (turntableType != null) {
                    lotteryView.setStartFlags(false);
                    btnFreeTurnTable.setClickable(false);
                    btnGoTurntable.setClickable(false);
                    btnBuyTurntable.setClickable(false);
                    lotteryView.prepareSpin();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Posts a ChangePageEvent(1, 0) for another EventBus subscriber to act on.
        ivNavGold.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangePageEvent(1, 0));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 点击金币数字区域也复用同一跳转逻辑
        tvCoinCount.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangePageEvent(1, 0));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds the pay-failure popup on the UI thread, because events may deliver on another thread.
     * The popup offers feedback or close.
     */
    private void showPayFailDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View contentView = LayoutInflater.from(LotteryActivity.this).inflate(R.layout.hq, null);
                // The height comes from the stored SP_CONTENT_H value, defaulting to 0 when
                // nothing is stored.
                PopupWindow popupWindow = new PopupWindow(contentView, ScreenUtils.getScreenSize(LotteryActivity.this)[0], (Integer) SpUtils.get(LotteryActivity.this, "SP_CONTENT_H", 0), true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                //设置背景，可以与点击外部消失事件同时使用
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Closes the popup and opens FeedbackActivity with the type extra set to 1008.
                contentView.findViewById(R.id.lay_feedback1).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1008);
                    openActivityWithExtras(FeedbackActivity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                contentView.findViewById(R.id.feed_close).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(tvGoHead, Gravity.CENTER, 0, 0);
                }

            }
        });

    }

    /**
     * Starts the free ad spin path: sets the spin kind to "ad", locks the free button, and runs a
     * four-second countdown with one-second ticks.
     */
    @OnClick({R.id.btn_free_turntable})
    public void btnFreeTurnTable() {
        spinType = "ad";
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // After four seconds, the ab toast is shown unless adFinished has been set by
                // then.
                if (!adFinished) {
                    ToastUtils.show(getString(R.string.ab));
                }
            }
        };
        countDownTimer.start();
        btnFreeTurnTable.setClickable(false);
    }

    /**
     * Opens the purchase popup with the offer ids taken from the latest settings pass.
     */
    @OnClick({R.id.btn_buy_turntable})
    public void buyTurntable() {
        showBuyDialog(offerId, offerIdForGp);
    }

    /**
     * Called for each settings emission. Like bindAppSettings, it updates the balance, prices and
     * offer ids. It also logs an analytics event for a coin gain and registers the turntable-state
     * observer that may start a spin.
     */
    private void onAppSettingsChanged(AppSettings appSettings) {
        if (appSettings == null) {
            return;
        }
        if (appSettings.isFreeAdButtonInvisiable) {
            btnFreeTurnTable.setVisibility(View.GONE);
        } else {
            btnFreeTurnTable.setVisibility(View.VISIBLE);
        }
        coinCost = appSettings.turntable_task.coin.effect;
        int oldCoins = 0;
        if (!TextUtils.isEmpty(tvCoinCount.getText().toString())) {
            try {
                oldCoins = Integer.valueOf(tvCoinCount.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        int newCoins = appSettings.user.coins;
        if (newCoins>oldCoins&&!firstRun) {
            // Logs at most one GET_COIN_SUCCESS event per gain, because getWay is cleared after
            // sending; a gain with no pending source is animated but not logged.
            if (getWay!=null&&!TextUtils.isEmpty(getWay)){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("page_url_parameter","title=get_coin");
                    jsonObject.put("page_url","lottery");
                    jsonObject.put("get_way",getWay);
                    // The logged amount is the difference; for example, 110 on screen after a
                    // deduction and 160 from the server log 50.
                    jsonObject.put("coin_count",newCoins-oldCoins);
                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(AppContextHolder.INSTANCE.getAppContext().getResources()));
                    jsonObject.put("deviceId",DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                    jsonObject.put("result","GET_COIN_SUCCESS");
                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.GET_COIN_SUCCESS,jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getWay = "";
            }
            coinAnimationView.loop(false);
            coinAnimationView.playAnimation();
            int finalOldCoins = oldCoins;
            coinAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tvCoinCount.setText(newCoins + "");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            tvAddedCoin.setText("+" + (newCoins- finalOldCoins));
            CoinTextAnimator.animate(LotteryActivity.this, tvAddedCoin);
        } else {
            tvCoinCount.setText(newCoins + "");
        }
        String iapMessage = getString(R.string.bw).replace("c1",appSettings.turntable_task.iap.minReward+"");
        tvIapMessage.setText(iapMessage);

        // Unlike bindAppSettings, the stored price has no default here, so the originalPrice and
        // price fallbacks below decide when nothing is stored.
        String localPrice = SpUtils.getString(AppContextHolder.INSTANCE.getAppContext(),"SP_LOTTERY_OFFERS_PRICE", null);
        if (TextUtils.isEmpty(localPrice) && !TextUtils.isEmpty(AppConfigCache.Companion.getInstance().getIap().originalPrice)){
            localPrice = AppConfigCache.Companion.getInstance().getIap().originalPrice;
        }
        if (TextUtils.isEmpty(localPrice) && !TextUtils.isEmpty(AppConfigCache.Companion.getInstance().getIap().price)){
            localPrice = AppConfigCache.Companion.getInstance().getIap().price;
        }
        btnConfirm.setText(getString(R.string.n0) + " " + localPrice);
        timesTv.setText("1 " + getString(R.string.rb));

        offerId = appSettings.turntable_task.iap.offerId;
        offerIdForGp = appSettings.turntable_task.iap.offerIdForGP;
        price = appSettings.turntable_task.iap.price;

        iapCoins.setText("+" + appSettings.turntable_task.iap.minReward);
        // Registered on every settings emission; the stateHandled gate in onTurnTableState makes
        // only the first delivered state take effect.
        lotteryViewModel.getTurntableState().observe(this, tts -> onTurnTableState(appSettings, tts));
        iapPending = false;
    }

    /**
     * Selecting either option in the buy popup checks one box and clears the other, so the two
     * boxes act as a radio pair; the three sibling helpers below keep the same pairing.
     */
    @SensorsDataInstrumented
    private static void onCoinOptionClick(SmoothCheckBox cb1, SmoothCheckBox cb2, View p3) {
        cb1.setChecked(true, true);
        cb2.setChecked(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(p3);
    }

    @SensorsDataInstrumented
    private static void onWalletOptionClick(SmoothCheckBox cb1, SmoothCheckBox cb2, View p3) {
        cb1.setChecked(true, true);
        cb2.setChecked(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(p3);
    }

    @SensorsDataInstrumented
    private static void onOfferOptionClick(SmoothCheckBox cb1, SmoothCheckBox cb2, View p3) {
        cb1.setChecked(false);
        cb2.setChecked(true, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(p3);
    }

    @SensorsDataInstrumented
    private static void onAltOptionClick(SmoothCheckBox cbAlt1, SmoothCheckBox cbAlt2, View p3) {
        cbAlt1.setChecked(false);
        cbAlt2.setChecked(true, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(p3);
    }

    @SensorsDataInstrumented
    private static void onCloseLayoutClick(FrameLayout priceLayout, View p2) {
        priceLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(p2);
    }

    @SensorsDataInstrumented
    private static void hideLayoutOnClick(FrameLayout priceLayout, View p2) {
        priceLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(p2);
    }

    /**
     * Opens the wallet app's store page. It uses a store app package when either known one is
     * installed and a web store URL otherwise; any failure to start is only printed.
     */
    @SensorsDataInstrumented
    private void onGooglePlayClick(FrameLayout priceLayout, View p3) {
        priceLayout.setVisibility(View.GONE);
        clickSource = "downWallet";
        popupWindow.dismiss();
        try {
            if ((hasPackage("com.google.market", getPackageManager()) || hasPackage("com.android.vending", getPackageManager()))) {
                Uri uri = Uri.parse("market://details?id=" + MyApplication.walletPackageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // When both store packages exist, com.google.market is preferred.
                if ((hasPackage("com.google.market", getPackageManager()))) {
                    intent.setPackage("com.google.market");
                } else {
                    intent.setPackage("com.android.vending");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplication.walletPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(p3);
    }

    /**
     * The first box chooses PayPal and the second chooses billing. Either way the popup is closed
     * first, and with neither box checked nothing else happens apart from the click tracking.
     */
    @SensorsDataInstrumented
    private void onPayConfirmClick(SmoothCheckBox cb1, String offer, SmoothCheckBox cb2, String gpOffer, View p5) {
        popupWindow.dismiss();
        if (cb1.isChecked()) {
            // The PayPal turntable URL carries the offer id and is then passed through
            // NetUrlNew.generateUrlNew for a GET request.
            String url = NetUrlNew.BASE_CLIENT_RES_URL + "v1/paypal/turntable?offerId=" + offer;
            url = NetUrlNew.generateUrlNew(url, "get", this);
            // Without the PayPal app installed, the URL opens in PayPalWebActivity with request
            // code 1009; onActivityResult turns its 1011 result into a PayPalBuyFail event.
            if (!hasPackage("com.paypal.android.p2pmobile", getPackageManager())) {
                Intent intent = new Intent(this, PayPalWebActivity.class);
                intent.putExtra("url", url);
                this.startActivityForResult(intent, 1009);
                isHandlingPurchaseResult = true;
                progressBarLayout.setVisibility(View.GONE);
            } else {
                progressBarLayout.setVisibility(View.GONE);
                isHandlingPurchaseResult = true;
                BrowserLauncher.openUrl(this, url);
            }
        } else if (cb2.isChecked()) {
            // Kept in a field because both receipt paths, logPurchaseEvent and onActivityResult,
            // fill it with the purchase data and signature before posting it.
            paymentRequest = new PaymentRequest(DeviceUtils.getMetaData(this, "PAY_ENV"), offer);
            isHandlingPurchaseResult = false;
            startBillingFlow(gpOffer, "OFFER_TYPE_LOTTERY", price);
            SensorsDataAutoTrackHelper.trackViewOnClick(p5);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(p5);
    }

    @SensorsDataInstrumented
    private void onPopupCloseClick(View p2) {
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(p2);
    }

    /**
     * Builds and shows the purchase popup. Billing is preselected, the PayPal row is shown only
     * when MyApplication.usePaypal is set, and confirm is routed to onPayConfirmClick with the
     * given offer ids.
     */
    private void showBuyDialog(String offerId, String offerIdForGp) {
        View contentView = LayoutInflater.from(LotteryActivity.this).inflate(R.layout.ie, null);
        SmoothCheckBox cb1 = (SmoothCheckBox) contentView.findViewById(R.id.coin_checkbox);
        SmoothCheckBox cb2 = (SmoothCheckBox) contentView.findViewById(R.id.google_pay_checkbox);
        TextView tvCoinNum = (TextView) contentView.findViewById(R.id.coin_num);
        TextView buyNumTv = (TextView) contentView.findViewById(R.id.buy_num_tv);
        TextView tvOffer1 = (TextView) contentView.findViewById(R.id.offer_1_price);
        FrameLayout priceLayout = (FrameLayout) contentView.findViewById(R.id.price_layout);
        AppCompatButton confirm = (AppCompatButton) contentView.findViewById(R.id.tv_offer);
        confirm.setText(btnConfirm.getText().toString());
        // The reward text is filled only when cached settings and their turntable_task exist;
        // otherwise it keeps its inflated text.
        if (AppConfigCache.Companion.getInstance().getAppSettings() != null && AppConfigCache.Companion.getInstance().getAppSettings().turntable_task != null) {
            tvCoinNum.setText("+" + AppConfigCache.Companion.getInstance().getAppSettings().turntable_task.iap.minReward);
        }
        buyNumTv.setText("1 " + getString(R.string.rb));
        tvOffer1.setText(tvBuyOffer.getText().toString());
        popupWindow = new PopupWindow(contentView, ScreenUtils.getScreenSize(this)[0], (Integer) SpUtils.get(this, "SP_CONTENT_H", 0), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置背景，可以与点击外部消失事件同时使用
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Touching the price layout or its close view hides that layout; its gp_lay row opens the
        // wallet app's store page.
        priceLayout.setOnClickListener(v -> hideLayoutOnClick(priceLayout, v));

        priceLayout.findViewById(R.id.gp_lay).setOnClickListener(v -> onGooglePlayClick(priceLayout, v));
        priceLayout.findViewById(R.id.close_price).setOnClickListener(v -> onCloseLayoutClick(priceLayout, v));

        // A tap anywhere on the popup's content view that no child handles closes the popup.
        contentView.setOnClickListener(v -> onPopupCloseClick(v));

        cb1.setOnClickListener(v -> onCoinOptionClick(cb1, cb2, v));
        contentView.findViewById(R.id.coin_layout).setOnClickListener(v -> onWalletOptionClick(cb1, cb2, v));

        cb2.setOnClickListener(v -> onOfferOptionClick(cb1, cb2, v));

        contentView.findViewById(R.id.google_pay_layout).setOnClickListener(v -> onAltOptionClick(cb1, cb2, v));
        // Billing starts checked and PayPal unchecked each time the popup opens.
        cb1.setChecked(false);
        cb2.setChecked(true, true);
        if (MyApplication.usePaypal) {
            contentView.findViewById(R.id.coin_layout).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.coin_layout).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.tv_offer).setOnClickListener(v -> onPayConfirmClick(cb1, offerId, cb2, offerIdForGp, v));
        // The popup is shown only if it is not already showing and the activity is not finishing.
        if (!popupWindow.isShowing() && !this.isFinishing()) {
            popupWindow.showAtLocation(tvGoHead, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Handles string events posted on the EventBus. A Stripe or PayPal purchase failure shows the
     * pay-failure popup, limited by a "<millis>_<count>" value stored under SP_PAY_FAIL.
     */
    @Subscribe
    public void events(String msg) {

        if ("StripeBuyFail".equals(msg) || "PayPalBuyFail".equals(msg)) {
            String spTime = SpUtils.getString(LotteryActivity.this, "SP_PAY_FAIL", "");
            if (TextUtils.isEmpty(spTime)) {
                // With no stored value, a value with the current time and count 0 is used, so the
                // first failure counts as the first of the day.
                spTime = String.valueOf(System.currentTimeMillis()) + "_0";
            }
            String[] times = spTime.split("_");
            try {
                Date lastDate = new Date(System.currentTimeMillis());
                Date newDate = new Date(Long.valueOf(times[0]));
                // When TimeFormatter.isToday rejects the stored time, the count restarts at 1 and
                // the popup shows.
                if (!app.support2.TimeFormatter.isToday(newDate.getTime())) {
                    SpUtils.putString(LotteryActivity.this, "SP_PAY_FAIL", String.valueOf(System.currentTimeMillis()) + "_1");
                    showPayFailDialog();
                } else {
                    // Within the same day the popup shows while the stored count is below 3. For
                    // example, counts 0, 1 and 2 show and store 1, 2 and 3, and a fourth failure
                    // that day shows nothing. Each show also refreshes the stored time.
                    if (Integer.valueOf(times[1]) < 3) {
                        SpUtils.putString(LotteryActivity.this, "SP_PAY_FAIL", String.valueOf(System.currentTimeMillis()) + "_" + (Integer.valueOf(times[1]) + 1));
                        showPayFailDialog();
                    }
                }
            } catch (Exception e) {
                // If the stored value cannot be parsed, the popup is shown anyway and the stored
                // value is left as it was.
                e.printStackTrace();
                showPayFailDialog();
            }
        }
    }

    /**
     * Posts the current settings in a coinChanged event before closing, so subscribers can update
     * their balance.
     */
    @OnClick(R.id.back)
    public void back() {
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged",appSettingViewModel.getAppSettings().getValue(),false));

        finish();
    }

    /**
     * Locks every spin button and prepares the wheel for a paid spin. The server call happens
     * later in finishTurntable with spinType "iap", which skips the local deduction.
     */
    final void startIapSpin() {
        spinType = "iap";
        iapPending = true;

        turntableType = "iap";
        lotteryView.setStartFlags(false);
        btnFreeTurnTable.setClickable(false);
        btnGoTurntable.setClickable(false);
        btnBuyTurntable.setClickable(false);
        lotteryView.prepareSpin();
    }

    /**
     * Prepares an ad spin. Because spinType is "ad", finishTurntable will skip the balance check
     * and deduction for it.
     */
    private void startAdSpin() {
        spinType = "ad";
        if (turntableType != null) {
            lotteryView.setStartFlags(false);
            btnFreeTurnTable.setClickable(false);
            btnBuyTurntable.setClickable(false);
            btnGoTurntable.setClickable(false);
            lotteryView.prepareSpin();
        }
    }
    /**
     * Created in onPayConfirmClick for the billing path. A receipt arriving while it is null is
     * ignored by both receipt handlers.
     */
    PaymentRequest paymentRequest;

    /**
     * Source tag for the next coin gain: "lottery_turntable" after a spin result and
     * "lottery_cash_buy" after a confirmed purchase. onAppSettingsChanged sends it with the
     * analytics event and clears it.
     */
    String getWay = "";


    /**
     * After the inherited logging, it closes the popup on the UI thread. It then posts the billing
     * receipt and, once the server accepts it, starts an iap spin, refreshes the settings and logs
     * the purchase.
     */
    @Override
    protected void logPurchaseEvent(int requestCode, Intent data, String purchaseType, String sku, String price) {
        super.logPurchaseEvent(requestCode, data, purchaseType, sku, price);
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Without both the originalJson and signature extras, or without a pending
                // paymentRequest, nothing is posted.
                if ((data == null || !data.hasExtra("originalJson") || !data.hasExtra("signature")) || paymentRequest == null) {
                    return;
                }
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                progressBarLayout.setVisibility(View.VISIBLE);
                RepositoryNewNew.getInstacne().googlePayCallBack(new Observer<BaseBean<String>>() {




                    @Override
                    public void OnCompleted() {
                        progressBarLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void OnFail(String msg) {


                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {

                    }

                    @Override
                    public void OnSuccess(BaseBean<String> stringBaseBean) {
                        // Tags the coming coin gain as a purchase and starts the paid spin right
                        // away; the user ends it through the wheel's center button.
                        getWay = "lottery_cash_buy";
                        progressBarLayout.setVisibility(View.GONE);
                        iapPending = true;
                        turntableType = "iap";
                        spinType = "iap";
                        startIapSpin();
                        appSettingViewModel.refreshAppSetting(new AppSettingViewModel.SuccessCallBack() {
                            @Override
                            public void onSuccess() {

                            }
                        });
                        // The purchase is logged only after the server accepts the receipt, using
                        // the sku, type and price given to this method.
                        PurchaseTracker.INSTANCE.logPurchase(sku, purchaseType, price, firebaseAnalytics);
                    }


                }, paymentRequest);
            }

        });


    }

    /**
     * Handles two request codes: PayPalWebActivity's 1009, and 1014, which carries a billing
     * receipt. The 1014 branch mirrors logPurchaseEvent and then may show the subscription screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 1011 result from the PayPal web page becomes a PayPalBuyFail event, which the events
        // method limits to three popups a day.
        if (requestCode == 1009 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }
        if (requestCode == 1014 && resultCode == 0) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // The receipt is posted only when both extras are present and a paymentRequest is
            // pending; otherwise the popup is just closed.
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    progressBarLayout.setVisibility(View.VISIBLE);
                    RepositoryNewNew.getInstacne().googlePayCallBack(new Observer<BaseBean<String>>() {
                          @Override
                          public void OnCompleted() {
                              progressBarLayout.setVisibility(View.GONE);

                          }

                        @Override
                        public void OnDisposable(Disposable disposable) {

                        }

                        @Override
                        public void OnFail(String msg) {


                        }

                          @Override
                          public void OnSuccess(BaseBean<String> reponseBaseBean) {
                              getWay = "lottery_cash_buy";
                              progressBarLayout.setVisibility(View.GONE);
                              iapPending = true;
                              turntableType = "iap";
                              // Unlike logPurchaseEvent, this path also plays the coin animation
                              // before starting the paid spin.
                              coinAnimationView.playAnimation();
                              startIapSpin();
                              appSettingViewModel.refreshAppSetting(new AppSettingViewModel.SuccessCallBack() {
                                  @Override
                                  public void onSuccess() {

                                  }
                              });
                          }



                      }, paymentRequest);
                }
            }
            // Runs for every 1014 result with result code 0, whether or not a receipt was posted.
            showSubscribePopIfNeeded();

        }
    }

    /**
     * Opens SubActivity at most three times per day, using a "<millis>_<count>" value stored under
     * SP_SUB_POP_SHOW, and only while SP_IS_SHOW_SUB_POP is true (true when unset).
     */
    private void showSubscribePopIfNeeded() {
        if ((boolean) SpUtils.get(LotteryActivity.this, "SP_IS_SHOW_SUB_POP", true)) {
            String spTime = SpUtils.getString(LotteryActivity.this, "SP_SUB_POP_SHOW", "");
            if (TextUtils.isEmpty(spTime)) {
                spTime = String.valueOf(System.currentTimeMillis()) + "_0";
            }
            String[] times = spTime.split("_");
            try {
                Date lastDate = new Date(System.currentTimeMillis());
                Date newDate = new Date(Long.valueOf(times[0]));
                // A stored time that TimeFormatter.isToday rejects restarts the count at 1 and
                // opens the screen; with no stored value, the seeded count of 0 counts as today.
                if (!app.support2.TimeFormatter.isToday(newDate.getTime())) {
                    SpUtils.putString(LotteryActivity.this, "SP_SUB_POP_SHOW", String.valueOf(System.currentTimeMillis()) + "_1");
                    openActivity(SubActivity.class);
                } else {
                    // Counts 0, 1 and 2 open the screen and store 1, 2 and 3, so a fourth call
                    // that day opens nothing.
                    if (Integer.valueOf(times[1]) < 3) {
                        SpUtils.putString(LotteryActivity.this, "SP_SUB_POP_SHOW", String.valueOf(System.currentTimeMillis()) + "_" + (Integer.valueOf(times[1]) + 1));
                        openActivity(SubActivity.class);
                    }
                }
            } catch (Exception e) {
                // Unlike the pay-failure counter, a value that cannot be parsed opens nothing.
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the same coinChanged event as the back button before the normal back handling closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ChangeCoinEvent("coinChanged", appSettingViewModel.getAppSettings().getValue(),false));
        super.onBackPressed();
        finish();
    }

    /**
     * Unregisters before destroying so no further EventBus strings reach this screen, then
     * releases the native ad.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (nativeAdManager != null) {
            nativeAdManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set only by the PayPal branch of onPayConfirmClick, so a return from PayPal triggers one
        // settings refresh that picks up a granted spin or balance.
        if (isHandlingPurchaseResult) {
            isHandlingPurchaseResult = false;
            appSettingViewModel.refreshAppSetting();
        }
        // 1000 ms after each resume, butBg.playAnimation() runs. It runs again 2500 ms after every animation
        // end reported to the listener.
        ThreadUtils.INSTANCE.postDelayed(new Runnable() {
            @Override
            public void run() {
                butBg.playAnimation();
                butBg.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ThreadUtils.INSTANCE.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                butBg.playAnimation();

                            }
                        },2500);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        },1000);
    }

}

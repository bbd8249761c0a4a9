/*
 * Runs the followers purchase page: an account header with coin balance, a pager of offer tabs
 * built from app settings, and a limited-time banner. Offer taps arrive as EventBus events from
 * the tab pages. They pass through handleOfferClick to a free claim or to showOfferDialog, whose
 * buy button either spends coins through the TabAdapter view model or starts a Google Play
 * purchase. The Play result returns through logPurchaseEvent or onActivityResult, which complete
 * the shared paymentRequest and confirm it with the server. Fields such as selectedOffer,
 * lastOffer, couponId and the analytics fields carry state between these steps, so a purchase must
 * start here before its result arrives.
 */
package com.lanravio.service.main.post;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.JobIntentService;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.offer.banner.OfferBannerAdapter;
import app.purchase.PurchaseFragment;
import app.rewards.ui.MediaAdapter;
import app.state.AppState;
import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support.EmailValidator;
import app.support.ScreenUtils;
import app.support2.SpUtils;
import app.support.ToastUtils;
import app.support2.AdManager;
import app.support2.BrowserLauncher;
import app.support2.ContactHelper;
import app.support2.DialogUtils;
import app.support2.EventLogger;
import app.support2.EventReporter;
import app.support2.InstagramChecker;
import app.support2.PurchaseTracker;
import app.support2.ThreadUtils;
import app.support2.TimeFormatter;
import app.tabs.TabAdapter;
import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsKeys;
import app.tracking.EventTracker;
import app.tracking.PageNames;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.InsLoginActivity;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.MyApplication;
import com.lanravio.service.data.OrderItem;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CouponInfo;
import com.lanravio.service.data.bean.reponse.CustomBanner;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.InsUserInfo;
import com.lanravio.service.data.bean.reponse.LowLimitOffer;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.OrderCard;
import com.lanravio.service.data.bean.reponse.TabInfos;
import com.lanravio.service.data.bean.reponse.User;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.bean.request.BuyViewRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChooseCouponEvent;
import com.lanravio.service.entity.CouponUseEvent;
import com.lanravio.service.entity.GeneralEvent;
import com.lanravio.service.entity.HtmlEvent;
import com.lanravio.service.entity.ItemClickEvent;
import com.lanravio.service.entity.ItemClickNewEvent;
import com.lanravio.service.entity.MessageTabJumpEvent;
import com.lanravio.service.entity.MySkuDetails;
import com.lanravio.service.ins.Ins4Requests;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.main.CoinBuyActivity;
import com.lanravio.service.main.SplashV2Activity;
import com.lanravio.service.main.account.HelpCenterActivity;
import com.lanravio.service.main.store.CouponUseActivity;
import com.lanravio.service.service.MyBackJobService;
import com.lanravio.service.tiktok.TikTokAppNew;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.lanravio.service.widget.flycotab.NewSlidingTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;
import com.youth.banner.Banner;
import io.reactivex.disposables.Disposable;
import listener.PostListener;
import offers.OfferTabFactory;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PostFragmentV6 extends PurchaseFragment {
    /**
     * Adapter behind the media picker of the offer sheet, created fresh in showOfferDialog
     * whenever the offer type needs a post. The buy button reads its getSelectedMedia, so like and
     * view purchases stop with a toast while it is null or nothing is picked.
     */
    MediaAdapter loader;
    @BindView(R.id.a8w)
    LinearLayout rootLayout;
    @BindView(R.id.acr)
    NewSlidingTabLayout tabLayout;
    @BindView(R.id.a6z)
    ViewPager prdViewPager;
    @BindView(R.id.ajz)
    ImageView userIcon;
    @BindView(R.id.ajw)
    TextView userName;
    @BindView(R.id.ajv)
    RelativeLayout userInfoLayout;
    @BindView(R.id.ajy)
    ConstraintLayout userCountsLayout;
    @BindView(R.id.ah_)
    TextView tvFollower;
    @BindView(R.id.aiw)
    TextView tvVideos;
    @BindView(R.id.ahn)
    TextView tvLike;
    @BindView(R.id.x3)
    TextView labelLike;

    @BindView(R.id.a3c)
    ImageView ivNavGold;
    @BindView(R.id.za)
    ConstraintLayout llLoginInfo;
    @BindView(R.id.st)
    SimpleDraweeView iconIV;
    @BindView(R.id.zb)
    LinearLayout llLoginTip;
    @BindView(R.id.ahw)
    TextView tvNickName;
    @BindView(R.id.zn)
    LinearLayout llUserIcon;
    @BindView(R.id.agv)
    NumberAnimTextView coinNum;
    @BindView(R.id.z6)
    LinearLayout llCoinWrapper;
    @BindView(R.id.y_)
    RelativeLayout limitCountLayout;
    @BindView(R.id.ya)
    TextView limitCountTV;
    @BindView(R.id.gg)
    TextView buyDescTV;
    @BindView(R.id.y9)
    TextView limitCountDownTV;
    @BindView(R.id.y8)
    Banner limitBanner;
    @BindView(R.id.yj)
    RelativeLayout limitLayout;
    @BindView(R.id.ye)
    TextView limitDiscountTV;
    @BindView(R.id.yi)
    TextView limitPriceTV;
    @BindView(R.id.afq)
    LinearLayout topLayout;
    @BindView(R.id.sd)
    TextView hourTV;
    @BindView(R.id.af4)
    TextView titleTV;
    @BindView(R.id.hw)
    ConstraintLayout clTitle;
    @BindView(R.id.a0p)
    RelativeLayout msgMainLayout;
    @BindView(R.id.a26)
    RelativeLayout msgShowLayout;
    @BindView(R.id.a25)
    ImageView msgDot;

    @BindView(R.id.mp)
    EditText etUserName;

    @BindView(R.id.s2)
    FrameLayout help;

    @BindView(R.id.hp)
    LinearLayout chooseLanguage;

    /**
     * View model from the hosting activity, assigned in initViews. Free claims, free-view claims
     * and coin purchases all call through it, so an offer tap before initViews has run has nothing
     * to call.
     */
    private TabAdapter buyService;

    /**
     * Created in onCreateView from the application context. When Instagram is not installed, the
     * purchase paths read getUserInfo().getUser() from it without a null check, so those paths
     * expect a stored TikTok user.
     */
    TikTokSessionNew tikTokSession;
    /**
     * Called, when set, after a successful free claim in handleOfferClick; any exception it throws
     * is caught and printed there.
     */
    PostListener freeTaskCallback;

    /**
     * Last offer tap received by onChildItemClick. The retry popup from showPopup reopens the
     * sheet for its offer after a failed payment callback.
     */
    private ItemClickNewEvent clickEvent;
    /**
     * buyType, productType and offerId are filled when a purchase starts and read later, after the
     * Play result, to build the BUY_SUCCESS event, so they always describe the most recently
     * started purchase.
     */
    private String buyType = "";
    private String productType = "";
    private String offerId = "";
    private String extraText = "";
    /**
     * Payload for the server check of a Play purchase. It is built when the buy button or
     * buyViewOffer starts a purchase, and it can be given a coupon id by chooseCouponEvent.
     * logPurchaseEvent or onActivityResult add the purchase JSON and signature before
     * googlePayCallBack sends it.
     */
    private PaymentRequest paymentRequest;
    private boolean isBuying;
    public boolean isShowing = false;
    private OfferBannerAdapter adapter;
    /**
     * Limited-time offers shown by the banner adapter. coinChanged fills the list once, and the
     * UpdateLimitBannerPrice event updates the entries in place.
     */
    private List<Offer> limitTimeOffers;
    CountDownTimer limitTimer;
    /**
     * Tab names captured once in onCreateView from the cached tab info. The pager adapter returns
     * them as page titles by index, so the list needs an entry for every tab.
     */
    private List<String> hashtags;
    /**
     * Tags from the app settings; null until initViews runs. Account purchases use the first one
     * as selectedTag, or TikTok_Popular when the list is empty.
     */
    private List<String> tags;
    /**
     * Tag sent with each purchase and with BuySuccessEvent. showOfferDialog resets it to
     * TikTok_Popular, and the account purchase path may replace it with the first setting tag.
     */
    private String selectedTag;
    private FeedTask.Media selectedMedia;
    List<FeedTask.Media> mediaList;
    private String currentTab;
    private int currentIndex;
    /**
     * Offer the open sheet would buy. It starts as the tapped offer; the upgrade mask and the
     * cover button swap it between that offer and nextOffer. The buy button reads the id, price
     * and Play product id from this field, not from the method argument.
     */
    private Offer selectedOffer;
    /**
     * Offer of the latest buy-button press. Its price gives the income of the BUY_SUCCESS event.
     * When its limit time is zero or less, the success, email and notice dialogs post
     * needShowBigSale after they close.
     */
    private Offer lastOffer = null;
    private Offer pendingOffer;
    /**
     * The full-screen offer sheet. chooseCouponEvent only applies a coupon while it is showing,
     * and closing it cancels the message and hide timers.
     */
    private PopupWindow couponPopup;
    /**
     * Activity-scoped settings view model. Its LiveData drives initViewsOnce, and
     * refreshAppSetting reloads it after free claims and Play results.
     */
    private AppSettingViewModel appSettingViewModel;
    private CountDownTimer hideTimer;
    private CountDownTimer messageTimer;
    private CountDownTimer bannerTimer;
    private CountDownTimer limitCountDownTimer = null;
    CountDownTimer countDownTimer;
    /**
     * Language popup, kept in a field so that closeMainPopup and the list item handler can dismiss
     * it.
     */
    private PopupWindow couponPopup2;
    /**
     * Counts copied from the offer when its sheet opens. chooseCouponEvent uses the first positive
     * one, checked in the order follow, like, view, coin, to size a percentage coupon.
     */
    private int buyFollowCount;
    private int buyLikeCount;
    private int buyViewCount;
    private int buyCoinCount;
    private int buyCommentCount;
    /**
     * Bottom sheet from showOfferDialog for a ViewOffer; buyOfferWithCoin and the sheet's back
     * button dismiss it.
     */
    private PopupWindow bottomPopup;
    private boolean needRefresh = true;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private BottomSheetDialog bottomSheetDialog = null;
    private TabInfos tabInfos = null;
    private boolean timerRunning = false;
    private List<Offer> offers = new ArrayList<>();
    boolean offersLoaded = false;
    /**
     * Pages of the pager, rebuilt by setupTabs. The adapter reads this list live, so clearing and
     * refilling it is what changes the pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private boolean firstShow = true;
    private Dialog dialog = null;
    private String productId;
    private String orderId;
    private String payMethod;
    private Dialog tipDialog = null;
    private PopupWindow guidePopup = null;
    private int clickCount = 0;
    private ImageView guideImage = null;
    private Integer selectedPosition = null;

    /**
     * Builds one row of the offer sheet for one kind of count. Here price is a count, not money,
     * and discount is the VIP percentage the callers pass in. Non-subscription rows show the title
     * and "+price" and can show a bonus. Subscription types other than plain iap_subscribe add a
     * block that totals the count over posts or days.
     */
    private View createOfferView(String title, int price, String template, int hightType, int discount, int posts) {
        // Inflated without a parent; the caller adds the row to the sheet's offer container.
        View buyView = LayoutInflater.from(getContext()).inflate(R.layout.hp, null, false);
        LinearLayout packageLayout = buyView.findViewById(R.id.a0p);
        TextView tvCoins = buyView.findViewById(R.id.kx);
        TextView tvPrice = buyView.findViewById(R.id.kv);
        ImageView ivTime = buyView.findViewById(R.id.kz);
        TextView tvDays = buyView.findViewById(R.id.kw);
        TextView tvAdd = buyView.findViewById(R.id.alj);
        // Top padding of 10 dp keeps stacked rows apart.
        packageLayout.setPadding(0, ScreenUtils.dp2px(10.0F), 0, 0);
        LinearLayout subscribeLayout = buyView.findViewById(R.id.acc);
        TextView subscribeCount = buyView.findViewById(R.id.acd);
        RelativeLayout videoLayout = buyView.findViewById(R.id.am4);
        TextView subscribeVideo = buyView.findViewById(R.id.am7);
        // Only subscription variants such as iap_subscribe_like get the subscription block; plain
        // iap_subscribe falls to the else branch.
        if (template.contains("subscribe") && !template.equals("iap_subscribe")) {
            subscribeLayout.setVisibility(View.VISIBLE);
            // Per-post subscriptions are a like, view or comment type whose title starts with
            // "Hight". The total is price times posts, so 100 likes over 5 posts reads "500 Likes"
            // next to "5 posts".
            if ((template.contains("like") || template.contains("view") || template.contains("comment")) && title.startsWith("Hight")) {
                videoLayout.setVisibility(View.VISIBLE);
                subscribeVideo.setText(posts + " posts");
                ivTime.setVisibility(View.GONE);
                tvDays.setText("/New Post");
                int value = price * posts;
                if (template.contains("like"))
                    subscribeCount.setText(value + " Likes");
                else if (template.contains("view"))
                    subscribeCount.setText(value + " Views");
                else if (template.contains("comment"))
                    subscribeCount.setText(value + " Comments");
            } else {
                // Time-based subscriptions total the count over the cycle. A cycle of 30 with 100
                // per day shows "30days" and "3000 Followers", or Coins when the title says Coins.
                videoLayout.setVisibility(View.GONE);
                ivTime.setVisibility(View.VISIBLE);
                tvDays.setText(hightType + "days");
                int value = hightType * price;
                if (title.contains("Coins"))
                    subscribeCount.setText(value + " Coins");
                else
                    subscribeCount.setText(value + " Followers");
            }
            tvDays.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.GONE);
            ivTime.setVisibility(View.GONE);
            tvDays.setVisibility(View.GONE);
            // Plain iap_subscribe keeps the day label hidden; only its text becomes /week.
            if (template.equals("iap_subscribe")) {
                tvDays.setVisibility(View.GONE);
                tvDays.setText("/week");
            }
        }
        tvCoins.setText(title);
        tvPrice.setText("+" + price);
        // The bonus shows only for non-limit, non-subscription rows with a VIP percentage under
        // 100. It uses integer division, so 1000 at 80 gives +200, and 15 at 90 gives 15*10/100 =
        // 1, shown as +1.
        if (discount < 100 && !template.contains("limit") && !template.contains("subscribe")) {
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText("+" + price * (100 - discount) / 100);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
        return buyView;
    }

    /**
     * Cuts a localized template down to the segment after its first sentence stop and puts c2 into
     * it. The ASCII period is tried first, then the CJK full stop. With text "A c1. B c2. C" and
     * c2 = 50, the result is " B 50". c1 is never replaced, which suits callers that have no price
     * string. Text without a stop, or with nothing after it, comes back unchanged with its
     * placeholders still in it.
     */
    private String parseTemplate1(String template, int c2) {
        if (template.contains(".")) {
            String[] arrays = template.split("\\.");
            if (arrays != null && arrays.length > 1) {
                template = arrays[1];
                template = template.replace("c2", String.valueOf(c2));
            }
        } else if (template.contains("。")) {
            String[] arrays = template.split("\\。");
            if (arrays != null && arrays.length > 1) {
                template = arrays[1];
                template = template.replace("c2", String.valueOf(c2));
            }
        }
        return template;
    }

    /**
     * Same cut as parseTemplate1, filling c2 and c3 in the kept segment.
     */
    private String parseTemplate2(String template, int c2, int c3) {
        if (template.contains(".")) {
            String[] arrays = template.split("\\.");
            if (arrays != null && arrays.length > 1) {
                template = arrays[1];
                template = template.replace("c2", String.valueOf(c2));
                template = template.replace("c3", String.valueOf(c3));
            }
        } else if (template.contains("。")) {
            String[] arrays = template.split("\\。");
            if (arrays != null && arrays.length > 1) {
                template = arrays[1];
                template = template.replace("c2", String.valueOf(c2));
                template = template.replace("c3", String.valueOf(c3));
            }
        }
        return template;
    }

    /**
     * Same cut as parseTemplate1, filling c2, c3 and c4 in the kept segment.
     */
    private String parseTemplate3(String template, int c2, int c3, int c4) {
        if (template.contains(".")) {
            String[] arrays = template.split("\\.");
            if (arrays != null && arrays.length > 1) {
                template = arrays[1];
                template = template.replace("c2", String.valueOf(c2));
                template = template.replace("c3", String.valueOf(c3));
                template = template.replace("c4", String.valueOf(c4));
            }
        } else if (template.contains("。")) {
            String[] arrays = template.split("\\。");
            if (arrays != null && arrays.length > 1) {
                template = arrays[1];
                template = template.replace("c2", String.valueOf(c2));
                template = template.replace("c3", String.valueOf(c3));
                template = template.replace("c4", String.valueOf(c4));
            }
        }
        return template;
    }
    /**
     * Guards initViewsOnce, so the LiveData observer builds the page only for the first non-null
     * settings; later rebuilds go through the initViews subscriber or coinChanged.
     */
    private boolean firstLoad = true;

    private OkHttpClient httpClient = new OkHttpClient();

    public boolean buySuccess = false;
    private String keyword = "";

    private String loginName = "";
    private List<String> tabNames = new ArrayList<>();

    /**
     * Separate from firstLoad. It tells setupTabs whether a pager was built before, so that a
     * rebuild strips the old page views first.
     */
    private boolean isFirstLoad = true;

    private Dialog confirmDialog = null;

    /**
     * Coupon picked for the open sheet. showOfferDialog clears it on every open and
     * chooseCouponEvent sets it. It is then attached to the payment request or coin purchase, and
     * passed to CouponUseActivity to mark the current choice.
     */
    private Integer couponId = null;


    /**
     * Confirmation dialog for claiming free views for the signed-in TikTok account.
     * onViewOfferClicked shows it when a coin ViewOffer has no offer id. The confirm button calls
     * claimFreeViews. The lower half shows either a configured custom banner or a Facebook
     * Audience Network native ad.
     */
    private void showFreeSuccessDialog(FeedTask.Media media) {
        // The dialog object is kept and reused; setContentView at the end swaps in the freshly
        // inflated view each time.
        if (confirmDialog == null) {
            confirmDialog = new Dialog(getContext());
        }
        Window window = confirmDialog.getWindow();
        // A transparent decor lets the inflated layout's own background show, and the MATCH_PARENT
        // width stretches it across the screen.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.b_, null);
        TextView textView;

        textView = view.findViewById(R.id.content);
        // The message is assembled as HTML from string resources and fixed numbers, with one span
        // colored through a font tag; Html.fromHtml turns it into styled text.
        String htmlText = getString(R.string.qk)+" 0 "+getString(R.string.ql)+" <font color='#155DFF'>"+15+" "+getString(R.string.qo)+" </font> "+getString(R.string.qq)+" 5 "+getString(R.string.qs);
        Spanned result = Html.fromHtml(htmlText);
        textView.setText(result);
        view.findViewById(R.id.i8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        view.findViewById(R.id.a6h).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                confirmDialog.dismiss();

                // The dialog closes before the request, so a failure is reported in a separate
                // message dialog. The account id is the TikTok user id when Instagram is not
                // installed, and an empty string otherwise.
                buyService.claimFreeViews(new Observer<BaseBean<String>>() {
                    @Override
                    public void OnDisposable(Disposable disposable) {
                    }

                    @Override
                    public void OnSuccess(BaseBean<String> stringBaseBean) {
                        buySuccess = true;
                        // Settings reload off the UI thread. The string events let other screens
                        // update, and BuySuccessEvent carries the tag and the claimed media.
                        ThreadUtils.INSTANCE.execute(() -> {
                            appSettingViewModel.refreshAppSetting();
                        });
                        EventBus.getDefault().post("freeViewsSuccess");
                        EventBus.getDefault().post("buyViews");
                        EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));

                    }

                    @Override
                    public void OnFail(String reason) {
                        // On failure both buyCoinFail and buyViews are posted, so listeners of
                        // buyViews see success and failure alike.
                        DialogUtils.showMessage(getContext(), reason, "OK");
                        EventBus.getDefault().post("buyCoinFail");
                        EventBus.getDefault().post("buyViews");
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
        // A non-null custom banner whose getCustomBanner() flag is set takes the slot instead of
        // the native ad.
        if (banner != null && AppConfigCache.Companion.getInstance().getCustomBanner().getCustomBanner()) {
            background.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
            // The banner is sized after layout because the dialog view's width is unknown before
            // then. With a 1080 px view and 30 dp = 90 px at density 3, the banner is 990 x 330
            // px, one third as tall as it is wide. The listener stays attached and runs again on
            // every layout pass.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) background.getLayoutParams();
                    int width=view.getWidth()-ScreenUtils.dp2px(30f);
                    params.width = width;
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
                    // The click URL is read from the cache at tap time, not when the dialog was
                    // built.
                    BrowserLauncher.openUrl(getContext(), url);
                }
            });
        } else {
            // Without a custom banner the ad container is shown even when no ad can be fetched, in
            // which case it stays empty.
            background.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            // load ads


            NativeAd nativeAd = AdManager.Companion.getInstance().fetchNativeAd();
            // A second fetch is tried once when the first returns null.
            if (nativeAd == null) {
                nativeAd = AdManager.Companion.getInstance().fetchNativeAd();
            }

            if (nativeAd != null) {

                // Unregister last ad
                nativeAd.unregisterView();
                // Add the Ad view into the ad container.
                nativeAdLayout.setVisibility(View.VISIBLE);

                // The container belongs to the view inflated at the top of this method, so each
                // show starts with an empty one before the ad card is added.
                LayoutInflater inflater2 = LayoutInflater.from(getContext());
                // Inflate the Ad view.
                CardView adView = (CardView) inflater2.inflate(R.layout.cm, nativeAdLayout, false);

                nativeAdLayout.addView(adView);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.c_);
                // The AdOptionsView is built from the ad and its NativeAdLayout. Clearing the
                // holder first keeps a single choices icon in it.
                adChoicesContainer.removeAllViews();
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, nativeAdLayout);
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
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Media height follows a 1.91:1 shape. A 1080 px screen less 40 dp (120 px at
                // density 3) gives 960 px, and 960 / 1.91 = 502 px tall. Only the height is
                // applied; the width keeps the layout's value.
                int adWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40f);
                float aspectRatio = 1.91f;
                int adHeight = (int) (adWidth / aspectRatio);

                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(nativeAdMedia.getLayoutParams().width, adHeight));


                String commonAdArea = getCommonAdArea();

                // Which views of the ad respond to clicks depends on the configured ad area.
                List<View> clickableViews = new ArrayList<>();

                // "b" makes only the call-to-action button clickable; "bt" adds the title; "bti"
                // adds the icon; "all" adds every text and media view. Any other value registers
                // an empty list.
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

                // Registering binds the ad to its container, media and icon, and hands the SDK the
                // views whose clicks it should handle.
                nativeAd.registerViewForInteraction(
                        adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }



        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Not cancelable, so Back and outside taps do nothing; only the two buttons close it.
        confirmDialog.setCancelable(false);
        // setContentView replaces whatever the reused dialog showed before with this fresh view.
        confirmDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (confirmDialog != null) {
            confirmDialog.show();
        }



    }



    private void closeBottomPopup(View v) {
        bottomPopup.dismiss();
    }


    /**
     * Spends coins on a ViewOffer for the given media, called from the bottom sheet. On success it
     * shows success dialog type 1, asks for a user info refresh, posts purchase events and reports
     * BUY_SUCCESS with the offer's type and id. The current couponId is passed along.
     */
    private void buyOfferWithCoin(FeedTask.Media media, ViewOffer freeViewOffer, View v) {

        bottomPopup.dismiss();


        buyService.buyWithCoin(new Observer<BaseBean<String>>() {
            @Override
            public void OnDisposable(Disposable disposable) {
            }

            @Override
            public void OnSuccess(BaseBean<String> stringBaseBean) {
                showFreeSuccessDialog(1);
                EventBus.getDefault().post("startToReqUserInfo");
                EventBus.getDefault().post("buyViews");
                EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                    jsonObject.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                    jsonObject.put("prd_type", "Followers");

                    // prd_type is fixed to Followers for these view offers; buy_type and offer_id
                    // come from the ViewOffer.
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
                // The failure reason is not shown; the coin store opens instead.
                openCoinBuy();
            }

            @Override
            public void OnCompleted() {
            }
        }, freeViewOffer.offer_id, "tiktok_app", selectedTag, media, !InstagramChecker.INSTANCE.isInstagramInstalled()?tikTokSession.getUserInfo().getUser().getId():"",couponId);

    }






    /**
     * Closes the language popup opened by showLanguagePopup; it does nothing before that popup was
     * first created.
     */
    private void closeMainPopup(View v) {
        if (couponPopup2 != null) {
            couponPopup2.dismiss();
        }
    }



    /**
     * Rebuilds the offer tabs from the settings' tab list, one fragment per tab from
     * OfferTabFactory with its name, API URL and index. It then sets a fresh pager adapter, binds
     * the tab strip to the names and picks the start tab. Null settings, a missing pager or an
     * empty tab list leave the current tabs as they are.
     */
    private void setupTabs(AppSettings appSettings) {

        if (appSettings == null) {
            return;
        }

        if (prdViewPager == null) {
            return;
        }

        EventLogger.log("initBuyView", "initBuyView");


        tabInfos = appSettings.tabInfoBean;

        if (tabInfos != null && tabInfos.getTabInfoList()!=null && tabInfos.getTabInfoList().size()>0) {
            // On a rebuild the old page views are dropped from the pager before the new adapter is
            // set.
            if (!isFirstLoad) {
                if (prdViewPager != null) {
                    prdViewPager.removeAllViewsInLayout();
                }

            }

            if (isFirstLoad) {
                isFirstLoad = false;
            }


            // Names and fragments are rebuilt together, so tab i's name and page share index i.
            tabNames.clear();
            fragments.clear();


            List<TabInfos.Tab> tabInfoList = tabInfos.getTabInfoList();

            for (int i = 0; i < tabInfoList.size(); i++) {
                String name = tabInfoList.get(i).getName();
                String apiUrl = tabInfoList.get(i).getApiUrl();

                tabNames.add(name);
                fragments.add(OfferTabFactory.createFragment(name, apiUrl, i));
            }


            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page
            // reaches the resumed state. The child fragment manager ties the pages to this
            // fragment's lifecycle.
            prdViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), 1) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    // Page titles come from hashtags, captured in onCreateView, while the tab
                    // strip gets tabNames directly.
                    return hashtags.get(position);
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a
                    // rebuilt fragments list is actually shown.
                    return POSITION_NONE;
                }
            });

            if (prdViewPager != null && prdViewPager.getAdapter() != null) {
                prdViewPager.getAdapter().notifyDataSetChanged();
            }


            if (prdViewPager != null) {
                // A limit of size - 1 keeps every page alive once created. For a single tab the
                // limit 0 is raised by ViewPager to its default of 1.
                prdViewPager.setOffscreenPageLimit(fragments.size() - 1);
            }

            tabLayout.setViewPager(prdViewPager, tabNames.toArray(new String[tabNames.size()]));
            tabLayout.notifyDataSetChanged();

            if (prdViewPager != null) {
                if (prdViewPager.getAdapter() != null) {
                    if (tabInfos != null) {
                        // With getReviewEnabled() set, the start tab is the index from
                        // getAdLimit(); otherwise it is the settings' default index. Either index
                        // is applied only when it is below the page count; otherwise the pager
                        // stays where it is.
                        if (AppConfigCache.Companion.getInstance().getReviewEnabled()) {
                            int limit=AppConfigCache.Companion.getInstance().getAdLimit();
                            if (limit < prdViewPager.getAdapter().getCount()) {
                                prdViewPager.setCurrentItem(limit);
                                tabLayout.setCurrentTabUpdate(limit);
                                tabLayout.refreshTabs();
                            }
                        } else {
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
     * True for an offer that gives coins and nothing else. buyCoin 500 with every other count at 0
     * is coin-only; 500 coins plus 10 likes is not.
     */
    private boolean isCoinOnlyOffer(Offer offer) {
        return (offer.getBuyCoin() > 0)
                && (offer.getBuyFollow() <= 0 && offer.getBuyComment() <= 0 && offer.getBuyLike() <= 0 && offer.getBuyView() <= 0);
    }



    /**
     * With Instagram installed the Instagram login screen opens; otherwise the TikTok login launch
     * screen opens.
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


    /**
     * By Java precedence this is (no like, no view and not iap_limit_package) or contains
     * subscribe. So iap_follow gives true, iap_like and iap_limit_package give false, and
     * iap_subscribe_like gives true because subscribe wins. True means the purchase targets the
     * account; false means it targets a chosen post.
     */
    private boolean isNonLikeViewType(String type) {
        return !type.contains("like") && !type.contains("view") && !type.equals("iap_limit_package") || type.contains("subscribe");
    }


    /**
     * Runs initViews only for the first non-null settings that the LiveData delivers.
     */
    private void initViewsOnce(AppSettings appSettings) {
        if (appSettings != null) {
            if (firstLoad) {
                firstLoad = false;
                initViews(appSettings);

            }

        }


    }


    /**
     * Starts a Play purchase for a ViewOffer. It first stores a payment request naming the offer
     * and media, so logPurchaseEvent can complete it, and fills the analytics fields with the
     * offer's type and id. The purchase is tagged OFFER_TYPE_VIEWS and priced from iap.
     */
    private void buyViewOffer(ViewOffer v, FeedTask.Media media, boolean buyPlayOfferId, View p) {

        BuyViewRequest viewOfferRequest = new BuyViewRequest(v.offer_id, "tiktok_app", "TikTok_Popular", media, loginName);
        paymentRequest = new PaymentRequest(DeviceUtils.getMetaData(getContext(), "PAY_ENV"), v.offer_id, viewOfferRequest);


        this.keyword = v.offer_id;// keyword 设为offer_id;
        this.buyType = v.type;
        this.offerId = v.offer_id;
        this.productType = "Followers";

        // The flag is showOfferDialog's isMainPost, which onBuyClick sets true for the
        // limited-time banner. When true, the Play product id offerIdForGP is bought; otherwise
        // the plain offer_id is.
        if (buyPlayOfferId) {
            startPurchase(v.offerIdForGP, "OFFER_TYPE_VIEWS", v.iap);
        } else {
            startPurchase(v.offer_id, "OFFER_TYPE_VIEWS", v.iap);
        }


    }


    /**
     * Re-checks the box on every tap, so the agreement box cannot be unchecked.
     */
    private static void onCheckBoxToggle(SmoothCheckBox smoothCheckBox1, View it) {
        smoothCheckBox1.setChecked(true, true);
    }

    /**
     * Same as onCheckBoxToggle, for the ViewOffer sheet.
     */
    private static void onCheckBoxClick(SmoothCheckBox smoothCheckBox, View it) {
        smoothCheckBox.setChecked(true, true);
    }

    /**
     * Limited-time banner tap. Logged-out users go to login; others get the sheet for the cached
     * limit-time ViewOffer, buying by Play product id.
     */
    private void onBuyClick(View it) {
        if (!isLoggedIn()) {
            toLogin();
        } else {
            onViewOfferClicked(AppConfigCache.Companion.getInstance().getLimitTimeViewOffer(), true);
        }
    }

    private static void dismissPopup(PopupWindow bottomPopup, View it) {
        bottomPopup.dismiss();
    }

    /**
     * Sends a login failure event for a username. The listed reasons, which describe empty or
     * unknown user data, are reported as LOGIN_FAIL_OTHER; every other reason is reported as
     * LOGIN_FAIL. The country code is left out when the fragment is detached.
     */
    private void reportLoginFail(String account, String reason) {
        if ("user_info_empty".equals(reason)|| "object_empty".equals(reason)
                || "element_empty".equals(reason) || "request_fail".equals(reason)
                || "no_this_user".equals(reason) ) {
            try {
                JSONObject jsonObject = new JSONObject();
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
    private String currentUsername;
    private FeedTask.Media media;
    private List<Offer> candidateOffers = new ArrayList<>();
    private PopupWindow tipPopup = null;

    /**
     * Sorts offers in ascending order of the count that defines them. The kind of count is picked
     * from the first offer only: followers if it has any, else likes, then views, then comments.
     * Offers of 500 and 100 followers compare as 400, so the 100 pack sorts first.
     */
    static class BuyCountComparator implements Comparator<Offer> {
        @Override
        public int compare(Offer first, Offer second) {
            // Null entries, and offers where the first has none of these counts, compare as equal.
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
                return 0;
            }
        }
    }

    /**
     * Counts callback retries for the current Play purchase. logPurchaseEvent resets it to 0
     * before the first call, so each purchase gets one retry.
     */
    private int retryCount4 = 0;
    /**
     * Reports a completed Play purchase to the server with paymentRequest. On success it clears
     * the cached low-limit offer, asks for a user info refresh and sends BUY_SUCCESS with the
     * stored analytics fields. It then logs the purchase, opens the email binding dialog and posts
     * purchase events. A second failure shows the retry popup and reports the error code.
     */
    private void requestGooglePayCallback(String oId, String transactionId, String purchaseToken) {
        String id = oId;
        RepositoryNewNew.getInstacne().googlePayCallBack(new Observer<BaseBean<String>>() {
            @Override
            public void OnSuccess(BaseBean<String> stringBaseBean) {

                // Clearing the low-limit offer stops setUserVisibleHint from offering it again
                // after a purchase.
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
                        // The price loses its dollar sign before parsing, so "$4.99" becomes 4.99.
                        // A price in another format throws here, and the catch then skips the
                        // whole event.
                        event.put("income", Double.valueOf(lastOffer.getIap().replace("$", "")));
                    }

                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.BUY_SUCCESS, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EventReporter.INSTANCE.reportEvent(AnalyticsEvent.CALLBACK_END, offerId, false, 0, null);

                PurchaseTracker.INSTANCE.logPurchase(transactionId, purchaseToken, oId, analytics);

                // When an email is already bound, this leads straight to success dialog type 3,
                // which can trigger the big sale jump for offers without a limit time.
                showEmailBindDialog(3);
                EventBus.getDefault().post("buyViews");
                EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));
            }

            @Override
            public void OnFail(String s) {
                // The retry reuses the captured arguments; retryCount4 is the only limit, so the
                // second failure ends the chain.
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
     * Fills the sheet's description for selectedOffer: each count plus its VIP bonus, inserted
     * into the template for contentType. With an originalPrice, c1 gets the price; without one,
     * parseTemplate cuts the price segment away. Unknown types get a generic text and a visible
     * second line, and subscription types also show the price line.
     */
    private void bindOfferPrice(TextView textView, TextView vipDesc, TextView priceDesc, String contentType) {
        textView.setVisibility(View.VISIBLE);
        vipDesc.setVisibility(View.GONE);
        String originalPrice = selectedOffer.getOriginalPrice();
        String iap = selectedOffer.getIap();
        if (originalPrice != null && !originalPrice.isEmpty()) {
            // vipDis is the bonus percentage. A vipDisCount of 90 gives 10, so 1000 followers earn
            // 100 more and the text says 1100. A vipDisCount of 100 gives no bonus, and values
            // above 100 would go negative, which the next check turns into 0.
            int vipDis=(100 - selectedOffer.getVipDisCount());
            int followBonus = selectedOffer.getBuyFollow() * vipDis / 100;
            int likeBonus = selectedOffer.getBuyLike() * vipDis / 100;
            int viewBonus = selectedOffer.getBuyView() * vipDis / 100;
            if (vipDis <= 0) {
                viewBonus = 0;
                followBonus = 0;
                likeBonus = 0;
            }
            switch (contentType){
                case "iap_follow":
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

        // For subscriptions the price line is the formatted string with originalPrice when
        // present, otherwise with the iap price.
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
     * Shows a full-screen notice after the server check of a Play purchase has finally failed. Its
     * button closes it and, when the last offer tap had a typed offer, reopens the offer sheet
     * with the current candidates so the user can try again. The popup is built once and reused.
     */
    private void showPopup() {
        if (tipPopup == null) {
            View popOptionView = LayoutInflater.from(getContext()).inflate(R.layout.b9, null);
            // -1 is MATCH_PARENT for both sides, and true makes the popup focusable so it takes
            // Back and touch input.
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

                    // An offer with no type only records the click; the sheet needs a type to lay
                    // itself out.
                    if (clickEvent != null && clickEvent.orderItem != null) {
                        if (clickEvent.orderItem.getType() == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Reopens the sheet for the same offer with candidateOffers as the
                        // suggestion list.
                        showOfferDialog(clickEvent.orderItem, candidateOffers);
                    }
                }
            });
        }

        // The dismiss listener restores the window brightness on every close path, including Back.
        tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                brightenWindow();
            }
        });
        // dimWindow runs only when the popup is not already showing, so repeated failures do not
        // dim twice.
        if (!tipPopup.isShowing()) {
            dimWindow();
            tipPopup.showAtLocation(tvLike, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Routes a tapped offer. It first collects the same-type plain IAP offers from the tab's list
     * into candidateOffers, sorted by count, for the sheet's next-pack suggestion. Paid offers
     * then go to showOfferDialog, after coin offers are checked against the balance. Free offers
     * are claimed at once for the signed-in account through requestFree. A null offer does
     * nothing.
     */
    private void handleOfferClick(Offer offer, List<Offer> offers) {
        if (offer != null) {
            if (offers != null && offers.size() > 0) {
                if (candidateOffers == null) {
                    candidateOffers = new ArrayList<>();
                }

                // candidateOffers is refilled only when the tab sent a non-empty list; with a null
                // or empty list it keeps its earlier content.
                candidateOffers.clear();
                Iterator<Offer> offerIterator = offers.iterator();

                while(offerIterator.hasNext()) {
                    Offer candidate = offerIterator.next();
                    // A candidate must share the tapped offer's type. It must be either a plain
                    // IAP type (containing iap but none of package, subscribe, limit or free) or
                    // exactly iap_subscribe without package in its offer id. So an iap_follow tap
                    // collects every iap_follow pack, while iap_limit_follow collects none.
                    if (candidate != null && candidate.getType() != null && offer.getType() != null && offer.getType().equals(candidate.getType()) && (candidate.getType().contains("iap") && !candidate.getType().contains("package") && !candidate.getType().contains("subscribe") && !candidate.getType().contains("limit") && !candidate.getType().contains("free") || candidate.getType().equals("iap_subscribe") && !candidate.getOfferId().contains("package"))) {
                        candidateOffers.add(candidate);
                    }
                }

                if (candidateOffers != null && candidateOffers.size() > 0) {
                    Collections.sort(candidateOffers, new BuyCountComparator());
                }
            }

            final User user = AppConfigCache.Companion.getInstance().getUser();
            if(!offer.isFree()&&!"free".equals(offer.getType())) {

                // Only coin_ types are checked against the balance; Play-paid offers skip the
                // check.
                if (offer.getType().startsWith("coin_")) {
                    if (appSettingViewModel != null && appSettingViewModel.getAppSettings() != null) {
                        try {
                            // A coin offer that costs more than the cached user's coins, or more
                            // than the header's count, sends the user to the coin store. The
                            // header text loses its grouping commas first, so "1,250" becomes
                            // 1250; text that cannot be parsed also opens the store.
                            if (user != null && offer.getCoin() > user.coins) {
                                openCoinBuy();
                                return;
                            }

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

                // The type check comes after the coin check, just before the sheet opens.
                if (offer.getType() == null) {
                    return;
                }

                // Paid offers open the sheet with the sorted candidates for the upgrade
                // suggestion.
                showOfferDialog(offer, candidateOffers);
            } else {
                // Free offers are claimed for the account itself. With Instagram installed, the
                // media is built from the Instagram session's name, icon, id, user name and
                // follower count. Otherwise it comes from the TikTok user, with the profile URL as
                // id. The like count is fixed at 0.
                FeedTask.Media media = new FeedTask.Media();
                InstagramChecker insChecker = InstagramChecker.INSTANCE;
                if (insChecker.isInstagramInstalled()) {
                    media.setId(instagramSession.getCurrentInsName());
                    media.setPicture(instagramSession.getCurrentInsUserIcon());
                    media.setUser_id(instagramSession.getCurrentInsId());
                    media.setUser_name(instagramSession.getCurrentInsUserName());
                    media.setFollowerCount(String.valueOf(instagramSession.getCurrentInsUser().getFollower_count()));
                    media.setLikeCount("0");
                } else {
                    media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
                    media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
                    media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                    media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
                    media.setFollowerCount("" + tikTokSession.getUserInfo().getStats().getFollowerCount());
                    media.setLikeCount("0");
                }
                // The account type is instagram_follow or tiktok_app, depending on whether
                // Instagram is installed, and the last argument is that account's id.
                buyService.requestFree(new Observer<BaseBean<String>>() {
                    @Override
                    public void OnSuccess(BaseBean<String> stringBaseBean) {
                        // A successful claim clears the pending free task and the user's is_new
                        // flag in the cached settings before reloading them.
                        AppState.freeTaskPending = false;
                        AppConfigCache.Companion appConfig = AppConfigCache.Companion;
                        // The flag is changed on the cached settings object itself, so readers of
                        // AppConfigCache see it before the reload finishes.
                        appConfig.getInstance().getAppSettings().user.is_new = false;
                        appSettingViewModel.refreshAppSetting();

                        showFreeSuccessDialog(0);
                        EventBus.getDefault().post("startToReqUserInfo");
                        EventBus.getDefault().post("freeViewsSuccess");
                        EventBus.getDefault().post("buyViews");

                        EventBus.getDefault().post(new BuySuccessEvent("TikTok_Popular", media));

                        ThreadUtils.INSTANCE.postDelayed(new Runnable() {
                            public void run() {
                                // nextInt(6) + 5 gives a number from 5 to 10 for followersUpCount.
                                // accountUP is posted after getAnimationDelay() seconds.
                                AppState.followersUpCount = new Random().nextInt(6) + 5;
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
                        // Success and failure both send GET_FREE from a worker thread, including
                        // the TikTok username when a TikTok user is stored.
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
                        insChecker.isInstagramInstalled() ? instagramSession.getCurrentInsId() : tikTokSession.getUserInfo().getUser().getId());
            }
        }
    }

    /**
     * Shows the purchase success dialog; it does nothing when the fragment is detached. Type 0
     * follows a free claim. For any other type, the close button checks lastOffer: a limit time of
     * 0 or less turns getReviewEnabled off and posts needShowBigSale, which moves the pager to the
     * getAdLimit tab.
     */
    private void showFreeSuccessDialog(int dialogType) {
        if (getContext() != null && isAdded()) {
            final Dialog dialog = new Dialog(getContext());
            Window window = dialog.getWindow();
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
                        // The check needs both a non-zero type and a recorded lastOffer, so a free
                        // claim never triggers the jump.
                        if (dialogType != 0 && lastOffer != null && lastOffer.getLimitTime() <= 0) {
                            AppConfigCache.Companion.getInstance().setReviewEnabled(false);
                            EventBus.getDefault().post("needShowBigSale");
                        }
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    //下一个Offer
    private Offer nextOffer = null;





    /**
     * Opens the full-screen sheet for a paid offer. It records the offer's counts and shows its
     * rows, price and description. It can suggest the next bigger pack from offerList, adds a
     * media picker for post-targeted types and wires the buy button to a coin purchase or a Play
     * purchase. A null offerList skips the suggestion; a null offer opens nothing.
     */
    private void showOfferDialog(Offer offer, List<Offer> offerList) {
        if (offer == null) {
            return;
        }

        // nextOffer and couponId belong to one sheet, so they are cleared before anything below
        // reads them.
        nextOffer = null;
        couponId = null;


        // Every sheet starts with the TikTok_Popular tag; the account purchase path may switch it
        // to the first setting tag.
        selectedTag = "TikTok_Popular";
        final String offerType = offer.getType();
        buyFollowCount = offer.getBuyFollow();
        buyLikeCount = offer.getBuyLike();
        buyViewCount = offer.getBuyView();
        buyCoinCount = offer.getBuyCoin();
        buyCommentCount = offer.getBuyComment();
        //选中Offer
        selectedOffer = offer;
        //加载View
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jf, null);
        //关闭按钮
        ImageView closeButton = view.findViewById(R.id.back);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (couponPopup != null) {
                    couponPopup.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        SmoothCheckBox scb_strategy_checkbox_true = view.findViewById(R.id.r_);
        // The agreement box starts checked, and onCheckBoxToggle keeps it that way.
        scb_strategy_checkbox_true.setChecked(true, true);
        scb_strategy_checkbox_true.setOnClickListener(v -> {
            PostFragmentV6.onCheckBoxToggle(scb_strategy_checkbox_true, v);
        });


        FrameLayout addOnFooter = view.findViewById(R.id.rw);
        //播放列表
        RecyclerView rvMedia = view.findViewById(R.id.a9a);
        //添加按钮
        RelativeLayout rlAddImage = view.findViewById(R.id.a6j);
        //图片列表面版
        RelativeLayout rlMediaPanel = view.findViewById(R.id.zy);
        // The media panel stays hidden until the add-image button opens it through
        // ImageChooseClickListener.
        rlMediaPanel.setVisibility(View.GONE);
        //优惠层
        LinearLayout ll_offerContainer = view.findViewById(R.id.l0);
        //折扣
        TextView txt_discount_tag = view.findViewById(R.id.a4f);
        //当前价格
        TextView spt_price_1 = view.findViewById(R.id.a7b);
        //金币图片
        ImageView coinIcon = view.findViewById(R.id.ii);
        //建议价格
        TextView txt_price_tag = view.findViewById(R.id.a4k);
        TextView dialog_desc = view.findViewById(R.id.wq);
        TextView dialog_desc_sub = view.findViewById(R.id.ws);
        TextView dialog_desc_top = view.findViewById(R.id.wv);
        dialog_desc_sub.setVisibility(View.GONE);
        dialog_desc_top.setVisibility(View.GONE);


        LinearLayout ll_buy_btn = view.findViewById(R.id.a5l);
        //内部金额
        TextView spt_price_2 = view.findViewById(R.id.a5m);
        //金币图标
        ImageView spt_price_2_coin = view.findViewById(R.id.vj);
        RelativeLayout rl_post_count = view.findViewById(R.id.am4);
        TextView txt_post_count = view.findViewById(R.id.am7);


        RelativeLayout rl_coupon = view.findViewById(R.id.jt);
        ImageView img_coupon = view.findViewById(R.id.jq);
        TextView txt_coupon_title = view.findViewById(R.id.js);
        TextView txt_coupon_detail = view.findViewById(R.id.jv);

        // The coupon row starts hidden. Its click handler opens CouponUseActivity with the offer
        // id and the current couponId, and the choice comes back as a ChooseCouponEvent.
        rl_coupon.setVisibility(View.GONE);

        rl_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CouponUseActivity.class);
                intent.putExtra("offerId", selectedOffer.getOfferId());
                if (couponId != null) {
                    intent.putExtra("couponId", couponId);
                }
                startActivity(intent);
                ThreadUtils.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject ex = new JSONObject();
                            ex.put(AnalyticsKeys.INSTANCE.getElementTypeKey(), "BUTTON");//元素类型
                            ex.put(AnalyticsKeys.INSTANCE.getElementIdKey(), "COUPON_CHOOSE");//元素id
                            ex.put(AnalyticsKeys.INSTANCE.getEventNameKey(), "CHOOSE");//事件名称
                            ex.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                            ex.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                            ex.put("page_url", "buy_detail_page");
                            ex.put("offer_id", selectedOffer.getOfferId());
                            EventTracker.Companion.getInstance().trackClick(ex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //正常购买推荐层
        View dropDownLayout = view.findViewById(R.id.cw);
        RelativeLayout dropDownMenu = view.findViewById(R.id.cv);
        TextView tvTitle = view.findViewById(R.id.d0);
        TextView txt_addedCount = view.findViewById(R.id.ct);
        TextView txt_unit = view.findViewById(R.id.d1);
        LinearLayout mask = view.findViewById(R.id.cr);
        TextView btnAddFor = view.findViewById(R.id.cs);
        //闭合层
        View cloaseLayer = view.findViewById(R.id.yr);
        LinearLayout closeLayer = view.findViewById(R.id.cn);
        TextView addOnTitle = view.findViewById(R.id.cl);
        ImageView img_close_cover = view.findViewById(R.id.gv);
        TextView txtCountDown = view.findViewById(R.id.cm);

        TextView txt_original_price = view.findViewById(R.id.cp);
        //折扣
        TextView txt_discount = view.findViewById(R.id.am8);
        //折扣金额
        TextView txt_cp_3 = view.findViewById(R.id.co);
        TextView txt_cp_4 = view.findViewById(R.id.a21);
        //折扣后的金额
        TextView txt_cp_5 = view.findViewById(R.id.afv);

        //购买按钮
        RelativeLayout btnBuyNow = view.findViewById(R.id.gh);
        //购买按钮文字
        TextView txt_btnBuyNow_text = view.findViewById(R.id.afu);
        // Subscriptions get the subscribe caption and everything else the buy caption. The text is
        // set only while the fragment is attached, since getString needs a context.
        if (getContext() != null && isAdded()) {
            if (offerType.equals("iap_subscribe")) {
                txt_btnBuyNow_text.setText(getContext().getString(R.string.v2));
            } else {
                txt_btnBuyNow_text.setText(getContext().getString(R.string.ta));
            }
        }

        ConstraintLayout cl_coupon_verify = view.findViewById(R.id.tt);
        EditText coupon_edit = view.findViewById(R.id.a2f);
        // With Instagram installed, account-targeted offers that are not coin-only show a field
        // for the TikTok username to deliver to. The buy button refuses to continue while that
        // field is empty.
        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
            if (isNonLikeViewType(offerType) && !isCoinOnlyOffer(offer)) {
                cl_coupon_verify.setVisibility(View.VISIBLE);
            } else {
                cl_coupon_verify.setVisibility(View.GONE);
            }
        } else {
            cl_coupon_verify.setVisibility(View.GONE);
        }

        LinearLayout vipCon = view.findViewById(R.id.alm);
        TextView vipDiscount = view.findViewById(R.id.alo);
        TextView vip_des = view.findViewById(R.id.all);
        // A vipDisCount below 100 means a VIP bonus, so 85 shows "+15%off". Limit and subscription
        // offers describe it as an extra on all purchases; other offers use a string resource.
        if (offer.getVipDisCount() < 100) {
            vipCon.setVisibility(View.VISIBLE);
            vipDiscount.setText("+" + (100 - offer.getVipDisCount()) + "%off");
            if (offerType.contains("limit") || offerType.contains("subscribe")) {
                vip_des.setText("All purchases receive an additional " + (100 - offer.getVipDisCount()) + "% off");
            } else {
                vip_des.setText(getResources().getString(R.string.uu));
            }
        } else {
            vipCon.setVisibility(View.GONE);
        }
        //判断是否有推荐offer
        if (offerList != null && offerList.size() > 0 && (offerType.contains("iap") && !offerType.contains("package") && !offerType.contains("subscribe") && !offerType.contains("limit") && !offerType.contains("free") || offerType.equals("iap_subscribe") && !offer.getOfferId().contains("package"))) {
            // The next pack is the entry right after the one whose count equals this offer's. With
            // packs of 100, 500 and 1000 followers and 500 tapped, nextOffer is the 1000 pack. A
            // match in last place, or no match, gives no suggestion.
            if (buyFollowCount > 0) {
                for (int i = 0; i < offerList.size(); i++) {
                    if (offerList.get(i).getBuyFollow() == buyFollowCount) {
                        if (i + 1 < offerList.size()) {
                            nextOffer = offerList.get(i + 1);
                            break;
                        }
                    }
                }
            } else if (buyLikeCount > 0) {
                for (int i = 0; i < offerList.size(); i++) {
                    if (offerList.get(i).getBuyLike() == buyLikeCount) {
                        if (i + 1 < offerList.size()) {
                            nextOffer = offerList.get(i + 1);
                            break;
                        }
                    }
                }
            } else if (buyViewCount > 0) {
                for (int i = 0; i < offerList.size(); i++) {
                    if (offerList.get(i).getBuyView() == buyViewCount) {
                        if (i + 1 < offerList.size()) {
                            nextOffer = offerList.get(i + 1);
                            break;
                        }
                    }
                }
            } else if (buyCommentCount > 0) {
                for (int i = 0; i < offerList.size(); i++) {
                    if (offerList.get(i).getBuyComment() == buyCommentCount) {
                        if (i + 1 < offerList.size()) {
                            nextOffer = offerList.get(i + 1);
                            break;
                        }
                    }
                }
            }
        }

        // The suggestion shows how many more the next pack gives, bonuses included. 100 followers
        // at vipDisCount 90 give 100 + 10 = 110, and 500 at 90 give 550, so the added count reads
        // 440 and the collapsed bar reads +440. Limit and subscription offers count without the
        // bonus.
        if (nextOffer != null) {
            int vipDisCount = offer.getVipDisCount();
            int nextVipDisCount = nextOffer.getVipDisCount();
            int vipDisCountFollowNum = 0;
            int vipDisCountLikeNum = 0;
            int vipDisCountViewNum = 0;
            vipDisCount = 100 - vipDisCount;
            nextVipDisCount = 100 - nextVipDisCount;
            if (buyFollowCount > 0) {
                vipDisCountFollowNum = buyFollowCount * vipDisCount / 100;
                int vipDisCountFollowNum_b = nextOffer.getBuyFollow() * nextVipDisCount / 100;
                if (offerType.contains("limit") || offerType.contains("subscribe")) {
                    vipDisCountFollowNum = 0;
                    vipDisCountFollowNum_b = 0;
                }
                //有Follow推荐
                addOnTitle.setText("Hight-quality Followers");
                tvTitle.setText("Get more followers");
                txt_unit.setText(" followers");
                //添加的数量
                txt_addedCount.setText((nextOffer.getBuyFollow() + vipDisCountFollowNum_b - offer.getBuyFollow() - vipDisCountFollowNum) + "");
                //闭合文字
                txtCountDown.setText("+" + (nextOffer.getBuyFollow() + vipDisCountFollowNum_b - offer.getBuyFollow() - vipDisCountFollowNum));
            } else if (buyLikeCount > 0) {
                vipDisCountLikeNum = buyLikeCount * vipDisCount / 100;

                int vipDisCountLikeNum_b = nextOffer.getBuyLike() * nextVipDisCount / 100;
                if (offerType.contains("limit") || offerType.contains("subscribe")) {
                    vipDisCountLikeNum = 0;
                    vipDisCountLikeNum_b = 0;
                }
                //有Like推荐
                addOnTitle.setText("Hight-quality Likes");
                tvTitle.setText("Get more likes");
                txt_unit.setText(" likes");
                //添加的数量
                txt_addedCount.setText((nextOffer.getBuyLike() + vipDisCountLikeNum_b - offer.getBuyLike() - vipDisCountLikeNum) + "");
                //闭合文字
                txtCountDown.setText("+" + (nextOffer.getBuyLike() + vipDisCountLikeNum_b - offer.getBuyLike() - vipDisCountLikeNum));
            } else if (buyViewCount > 0) {
                vipDisCountViewNum = buyViewCount * vipDisCount / 100;

                int vipDisCountViewNum_b = nextOffer.getBuyView() * nextVipDisCount / 100;
                if (offerType.contains("limit") || offerType.contains("subscribe")) {
                    vipDisCountViewNum = 0;
                    vipDisCountViewNum_b = 0;
                }
                //有View推荐
                addOnTitle.setText("Hight-quality Views");
                tvTitle.setText("Get more views");
                txt_unit.setText(" views");
                //添加的数量
                txt_addedCount.setText((nextOffer.getBuyView() + vipDisCountViewNum_b - offer.getBuyView() - vipDisCountViewNum) + "");
                //闭合文字
                txtCountDown.setText("+" + (nextOffer.getBuyView() + vipDisCountViewNum_b - offer.getBuyView() - vipDisCountViewNum));
            } else if (buyCommentCount > 0) {
                int vipDisCountCommentNum = buyCommentCount * vipDisCount / 100;

                int vipDisCountCommentNum_b = nextOffer.getBuyComment() * nextVipDisCount / 100;
                if (offerType.contains("limit") || offerType.contains("subscribe")) {
                    vipDisCountCommentNum = 0;
                    vipDisCountCommentNum_b = 0;
                }
                //有Comment推荐
                addOnTitle.setText("Hight-quality Comments");
                tvTitle.setText("Get more comments");
                txt_unit.setText(" comments");
                //添加的数量
                txt_addedCount.setText((nextOffer.getBuyComment() + vipDisCountCommentNum_b - offer.getBuyComment() - vipDisCountCommentNum) + "");
                //闭合文字
                txtCountDown.setText("+" + (nextOffer.getBuyComment() + vipDisCountCommentNum_b - offer.getBuyComment() - vipDisCountCommentNum));
            }

            if (nextOffer.getType() != null && nextOffer.getType().equals("iap_subscribe")) {
                txt_discount.setVisibility(View.GONE);
            } else {
                txt_discount.setVisibility(View.GONE);
            }
            // The next pack's discount field is the percentage paid, so 70 shows 30%off. The
            // struck-out old price is added when one is set.
            if (nextOffer.getDiscount() < 100) {
                txt_cp_3.setVisibility(View.VISIBLE);
                txt_cp_3.setText((100 - nextOffer.getDiscount()) + "%off");
                if (nextOffer.getOldPrice() != null && !nextOffer.getOldPrice().isEmpty()) {
                    txt_cp_4.setVisibility(View.VISIBLE);
                    txt_cp_4.setText(nextOffer.getOldPrice());
                    txt_cp_4.setPaintFlags(txt_cp_4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    txt_cp_4.setVisibility(View.GONE);
                }
            } else {
                txt_cp_3.setVisibility(View.GONE);
                txt_cp_4.setVisibility(View.GONE);
            }
            // The extra price prefers Google Play prices from the cached SKU details, given in
            // millionths (4990000 is 4.99). If both Play prices are found and the next one is
            // higher, the difference is shown with two decimals after the prefix from
            // getSessionToken(). Otherwise the dollar prices are subtracted as BigDecimal: $9.99
            // minus $4.99 gives $5.00. Unparseable prices make the catch skip the price texts.
            try {
                BigDecimal offerPrice = new BigDecimal(offer.getIap().replace("$", ""));
                BigDecimal nextOfferPrice = new BigDecimal(nextOffer.getIap().replace("$", ""));
                if (AppConfigCache.Companion.getInstance().getSkuDetails() != null && AppConfigCache.Companion.getInstance().getSkuDetails().size() > 0) {
                    double offerPriceGP = 0;
                    double nextOfferPriceGP = 0;
                    for (MySkuDetails skuDetail : AppConfigCache.Companion.getInstance().getSkuDetails()) {
                        if (skuDetail != null && skuDetail.getPriceAmountMicros() != null) {
                            if (offer.getOfferIdForGP() != null && offer.getOfferIdForGP().equals(skuDetail.getSku())) {
                                offerPriceGP = skuDetail.getPriceAmountMicros() / 1000000.0;
                            } else if (nextOffer.getOfferIdForGP() != null && nextOffer.getOfferIdForGP().equals(skuDetail.getSku())) {
                                nextOfferPriceGP = skuDetail.getPriceAmountMicros() / 1000000.0;
                            }
                        }
                    }
                    if (offerPriceGP > 0 && nextOfferPriceGP > 0 && nextOfferPriceGP > offerPriceGP) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        String priceDifference = df.format(nextOfferPriceGP - offerPriceGP);
                        txt_original_price.setText(AppConfigCache.Companion.getInstance().getSessionToken() + priceDifference);
                        btnAddFor.setText("Add for " + AppConfigCache.Companion.getInstance().getSessionToken() + priceDifference);
                    } else {
                        txt_original_price.setText("$" + nextOfferPrice.subtract(offerPrice).toString());
                        btnAddFor.setText("Add for $" + nextOfferPrice.subtract(offerPrice).toString());
                    }
                } else {
                    txt_original_price.setText("$" + nextOfferPrice.subtract(offerPrice).toString());
                    btnAddFor.setText("Add for $" + nextOfferPrice.subtract(offerPrice).toString());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }



        //设置升级Offer
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //隐藏推荐层
                dropDownMenu.setVisibility(View.GONE);
                // Tapping the suggestion expands the sheet to the upgrade. The suggestion bar
                // hides, the added-pack layer shows, selectedOffer becomes nextOffer, and the
                // price and description follow it.
                dropDownLayout.setVisibility(View.GONE);
                closeLayer.setVisibility(View.VISIBLE);
                cloaseLayer.setVisibility(View.VISIBLE);

                //选中高级
                selectedOffer = nextOffer;

                //设置信息
                if (selectedOffer != null) {
                    if (selectedOffer.getOriginalPrice() != null && !selectedOffer.getOriginalPrice().isEmpty()) {
                        txt_cp_5.setText(selectedOffer.getOriginalPrice());
                    } else {
                        txt_cp_5.setText(selectedOffer.getIap());
                    }

                    // bindOfferPrice gets the type of the offer the sheet opened with, so the
                    // template stays the same while the counts become the upgrade's.
                    bindOfferPrice(dialog_desc, dialog_desc_sub, dialog_desc_top, offerType);
                    if (getContext() != null && isAdded()) {
                        if (selectedOffer.getType() != null) {
                            if (selectedOffer.getType().equals("iap_subscribe")) {
                                txt_btnBuyNow_text.setText(getContext().getString(R.string.v2));
                            } else {
                                txt_btnBuyNow_text.setText(getContext().getString(R.string.ta));
                            }
                        }
                    }
                }
                // The click goes out on a worker thread with the upgrade's id and discount, and
                // its price as income.
                ThreadUtils.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject ex = new JSONObject();
                            ex.put(AnalyticsKeys.INSTANCE.getElementTypeKey(), "BUTTON");//元素类型
                            ex.put(AnalyticsKeys.INSTANCE.getElementIdKey(), selectedOffer.getOfferId());//元素id
                            ex.put(AnalyticsKeys.INSTANCE.getEventNameKey(), "GOODS_ADD_BTN_CLICK");//事件名称
                            ex.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                            ex.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                            ex.put("offerId", selectedOffer.getOfferId());
                            ex.put("discount", selectedOffer.getDiscount());
                            if (selectedOffer.getIap() != null && !selectedOffer.getIap().isEmpty()) {
                                ex.put("income",Double.valueOf(selectedOffer.getIap().replace("$","")));
                            }
                            EventTracker.Companion.getInstance().trackClick(ex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //关闭Close Layer
        img_close_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //显示推荐层
                dropDownMenu.setVisibility(View.VISIBLE);
                // The cover's close button undoes the upgrade: the suggestion bar returns and
                // selectedOffer goes back to the opened offer. The performClick right after these
                // listeners runs it once, so every sheet with a suggestion opens collapsed on the
                // base offer and sends one GOODS_CANCEL_BTN_CLICK event.
                dropDownLayout.setVisibility(View.VISIBLE);
                closeLayer.setVisibility(View.GONE);
                cloaseLayer.setVisibility(View.GONE);
                //恢复到普通的Offer
                selectedOffer = offer;
                //设置回原来的offer
                if (selectedOffer != null) {
                    if (selectedOffer.getOriginalPrice() != null && !selectedOffer.getOriginalPrice().isEmpty()) {
                        txt_cp_5.setText(selectedOffer.getOriginalPrice());
                    } else {
                        txt_cp_5.setText(selectedOffer.getIap());
                    }
                    // The description is rebuilt from the base offer with the same content type.
                    bindOfferPrice(dialog_desc, dialog_desc_sub, dialog_desc_top, offerType);
                    if (getContext() != null && isAdded()) {
                        if (selectedOffer.getType() != null) {
                            if (selectedOffer.getType().equals("iap_subscribe")) {
                                txt_btnBuyNow_text.setText(getContext().getString(R.string.v2));
                            } else {
                                txt_btnBuyNow_text.setText(getContext().getString(R.string.ta));
                            }
                        }
                    }
                }
               ThreadUtils.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject ex = new JSONObject();
                            ex.put(AnalyticsKeys.INSTANCE.getElementTypeKey(), "BUTTON");//元素类型
                            ex.put(AnalyticsKeys.INSTANCE.getElementIdKey(), selectedOffer.getOfferId());//元素id
                            ex.put(AnalyticsKeys.INSTANCE.getEventNameKey(), "GOODS_CANCEL_BTN_CLICK");//事件名称
                            ex.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                            ex.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                            ex.put("offerId", selectedOffer.getOfferId());
                            ex.put("discount", selectedOffer.getDiscount());
                            if (selectedOffer.getIap() != null && !selectedOffer.getIap().isEmpty()) {
                                ex.put("income",Double.valueOf(selectedOffer.getIap().replace("$","")));
                            }
                            EventTracker.Companion.getInstance().trackClick(ex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //执行一次
       img_close_cover.performClick();
        } else {
            // With no suggestion, both the suggestion bar and the upgrade layer stay hidden.
            dropDownLayout.setVisibility(View.GONE);
            dropDownMenu.setVisibility(View.GONE);
            cloaseLayer.setVisibility(View.GONE);
            closeLayer.setVisibility(View.GONE);

        }


        //删除所有视图
        ll_offerContainer.removeAllViews();
        //重新填装视图
        if (selectedOffer.getBuyFollow() > 0) {
            // One row for each positive count of selectedOffer, which at this point is the opened
            // offer again. The cycle, VIP percentage and post total pass through to
            // createOfferView.
            ll_offerContainer.addView(createOfferView("Hight-quality Followers", selectedOffer.getBuyFollow(), offerType, selectedOffer.getCycle(), selectedOffer.getVipDisCount(), selectedOffer.getPostTotal()));
        }
        if (selectedOffer.getBuyLike() > 0) {
            ll_offerContainer.addView(createOfferView("Hight-quality Likes", selectedOffer.getBuyLike(), offerType, selectedOffer.getCycle(), selectedOffer.getVipDisCount(), selectedOffer.getPostTotal()));
        }
        if (selectedOffer.getBuyView() > 0) {
            ll_offerContainer.addView(createOfferView("Hight-quality Views", selectedOffer.getBuyView(), offerType, selectedOffer.getCycle(), selectedOffer.getVipDisCount(), selectedOffer.getPostTotal()));
        }
        if (selectedOffer.getBuyComment() > 0) {
            ll_offerContainer.addView(createOfferView("Hight-quality Comments", selectedOffer.getBuyComment(), offerType, selectedOffer.getCycle(), selectedOffer.getVipDisCount(), selectedOffer.getPostTotal()));
        }
        if (selectedOffer.getBuyCoin() > 0) {
            ll_offerContainer.addView(createOfferView("Coins", selectedOffer.getBuyCoin(), offerType, selectedOffer.getCycle(), selectedOffer.getVipDisCount(), selectedOffer.getPostTotal()));
        }
        //金额信息
        if (selectedOffer.getDiscount() != 0 && (100 - selectedOffer.getDiscount()) > 0) {
            // A discount of 0, or of 100 or more, hides the tag; otherwise 70 shows 30%off.
            txt_discount_tag.setVisibility(View.VISIBLE);
            //金额折扣
            txt_discount_tag.setText((100 - selectedOffer.getDiscount()) + "%off");
            String language = SpUtils.getString(getContext(), "language", "en");
            if (language != null && !language.isEmpty()) {
                if ("pt".equals(language) || "es".equals(language) || "de".equals(language) || "fr".equals(language)) {
                    txt_discount_tag.setText((100 - selectedOffer.getDiscount()) + "%off");
                }
                // The Russian language setting hides the discount tag even when a discount exists.
                if ("ru".equals(language)) {
                    txt_discount_tag.setVisibility(View.GONE);
                }
            }

            //金额
            if (selectedOffer.getOldPrice() != null && !selectedOffer.getOldPrice().isEmpty()) {
                // The old price appears struck through when set, and is hidden otherwise.
                txt_price_tag.setVisibility(View.VISIBLE);
                txt_price_tag.setText(selectedOffer.getOldPrice());
                txt_price_tag.setPaintFlags(txt_price_tag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                txt_price_tag.setVisibility(View.GONE);
            }

        } else {
            txt_discount_tag.setVisibility(View.GONE);
            txt_price_tag.setVisibility(View.GONE);
        }

        // Coin packs paid with money show two fixed description lines and the money price, with
        // originalPrice preferred over iap.
        if ("iap_limit_coin".equals(offerType)) {
            dialog_desc.setVisibility(View.VISIBLE);
            dialog_desc_sub.setVisibility(View.VISIBLE);
            dialog_desc.setText(getResources().getString(R.string.az));
            dialog_desc_sub.setText(getResources().getString(R.string.b0));
            String originalPrice = selectedOffer.getOriginalPrice();
            String iap = selectedOffer.getIap();
            coinIcon.setVisibility(View.GONE);
            spt_price_2_coin.setVisibility(View.GONE);
            if (originalPrice != null && !originalPrice.isEmpty()) {
                //有建议价格
                spt_price_1.setText(originalPrice);
                spt_price_2.setText("Pay " + originalPrice);
                txt_cp_5.setText(originalPrice);
            } else {
                //无建议价格
                spt_price_1.setText(selectedOffer.getIap());
                spt_price_2.setText("Pay " + iap);
                txt_cp_5.setText(iap);
            }
        } else {
            //组装数量
            if (offerType.startsWith("coin_")) {
                // coin_ offers cost coins. Both price texts show the coin count with coin icons,
                // and the follow or like template is filled from the counts.
                dialog_desc.setVisibility(View.VISIBLE);
                dialog_desc_sub.setVisibility(View.GONE);
                // The price here is getCoin, the cost in coins, not buyCoin, the coins received.
                int coin = selectedOffer.getCoin();
                spt_price_1.setText(coin + "");
                spt_price_2.setText("Pay " + coin);
                txt_cp_5.setText(String.valueOf(coin));
                coinIcon.setVisibility(View.VISIBLE);
                spt_price_2_coin.setVisibility(View.VISIBLE);
                if ("coin_follow".equals(offerType)) {
                    //显示买了Follow的情况
                    dialog_desc.setText(getString(R.string.mr).replace("c1", String.valueOf(selectedOffer.getCoin()))
                            .replace("c2", String.valueOf(selectedOffer.getBuyFollow() * 10))
                            .replace("c3", String.valueOf(selectedOffer.getBuyFollow())));


                } else if ("coin_like".equals(offerType)) {
                    dialog_desc.setText(getString(R.string.mt)
                            .replace("c1", String.valueOf(selectedOffer.getCoin()))
                            .replace("c2", String.valueOf(selectedOffer.getBuyLike())));
                }
            } else {

                dialog_desc.setVisibility(View.VISIBLE);
                dialog_desc_sub.setVisibility(View.GONE);

                String originalPrice = selectedOffer.getOriginalPrice();
                String iap = selectedOffer.getIap();
                coinIcon.setVisibility(View.GONE);
                spt_price_2_coin.setVisibility(View.GONE);
                if (originalPrice != null && !originalPrice.isEmpty()) {
                    //有建议价格
                    spt_price_1.setText(originalPrice);
                    spt_price_2.setText("Pay " + originalPrice);
                    txt_cp_5.setText(originalPrice);


                    //会员折扣之后的数量
                    int vipDisCount = selectedOffer.getVipDisCount();
                    // Same bonus rule as bindOfferPrice: 100 minus vipDisCount percent of each
                    // count, dropped to 0 when that percentage is not positive.
                    vipDisCount = 100 - vipDisCount;
                    int vipDisCountFollowNum = selectedOffer.getBuyFollow() * vipDisCount / 100;
                    int vipDisCountLikeNum = selectedOffer.getBuyLike() * vipDisCount / 100;
                    int vipDisCountViewNum = selectedOffer.getBuyView() * vipDisCount / 100;
                    if (vipDisCount <= 0) {
                        vipDisCountFollowNum = 0;
                        vipDisCountLikeNum = 0;
                        vipDisCountViewNum = 0;
                    }

                    //根据数量显示组装数量
                    switch (offerType) {
                        case "iap_follow":
                            //显示买了Follow的情况
                            dialog_desc.setText(getString(R.string.ms).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyFollow() + vipDisCountFollowNum + ""));
                            break;
                        case "iap_like":
                            dialog_desc.setText(getString(R.string.mu).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyLike() + vipDisCountLikeNum + ""));
                            break;
                        case "iap_view":
                            dialog_desc.setText(getString(R.string.n5).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyView() + vipDisCountViewNum + ""));
                            break;
                        // Limited offers show their counts without the VIP bonus.
                        case "iap_limit_follow":
                            dialog_desc.setText(getString(R.string.ms).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyFollow() + ""));
                            break;
                        case "iap_limit_like":
                            dialog_desc.setText(getString(R.string.mu).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyLike() + ""));
                            break;
                        case "iap_limit_view":
                            dialog_desc.setText(getString(R.string.n5).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyView() + ""));
                            break;
                        case "iap_package_follow_like":
                            dialog_desc.setText(getString(R.string.mv).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyFollow() + vipDisCountFollowNum + "").replace("c3", selectedOffer.getBuyLike() + vipDisCountLikeNum + ""));
                            break;
                        case "iap_package_like_view":
                            dialog_desc.setText(getString(R.string.mx).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyLike() + vipDisCountLikeNum + "").replace("c3", selectedOffer.getBuyView() + vipDisCountViewNum + ""));
                            break;
                        case "iap_package_follow_like_view":
                            dialog_desc.setText(getString(R.string.mw).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyFollow() + vipDisCountFollowNum + "").replace("c3", selectedOffer.getBuyLike() + vipDisCountLikeNum + "").replace("c4", selectedOffer.getBuyView() + vipDisCountViewNum + ""));
                            break;
                        // Subscription templates take the count, the post total and the bonus
                        // coins.
                        case "iap_subscribe_like":
                            dialog_desc.setText(getString(R.string.n2).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyLike() + "").replace("c3", selectedOffer.getPostTotal() + "").replace("c4", selectedOffer.getBuyCoin() + ""));
                            break;
                        case "iap_subscribe_follow":
                            dialog_desc.setText(getString(R.string.n1).replace("c1", originalPrice).replace("c2", selectedOffer.getBuyFollow() + "").replace("c3", selectedOffer.getBuyCoin() + ""));
                            break;
                        default:
                            dialog_desc.setText(getString(R.string.d0));
                            dialog_desc_sub.setText(getString(R.string.d1));
                            dialog_desc_sub.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    //无建议价格
                    spt_price_1.setText(selectedOffer.getIap());
                    spt_price_2.setText("Pay " + iap);
                    txt_cp_5.setText(iap);


                    //会员折扣之后的数量
                    int vipDisCount = selectedOffer.getVipDisCount();
                    vipDisCount = 100 - vipDisCount;
                    int vipDisCountFollowNum = selectedOffer.getBuyFollow() * vipDisCount / 100;
                    int vipDisCountLikeNum = selectedOffer.getBuyLike() * vipDisCount / 100;
                    int vipDisCountViewNum = selectedOffer.getBuyView() * vipDisCount / 100;
                    if (vipDisCount <= 0) {
                        vipDisCountFollowNum = 0;
                        vipDisCountLikeNum = 0;
                        vipDisCountViewNum = 0;
                    }

                    //根据数量显示组装数量
                    switch (offerType) {
                        case "iap_follow":
                            //显示买了Follow的情况
                            dialog_desc.setText(parseTemplate1(getString(R.string.ms), selectedOffer.getBuyFollow() + vipDisCountFollowNum));
                            break;
                        case "iap_like":
                            dialog_desc.setText(parseTemplate1(getString(R.string.mu), selectedOffer.getBuyLike() + vipDisCountLikeNum));
                            break;
                        case "iap_view":
                            dialog_desc.setText(parseTemplate1(getString(R.string.n5), selectedOffer.getBuyView() + vipDisCountViewNum));
                            break;
                        case "iap_limit_follow":
                            dialog_desc.setText(parseTemplate1(getString(R.string.ms), selectedOffer.getBuyFollow()));
                            break;
                        case "iap_limit_like":
                            dialog_desc.setText(parseTemplate1(getString(R.string.mu), selectedOffer.getBuyLike()));
                            break;
                        case "iap_limit_view":
                            dialog_desc.setText(parseTemplate1(getString(R.string.n5), selectedOffer.getBuyView()));
                            break;
                        case "iap_package_follow_like":
                            dialog_desc.setText(parseTemplate2(getString(R.string.mv), selectedOffer.getBuyFollow() + vipDisCountFollowNum, selectedOffer.getBuyLike() + vipDisCountLikeNum));
                            break;
                        case "iap_package_like_view":
                            dialog_desc.setText(parseTemplate2(getString(R.string.mx), selectedOffer.getBuyLike() + vipDisCountLikeNum, selectedOffer.getBuyView() + vipDisCountViewNum));
                            break;
                        case "iap_package_follow_like_view":
                            dialog_desc.setText(parseTemplate3(getString(R.string.mw), selectedOffer.getBuyFollow() + vipDisCountFollowNum, selectedOffer.getBuyLike() + vipDisCountLikeNum, selectedOffer.getBuyView() + vipDisCountViewNum));
                            break;
                        case "iap_subscribe_like":
                            // Without a price, the subscription text is cut at the first stop like
                            // parseTemplate does, but only when it splits into exactly two parts;
                            // otherwise the description keeps its previous text.
                            String text1 = getString(R.string.n2);
                            if (text1.contains(".")) {
                                //英文
                                String parts[] = text1.split("\\.");
                                if (parts != null && parts.length == 2) {
                                    dialog_desc.setText(parts[1].replace("c2", selectedOffer.getBuyLike() + "").replace("c3", selectedOffer.getPostTotal() + "").replace("c4", selectedOffer.getBuyCoin() + ""));
                                }
                            } else if (text1.contains("。")) {
                                //中文
                                String parts[] = text1.split("\\。");
                                if (parts != null && parts.length == 2) {
                                    dialog_desc.setText(parts[1].replace("c2", selectedOffer.getBuyLike() + "").replace("c3", selectedOffer.getPostTotal() + "").replace("c4", selectedOffer.getBuyCoin() + ""));
                                }
                            }

                            break;
                        case "iap_subscribe_follow":
                            String text2 = getString(R.string.n1);
                            if (text2.contains(".")) {
                                //英文
                                String parts[] = text2.split("\\.");
                                if (parts != null && parts.length == 2) {
                                    dialog_desc.setText(parts[1].replace("c2", selectedOffer.getBuyFollow() + "").replace("c3", selectedOffer.getBuyCoin() + ""));
                                }
                            } else if (text2.contains("。")) {
                                //中文
                                String parts[] = text2.split("\\。");
                                if (parts != null && parts.length == 2) {
                                    dialog_desc.setText(parts[1].replace("c2", selectedOffer.getBuyFollow() + "").replace("c3", selectedOffer.getBuyCoin() + ""));
                                }
                            }
                            break;
                        default:
                            dialog_desc.setText(getString(R.string.d0));
                            dialog_desc_sub.setText(getString(R.string.d1));
                            dialog_desc_sub.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                // Subscriptions add the price line above, with originalPrice preferred.
                if (offerType.contains("subscribe")) {
                    dialog_desc_top.setVisibility(View.VISIBLE);
                    if (originalPrice != null && !originalPrice.isEmpty()) {
                        dialog_desc_top.setText(getString(R.string.rv, originalPrice));
                    } else {
                        dialog_desc_top.setText(getString(R.string.rv, iap));
                    }

                } else {
                    dialog_desc_top.setVisibility(View.GONE);
                }
            }
        }



        //媒体资源
        if ((!offerType.contains("like") && !offerType.contains("view") || offerType.contains("subscribe")) && !"iap_limit_package".equals(offerType)) {
            addOnFooter.setVisibility(View.GONE);
            if (!offerType.contains("like") && !offerType.contains("view") || !offerType.contains("subscribe")) {
                rl_post_count.setVisibility(View.GONE);
            } else {
                //订阅服务
                rl_post_count.setVisibility(View.GONE);
                //设置帖子数量
                txt_post_count.setText(selectedOffer.getPostTotal() + " posts");
            }
            addOnFooter.setVisibility(View.GONE);
        } else {
            if (offerType.contains("subscribe")) {
                //订阅服务
                rl_post_count.setVisibility(View.GONE);
                //设置帖子数量
                txt_post_count.setText(selectedOffer.getPostTotal() + " posts");
            } else {
                rl_post_count.setVisibility(View.GONE);
            }
            addOnFooter.setVisibility(View.VISIBLE);
            // A fresh adapter replaces loader, so a selection from an earlier sheet does not carry
            // over.
            loader = new MediaAdapter();
            //离线数据
            mediaList = SpUtils.getList(getContext(), "SP_USER_VIDEOS", FeedTask.Media.class);
            // The picker lists the videos cached under SP_USER_VIDEOS, in a horizontal row.
            loader.addMedia(mediaList);
            //设置列表
            rvMedia.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvMedia.setHasFixedSize(true);
            rvMedia.setAdapter(loader);
            // The add-image button opens the media panel through ImageChooseClickListener, given
            // this fragment, the panel and the list.
            rlAddImage.setOnClickListener(new ImageChooseClickListener(PostFragmentV6.this, rlMediaPanel, rvMedia));
        }

        //购买分类
        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            // Play purchase for a chosen post. It builds a tiktok_like request for selectedOffer
            // and the media, attaches the coupon if any and stores the offer id in keyword. It
            // then starts a subscription or like purchase with the Play product id and price.
            private void startMediaPurchase(FeedTask.Media media, String type) {
                if (tikTokApp != null && getContext() != null) {
                    // The request is tagged tiktok_like here, while account purchases use
                    // tiktok_app.
                    BuyViewRequest buyViewRequest = new BuyViewRequest(selectedOffer.getOfferId(), "tiktok_like", "TikTok_Popular", media, loginName);
                    paymentRequest = new PaymentRequest(DeviceUtils.getMetaData(getContext(), "PAY_ENV"), selectedOffer.getOfferId(), buyViewRequest);
                    if (couponId != null) {
                        paymentRequest.setCouponId(couponId);
                    }
                    keyword = selectedOffer.getOfferId();
                    //订阅服务
                    if (type.contains("subscribe")) {
                        startPurchase(selectedOffer.getOfferIdForGP(), "OFFER_TYPE_SUB", selectedOffer.getIap());
                    } else {
                        startPurchase(selectedOffer.getOfferIdForGP(), "OFFER_TYPE_LIKE", selectedOffer.getIap());
                    }
                } else {
                    BuyViewRequest buyViewRequest = new BuyViewRequest(selectedOffer.getOfferId(), "tiktok_like", "TikTok_Popular", media, loginName);
                    paymentRequest = new PaymentRequest(DeviceUtils.getMetaData(getContext(), "PAY_ENV"), selectedOffer.getOfferId(), buyViewRequest);
                    if (couponId != null) {
                        paymentRequest.setCouponId(couponId);
                    }
                    keyword = selectedOffer.getOfferId();
                    //订阅服务
                    if (type.contains("subscribe")) {
                        startPurchase(selectedOffer.getOfferIdForGP(), "OFFER_TYPE_SUB", selectedOffer.getIap());
                    } else {
                        startPurchase(selectedOffer.getOfferIdForGP(), "OFFER_TYPE_LIKE", selectedOffer.getIap());
                    }
                }
            }

            // Coin purchase for a chosen post through the TabAdapter view model. The account id is
            // the TikTok user id when Instagram is not installed, and empty otherwise. Success
            // shows dialog type 1 and reports BUY_SUCCESS; any failure opens the coin store.
            private void buyWithCoin(FeedTask.Media media) {
                String profileId = "";
                if (tikTokApp != null && getContext() != null) {
                    buyService.buy(new Observer<BaseBean<String>>() {
                        @Override
                        public void OnSuccess(BaseBean<String> t) {
                            // A successful purchase sets the cache's enabled flag to false before
                            // the success dialog.
                            AppConfigCache.Companion.getInstance().setEnabled(false);
                            showFreeSuccessDialog(1);
                            //请求更新
                            EventBus.getDefault().post("startToReqUserInfo");
                            EventBus.getDefault().post("buyViews");
                            EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));
                            try {
                                JSONObject json = new JSONObject();
                                json.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                json.put("prd_type", selectedOffer.getType());
                                json.put("buy_type", "coin");
                                json.put("offer_id", selectedOffer.getOfferId());
                                json.put("buy_result", "coin_buy_success");
                                EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.BUY_SUCCESS, json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void OnFail(String msg) {
                            //打开购买金币对话框
                            openCoinBuy();
                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnDisposable(Disposable d) {

                        }
                    }, selectedOffer.getOfferId(), "tiktok_like", "TikTok_Popular", media,
                            !InstagramChecker.INSTANCE.isInstagramInstalled() ? tikTokSession.getUserInfo().getUser().getId() : profileId,
                            couponId);
                } else {
                    buyService.buy(new Observer<BaseBean<String>>() {
                        @Override
                        public void OnSuccess(BaseBean<String> t) {
                            AppConfigCache.Companion.getInstance().setEnabled(false);
                            showFreeSuccessDialog(1);
                            //请求更新
                            EventBus.getDefault().post("startToReqUserInfo");
                            EventBus.getDefault().post("buyViews");
                            EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));
                            try {
                                JSONObject json = new JSONObject();
                                json.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                json.put("prd_type", selectedOffer.getType());
                                json.put("buy_type", "coin");
                                json.put("offer_id", selectedOffer.getOfferId());
                                json.put("buy_result", "coin_buy_success");
                                EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.BUY_SUCCESS, json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void OnFail(String msg) {
                            //打开购买金币对话框
                            openCoinBuy();
                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnDisposable(Disposable d) {

                        }
                    }, selectedOffer.getOfferId(), "tiktok_like", "TikTok_Popular", media,
                            !InstagramChecker.INSTANCE.isInstagramInstalled() ? tikTokSession.getUserInfo().getUser().getId() : profileId,
                            couponId);
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a stored TikTok user, and with no Instagram app, the tap only records
                // the click.
                if (tikTokSession.getUserInfo() == null && !InstagramChecker.INSTANCE.isInstagramInstalled()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A sheet whose selected offer is gone does nothing.
                if (selectedOffer == null) {
                    return;
                }

                // With Instagram installed, account-targeted offers that are not coin-only need
                // the typed username; an empty field shows a toast and stops here.
                if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                    if (isNonLikeViewType(offerType) && !isCoinOnlyOffer(offer)) {
                        if (coupon_edit != null && coupon_edit.getText() != null && coupon_edit.getText().toString() != null && coupon_edit.getText().toString().isEmpty()) {
                            ToastUtils.show(getString(R.string.ap));
                            return;
                        }
                    }
                }


                // lastOffer is set before any branch, so the success and email dialogs later judge
                // this exact offer's limit time.
                lastOffer = selectedOffer;

                // Two AppConfigCache values are copied into two others on every buy press, before
                // the purchase starts.
                AppConfigCache.Companion.getInstance().setAdLimit(AppConfigCache.Companion.getInstance().getPendingTasks());
                AppConfigCache.Companion.getInstance().setAdStatus(AppConfigCache.Companion.getInstance().getDailyLimit());

                // iap_ types are paid through Play. Account targets build the media from the typed
                // name or the TikTok user and buy straight away; post targets need a media picked
                // in the picker.
                if (offerType.startsWith("iap_")) {
                    //非点赞
                    if (isNonLikeViewType(offerType)) {
                        // Account purchases use the first setting tag, or TikTok_Popular when
                        // there are no tags.
                        if (tags.isEmpty()) {
                            selectedTag = "TikTok_Popular";
                        } else {
                            selectedTag = tags.get(0);
                        }
                        FeedTask.Media media = new FeedTask.Media();
                        // The typed username becomes a profile URL and a name, and the current
                        // time in milliseconds becomes the user id. The picture comes from the
                        // Instagram session when it holds a cookie, else "default". An empty field
                        // leaves the media blank.
                        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                            if (coupon_edit != null && coupon_edit.getText() != null && coupon_edit.getText().toString() != null && !coupon_edit.getText().toString().isEmpty()) {
                                String userName = coupon_edit.getText().toString();
                                media.setId("https://www.tiktok.com/@" + userName);
                                media.setUser_name(userName);
                                media.setUser_id(System.currentTimeMillis() + "");
                                if (instagramSession != null && instagramSession.hasAccessCookie()) {
                                    media.setPicture(instagramSession.getCurrentInsUserIcon());
                                } else {
                                    media.setPicture("default");
                                }
                            }
                        } else {

                            media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
                            media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
                            media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                            media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
                            media.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");
                            media.setLikeCount("0");
                        }
                        // The request records the offer, tiktok_app, the tag and the media.
                        // keyword, buyType, offerId and productType are set for the later success
                        // event.
                        BuyViewRequest buyViewRequest = new BuyViewRequest(selectedOffer.getOfferId(), "tiktok_app", "TikTok_Popular", media, loginName);
                        paymentRequest = new PaymentRequest(DeviceUtils.getMetaData(getContext(), "PAY_ENV"), selectedOffer.getOfferId(), buyViewRequest);
                        if (couponId != null) {
                            paymentRequest.setCouponId(couponId);
                        }

                        keyword = selectedOffer.getOfferId();
                        buyType = "iap";
                        offerId = selectedOffer.getOfferId();
                        productType = selectedOffer.getType();

                        //订阅服务
                        if (offerType.contains("subscribe")) {
                            // Subscriptions are bought as OFFER_TYPE_SUB and other account offers
                            // as OFFER_TYPE_VIEWS, both with the Play product id.
                            startPurchase(selectedOffer.getOfferIdForGP(), "OFFER_TYPE_SUB", selectedOffer.getIap());
                        } else {
                            startPurchase(selectedOffer.getOfferIdForGP(), "OFFER_TYPE_VIEWS", selectedOffer.getIap());
                        }
                    } else {
                        //选择关键词
                        selectedTag = "TikTok_Popular";
                        //点赞功能
                        if (loader == null || loader.getSelectedMedia() == null) {
                            //未选中图片
                            ToastUtils.show(getString(R.string.p4));
                            return;
                        }

                        // For post purchases the analytics fields are set before the media checks.
                        buyType = "iap";
                        offerId = selectedOffer.getOfferId();
                        //选择产品类型
                        productType = selectedOffer.getType();

                        if (loader == null || loader.getSelectedMedia() == null) {
                            //未选中图片
                            ToastUtils.show(getString(R.string.p4));
                            return;
                        }
                        //选中的视频
                        FeedTask.Media media = loader.getSelectedMedia();



                        // Without Instagram, the picked media is stamped with the TikTok user id.
                        if (!InstagramChecker.INSTANCE.isInstagramInstalled()) {
                            media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                        }
                        // A media still without a user id gets the current time in milliseconds.
                        if (media.getUser_id() == null || media.getUser_id().isEmpty()) {
                            media.setUser_id(System.currentTimeMillis() + "");
                        }
                        // A media without a user name takes the Instagram user name when the
                        // session holds a cookie.
                        if ((media.getUser_name() == null || media.getUser_name().isEmpty()) && instagramSession != null && instagramSession.hasAccessCookie()) {
                            media.setUser_name(instagramSession.getCurrentInsUserName());
                        }

                        // The purchase starts on the UI thread through startMediaPurchase, with
                        // the sheet's offer type.
                        ThreadUtils.INSTANCE.runOnUiThread(() -> startMediaPurchase(media, offerType));
                    }
                } else {
                    // Non-IAP types are paid in coins. Like and view types need a picked post and
                    // close the sheet before buying; other types buy for the account.
                    if (offerType.contains("like") || offerType.contains("view")) {
                        if (loader == null || loader.getSelectedMedia() == null) {
                            //未选中图片
                            ToastUtils.show(getString(R.string.p4));
                            return;
                        }

                        // The sheet closes before the coin request; its dismiss listener also
                        // stops the timers.
                        if (couponPopup != null && couponPopup.isShowing()) {
                            couponPopup.dismiss();
                        }

                        FeedTask.Media media = loader.getSelectedMedia();

                        if (!InstagramChecker.INSTANCE.isInstagramInstalled()) {
                            media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                        }
                        if (media.getUser_id() == null || media.getUser_id().isEmpty()) {
                            media.setUser_id(System.currentTimeMillis() + "");
                        }
                        if ((media.getUser_name() == null || media.getUser_name().isEmpty()) && instagramSession != null && instagramSession.hasAccessCookie()) {
                            media.setUser_name(instagramSession.getCurrentInsUserName());
                        }

                        //选择关键词
                        selectedTag = "TikTok_Popular";
                        // The coin request runs on the UI thread through buyWithCoin, tagged
                        // TikTok_Popular.
                        ThreadUtils.INSTANCE.runOnUiThread(() -> buyWithCoin(media));
                    } else {

                        //其它购买类型
                        if (couponPopup != null && couponPopup.isShowing()) {
                            couponPopup.dismiss();
                        }


                        // Account coin purchases build the media from the typed username or the
                        // TikTok user.
                        FeedTask.Media media = new FeedTask.Media();

                        // profileId carries the typed name, or the TikTok user id, to the server;
                        // with Instagram and an empty field it stays empty.
                        String profileId = "";
                        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                            if (coupon_edit != null && coupon_edit.getText() != null && coupon_edit.getText().toString() != null && !coupon_edit.getText().toString().isEmpty()) {
                                String userName = coupon_edit.getText().toString();
                                profileId = userName;
                                media.setId("https://www.tiktok.com/@" + userName);
                                media.setUser_name(userName);
                                media.setUser_id(System.currentTimeMillis() + "");
                                if (instagramSession != null && instagramSession.hasAccessCookie()) {
                                    media.setPicture(instagramSession.getCurrentInsUserIcon());
                                } else {
                                    media.setPicture("default");
                                }
                            }
                        } else {
                            // Without Instagram the TikTok user fills every media field, with its
                            // id also sent as profileId.
                            profileId = tikTokSession.getUserInfo().getUser().getId();
                            media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
                            media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
                            media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                            media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
                            media.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");
                            media.setLikeCount("0");
                        }





                        //发起购买请求
                        buyService.buy(new Observer<BaseBean<String>>() {
                            @Override
                            public void OnSuccess(BaseBean<String> t) {
                                AppConfigCache.Companion.getInstance().setEnabled(false);
                                showFreeSuccessDialog(1);
                                //请求更新
                                EventBus.getDefault().post("startToReqUserInfo");
                                EventBus.getDefault().post("buyViews");
                                EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                                    json.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                                    json.put("prd_type", selectedOffer.getType());
                                    json.put("buy_type", "coin");
                                    json.put("offer_id", selectedOffer.getOfferId());
                                    json.put("buy_result", "coin_buy_success");
                                    EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.BUY_SUCCESS, json);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void OnFail(String msg) {
                                //打开购买金币对话框
                              openCoinBuy();
                            }

                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnDisposable(Disposable d) {

                            }
                        }, selectedOffer.getOfferId(), "tiktok_app", selectedTag, media, profileId, couponId);
                    }
                }
                // Every press that gets this far sends a BUY click with the offer id and its price
                // as income.
                ThreadUtils.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject ex = new JSONObject();
                            ex.put(AnalyticsKeys.INSTANCE.getElementTypeKey(), "BUTTON");//元素类型
                            ex.put(AnalyticsKeys.INSTANCE.getElementIdKey(), selectedOffer.getOfferId());//元素id
                            ex.put(AnalyticsKeys.INSTANCE.getEventNameKey(), "BUY");//事件名称
                            ex.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                            ex.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                            ex.put("page_url", "buy_detail_page");
                            ex.put("offer_id", selectedOffer.getOfferId());
                            if(selectedOffer.getIap() != null && !selectedOffer.getIap().isEmpty()) {
                                ex.put("income",Double.valueOf(selectedOffer.getIap().replace("$","")));
                            }
                            EventTracker.Companion.getInstance().trackClick(ex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Full screen and focusable so the username field can take input. ADJUST_PAN with
        // INPUT_METHOD_NEEDED keeps the field visible above the keyboard.
        couponPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        couponPopup.setOutsideTouchable(true);
        couponPopup.setClippingEnabled(true);
        couponPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        couponPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // On older Android versions a PopupWindow closes on outside taps only when it has a
        // background drawable.
        couponPopup.setBackgroundDrawable(new BitmapDrawable());
        // On close, the message and hide timers are cancelled and cleared, and the TikTok web view
        // is destroyed when the app object exists.
        couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling the timers lets a later sheet create new ones without touching cancelled
                // instances.
                if (messageTimer != null) {
                    messageTimer.cancel();
                    messageTimer = null;
                }
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
                if (tikTokApp != null) {
                    tikTokApp.destroyWeb();
                }
            }
        });
        // A sheet that is already showing is not shown again; the page show event is sent only
        // when it opens.
        if (!couponPopup.isShowing()) {
            couponPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
            ThreadUtils.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject ex = new JSONObject();
                        ex.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                        ex.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                        ex.put("page_url", "buy_detail_page");
                        ex.put("type",selectedOffer.getType());
                        ex.put("offer_id",selectedOffer.getOfferId());
                        EventTracker.Companion.getInstance().trackPageShow(ex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }


    }
    private CountDownTimer timer = null;

    /**
     * 邮箱设置提醒窗口
     */
    private void showEmailBindDialog(final int loginMode) {
        // Email reminder after a Play purchase. An account with a bound email goes straight to
        // success dialog type 3. Otherwise a full-screen dialog asks for an email: a valid new
        // address is sent to the server, the stored address is accepted without a request, and an
        // invalid one shows a toast and leaves the dialog open.
        if (isEmailBound()) {
            showFreeSuccessDialog(3);
        } else {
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

            View view = LayoutInflater.from(getContext()).inflate(R.layout.ba, null);
            SimpleDraweeView userAvatar = view.findViewById(R.id.gk);

            // The stored address is prefilled, with the cursor at its end, only when
            // getBindEmailRequired() is set.
            final String userMail = SpUtils.get(getContext(), "SP_USER_EMAIL", "");
            final EditText etMail = view.findViewById(R.id.mn);
            if (AppConfigCache.Companion.getInstance().getBindEmailRequired()
                    && !TextUtils.isEmpty(userMail)) {
                etMail.setText(userMail);
                etMail.setSelection(etMail.getText().length(), etMail.getText().length());
            }

            view.findViewById(R.id.fv).setOnClickListener(new View.OnClickListener() {
                // Runs on a worker thread. Success stores the address and the bound flag in
                // preferences, then shows the notice dialog on the UI thread; failure only runs
                // the big sale check.
                private void bindEmail(final String mail) {
                    RepositoryNewNew.getInstacne().bindEmail(new Observer<BaseBean<String>>() {
                        @Override
                        public void OnDisposable(Disposable d) {

                        }

                        @Override
                        public void OnSuccess(BaseBean<String> data) {
                            // Both preferences are written before the notice appears, so a later
                            // purchase finds the email stored.
                            SpUtils.put(getContext(), "SP_USER_EMAIL", mail);
                            SpUtils.put(getContext(), "SP_IF_BIND_EMAIL", true);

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
                                    // A failed bind still moves a buyer of an offer without limit
                                    // time to the big sale tab.
                                    if (lastOffer != null && lastOffer.getLimitTime() <= 0L) {
                                        AppConfigCache.Companion.getInstance().setReviewEnabled(false);
                                        EventBus.getDefault().post("needShowBigSale"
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
                    // Rapid repeat taps are ignored, apart from the click record.
                    if (ScreenUtils.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    final String mail = etMail.getText().toString();
                    // Both an empty field and an invalid address fall to the toast below.
                    if (!TextUtils.isEmpty(mail) && EmailValidator.isValid(mail)) {
                        // The stored address skips the request but still runs the big sale check.
                        if (!mail.equals(userMail)) {
                            ThreadUtils.INSTANCE.execute(() -> bindEmail(mail));
                        } else {
                            if (lastOffer != null && lastOffer.getLimitTime() <= 0L) {
                                AppConfigCache.Companion.getInstance().setReviewEnabled(false);
                                EventBus.getDefault().post("needShowBigSale"
                                );
                            }
                        }
                        // The dialog closes for every valid address, whether or not a request was
                        // sent.
                        dialog.dismiss();
                    } else {
                        try {
                            ToastUtils.show(getString(R.string.e7));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The confirm click is reported with the typed email, valid or not.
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
                // Closing the notice runs the same check as the success dialog: a purchased offer
                // without a limit time triggers the big sale jump.
                if (lastOffer != null && lastOffer.getLimitTime() <= 0L) {
                    AppConfigCache.Companion.getInstance().setReviewEnabled(false);
                    EventBus.getDefault().post("needShowBigSale");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Drops a list of language names under the language button, shifted 20 dp toward the start.
     * Picking one sets CountryUtils.currentLanguage from the code at the same index and applies it
     * app-wide. It then posts activity_reset and restarts the app from SplashV2Activity in a
     * cleared task. languageNames and languageCodes must stay aligned by index.
     */
    private void showLanguagePopup() {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ir, null);
        couponPopup2 = new PopupWindow(dialogLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final String[] data = CountryUtils.languageNames;
        final String[] languageCodes = CountryUtils.languageCodes;

        ListView languageList = dialogLayout.findViewById(R.id.a0h);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.el, R.id.ain, data);
        languageList.setAdapter(arrayAdapter);

        couponPopup2.setBackgroundDrawable(new BitmapDrawable());
        couponPopup2.setClippingEnabled(false);
        // Outside touch, focus and the background drawable together let taps outside close the
        // popup.
        couponPopup2.setOutsideTouchable(true);
        couponPopup2.setFocusable(true);
        couponPopup2.setContentView(dialogLayout);
        PopupWindowCompat.showAsDropDown(couponPopup2,
                chooseLanguage, -ScreenUtils.dp2px(20), 0, Gravity.START);
        // A tap on the popup's own background closes it as well.
        dialogLayout.setOnClickListener(v -> {
            closeMainPopup(v);
        });
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (getContext() == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // The tapped row's position picks the code, so row 2 of the names applies code 2.
                CountryUtils.currentLanguage = languageCodes[position];
                CountryUtils.applyLanguage(AppContextHolder.INSTANCE.getAppContext());
                if (couponPopup2 != null) {
                    couponPopup2.dismiss();
                }
                // activity_reset is posted before the restart so that listeners can act first.
                EventBus.getDefault().post("activity_reset");

                Intent intent = new Intent(getContext(), SplashV2Activity.class);
                // NEW_TASK with CLEAR_TASK drops every open screen; reCreate tells the splash
                // screen this is a restart.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("reCreate", true);
                startActivity(intent);
                if (getActivity() != null) {
                    // Zero transitions make the restart look like an in-place switch.
                    getActivity().overridePendingTransition(0, 0);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Fills the header from the signed-in account. With Instagram installed it uses the Instagram
     * session: followers, post count under its own label, and following. Otherwise it uses the
     * TikTok user: followers, hearts and following. A missing user or a detached fragment returns
     * early; no account shows the login tip.
     */
    private void refreshLoginInfo() {
        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
            if (instagramSession.hasAccessCookie()) {
                final InsUserInfo insUserInfo = instagramSession.getCurrentInsUser();
                if (insUserInfo == null) {
                    return;
                }

                // Views are touched only while the fragment is attached to an activity.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                llLoginTip.setVisibility(View.GONE);
                llLoginInfo.setVisibility(View.VISIBLE);
                tvNickName.setVisibility(View.VISIBLE);

                // The counts block is shown only when AppState.showUserCounts is set.
                if (AppState.showUserCounts) {
                    userCountsLayout.setVisibility(View.VISIBLE);
                } else {
                    userCountsLayout.setVisibility(View.GONE);
                }
                String nickName = insUserInfo.getUsername();
                if (nickName == null) nickName = "";
                // Names are shown with a leading @: "alice" shows "@alice", and "@alice" stays as
                // is.
                if (!nickName.startsWith("@")) {
                    nickName = "@" + nickName;
                }

                tvNickName.setText(nickName);
                tvFollower.setText(String.valueOf(insUserInfo.getFollower_count()));
                // For Instagram the middle count is the number of posts, relabelled to match.
                tvLike.setText(String.valueOf(insUserInfo.getMedia_count()));
                labelLike.setText(getString(R.string.pl));

                tvVideos.setText(String.valueOf(insUserInfo.getFollowing_count()));
                Glide.with(this).load(insUserInfo.getProfile_pic_url()).centerCrop()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.ch).into(userIcon);
            } else {
                llLoginTip.setVisibility(View.VISIBLE);
                // Logged out with Instagram installed, the username field is hidden.
                etUserName.setVisibility(View.GONE);
                llLoginInfo.setVisibility(View.GONE);
                tvNickName.setVisibility(View.GONE);
                userIcon.setImageResource(R.mipmap.ch);
            }
        } else {
            // For TikTok the login state comes from the TikTok app object, and the header data
            // from the stored session.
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
                // TikTok stats arrive as strings and are set as given.
                tvFollower.setText(userInfo.getStats().getFollowerCount());
                tvLike.setText(userInfo.getStats().getHeartCount());
                labelLike.setText(getString(R.string.iv));
                tvVideos.setText(userInfo.getStats().getFollowingCount());
                Glide.with(this).load(userInfo.getUser().getAvatarMedium()).centerCrop()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.ch).into(userIcon);
            } else {
                // Logged out on TikTok, the username field is shown so a name can be typed.
                llLoginTip.setVisibility(View.VISIBLE);
                etUserName.setVisibility(View.VISIBLE);
                llLoginInfo.setVisibility(View.GONE);
                tvNickName.setVisibility(View.GONE);
                userIcon.setImageResource(R.mipmap.ch);
            }
        }
    }
    private ImageView badgeImage = null;
    private int level;

    /**
     * Called after a Play purchase. On the UI thread it closes the offer sheet. When the purchase
     * data carries originalJson and signature and a payment request is pending, it adds them to
     * the request, resets the retry counter, reports CALLBACK_START and asks the server to confirm
     * through requestGooglePayCallback.
     */
    @Override
    protected void logPurchaseEvent(int requestCode, Intent data, String productId, String purchaseToken, String paymentId) {
        super.logPurchaseEvent(requestCode, data, productId, purchaseToken, paymentId);
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The sheet closes first, so the confirmation dialogs that follow are not hidden
                // behind it.
                if (couponPopup != null && couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
                if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature") && paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    // Each purchase starts with a fresh retry budget of one.
                    retryCount4 = 0;
                    EventReporter.INSTANCE.reportEvent(AnalyticsEvent.CALLBACK_START, paymentId, false, 0, null);
                    requestGooglePayCallback(paymentId, purchaseToken, productId);
                }
            }
        });
    }

    /**
     * Applies a coupon picked in CouponUseActivity to the open sheet. It stores the id on the
     * pending payment request and in couponId, then shows the coupon's bonus and kind in the
     * sheet's coupon row. Nothing happens if the sheet is closed or the row's views are missing.
     */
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
            // A closed sheet ignores the coupon entirely, so couponId stays unchanged.
            if (couponPopup != null && couponPopup.isShowing()) {
                if (paymentRequest != null) {
                    paymentRequest.setCouponId(couponInfo.getId());
                }
                // couponId is what the next buy press attaches, even if no payment request exists
                // yet.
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
                    // pcs coupons add a fixed amount, shown as is. pct coupons add a percentage of
                    // the first positive count in the order follow, like, view, coin. For example,
                    // 20 on 500 followers gives 500 * 0.2, shown as +100, with any fraction
                    // dropped.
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
                    // The coupon's offer type picks the icon and label.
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
                        default:
                            // Any other coupon type gets a generic icon, and the label follows the
                            // sheet's own kind.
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

    /**
     * Low-limit dialog offering one discounted pack, shown from setUserVisibleHint once enough
     * tasks are done. It shows the title, discount, prices, count and a countdown. Its buy button
     * opens the normal offer sheet for an Offer built from it, with no suggestion list. A null
     * offer or a detached fragment shows nothing.
     */
    private void showLowLimitDialog(final LowLimitOffer offer) {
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
        // The dialog uses its own style resource with the inflated view as content.
        final Dialog dialog = new Dialog(getContext(), R.style.ot);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Fixed at 310 x 415 dp, converted to pixels.
            layoutParams.width = ScreenUtils.dp2px(310.0F);
            layoutParams.height = ScreenUtils.dp2px(415.0F);
            dialog.getWindow().setAttributes(layoutParams);
        }

        // Dismissing stops the countdown; onDestroyView stops it too.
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
        // discount is the percentage paid, so 70 is displayed as 30%.
        tvDiscount.setText((100 - offer.getDiscount()) + "%");
        // The price shown, and passed into the description, is originalPrice when set, otherwise
        // iap.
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
                // Take $4.99 at discount 50: 4.99 / 0.50 = 9.98, which is cut to $9 and given .99,
                // so $9.99 is shown and saved on the offer for later shows. A discount of 0 makes
                // the divide throw, and the catch leaves the struck price unset.
                BigDecimal bigDecimal = new BigDecimal(offer.getIap().replace("$", ""));
                BigDecimal d = new BigDecimal(offer.getDiscount() / 100.0);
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
        // For this one offer id, once a low-limit dialog has been shown before, each show adds 10
        // followers while the count is under 30. The increase is written to the offer object, so
        // shows of the same object go 15, 25, 35, then stay.
        if ("iap.tik.follow.tier18".equals(offer.getOfferId())) {
            ivOfferType.setImageResource(R.drawable.t7);
            if (AppState.popupShownCount > 0 && offer.getBuyFollow() < 30) {
                offer.setBuyFollow(offer.getBuyFollow() + 10);
            }
            tvCount.setText(offer.getBuyFollow() + "");
            // The description is a format string that takes the count and the price as its two
            // values.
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
        // Counts down the offer's limit time in milliseconds, updating the "Ends in" text about
        // once a second.
        countDownTimer = new CountDownTimer(offer.getLimitTime(), 1001L) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        // The countdown starts before the dialog is shown, so the first tick is already queued
        // when it appears.
        countDownTimer.start();
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Missing prices become empty strings before the Offer is built, because the sheet
                // calls isEmpty on them.
                if (offer.getOriginalPrice() == null) {
                    offer.setOriginalPrice("");
                }
                if (offer.getOldPrice() == null) {
                    offer.setOldPrice("");
                }
                // The Offer is rebuilt from the low-limit fields with fixed values for the rest,
                // tagged TikTok.
                Offer realOffer = new Offer(offer.getBuyCoin(), offer.getBuyFollow(), offer.getBuyLike(), offer.getBuyView(), offer.getBuyComment(), 0, offer.getBuyCoin(),
                        offer.getDiscount(), offer.getIap(), offer.getOfferId(), offer.getOfferIdForGP(), offer.getPostTotal(), offer.getType(),
                        offer.getLimitTime(), offer.getOriginalPrice(), false, "TikTok", "", 100, offer.getOldPrice(), 0);
                // A null list means the sheet shows no upgrade suggestion.
                showOfferDialog(realOffer,null);
                ThreadUtils.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put(AnalyticsKeys.INSTANCE.sourceKey(), "BUTTON");
                            properties.put(AnalyticsKeys.INSTANCE.getOfferIdKey(), offer.getOfferId());
                            properties.put(AnalyticsKeys.INSTANCE.getEventKey(), "BUY_LOW_LIMIT");
                            properties.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                            properties.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                            properties.put("task_name", "low_limit_commodity_click");
                            properties.put("offer_type", offer.getType());
                            properties.put("offer_id", offer.getOfferId());
                            if (offer.getIap() != null && !offer.getIap().isEmpty()) {
                                properties.put("income", Double.valueOf(offer.getIap().replace("$", "")));
                            }
                            EventTracker.Companion.getInstance().trackClick(properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The dialog closes after the sheet opens and the click is reported.
                if (dialog != null) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // popupShownCount, which drives the follower increase above, counts only dialogs that were
        // actually shown.
        if (!dialog.isShowing() && isAdded()) {
            dialog.show();
            AppState.popupShownCount++;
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
                    // The show event parses the price as income; a non-numeric price makes the
                    // catch skip the event.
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
     * Sends the user to the coin store with a toast, only while the fragment is attached.
     */
    private void openCoinBuy() {
        if (!isAdded() || getActivity() == null || getContext() == null) {
            return;
        }
        ToastUtils.show(getString(R.string.lp));
        openActivity(CoinBuyActivity.class);
    }

    /**
     * Hides the limited-time banner and stops its countdown when fresh settings no longer carry a
     * limit-time ViewOffer.
     */
    private void hideLimitTimer(AppSettings appSettings) {
        if (appSettings != null && appSettings.limitTimeViewOffer == null) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both steps run on the UI thread because the coin event that calls this may
                    // be posted from any thread.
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
     * Animates the header coin count from its shown value to the balance in the settings, over 1.5
     * s, and refreshes other parts from those settings. With the default POSTING mode, it runs on
     * the thread that posted the event. An event without settings animates to 0.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent event) {
        if (event != null && "coinChanged".equals(event.getEvent())) {
            coinNum.setDuration(1500L);
            int oldCoins;
            // Empty text starts the animation at 0; otherwise grouping commas are dropped before
            // parsing.
            if (TextUtils.isEmpty(coinNum.getText().toString())) {
                oldCoins = 0;
            } else {
                oldCoins = Integer.valueOf(coinNum.getText().toString().replaceAll(",", ""));
            }
            int newCoins = 0;
            if (event.getAppSettings() != null) {
                // The new user, with its coins, replaces the cached one.
                AppConfigCache.Companion.getInstance().setUser(event.getAppSettings().user);
                newCoins = event.getAppSettings().user.coins;
                // A settings change flagged for the main tab rebuilds the tabs, hides the order
                // message and asks for a new one.
                if (event.isNeedRefreshMainTab()) {
                    setupTabs(event.getAppSettings());
                    msgShowLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post("getBuyMsg");
                }
                hideLimitTimer(event.getAppSettings());
                if (event.getAppSettings().offerTab != null && event.getAppSettings().offerTab.getLimitTimeOfferList() != null && event.getAppSettings().offerTab.getLimitTimeOfferList().size() > 0) {
                    // Limit-time offers are loaded only the first time a positive level arrives
                    // while the stored level is 0.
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
            // The count animates from the old shown value, so repeated events animate from the
            // last shown value.
            coinNum.animateTo(oldCoins, newCoins);
        }
    }

    /**
     * Opens the right sheet for a ViewOffer for the signed-in TikTok account; with Instagram
     * installed it does nothing. iap offers open the Play sheet. Coin offers without an offer id
     * open the free-view claim dialog, and with one they open the coin sheet. Other types are
     * ignored.
     */
    public void onViewOfferClicked(ViewOffer viewOffer, boolean isFreeOffer) {
        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
            return;
        }
        // tags is read without a null check, so initViews must have run first.
        if (tags.isEmpty()) {
            selectedTag = "TikTok_Popular";
        } else {
            selectedTag = tags.get(0);
        }
        FeedTask.Media media = new FeedTask.Media();
        // The media describes the account itself: the profile URL as id plus avatar, ids, name and
        // follower count.
        media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
        media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
        media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");
        if ("iap".equals(viewOffer.type)) {
            media.setLikeCount("0");
            showOfferDialog(viewOffer, media, isFreeOffer);
        } else if ("coin".equals(viewOffer.type)) {
            if (TextUtils.isEmpty(viewOffer.offer_id)) {
                media.setLikeCount("0");
                showFreeSuccessDialog(media);
            } else {
                media.setLikeCount("0");
                showOfferDialog(viewOffer, media, isFreeOffer);
            }
        }
    }
    private List<String> labels;
    private String currentValue;

    /**
     * Reacts to string events from the bus. Login changes refresh the header. Other events move
     * the pager, adjust shown prices and counts, show a sample order message, toggle the contact
     * dot, end the billing connection or open the coin store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String str) {
        // Each login change is handled on the UI thread because these events can come from
        // background work.
        if ("tiktokLoginSuccess".equals(str) || "tiktokLogOut".equals(str) || "updateTiktokInfo".equals(str) || "INS_LOGIN_SUCCESS".equals(str) || "INS_USER_INFO_UPDATE".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        // Logging out also clears the cached video list, so the next account
                        // starts with none.
                        if ("tiktokLogOut".equals(str)) {
                            AppConfigCache.Companion.getInstance().clearAllVideos();
                        }
                    }
                    refreshLoginInfo();
                    if ("INS_LOGIN_SUCCESS".equals(str)) {
                        if (getContext() != null) {
                            // An Instagram login also starts loading that account's posts.
                            Ins4Requests.INSTANCE.getInsPost(getContext(),instagramSession.getCurrentInsId(),instagramSession.getCurrentInsUserName(),null);
                        }
                    }
                }
            });

        }
        // to_sub_service moves to the first tab when the pager has pages.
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
                    if (prdViewPager.getAdapter().getCount() > 0) {
                        prdViewPager.setCurrentItem(0);
                    }
                }
            });

        }
        // Raises the shown follower and like counts to the values of getMinInterval() and
        // getRetryLimit() when they are below them, for TikTok only. Text that does not parse as
        // an integer ends the branch through the catch.
        if ("ifNeedChange".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                            return;
                        }
                        int Follow = Integer.parseInt(tvFollower.getText().toString());
                        if (AppConfigCache.Companion.getInstance().getMinInterval() > Follow) {
                            tvFollower.setText("" + AppConfigCache.Companion.getInstance().getMinInterval());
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

        // Updates the banner price to the limit-time offer's originalPrice once one is known; a
        // null or empty value keeps the current text.
        if ("UpdateViewPrice".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewOffer offer = AppConfigCache.Companion.getInstance().getLimitTimeViewOffer();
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
        // Copies non-empty originalPrice values from the cached limit-time list onto the banner's
        // offers with the same id, then refreshes the banner.
        if ("UpdateLimitBannerPrice".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<Offer> likes;
                    if (AppConfigCache.Companion.getInstance().getOfferTab() != null) {
                        likes = AppConfigCache.Companion.getInstance().getOfferTab().getLimitTimeOfferList();
                        if (likes != null && likes.size() > 0) {
                            if (limitTimeOffers != null && limitTimeOffers.size() > 0) {
                                // Each cached offer updates at most one banner offer, stopping at
                                // the first id match that has a price.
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
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            });
        }

        // toLoginEvent opens login or the account menu, as toLogin decides.
        if ("toLoginEvent".equals(str)) {
            toLogin();
        }
        // Jumps to the getAdLimit tab when that index is inside the pager.
        if ("needShowBigSale".equals(str)) {
            try {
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
        // GoGiftBuy also moves to the first tab.
        if ("GoGiftBuy".equals(str)) {
            if (prdViewPager != null) {
                prdViewPager.setCurrentItem(0);
            }
        }
        // Shows one random order card from the cached list, removing it so it is not shown again,
        // then slides the message in and later out.
        if ("showBuyMsg".equals(str)) {
            if (AppConfigCache.Companion.getInstance().getOrderCards() == null || AppConfigCache.Companion.getInstance().getOrderCards().size() <= 0) {
                return;
            }
            int size = AppConfigCache.Companion.getInstance().getOrderCards().size();
            List<OrderCard> orderCards = AppConfigCache.Companion.getInstance().getOrderCards();
            // nextInt(size) returns a value from 0 to size - 1.
            int position = new Random().nextInt(size);
            if (position >= size || position < 0) {
                position = 0;
            }

            OrderCard card = orderCards.get(position);
            if (card == null) {
                return;
            }
            // Removing the card shrinks the cache, so the branch returns early once every card has
            // been shown.
            AppConfigCache.Companion.getInstance().getOrderCards().remove(card);
            iconIV.setImageURI(card.getImage());
            titleTV.setText(card.getTitle());
            buyDescTV.setText(card.getDescription());
            hourTV.setText(card.getTimeAge());
            msgShowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty action URL jumps to the popular tab at 0, 0.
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
                                        tabId = video[0].substring(video[0].indexOf("=") + 1);
                                        videoId = video[1].substring(video[1].indexOf("=") + 1);
                                    }
                                }

                                // The jump event reaches jumpEvent here and any other subscriber.
                                EventBus.getDefault().post(new MessageTabJumpEvent(tab, Integer.parseInt(tabId), Integer.parseInt(videoId)));
                            } else if (jumpUrl.contains("tik://coin_page")) {
                                openActivity(CoinBuyActivity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The tap is reported with the card's title, whatever the URL.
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
            // The message drops in from 75 dp above while fading in, over one second.
            Animation translate1 = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -ScreenUtils.dp2px(75.0F), Animation.ABSOLUTE, 0);
            translate1.setDuration(1000);
            Animation alphaAni = new AlphaAnimation(0.0f, 1.0f);
            alphaAni.setDuration(1000);
            AnimationSet set1 = new AnimationSet(true);
            set1.addAnimation(translate1);
            set1.addAnimation(alphaAni);
            msgShowLayout.startAnimation(set1);


            // After getBackoffFactor() seconds, the message is set to gone and the reverse slide
            // and fade play.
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
                    // The red dot on the help icon marks a pending support reply.
                    if (msgDot != null) {
                        msgDot.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // Hiding the dot also hides the badge inside the help popup, when one exists.
        if ("HIDE_CONTACT_DOT".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msgDot != null) {
                        msgDot.setVisibility(View.GONE);
                    }
                    if (badgeImage != null) {
                        badgeImage.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Ends the billing connection on request, on the UI thread.
        if ("END_FRAGMENT_BILLING_CONNECTION".equals(str)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    endBillingConnection();
                }
            });
        }
        // Other code can ask for the coin store through this event.
        if ("COINS_NOT_ENOUGH_EVENT".equals(str)) {
            openCoinBuy();
        }
    }

    /**
     * Help popup under the help icon, with help center and contact entries.
     */
    @OnClick(R.id.s2)
    public void helpPop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ip, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A tap on the popup's background closes it.
        contentView.setOnClickListener(view -> dismissPopup(popupWindow, view));
        badgeImage = contentView.findViewById(R.id.a25);
        // The badge mirrors the header's contact dot at the moment the popup opens.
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
                // Contacting support posts HIDE_CONTACT_DOT, so both the dot and the badge
                // disappear.
                if (badgeImage != null) {
                    if (badgeImage.getVisibility() == View.VISIBLE) {
                        EventBus.getDefault().post("HIDE_CONTACT_DOT");
                    }
                }
                popupWindow.dismiss();
                try {
                    if (getContext() != null) {
                        // The support request is started with a null extra, and any failure is
                        // caught and printed.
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

        // Shown as a dropdown under the help icon; outside taps close it.
        popupWindow.showAsDropDown(help);
    }

    /**
     * Builds the page from app settings. It is also an EventBus subscriber, so every AppSettings
     * posted on the bus rebuilds it. It stores the new-user flag, gets the TabAdapter view model,
     * keeps the tags, rebuilds the tabs and sets the coin count and level, then posts
     * homeInitFinish. Null settings are ignored.
     */
    @Subscribe
    public void initViews(AppSettings data) {
        if (data == null) {
            return;
        }
        // user is read without a null check, so settings must carry a user.
        isBuying = data.user.is_new;
        // The TabAdapter view model is scoped to the activity, so every rebuild gets the same
        // instance.
        buyService = new ViewModelProvider(getActivity()).get(TabAdapter.class);
        // The tags replace the previous list, which account purchases read for selectedTag.
        tags = data.tags;
        setupTabs(data);
        // The coin count is set directly, without the animation that coinChanged plays.
        coinNum.setText(String.valueOf(data.user.coins));
        level = data.level;
        // homeInitFinish tells other listeners that the page is built.
        EventBus.getDefault().post("homeInitFinish");

    }

    CountDownTimer countdownTimer;
    boolean refreshing;

    private String avatarUrl = "";

    /*---------------------------方法---------------------------*/
    public void showOfferDialog(final ViewOffer offer, final FeedTask.Media media, final boolean isMainPost) {
        // Bottom sheet for a ViewOffer. iap offers show the Play price and buy through
        // buyViewOffer. Coin offers show the coin price, with the description's second value ten
        // times the follower count, and buy through buyOfferWithCoin.
        View selectCoinView = LayoutInflater.from(getContext()).inflate(R.layout.jg, null);
        selectCoinView.findViewById(R.id.q0).setVisibility(View.VISIBLE);
        selectCoinView.findViewById(R.id.rz).setVisibility(View.GONE);
        selectCoinView.findViewById(R.id.ac5).setVisibility(View.GONE);

        final ConstraintLayout clPrimary = selectCoinView.findViewById(R.id.wr);
        final ConstraintLayout clSecondary = selectCoinView.findViewById(R.id.wt);
        final TextView primaryDesc = selectCoinView.findViewById(R.id.wq);
        final TextView secondaryDesc = selectCoinView.findViewById(R.id.ws);

        final TextView fansCount = selectCoinView.findViewById(R.id.pp);
        // The follower count shows with a plus sign.
        fansCount.setText("+" + offer.follow);

        final TextView offerPrice = selectCoinView.findViewById(R.id.a5m);
        LinearLayout llIapDesc = selectCoinView.findViewById(R.id.h0);

        final SmoothCheckBox sCheckBox = selectCoinView.findViewById(R.id.r_);
        sCheckBox.setChecked(true, true);
        // The agreement box cannot be unchecked.
        sCheckBox.setOnClickListener(v -> onCheckBoxClick(sCheckBox, v));

        selectCoinView.findViewById(R.id.back).setOnClickListener(v -> closeBottomPopup(v));

        // For iap offers the Play description and price are shown and the coin icon hidden.
        if ("iap".equals(offer.type)) {
            llIapDesc.setVisibility(View.VISIBLE);
            clPrimary.setVisibility(View.VISIBLE);
            clSecondary.setVisibility(View.GONE);

            primaryDesc.setVisibility(View.VISIBLE);
            primaryDesc.setText(getString(R.string.ms).replace("c1", String.valueOf(offer.iap)).replace("c2", String.valueOf(offer.follow)));
            secondaryDesc.setVisibility(View.GONE);
            // With an originalPrice, both the price and the template use it. Without one, the
            // template is cut after its first stop so that only the follower count is filled.
            if (!TextUtils.isEmpty(offer.originalPrice)) {

                offerPrice.setText(getString(R.string.n0) + " " + offer.originalPrice);
                primaryDesc.setText(getString(R.string.ms).replace("c1", String.valueOf(offer.originalPrice)).replace("c2", String.valueOf(offer.follow)));
            } else {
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
            // isMainPost decides whether the Play product id or the plain offer id is bought.
            selectCoinView.findViewById(R.id.a5l).setOnClickListener(v -> buyViewOffer(offer, media, isMainPost, v));
        } else {
            llIapDesc.setVisibility(View.GONE);
            clPrimary.setVisibility(View.VISIBLE);
            clSecondary.setVisibility(View.GONE);

            primaryDesc.setVisibility(View.VISIBLE);
            primaryDesc.setText(getString(R.string.mr).replace("c1", String.valueOf(offer.coins)).replace("c2", String.valueOf(offer.follow * 10)).replace("c3", String.valueOf(offer.follow)));
            secondaryDesc.setVisibility(View.GONE);

            offerPrice.setText(getString(R.string.n0) + " " + offer.coins);

            selectCoinView.findViewById(R.id.vj).setVisibility(View.VISIBLE);
            // The coin path passes the media and offer to buyOfferWithCoin, which closes the sheet
            // first.
            selectCoinView.findViewById(R.id.a5l).setOnClickListener(v -> buyOfferWithCoin(media, offer, v));
        }
        // The sheet is as wide as the screen and as tall as the stored SP_CONTENT_H value, which
        // is 0 when nothing was stored.
        bottomPopup = new PopupWindow(selectCoinView, ScreenUtils.getScreenSize(getContext())[0], (int) SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);
        bottomPopup.setOutsideTouchable(true);
        bottomPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bottomPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        bottomPopup.setBackgroundDrawable(new BitmapDrawable());
        if (!bottomPopup.isShowing()) {
            bottomPopup.showAtLocation(clTitle, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Moves the pager to the tab index of a jump event when that index is inside the adapter's
     * range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(MessageTabJumpEvent messageTabJumpEvent) {
        if (prdViewPager != null && prdViewPager.getAdapter() != null && prdViewPager.getAdapter().getCount() > 0 && messageTabJumpEvent != null) {
            if (messageTabJumpEvent.tabIndex < prdViewPager.getAdapter().getCount() && messageTabJumpEvent.tabIndex >= 0) {
                prdViewPager.setCurrentItem(messageTabJumpEvent.tabIndex);
            }
        }
    }

    private CountDownTimer loginTimeoutTimer;

    /**
     * Reports a login failure with its reason and the page source it came from.
     */
    @Subscribe
    public void loginFailReason(HtmlEvent loginFail) {
        if (loginFail != null) {
            try {
                JSONObject jsonObject = new JSONObject();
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
                // The raw page source travels with the event.
                jsonObject.put("src_html", loginFail.getSrcHtml());
                EventTracker.Companion.getInstance().trackEvent(AnalyticsEvent.LOGIN_FAIL, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Because it takes any String, EventBus delivers every string event here too, and each one
     * sets the hasGuideFree preference and flag.
     */
    @Subscribe
    public void needGuide(String url) {
        SpUtils.put(getContext(), "hasGuideFree", Boolean.TRUE);
        MyApplication.hasGuideFree = true;
    }


    /**
     * Builds the page right away from cached settings when they exist, before the LiveData
     * delivers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (AppConfigCache.Companion.getInstance().getAppSettings() != null) {
            initViews(AppConfigCache.Companion.getInstance().getAppSettings());
        }
    }

    /**
     * Handles results of activities this fragment started. Request 1018 results post a PayPal
     * failure or reload settings. Request 1013 with result 0 and purchase data completes the
     * pending payment request and sends it to the server once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1018 && resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }

        if (requestCode == 1018 && resultCode == 1017) {
            appSettingViewModel.refreshAppSetting();
        }

        // This path sends the callback once, with no retry.
        if (requestCode == 1013 && resultCode == 0) {
            // 直接通知后台验证
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                // Without a pending payment request the result is dropped.
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));

                    RepositoryNewNew.getInstacne().googlePayCallBack(new Observer<BaseBean<String>>() {
                        @Override
                        public void OnDisposable(Disposable d) {

                        }

                        @Override
                        public void OnSuccess(BaseBean<String> s) {
                            // A user info refresh is requested before the success event and the
                            // dialogs.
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

                            // Email binding follows, as after the other Play path.
                            showEmailBindDialog(3);

                            EventBus.getDefault().post("buyViews");
                            EventBus.getDefault().post(new BuySuccessEvent(selectedTag, media));
                        }

                        @Override
                        public void OnFail(String string) {
                            // A failed check shows the retry popup.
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

    /**
     * Entry point for offer taps from the tab pages. It stores the event for later retries,
     * reports a click (free package or commodity), sends logged-out users to login where the offer
     * needs it, and passes the offer and its list to handleOfferClick.
     */
    @Subscribe
    public void onChildItemClick(ItemClickNewEvent itemClickNewEvent) {
        if (itemClickNewEvent != null) {
            // Kept so the retry popup can reopen this offer after a failed payment callback.
            clickEvent = itemClickNewEvent;
            Offer offer = itemClickNewEvent.orderItem;

            // Free offers report free_package_click; others report the offer id, type and price as
            // income.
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
                        jsonObject.put("income", Double.valueOf(offer.getIap().replace("$", "")));
                    }
                    EventTracker.Companion.getInstance().trackClick(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Without a TikTok login, and with no Instagram app, any offer sends the user to
            // login.
            if (tikTokApp != null) {
                if (!tikTokApp.isLogin() && !InstagramChecker.INSTANCE.isInstagramInstalled()) {
                    toLogin();
                    return;
                }
            }

            // With Instagram installed, only free offers require the Instagram session.
            if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                if (instagramSession != null && !instagramSession.hasAccessCookie() && "free".equals(offer.getType())) {
                    toLogin();
                    return;
                }
            }
            // The offer list from the tab page feeds the upgrade suggestion.
            handleOfferClick(offer, itemClickNewEvent.offerList);
        }
    }

    /**
     * A row of the Followers, Hearts or Subscribe page goes the way of the tab's offer of its kind:
     * free, coin_ or iap_ follow or like, or iap_subscribe (a Play subscription: its title, price and bonus coins).
     */
    @Subscribe
    public void onChildItemClick(ItemClickEvent itemClickEvent) {
        OrderItem item = itemClickEvent.orderItem;
        // The item's buy type decides subscription, heart or follow.
        boolean sub = item.buyType == OrderItem.BUY_TYPE_SUB;
        boolean like = item.buyType == OrderItem.BUY_TYPE_HEART;
        // Free items become type free and subscriptions become iap_subscribe; others get the
        // item's offerType plus _like or _follow, so a coin heart item gives coin_like.
        String type = item.isFree ? "free" : sub ? "iap_subscribe" : item.offerType + (like ? "_like" : "_follow");
        // Which fields land in which count depends on the kind: heart items put effect in the like
        // slot, follow items in the follow slot.
        Offer offer = new Offer(item.day2, sub ? item.day1 : like ? 0 : item.effect, like ? item.effect : 0, 0, 0, item.coins, 0, item.discount,
                item.iap, item.offerId, item.offerId, 0, type, 0, item.originalPrice, item.isFree, null, itemClickEvent.tab, 100, null, 0);
        // The rebuilt offer goes through the main handler with a null list, so no new suggestion
        // list is built.
        onChildItemClick(new ItemClickNewEvent(offer, itemClickEvent.tab, null));
    }

    /**
     * Switches to the tab a coupon applies to; an index outside the pages falls back to the first
     * tab.
     */
    @Subscribe
    public void onCouponEvent(CouponUseEvent couponUseEvent) {
        if (couponUseEvent == null) {
            return;
        }

        if (prdViewPager == null) {
            return;
        }

        try {
            // A pager without an adapter only has negative indexes reset.
            if ((prdViewPager.getAdapter() != null && couponUseEvent.index >= prdViewPager.getAdapter().getCount()) || couponUseEvent.index < 0) {
                couponUseEvent.index = 0;
            }
            prdViewPager.setCurrentItem(couponUseEvent.index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates and binds the page, creates the TikTok session, records tab names as pager titles,
     * starts observing settings and prepares the login timeout timer. The timer is not started
     * here; the username field starts it after a login request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.gf, container, false);
        // ButterKnife fills every BindView field from this view, so the views are usable from here
        // on.
        ButterKnife.bind(this, view);
        tikTokSession = new TikTokSessionNew(AppContextHolder.INSTANCE.getAppContext());
        // Page titles are taken from the tab info cached at this moment.
        hashtags = new ArrayList<>();
        tabInfos = AppConfigCache.Companion.getInstance().getTabInfos();
        if (tabInfos != null) {
            if (tabInfos.getTabInfoList() != null) {
                for (int i = 0; i < tabInfos.getTabInfoList().size(); i++) {
                    hashtags.add(tabInfos.getTabInfoList().get(i).getName());
                }
            }
        }

        // The settings view model is activity-scoped and shared with the other pages.
        appSettingViewModel = new ViewModelProvider(getActivity()).get(AppSettingViewModel.class);
        // The observer is tied to this fragment's lifecycle and builds the page once, through
        // initViewsOnce.
        appSettingViewModel.getAppSettings().observe(this, appSettings -> initViewsOnce(appSettings));

        // The coin count in the header opens the coin store.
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

            @Override
            public void onFinish() {
                // The finish work moves to the UI thread and is skipped if a login callback has
                // already handled the attempt.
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

                                // After about ten seconds with no callback, the typed name is
                                // saved as the account with zero stats, a time-based id and a
                                // default avatar, marked as a non-normal login. It is handed to
                                // MyBackJobService as job id 10, and tiktokLoginSuccess then
                                // refreshes the header.
                                TikTokUserInfoNew.UserInfo userInfo = new TikTokUserInfoNew.UserInfo();

                                TikTokUserInfoNew.UserInfo.User user = new TikTokUserInfoNew.UserInfo.User();
                                // The current time in milliseconds serves as the user id.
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

                                // The job is queued only while a context exists.
                                if (getContext() != null) {
                                    Intent intent = new Intent(getContext(), MyBackJobService.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("TIKTOK", userInfo);
                                    intent.putExtras(bundle);
                                    JobIntentService.enqueueWork(getContext(), MyBackJobService.class, 10, intent);
                                }

                                // Saving the user and posting tiktokLoginSuccess is what makes
                                // refreshLoginInfo show the typed name.
                                if (tikTokSession != null) {
                                    tikTokSession.putTikTokUserInfo(userInfo, false, false);
                                    tikTokSession.putIsLoginNormal(false);

                                    // The pending login flag is cleared here, and
                                    // loginCallbackReceived stops a second run.
                                    AppState.loginPending = false;
                                    EventBus.getDefault().post("tiktokLoginSuccess");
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
     * Set when a login callback, the timeout or the not-found dialog has handled the current
     * login, so the timeout does not act twice.
     */
    private boolean loginCallbackReceived = false;

    /**
     * Undoes the EventBus registration made in onStart and stops the banner adapter's timers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (adapter != null) {
            adapter.cancelTimers();
        }

    }

    /**
     * Stops every countdown tied to the view so none fires into views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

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

        if (limitTimer != null) {
            limitTimer.cancel();
            limitTimer = null;
        }
    }
    /**
     * Preference key holding the limited-time banner's deadline in epoch milliseconds, so its
     * countdown continues across launches.
     */
    private static final String SP_LIMIT_TIME = "SP_LIMIT_TIME";

    /**
     * On every resume: an optional custom ad callback, a header refresh and a guideFree post.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs only when avatarUrl equals downWallet; the custom ad callback is then reported with
        // "120", and settings reload on success.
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
        // The header is refreshed on every resume, since login can change on other screens.
        refreshLoginInfo();
        EventBus.getDefault().post("guideFree");
    }

    /**
     * Registers for bus events when started; the registered check avoids a duplicate registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Wires the language button and the username field, then sets up the limited-time banner.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the Play price caches the offer pages show and restores owned purchases.
        initBillingClient("followers_page");
        chooseLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                showLanguagePopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The username field starts a TikTok login from the keyboard's Done action.
        etUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Names over 100 characters and http or https links are rejected with a toast. One
                // leading @ is removed, so " @Alice " becomes "Alice", which is sent as "alice".
                if (i == EditorInfo.IME_ACTION_DONE) {
                    currentUsername = etUserName.getText().toString().trim();
                    if (currentUsername.length() <= 100 && !currentUsername.startsWith("https://") && !currentUsername.startsWith("http://")) {
                        if (currentUsername.startsWith("@")) {
                            currentUsername = currentUsername.replaceFirst("@", "");
                        }
                    } else {
                        ToastUtils.show(getString(R.string.username_invalid));
                        return true;
                    }
                    // The login click is reported before the empty check, so empty submissions are
                    // counted too.
                    try {
                        JSONObject instance = new JSONObject();
                        instance.put(AnalyticsKeys.INSTANCE.getElementKey(), "BUTTON");
                        instance.put(AnalyticsKeys.INSTANCE.sourceKey(), "LOGIN_TIKTOK");
                        instance.put(AnalyticsKeys.INSTANCE.getActionKey(), "LOGIN");
                        instance.put("country_zip_code", CountryUtils.getCountryZipCode(getResources()));
                        instance.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.INSTANCE.getAppContext()));
                        instance.put("page_url", "followers_page");
                        instance.put("page_url_parameter", "title=followers_page");
                        EventTracker.Companion.getInstance().trackClick(instance);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty name stops here with a toast.
                    if (TextUtils.isEmpty(currentUsername)) {
                        ToastUtils.show(getString(R.string.username_empty));
                        return true;
                    }
                    // The keyboard is hidden on the UI thread before the login dialog opens.
                    ThreadUtils.INSTANCE.runOnUiThread(() -> hideKeyboard());
                    if (getActivity() != null) {
                        // The login runs behind a progress dialog. Success marks the login normal
                        // and refreshes the header. Failure with any reason except no_this_user
                        // still saves the typed name, as a non-normal login; no_this_user clears
                        // the field and reports the failure.
                        tikTokApp.initDialog(getActivity());
                        // Cleared before the login starts, so the timeout fallback knows nothing
                        // has handled this attempt yet.
                        loginCallbackReceived = false; // Reset callback flag
                        // The name is lowercased for the request, while currentUsername keeps the
                        // typed case.
                        tikTokApp.loginNewV4(getActivity().getApplicationContext(), currentUsername.toLowerCase(), new TikTokAppNew.OnLoginCallV3() {
                            @Override
                            public void onSuccess() {
                                loginCallbackReceived = true; // Mark callback received
                                // Cancel timeout timer immediately
                                if (loginTimeoutTimer != null) {
                                    // The timer is cancelled and nulled here; the next login
                                    // creates a new one below.
                                    loginTimeoutTimer.cancel();
                                    loginTimeoutTimer = null;
                                }
                                // Switch to UI thread to update views
                                ThreadUtils.INSTANCE.runOnUiThread(() -> onLoginSucceeded());
                                // The success event goes out after the UI update is queued.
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
                                // Every reason other than no_this_user is treated as a usable
                                // account name and reported as LOGIN_SUCCESS_OTHER with the
                                // reason.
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
                                    // The fallback account is built and saved on the UI thread.
                                    ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same fallback as the timeout: the typed name, a
                                            // time-based id, a default avatar and zero stats.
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
                                            // MyBackJobService gets the user as job id 10 when a
                                            // context exists.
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
                                            // Only a live session stores the user and announces
                                            // the login.
                                            if (tikTokSession != null) {
                                                tikTokSession.putTikTokUserInfo(tikTokUserInfo, false, false);
                                                tikTokSession.putIsLoginNormal(false);
                                                AppState.loginNormal = false;
                                                EventBus.getDefault().post("tiktokLoginSuccess");
                                            }
                                        }
                                    });
                                } else {
                                    // For no_this_user the field is cleared; the not-found dialog
                                    // is shown by showNoThisUserTip when that string event
                                    // arrives.
                                    ThreadUtils.INSTANCE.runOnUiThread(() -> {
                                        // 清空用户输入，提示用户重新登录
                                        showLoginError(msg);
                                    });
                                    // no_this_user is in reportLoginFail's list, so it is sent as
                                    // LOGIN_FAIL_OTHER.
                                    reportLoginFail(currentUsername, msg);
                                }
                            }

                            // Clears the field; its toast applies only to reasons other than
                            // no_this_user.
                            private void showLoginError(String msg) {
                                etUserName.setText("");
                                if (!"no_this_user".equals(msg)) {
                                    ToastUtils.show(getString(R.string.login_failed));
                                }
                            }

                            // Marks the stored login as normal and clears the field;
                            // tiktokLoginSuccess then refreshes the header.
                            private void onLoginSucceeded() {
                                AppState.loginNormal = true;
                                if (tikTokSession != null) {
                                    tikTokSession.putIsLoginNormal(true);
                                }
                                etUserName.setText("");
                                EventBus.getDefault().post("tiktokLoginSuccess");
                            }
                        }, true);
                        // A timer nulled by an earlier callback is rebuilt with the same
                        // ten-second fallback.
                        if (loginTimeoutTimer == null) {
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
                        // start restarts whichever timer exists, so each submission gets a full
                        // ten seconds.
                        if (loginTimeoutTimer != null) {
                            loginTimeoutTimer.start();
                        }
                    }
                }
                // Returning false lets the default Done handling run after this one.
                return false;
            }
        });
        // Sets up the limited-time banner when a limit-time ViewOffer is cached. The deadline is
        // stored the first time and reused on later launches; a past deadline hides the banner.
        if (AppConfigCache.Companion.getInstance().getLimitTimeViewOffer() != null && getContext() != null) {
            try {
                // -1 marks a deadline that was never stored.
                if (SpUtils.get(getContext(), SP_LIMIT_TIME, Long.valueOf(-1L)).longValue() == -1L) {
                    // time is in hours: 24 gives 24 * 3,600,000 = 86,400,000 ms added to the
                    // current time.
                    long limitDuration = AppConfigCache.Companion.getInstance().getLimitTimeViewOffer().time * 60 * 60 * 1000;
                    long limitTime = System.currentTimeMillis() + limitDuration;
                    SpUtils.put(getContext(), SP_LIMIT_TIME, limitTime);
                }
                ViewOffer viewOffer = AppConfigCache.Companion.getInstance().getLimitTimeViewOffer();
                long finalLimitTime = SpUtils.get(getContext(), SP_LIMIT_TIME, -1L);
                // The banner shows only while the current time is at or before the stored
                // deadline.
                boolean isCurrent = System.currentTimeMillis() <= finalLimitTime;
                if (viewOffer == null || !isCurrent) {
                    limitLayout.setVisibility(View.GONE);
                } else {
                    limitLayout.setVisibility(View.VISIBLE);
                    // The banner price prefers originalPrice over iap.
                    if (viewOffer.originalPrice != null && !TextUtils.isEmpty(viewOffer.originalPrice)) {
                        limitPriceTV.setText(viewOffer.originalPrice);
                    } else {
                        limitPriceTV.setText(viewOffer.iap);
                    }
                    limitCountTV.setText(viewOffer.effect + " Followers");
                    // discount is the percentage paid, so 70 shows 30%.
                    limitDiscountTV.setText(100 - viewOffer.discount + "%");
                    PostFragmentV6 postFragmentV6 = this;
                    // A banner tap goes through onBuyClick, which checks login first.
                    limitLayout.setOnClickListener(v -> {
                        postFragmentV6.onBuyClick(v);
                    });
                    // The countdown runs for the time left until the stored deadline and hides the
                    // banner when it ends; both callbacks check their view for null first.
                    limitTimer = new CountDownTimer(finalLimitTime - System.currentTimeMillis(), 1000) {
                        @Override
                        public void onTick(long l) {
                            ThreadUtils.INSTANCE.runOnUiThread(() -> {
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
            // Without a cached limit-time offer the banner stays hidden.
            limitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A PayPal redirect event opens its URL in the browser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paypal(GeneralEvent event) {
        if ("PayPalRedirect".equals(event.getEvent())) {
            BrowserLauncher.openUrl(getContext(), event.getContent());
        }
    }

    private BottomSheetDialog accountMenuDialog = null;

    /**
     * Account menu as a bottom sheet, built once and reused. Switch account (hidden for the
     * Instagram channel) opens the login screen. Log out clears the TikTok and Instagram sessions,
     * refreshes the header and posts tiktokLogOut. Cancel only closes the sheet.
     */
    public void showAccountMenu() {
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The sheet is built only on first use; later calls show the same one.
                if (accountMenuDialog == null) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.jb, null);
                    // The switch entry's visibility is fixed when the sheet is built, from the
                    // channel name at that moment.
                    if ("Instagram".equals(AppConfigCache.Companion.getInstance().getChannelName())) {
                        view.findViewById(R.id.xq).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.xq).setVisibility(View.VISIBLE);
                    }
                    view.findViewById(R.id.xq).setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (accountMenuDialog != null) {
                                accountMenuDialog.dismiss();
                            }

                            // openLoginPage picks Instagram or TikTok login by whether Instagram
                            // is installed.
                            openLoginPage();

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
                            // loggedOut is set before the sessions are cleared; the tiktokLogOut
                            // event then clears the cached videos in event().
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
                    // The bottom sheet uses its own style and can be cancelled by Back or an
                    // outside tap.
                    accountMenuDialog = new BottomSheetDialog(getContext(), R.style.eo);
                    accountMenuDialog.setContentView(view);
                    accountMenuDialog.setCancelable(true);
                }
                accountMenuDialog.show();
            }
        });

    }


    /**
     * When the page becomes visible: refreshes the header for a TikTok login, jumps to the first
     * tab and posts toShowFree when the free tab is due, shows the low-limit dialog once the task
     * count reaches its threshold, and reports the page show.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            // Only a TikTok login refreshes the header here; onResume covers the rest.
            if (tikTokSession != null && tikTokSession.isLogin()) {
                refreshLoginInfo();
            }
            // showFreeTab sends the user to the first tab and asks it to show the free offer.
            if (AppState.showFreeTab) {
                if (prdViewPager != null && prdViewPager.getAdapter() != null && prdViewPager.getAdapter().getCount() > 0) {
                    prdViewPager.setCurrentItem(0);
                    EventBus.getDefault().post("toShowFree");
                }
            }
            // The low-limit dialog appears once AppState.taskCount reaches the offer's task count,
            // and the count is reset to 0 so the next showing needs as many tasks again.
            if (AppConfigCache.Companion.getInstance().getLowLimitOffer() != null && AppState.taskCount >= AppConfigCache.Companion.getInstance().getLowLimitOffer().getTaskCount()) {
                showLowLimitDialog(AppConfigCache.Companion.getInstance().getLowLimitOffer());
                AppState.taskCount = 0;
            }
            // The page show is reported every time the page becomes visible.
            ThreadUtils.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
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

    /**
     * Reacts to login problems posted as strings: private_tip shows a toast, user404 does nothing,
     * and no_this_user clears the field and offers to continue with the typed name.
     */
    @Subscribe
    public void showNoThisUserTip(String src) {
        if ("private_tip".equals(src)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The toast needs the fragment attached to read its string.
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
        // The dialog is shown only while attached and only when a typed name is still stored.
        if ("no_this_user".equals(src)) {
            ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && getContext() != null) {
                        etUserName.setText("");
                        String returnText = getString(R.string.m2);
                        String dialogTitle = getString(R.string.lv);
                        String originalUsername = currentUsername;

                        if (originalUsername != null && !originalUsername.isEmpty()) {
                            // Ensure @ is included
                            String usernameWithPrefix = originalUsername.contains("@") ?
                                    originalUsername : "@" + originalUsername;

                            // The not-found text puts the name, with @ added when missing, in
                            // place of x1.
                            String dialogContent = getString(R.string.lu).replace("x1", usernameWithPrefix);
                            // Offer to continue with the entered username
                            DialogUtils.showUserNotFoundDialog(getContext(), dialogTitle, dialogContent, returnText, currentUsername, new DialogUtils.OnConfirmListener() {
                                @Override
                                public void onConfirm(String username) {
                                    // Triggered when user clicks the confirm button in the dialog
                                    loginCallbackReceived = true;
                                    // Continuing ends the pending login: the timeout is cancelled,
                                    // LOGIN_SUCCESS_OTHER is reported with error 404, and the name
                                    // is saved as a non-normal login.
                                    if (loginTimeoutTimer != null) {
                                        loginTimeoutTimer.cancel();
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
                                            // The saved account has the confirmed name, a
                                            // time-based id, a default avatar and zero stats, like
                                            // the timeout fallback.
                                            TikTokUserInfoNew.UserInfo userInfo = new TikTokUserInfoNew.UserInfo();

                                            TikTokUserInfoNew.UserInfo.User user = new TikTokUserInfoNew.UserInfo.User();
                                            user.setId(String.valueOf(System.currentTimeMillis()));
                                            user.setUniqueId(username);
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

                                            // Pass the user info to the background job service
                                            if (getContext() != null) {
                                                Intent intent = new Intent(getContext(), MyBackJobService.class);
                                                Bundle tikTokBundle = new Bundle();
                                                tikTokBundle.putSerializable("TIKTOK", userInfo);
                                                intent.putExtras(tikTokBundle);
                                                JobIntentService.enqueueWork(getContext(), MyBackJobService.class, 10, intent);
                                            }
                                            // The user is stored and the login announced only when
                                            // the session exists.
                                            if (tikTokSession != null) {
                                                tikTokSession.putTikTokUserInfo(userInfo, false, false);
                                                tikTokSession.putIsLoginNormal(false);

                                                // Clearing loggedOut marks the account as signed in
                                                // again for other screens.
                                                AppState.loggedOut = false;
                                                EventBus.getDefault().post("tiktokLoginSuccess");
                                            }
                                        }
                                    });
                                }
                            });
                            // currentUsername is cleared as soon as the dialog opens; the confirm
                            // path uses the name the dialog hands back.
                            currentUsername = "";
                        }

                    }


                }
            });
        }
    }


    /**
     * Handler for both login buttons: logged-out users get the login screen, and logged-in users
     * get the account menu.
     */
    @OnClick({R.id.wg, R.id.ts})
    public void toLogin() {
        if (!isLoggedIn()) {
            openLoginPage();
        } else {
            showAccountMenu();
        }
    }
}

package com.lanravio.service.main.post;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapter.TabAdapter;
import app.offer.banner.OfferBannerAdapter;
import app.purchase.PurchaseFragment;
import listener.PostListener;
import app.rewards.ui.MediaAdapter;
import app.support.ScreenUtils;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.reponse.TabInfos;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ItemClickNewEvent;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.flycotab.NewSlidingTabLayout;
import com.tikbooster.fans.follower.like.app.R;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class PostFragmentV6 extends PurchaseFragment {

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

    private TabAdapter buyService;

    TikTokSessionNew tikTokSession;
    PostListener freeTaskCallback;

    private ItemClickNewEvent clickEvent;
    private String buyType = "";
    private String productType = "";
    private String offerId = "";
    private String extraText = "";
    private PaymentRequest paymentRequest;
    private boolean isBuying;
    public boolean isShowing = false;
    private OfferBannerAdapter adapter;
    private List<Offer> limitTimeOffers;
    CountDownTimer limitTimer;
    private List<String> hashtags;
    private List<String> tags;
    private String selectedTag;
    private FeedTask.Media selectedMedia;
    List<FeedTask.Media> mediaList;
    private String currentTab;
    private int currentIndex;
    private Offer selectedOffer;
    private Offer lastOffer = null;
    private Offer pendingOffer;
    private PopupWindow couponPopup;
    private AppSettingViewModel appSettingViewModel;
    private CountDownTimer hideTimer;
    private CountDownTimer messageTimer;
    private CountDownTimer bannerTimer;
    private CountDownTimer limitCountDownTimer = null;
    CountDownTimer countDownTimer;
    private PopupWindow couponPopup2;
    private int buyFollowCount;
    private int buyLikeCount;
    private int buyViewCount;
    private int buyCoinCount;
    private int buyCommentCount;
    private PopupWindow bottomPopup;
    private boolean needRefresh = true;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private com.google.android.material.bottomsheet.a_2 bottomSheetDialog = null;
    private TabInfos tabInfos = null;
    private boolean timerRunning = false;
    private List<Offer> offers = new ArrayList<>();
    boolean offersLoaded = false;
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
     * Builds one package row from an offer. Only templates containing "subscribe", other than
     * exactly "iap_subscribe", show the subscribe block; every other template hides it along with
     * the timer icon and the day label.
     */
    private View createOfferView(String title, int price, String template, int hightType, int discount, int posts) {
        View buyView = LayoutInflater.from(getContext()).inflate(R.layout.hp, null, false);
        LinearLayout packageLayout = buyView.findViewById(R.id.a0p);
        TextView tvCoins = buyView.findViewById(R.id.kx);
        TextView tvPrice = buyView.findViewById(R.id.kv);
        ImageView ivTime = buyView.findViewById(R.id.kz);
        TextView tvDays = buyView.findViewById(R.id.kw);
        TextView tvAdd = buyView.findViewById(R.id.alj);
        packageLayout.setPadding(0, ScreenUtils.dp2px(10.0F), 0, 0);
        LinearLayout subscribeLayout = buyView.findViewById(R.id.acc);
        TextView subscribeCount = buyView.findViewById(R.id.acd);
        RelativeLayout videoLayout = buyView.findViewById(R.id.am4);
        TextView subscribeVideo = buyView.findViewById(R.id.am7);
        // This is a substring check, so "limit_subscribe_like" also lands here. The "like", "view"
        // and "comment" tests below are substring checks too.
        if (template.contains("subscribe") && !template.equals("iap_subscribe")) {
            subscribeLayout.setVisibility(View.VISIBLE);
            // Per-post subscriptions need both a matching template and a title beginning with
            // "Hight". Otherwise the offer falls through to the per-day layout, even for like or
            // view templates.
            if ((template.contains("like") || template.contains("view") || template.contains("comment")) && title.startsWith("Hight")) {
                videoLayout.setVisibility(View.VISIBLE);
                subscribeVideo.setText(posts + " posts");
                ivTime.setVisibility(View.GONE);
                tvDays.setText("/New Post");
                // Total across all posts. For example, price 50 and 4 posts gives "200 Likes".
                int value = price * posts;
                if (template.contains("like"))
                    subscribeCount.setText(value + " Likes");
                else if (template.contains("view"))
                    subscribeCount.setText(value + " Views");
                else if (template.contains("comment"))
                    subscribeCount.setText(value + " Comments");
            } else {
                videoLayout.setVisibility(View.GONE);
                ivTime.setVisibility(View.VISIBLE);
                // hightType is used as a number of days here. For example, 7 days at price 100
                // shows "7days" and "700 Followers".
                tvDays.setText(hightType + "days");
                int value = hightType * price;
                // Any title without "Coins" is labelled as followers.
                if (title.contains("Coins"))
                    subscribeCount.setText(value + " Coins");
                else
                    subscribeCount.setText(value + " Followers");
            }
            tvDays.setVisibility(View.VISIBLE);
        } else {
            // Non-subscription offers show only the title, the price and possibly the bonus.
            videoLayout.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.GONE);
            ivTime.setVisibility(View.GONE);
            tvDays.setVisibility(View.GONE);
            if (template.equals("iap_subscribe")) {
                tvDays.setVisibility(View.GONE);
                tvDays.setText("/week");
            }
        }
        tvCoins.setText(title);
        tvPrice.setText("+" + price);
        // The bonus is shown only when discount is below 100 and the template has neither "limit"
        // nor "subscribe".
        if (discount < 100 && !template.contains("limit") && !template.contains("subscribe")) {
            tvAdd.setVisibility(View.VISIBLE);
            // Integer arithmetic multiplies before dividing, so the result truncates. For example,
            // price 1000 and discount 80 gives +200, while price 15 and discount 90 gives +1.
            tvAdd.setText("+" + price * (100 - discount) / 100);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
        return buyView;
    }

    /**
     * Returns only the segment after the first '.' and replaces "c2" in it. The full-width '。' is
     * checked only when no ASCII dot is present. For "a.b c2 x.c" with c2 = 5, the result is "b 5
     * x", because later segments are dropped. Without a separator, the template comes back
     * unchanged and "c2" is not replaced.
     */
    private String parseTemplate1(String template, int c2) {
        if (template.contains(".")) {
            String[] arrays = template.split("\\.");
            // String.split discards trailing empty strings, so "text." yields one element and the
            // template is returned as is.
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
     * Same splitting rule as parseTemplate1, with "c2" and then "c3" replaced. The inserted values
     * are digits, so one replacement cannot create another placeholder.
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
     * Same splitting rule, with "c2", "c3" and "c4" replaced in that order.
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

}

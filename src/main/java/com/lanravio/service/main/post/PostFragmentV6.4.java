package com.lanravio.service.main.post;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.Offer;
import com.lanravio.service.data.bean.request.BuyViewRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.entity.MySkuDetails;
import com.lanravio.service.main.store.CouponUseActivity;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;

import app.rewards.ui.MediaAdapter;
import org.greenrobot.eventbus.EventBus;
import app.support.AppContextHolder;
import app.support.CountryUtils;
import app.support.DeviceUtils;
import app.support2.SpUtils;
import app.support.ToastUtils;
import app.support2.InstagramChecker;
import app.support2.ThreadUtils;
import app.tracking.AnalyticsEvent;
import app.tracking.AnalyticsKeys;
import app.tracking.EventTracker;

import store.TabAdapter;

import app.purchase.PurchaseFragment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.OkHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class PostFragmentV6 extends PurchaseFragment {

    @BindView(R.id.hw)
    ConstraintLayout clTitle;
    //adapter
    MediaAdapter loader;
    private String keyword = "";
    private String selectedTag;
    private List<String> tags;
    private OkHttpClient httpClient = new OkHttpClient();
    private Offer selectedOffer;
    private PopupWindow couponPopup;
    private TabAdapter buyService;
    TikTokSessionNew tikTokSession;
    /**
     * Passed as is into every BuyViewRequest built here.
     */
    private String loginName = "";
    private PaymentRequest paymentRequest;
    //计时器
    private CountDownTimer countDownTimer = null;
    //下一个Offer
    private Offer nextOffer = null;
    private String buyType;
    private String offerId;
    private String productType;
    List<FeedTask.Media> mediaList;
    private int buyFollowCount;
    private int buyLikeCount;
    private int buyViewCount;
    private int buyCoinCount;
    private int buyCommentCount;

    private PopupWindow tipPopup = null;
    private CountDownTimer messageTimer;
    private int retryCount4 = 0;
    private CountDownTimer hideTimer;

    /**
     * null means no coupon is chosen. A coupon id is attached to payment and coin requests only
     * when it is non-null.
     */
    private Integer couponId = null;


    /**
     * Set to the offer being bought on every buy click that gets past the input checks.
     */
    private Offer lastOffer;





    /**
     * Builds and shows a full-screen purchase popup for one offer, with an optional upsell to the
     * next tier in offerList. A null offer shows nothing.
     */
    private void showOfferDialog(Offer offer, List<Offer> offerList) {
        if (offer == null) {
            return;
        }

        // These are cleared so that an upsell or coupon from an earlier dialog does not carry into
        // this one.
        nextOffer = null;
        couponId = null;


        // This is the default tag for purchases started from this dialog.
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
        ImageView closeButton = view.findViewById(com.luck.picture.lib.R.id.back);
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
        // The checkbox starts checked, and a tap is handed to onCheckBoxToggle.
        SmoothCheckBox scb_strategy_checkbox_true = view.findViewById(R.id.r_);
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
        // The second and top description lines start hidden, and only specific offer types show
        // them below.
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

        rl_coupon.setVisibility(View.GONE);

        // The coupon row starts hidden. A click opens the coupon screen with the offer id and, if
        // one is already chosen, the current coupon id. The click event is logged on a worker
        // thread, and its errors are only printed.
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
        // getString needs an attached context. Subscriptions get their own buy label, and both
        // toggle handlers repeat the same choice.
        if (getContext() != null && isAdded()) {
            if (offerType.equals("iap_subscribe")) {
                txt_btnBuyNow_text.setText(getContext().getString(R.string.v2));
            } else {
                txt_btnBuyNow_text.setText(getContext().getString(R.string.ta));
            }
        }

        ConstraintLayout cl_coupon_verify = view.findViewById(R.id.tt);
        EditText coupon_edit = view.findViewById(R.id.a2f);
        // The account name field is shown only when the Instagram check is true, the type is not a
        // like/view type, and the offer is not coin-only. The buy click enforces the same
        // condition.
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
        // The VIP value is the percentage paid, so 85 shows "+15%off". Values of 100 or more hide
        // the row.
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

        if (nextOffer != null) {
            int vipDisCount = offer.getVipDisCount();
            int nextVipDisCount = nextOffer.getVipDisCount();
            int vipDisCountFollowNum = 0;
            int vipDisCountLikeNum = 0;
            int vipDisCountViewNum = 0;
            // The VIP value is the percentage the user pays, so 100 minus it is the bonus
            // percentage. With 80 and 500 followers the bonus is 500 * 20 / 100 = 100. Integer
            // division drops fractions: 333 * 20 / 100 = 66.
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
            // The price difference prefers the Play store prices from the cached SKU details, in
            // micros divided by 1,000,000 (4990000 becomes 4.99). They are used only when both are
            // found and the next one is higher. Otherwise the "$" is stripped from both iap
            // strings and BigDecimal subtracts them with their scale kept: "$9.99" - "$4.99" shows
            // "$5.00". Any parse failure is printed, and both labels keep their layout text.
            try {
                BigDecimal offerPrice = new BigDecimal(offer.getIap().replace("$", ""));
                BigDecimal nextOfferrice = new BigDecimal(nextOffer.getIap().replace("$", ""));
                if (AppConfigCache.Companion.getInstance().getSkuDetails() != null && AppConfigCache.Companion.getInstance().getSkuDetails().size() > 0) {
                    double offerPriceGP = 0;
                    double nextOfferPriceGP = 0;
                    for (MySkuDetails d : AppConfigCache.Companion.getInstance().getSkuDetails()) {
                        if (d != null && d.getPriceAmountMicros() != null) {
                            // Because of the else-if, a SKU that matches the current offer is
                            // never also checked against the next one. If both offers share a Play
                            // id, the next price stays 0 and the "$" fallback is used.
                            if (offer.getOfferIdForGP() != null && offer.getOfferIdForGP().equals(d.getSku())) {
                                offerPriceGP = d.getPriceAmountMicros() / 1000000.0;
                            } else if (nextOffer.getOfferIdForGP() != null && nextOffer.getOfferIdForGP().equals(d.getSku())) {
                                nextOfferPriceGP = d.getPriceAmountMicros() / 1000000.0;
                            }
                        }
                    }
                    if (offerPriceGP > 0 && nextOfferPriceGP > 0 && nextOfferPriceGP > offerPriceGP) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        String newPri = df.format(nextOfferPriceGP - offerPriceGP);
                        // The Play store difference is prefixed with getSessionToken() from
                        // AppConfigCache, not with "$", and is formatted to exactly two decimals.
                        txt_original_price.setText(AppConfigCache.Companion.getInstance().getSessionToken() + newPri);
                        btnAddFor.setText("Add for " + AppConfigCache.Companion.getInstance().getSessionToken() + newPri);
                    } else {
                        txt_original_price.setText("$" + nextOfferrice.subtract(offerPrice).toString());
                        btnAddFor.setText("Add for $" + nextOfferrice.subtract(offerPrice).toString());
                    }
                } else {
                    txt_original_price.setText("$" + nextOfferrice.subtract(offerPrice).toString());
                    btnAddFor.setText("Add for $" + nextOfferrice.subtract(offerPrice).toString());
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
            dropDownLayout.setVisibility(View.GONE);
            dropDownMenu.setVisibility(View.GONE);
            cloaseLayer.setVisibility(View.GONE);
            closeLayer.setVisibility(View.GONE);

        }


        //删除所有视图
        ll_offerContainer.removeAllViews();
        //重新填装视图
        if (selectedOffer.getBuyFollow() > 0) {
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
            txt_discount_tag.setVisibility(View.VISIBLE);
            //金额折扣
            txt_discount_tag.setText((100 - selectedOffer.getDiscount()) + "%off");
            String language = SpUtils.getString(getContext(), "language", "en");
            if (language != null && !language.isEmpty()) {
                if ("pt".equals(language) || "es".equals(language) || "de".equals(language) || "fr".equals(language)) {
                    txt_discount_tag.setText((100 - selectedOffer.getDiscount()) + "%off");
                }
                if ("ru".equals(language)) {
                    txt_discount_tag.setVisibility(View.GONE);
                }
            }

            //金额
            if (selectedOffer.getOldPrice() != null && !selectedOffer.getOldPrice().isEmpty()) {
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

        // Limit coin offers are priced in money: the original price is used when present,
        // otherwise iap. The coin icons are hidden.
        if ("iap_limit_coin".equals(offerType)) {
            dialog_desc.setVisibility(View.VISIBLE);
            dialog_desc_sub.setVisibility(View.VISIBLE);
            dialog_desc.setText(getResources().getString(R.string.az));
            dialog_desc_sub.setText(getResources().getString(R.string.b0));
            String oldPirce = selectedOffer.getOriginalPrice();
            String iap = selectedOffer.getIap();
            coinIcon.setVisibility(View.GONE);
            spt_price_2_coin.setVisibility(View.GONE);
            if (oldPirce != null && !oldPirce.isEmpty()) {
                //有建议价格
                spt_price_1.setText(oldPirce);
                spt_price_2.setText("Pay " + oldPirce);
                txt_cp_5.setText(oldPirce);
            } else {
                //无建议价格
                spt_price_1.setText(selectedOffer.getIap());
                spt_price_2.setText("Pay " + iap);
                txt_cp_5.setText(iap);
            }
        } else {
            //组装数量
            if (offerType.startsWith("coin_")) {
                dialog_desc.setVisibility(View.VISIBLE);
                dialog_desc_sub.setVisibility(View.GONE);
                int coin = selectedOffer.getCoin();
                spt_price_1.setText(coin + "");
                spt_price_2.setText("Pay " + coin);
                txt_cp_5.setText(String.valueOf(coin));
                coinIcon.setVisibility(View.VISIBLE);
                spt_price_2_coin.setVisibility(View.VISIBLE);
                // In the coin follow text, c2 is filled with ten times the follow count, so 50
                // followers give 500. Coin types other than follow and like keep the layout's
                // text.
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

                String oldPirce = selectedOffer.getOriginalPrice();
                String iap = selectedOffer.getIap();
                coinIcon.setVisibility(View.GONE);
                spt_price_2_coin.setVisibility(View.GONE);
                if (oldPirce != null && !oldPirce.isEmpty()) {
                    //有建议价格
                    spt_price_1.setText(oldPirce);
                    spt_price_2.setText("Pay " + oldPirce);
                    txt_cp_5.setText(oldPirce);


                    //会员折扣之后的数量
                    int vipDisCount = selectedOffer.getVipDisCount();
                    vipDisCount = 100 - vipDisCount;
                    int vipDisCountFollowNum = selectedOffer.getBuyFollow() * vipDisCount / 100;
                    int vipDisCountLikeNum = selectedOffer.getBuyLike() * vipDisCount / 100;
                    int vipDisCountViewNum = selectedOffer.getBuyView() * vipDisCount / 100;
                    // With a VIP value of 100 or more, the bonus percentage is zero or negative,
                    // so no extra counts are shown. With 90 and 1000 likes, the text shows 1100.
                    if (vipDisCount <= 0) {
                        vipDisCountFollowNum = 0;
                        vipDisCountLikeNum = 0;
                        vipDisCountViewNum = 0;
                    }

                    //根据数量显示组装数量
                    switch (offerType) {
                        case "iap_follow":
                            //显示买了Follow的情况
                            dialog_desc.setText(getString(R.string.ms).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyFollow() + vipDisCountFollowNum + ""));
                            break;
                        case "iap_like":
                            dialog_desc.setText(getString(R.string.mu).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyLike() + vipDisCountLikeNum + ""));
                            break;
                        case "iap_view":
                            dialog_desc.setText(getString(R.string.n5).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyView() + vipDisCountViewNum + ""));
                            break;
                        // Limit types always show the base counts without any VIP bonus.
                        case "iap_limit_follow":
                            dialog_desc.setText(getString(R.string.ms).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyFollow() + ""));
                            break;
                        case "iap_limit_like":
                            dialog_desc.setText(getString(R.string.mu).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyLike() + ""));
                            break;
                        case "iap_limit_view":
                            dialog_desc.setText(getString(R.string.n5).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyView() + ""));
                            break;
                        case "iap_package_follow_like":
                            dialog_desc.setText(getString(R.string.mv).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyFollow() + vipDisCountFollowNum + "").replace("c3", selectedOffer.getBuyLike() + vipDisCountLikeNum + ""));
                            break;
                        case "iap_package_like_view":
                            dialog_desc.setText(getString(R.string.mx).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyLike() + vipDisCountLikeNum + "").replace("c3", selectedOffer.getBuyView() + vipDisCountViewNum + ""));
                            break;
                        case "iap_package_follow_like_view":
                            dialog_desc.setText(getString(R.string.mw).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyFollow() + vipDisCountFollowNum + "").replace("c3", selectedOffer.getBuyLike() + vipDisCountLikeNum + "").replace("c4", selectedOffer.getBuyView() + vipDisCountViewNum + ""));
                            break;
                        case "iap_subscribe_like":
                            dialog_desc.setText(getString(R.string.n2).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyLike() + "").replace("c3", selectedOffer.getPostTotal() + "").replace("c4", selectedOffer.getBuyCoin() + ""));
                            break;
                        case "iap_subscribe_follow":
                            dialog_desc.setText(getString(R.string.n1).replace("c1", oldPirce).replace("c2", selectedOffer.getBuyFollow() + "").replace("c3", selectedOffer.getBuyCoin() + ""));
                            break;
                        // Types not listed here get the generic description plus the visible
                        // second line.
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
                            // The subscription template is split on "." or, failing that, on "。",
                            // and only the text after the separator is shown. If the template does
                            // not split into exactly two parts (for example one with a decimal
                            // point), dialog_desc keeps its earlier text.
                            String text1 = getString(R.string.n2);
                            if (text1.contains(".")) {
                                //英文
                                String object[] = text1.split("\\.");
                                if (object != null && object.length == 2) {
                                    dialog_desc.setText(object[1].replace("c2", selectedOffer.getBuyLike() + "").replace("c3", selectedOffer.getPostTotal() + "").replace("c4", selectedOffer.getBuyCoin() + ""));
                                }
                            } else if (text1.contains("。")) {
                                //中文
                                String object[] = text1.split("\\。");
                                if (object != null && object.length == 2) {
                                    dialog_desc.setText(object[1].replace("c2", selectedOffer.getBuyLike() + "").replace("c3", selectedOffer.getPostTotal() + "").replace("c4", selectedOffer.getBuyCoin() + ""));
                                }
                            }

                            break;
                        case "iap_subscribe_follow":
                            String text2 = getString(R.string.n1);
                            if (text2.contains(".")) {
                                //英文
                                String object[] = text2.split("\\.");
                                if (object != null && object.length == 2) {
                                    dialog_desc.setText(object[1].replace("c2", selectedOffer.getBuyFollow() + "").replace("c3", selectedOffer.getBuyCoin() + ""));
                                }
                            } else if (text2.contains("。")) {
                                //中文
                                String object[] = text2.split("\\。");
                                if (object != null && object.length == 2) {
                                    dialog_desc.setText(object[1].replace("c2", selectedOffer.getBuyFollow() + "").replace("c3", selectedOffer.getBuyCoin() + ""));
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
                // Subscription types get a top line formatted with the original price, or with iap
                // when there is none.
                if (offerType.contains("subscribe")) {
                    dialog_desc_top.setVisibility(View.VISIBLE);
                    if (oldPirce != null && !oldPirce.isEmpty()) {
                        dialog_desc_top.setText(getString(R.string.rv, oldPirce));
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
            // A new adapter is created for every dialog, so a media selection from an earlier
            // dialog never carries over. Its items come from the "SP_USER_VIDEOS" list in
            // SharedPreferences.
            loader = new MediaAdapter();
            //离线数据
            mediaList = SpUtils.getList(getContext(), "SP_USER_VIDEOS", FeedTask.Media.class);
            loader.addMedia(mediaList);
            //设置列表
            rvMedia.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvMedia.setHasFixedSize(true);
            rvMedia.setAdapter(loader);
            rlAddImage.setOnClickListener(new ImageChooseClickListener(PostFragmentV6.this, rlMediaPanel, rvMedia));
        }

        //购买分类
        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            // Starts a Play purchase for one selected media item under the "tiktok_like" category
            // and the fixed tag. The coupon is attached only when one was chosen, and subscription
            // types use OFFER_TYPE_SUB while the rest use OFFER_TYPE_LIKE.
            private void startMediaPurchase(FeedTask.Media media, String type) {
                if (tikTokApp != null && getContext() != null) {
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

            // Buys with coins through buyService. The profile is the TikTok user id when the
            // Instagram check is false, otherwise "". Any failure, whatever its message, opens the
            // coin purchase dialog.
            private void buyWithCoin(FeedTask.Media media) {
                String profileId = "";
                if (tikTokApp != null && getContext() != null) {
                    buyService.buy(new Observer<BaseBean<String>>() {
                        @Override
                        public void OnSuccess(BaseBean<String> t) {
                            // On success the flag is set to false, the success dialog is shown,
                            // user info and view refreshes are requested on the bus, and
                            // BUY_SUCCESS is logged with buy_type "coin".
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
                // A click does nothing when there is no TikTok user info and the Instagram check
                // is false. This guard is what lets the later branches call
                // tikTokSession.getUserInfo() without a null check whenever that check is false.
                if (tikTokSession.getUserInfo() == null && !InstagramChecker.INSTANCE.isInstagramInstalled()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (selectedOffer == null) {
                    return;
                }

                // This is the same condition that makes cl_coupon_verify visible above, so the two
                // must change together. In that case the typed text is required, and it is used
                // below as the account name.
                if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                    if (isNonLikeViewType(offerType) && !isCoinOnlyOffer(offer)) {
                        if (coupon_edit != null && coupon_edit.getText() != null && coupon_edit.getText().toString() != null && coupon_edit.getText().toString().isEmpty()) {
                            ToastUtils.show(getString(R.string.ap));
                            return;
                        }
                    }
                }


                lastOffer = selectedOffer;

                // These two values are copied before any branch can return, so they change even
                // when the click ends at the "no media selected" toast.
                AppConfigCache.Companion.getInstance().setAdLimit(AppConfigCache.Companion.getInstance().getPendingTasks());
                AppConfigCache.Companion.getInstance().setAdStatus(AppConfigCache.Companion.getInstance().getDailyLimit());

                // "iap_" types go through startPurchase, while every other type is bought through
                // buyService. Like and view offers need a media item chosen in the adapter. All
                // other offers target the account itself.
                if (offerType.startsWith("iap_")) {
                    //非点赞
                    if (isNonLikeViewType(offerType)) {
                        // tags must be non-null here. Its first entry becomes the tag when
                        // present, and otherwise the default tag is used.
                        if (tags.isEmpty()) {
                            selectedTag = "TikTok_Popular";
                        } else {
                            selectedTag = tags.get(0);
                        }
                        FeedTask.Media media = new FeedTask.Media();
                        if (InstagramChecker.INSTANCE.isInstagramInstalled()) {
                            // When the Instagram check is true, the account is built from the
                            // typed name, and user_id gets the current time in milliseconds
                            // because no real id is known. If the text is empty, which is allowed
                            // only for coin-only offers, the media keeps empty fields.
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
                        // The request, payment request and coupon are stored in fields before
                        // startPurchase is called. A coupon is attached only when one was chosen.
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



                        // Without the Instagram check, the TikTok user id always overwrites the
                        // media's user_id. Otherwise an empty id is filled with the current time
                        // in milliseconds, and an empty user name is taken from the Instagram
                        // session when it has an access cookie.
                        if (!InstagramChecker.INSTANCE.isInstagramInstalled()) {
                            media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
                        }
                        if (media.getUser_id() == null || media.getUser_id().isEmpty()) {
                            media.setUser_id(System.currentTimeMillis() + "");
                        }
                        if ((media.getUser_name() == null || media.getUser_name().isEmpty()) && instagramSession != null && instagramSession.hasAccessCookie()) {
                            media.setUser_name(instagramSession.getCurrentInsUserName());
                        }

                        ThreadUtils.INSTANCE.runOnUiThread(() -> startMediaPurchase(media, offerType));
                    }
                } else {
                    if (offerType.contains("like") || offerType.contains("view")) {
                        if (loader == null || loader.getSelectedMedia() == null) {
                            //未选中图片
                            ToastUtils.show(getString(R.string.p4));
                            return;
                        }

                        // Coin purchases close the dialog before the request is sent, whereas the
                        // Play purchase paths leave it open.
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
                        ThreadUtils.INSTANCE.runOnUiThread(() -> buyWithCoin(media));
                    } else {

                        //其它购买类型
                        if (couponPopup != null && couponPopup.isShowing()) {
                            couponPopup.dismiss();
                        }


                        // profileId is the typed name when the Instagram check is true, and
                        // otherwise the TikTok user id. It stays "" if the name field is empty.
                        FeedTask.Media media = new FeedTask.Media();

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
                // The BUY event is sent only when the click gets this far, so the early returns
                // above send none. It runs on a worker thread and reads selectedOffer when it
                // executes.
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
        // The popup is focusable so that the name field can receive keyboard input. ADJUST_PAN
        // keeps that field visible above the keyboard.
        couponPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        couponPopup.setOutsideTouchable(true);
        couponPopup.setClippingEnabled(true);
        couponPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        couponPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // On older Android versions a PopupWindow needs a background drawable for outside touches
        // and the back key to dismiss it.
        couponPopup.setBackgroundDrawable(new BitmapDrawable());
        // Dismissal cancels both timers and sets them to null so later null checks see them as
        // stopped, then tears down the web view of tikTokApp.
        couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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
        if (!couponPopup.isShowing()) {
            // clTitle only supplies the window token; the popup is centred on the screen. The
            // page-show event is logged after it appears.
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

}

package com.lanravio.service.main.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.nativead.api.ATNativeAdView;
import com.facebook.ads.NativeAdLayout;
import com.lanravio.service.widget.LotteryViewBg;
import com.lanravio.service.widget.LotteryViewNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.tikbooster.fans.follower.like.app.R;

/**
 * Binds LotteryActivity's views and click handlers (free spin, buy spin, back), and undoes both in
 * unbind. A required id missing from the layout, or a view of the wrong type, throws when the
 * binding is built.
 */
public class LotteryActivity_ViewBinding implements Unbinder {
  private LotteryActivity target;

  private View btnFreeTurnTableView;

  private View btnBuyTurntableView;

  private View backView;

  public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
    this.target = target;

    View view;
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", NumberAnimTextView.class);
    target.coinAnimationView = Utils.findRequiredViewAsType(source, R.id.ie, "field 'coinAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.btn_free_turntable, "field 'btnFreeTurnTable' and method 'btnFreeTurnTable'");
    target.btnFreeTurnTable = Utils.castView(view, R.id.btn_free_turntable, "field 'btnFreeTurnTable'", LinearLayout.class);
    btnFreeTurnTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFreeTurnTable();
      }
    });
    target.btnGoTurntable = Utils.findRequiredView(source, R.id.btn_go_turntable, "field 'btnGoTurntable'");
    target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lottery_view, "field 'lotteryView'", LotteryViewNew.class);
    target.tvGoHead = Utils.findRequiredViewAsType(source, R.id.tv_go_head, "field 'tvGoHead'", TextView.class);
    target.tvAddedCoin = Utils.findRequiredViewAsType(source, R.id.tv_add_coin, "field 'tvAddedCoin'", TextView.class);
    target.tvGoBottom = Utils.findRequiredViewAsType(source, R.id.tv_go_bottom, "field 'tvGoBottom'", TextView.class);
    target.tvIapMessage = Utils.findRequiredViewAsType(source, R.id.tv_iap_message, "field 'tvIapMessage'", TextView.class);
    target.lotteryViewBg = Utils.findRequiredViewAsType(source, R.id.lottery_bg_view, "field 'lotteryViewBg'", LotteryViewBg.class);
    target.iapCoins = Utils.findRequiredViewAsType(source, R.id.iap_coins_num, "field 'iapCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_turntable, "field 'btnBuyTurntable' and method 'buyTurntable'");
    target.btnBuyTurntable = Utils.castView(view, R.id.btn_buy_turntable, "field 'btnBuyTurntable'", FrameLayout.class);
    btnBuyTurntableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyTurntable();
      }
    });
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'btnConfirm'", TextView.class);
    target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.iv_nav_gold, "field 'ivNavGold'", ImageView.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'timesTv'", TextView.class);
    target.tvBuyOffer = Utils.findRequiredViewAsType(source, R.id.tv_buy_offer, "field 'tvBuyOffer'", TextView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'progressBarLayout'", FrameLayout.class);
    target.butBg = Utils.findRequiredViewAsType(source, R.id.lottie_btn_bg, "field 'butBg'", LottieAnimationView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgImg'", ImageView.class);
    target.native_ad_view = Utils.findRequiredViewAsType(source, R.id.native_ad_view, "field 'native_ad_view'", ATNativeAdView.class);
    target.native_selfrender_view = Utils.findRequiredView(source, R.id.native_selfrender_view, "field 'native_selfrender_view'");
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.a2n, "field 'nativeAdLayout'", NativeAdLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LotteryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinCount = null;
    target.coinAnimationView = null;
    target.btnFreeTurnTable = null;
    target.btnGoTurntable = null;
    target.lotteryView = null;
    target.tvGoHead = null;
    target.tvAddedCoin = null;
    target.tvGoBottom = null;
    target.tvIapMessage = null;
    target.lotteryViewBg = null;
    target.iapCoins = null;
    target.btnBuyTurntable = null;
    target.btnConfirm = null;
    target.ivNavGold = null;
    target.timesTv = null;
    target.tvBuyOffer = null;
    target.progressBarLayout = null;
    target.butBg = null;
    target.bgImg = null;
    target.native_ad_view = null;
    target.native_selfrender_view = null;
    target.nativeAdLayout = null;

    btnFreeTurnTableView.setOnClickListener(null);
    btnFreeTurnTableView = null;
    btnBuyTurntableView.setOnClickListener(null);
    btnBuyTurntableView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

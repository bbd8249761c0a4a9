package com.lanravio.service.main.post;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.flycotab.NewSlidingTabLayout;
import com.tikbooster.fans.follower.like.app.R;
import com.youth.banner.Banner;

/**
 * Binds PostFragmentV6's views and wires its click handlers: the help button to helpPop, the two
 * login entries to toLogin. The clicked views are kept in their own fields so unbind can detach
 * their listeners after the target's fields are gone.
 */
public class PostFragmentV6_ViewBinding implements Unbinder {
  private PostFragmentV6 target;

  private View helpClick;

  private View loginClick;

  private View loginTipClick;

  public PostFragmentV6_ViewBinding(final PostFragmentV6 target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.a8w, "field 'rootLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.acr, "field 'tabLayout'", NewSlidingTabLayout.class);
    target.prdViewPager = Utils.findRequiredViewAsType(source, R.id.a6z, "field 'prdViewPager'", ViewPager.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.ajz, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.ajw, "field 'userName'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.ajv, "field 'userInfoLayout'", RelativeLayout.class);
    target.userCountsLayout = Utils.findRequiredViewAsType(source, R.id.ajy, "field 'userCountsLayout'", ConstraintLayout.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.ah_, "field 'tvFollower'", TextView.class);
    target.tvVideos = Utils.findRequiredViewAsType(source, R.id.aiw, "field 'tvVideos'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.ahn, "field 'tvLike'", TextView.class);
    target.labelLike = Utils.findRequiredViewAsType(source, R.id.x3, "field 'labelLike'", TextView.class);
    target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.a3c, "field 'ivNavGold'", ImageView.class);
    target.llLoginInfo = Utils.findRequiredViewAsType(source, R.id.za, "field 'llLoginInfo'", ConstraintLayout.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.st, "field 'iconIV'", SimpleDraweeView.class);
    target.llLoginTip = Utils.findRequiredViewAsType(source, R.id.zb, "field 'llLoginTip'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.ahw, "field 'tvNickName'", TextView.class);
    target.llUserIcon = Utils.findRequiredViewAsType(source, R.id.zn, "field 'llUserIcon'", LinearLayout.class);
    target.coinNum = Utils.findRequiredViewAsType(source, R.id.agv, "field 'coinNum'", NumberAnimTextView.class);
    target.llCoinWrapper = Utils.findRequiredViewAsType(source, R.id.z6, "field 'llCoinWrapper'", LinearLayout.class);
    target.limitCountLayout = Utils.findRequiredViewAsType(source, R.id.y_, "field 'limitCountLayout'", RelativeLayout.class);
    target.limitCountTV = Utils.findRequiredViewAsType(source, R.id.ya, "field 'limitCountTV'", TextView.class);
    target.buyDescTV = Utils.findRequiredViewAsType(source, R.id.gg, "field 'buyDescTV'", TextView.class);
    target.limitCountDownTV = Utils.findRequiredViewAsType(source, R.id.y9, "field 'limitCountDownTV'", TextView.class);
    target.limitBanner = Utils.findRequiredViewAsType(source, R.id.y8, "field 'limitBanner'", Banner.class);
    target.limitLayout = Utils.findRequiredViewAsType(source, R.id.yj, "field 'limitLayout'", RelativeLayout.class);
    target.limitDiscountTV = Utils.findRequiredViewAsType(source, R.id.ye, "field 'limitDiscountTV'", TextView.class);
    target.limitPriceTV = Utils.findRequiredViewAsType(source, R.id.yi, "field 'limitPriceTV'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.afq, "field 'topLayout'", LinearLayout.class);
    target.hourTV = Utils.findRequiredViewAsType(source, R.id.sd, "field 'hourTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.af4, "field 'titleTV'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.hw, "field 'clTitle'", ConstraintLayout.class);
    target.msgMainLayout = Utils.findRequiredViewAsType(source, R.id.a0p, "field 'msgMainLayout'", RelativeLayout.class);
    target.msgShowLayout = Utils.findRequiredViewAsType(source, R.id.a26, "field 'msgShowLayout'", RelativeLayout.class);
    target.msgDot = Utils.findRequiredViewAsType(source, R.id.a25, "field 'msgDot'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.mp, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.s2, "field 'help' and method 'helpPop'");
    target.help = Utils.castView(view, R.id.s2, "field 'help'", FrameLayout.class);
    helpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.helpPop();
      }
    });
    target.chooseLanguage = Utils.findRequiredViewAsType(source, R.id.hp, "field 'chooseLanguage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wg, "method 'toLogin'");
    loginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ts, "method 'toLogin'");
    loginTipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
  }

  @Override
  public void unbind() {
    PostFragmentV6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.tabLayout = null;
    target.prdViewPager = null;
    target.userIcon = null;
    target.userName = null;
    target.userInfoLayout = null;
    target.userCountsLayout = null;
    target.tvFollower = null;
    target.tvVideos = null;
    target.tvLike = null;
    target.labelLike = null;
    target.ivNavGold = null;
    target.llLoginInfo = null;
    target.iconIV = null;
    target.llLoginTip = null;
    target.tvNickName = null;
    target.llUserIcon = null;
    target.coinNum = null;
    target.llCoinWrapper = null;
    target.limitCountLayout = null;
    target.limitCountTV = null;
    target.buyDescTV = null;
    target.limitCountDownTV = null;
    target.limitBanner = null;
    target.limitLayout = null;
    target.limitDiscountTV = null;
    target.limitPriceTV = null;
    target.topLayout = null;
    target.hourTV = null;
    target.titleTV = null;
    target.clTitle = null;
    target.msgMainLayout = null;
    target.msgShowLayout = null;
    target.msgDot = null;
    target.etUserName = null;
    target.help = null;
    target.chooseLanguage = null;

    helpClick.setOnClickListener(null);
    helpClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;
    loginTipClick.setOnClickListener(null);
    loginTipClick = null;
  }
}

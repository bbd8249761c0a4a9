/*
 * Binds twenty views of a PostFragmentV5 layout into its fields and wires three debounced click
 * handlers. The help view calls helpPop, and both the login tip and the user info layout call
 * toLogin. The three clickable views are also kept in this object so that unbind can detach their
 * listeners after clearing the fields. unbind may run only once; a second call throws because
 * target is already null.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.flycotab.CommonTabLayout;
import com.tikbooster.fans.follower.like.app.R;

public class PostFragmentV5_ViewBinding implements Unbinder {
  private PostFragmentV5 target;

  /**
   * Held only so that unbind can remove the listener set on the help view.
   */
  private View helpClick;

  private View loginTipClick;

  private View userInfoClick;

  /**
   * target is final so that the anonymous click listeners can call its methods.
   */
  public PostFragmentV5_ViewBinding(final PostFragmentV5 target, View source) {
    this.target = target;

    target.coinNum = Utils.findRequiredViewAsType(source, R.id.agv, "field 'coinNum'", NumberAnimTextView.class);
    target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.a3c, "field 'ivNavGold'", ImageView.class);
    target.llCoinWrapper = Utils.findRequiredViewAsType(source, R.id.z6, "field 'llCoinWrapper'", LinearLayout.class);
    // view is reused for each clickable lookup: findRequiredView fetches it untyped, so it can be
    // cast into the field and also receive a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.s2, "field 'help' and method 'helpPop'");
    target.help = Utils.castView(view, R.id.s2, "field 'help'", FrameLayout.class);
    helpClick = view;
    // DebouncingOnClickListener drops extra clicks posted in the same frame, so a quick double tap
    // calls helpPop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.helpPop();
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.ahw, "field 'tvNickName'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.ah_, "field 'tvFollower'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.ahn, "field 'tvLike'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.hw, "field 'clTitle'", ConstraintLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.ajz, "field 'userIcon'", ImageView.class);
    target.tvVideos = Utils.findRequiredViewAsType(source, R.id.aiw, "field 'tvVideos'", TextView.class);
    target.llUserIcon = Utils.findRequiredViewAsType(source, R.id.zn, "field 'llUserIcon'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.ajw, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zb, "field 'llLoginTip' and method 'toLogin'");
    target.llLoginTip = Utils.castView(view, R.id.zb, "field 'llLoginTip'", LinearLayout.class);
    loginTipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    target.llLoginInfo = Utils.findRequiredViewAsType(source, R.id.za, "field 'llLoginInfo'", ConstraintLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.mp, "field 'etUserName'", EditText.class);
    // prdViewPager must be a ViewPager2 and tabLayout a CommonTabLayout; any type mismatch fails
    // at bind time with the field description.
    target.prdViewPager = Utils.findRequiredViewAsType(source, R.id.a6z, "field 'prdViewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.acr, "field 'tabLayout'", CommonTabLayout.class);
    // A second view also routes to toLogin, so tapping either the tip or the user info block
    // starts the same call.
    view = Utils.findRequiredView(source, R.id.ajv, "field 'userInfoLayout' and method 'toLogin'");
    target.userInfoLayout = Utils.castView(view, R.id.ajv, "field 'userInfoLayout'", RelativeLayout.class);
    userInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.afq, "field 'topLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.a8w, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostFragmentV5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinNum = null;
    target.ivNavGold = null;
    target.llCoinWrapper = null;
    target.help = null;
    target.tvNickName = null;
    target.tvFollower = null;
    target.tvLike = null;
    target.clTitle = null;
    target.userIcon = null;
    target.tvVideos = null;
    target.llUserIcon = null;
    target.userName = null;
    target.llLoginTip = null;
    target.llLoginInfo = null;
    target.etUserName = null;
    target.prdViewPager = null;
    target.tabLayout = null;
    target.userInfoLayout = null;
    target.topLayout = null;
    target.rootLayout = null;

    // The listeners are detached through the references this object kept, since the target's
    // fields have just been nulled.
    helpClick.setOnClickListener(null);
    helpClick = null;
    loginTipClick.setOnClickListener(null);
    loginTipClick = null;
    userInfoClick.setOnClickListener(null);
    userInfoClick = null;
  }
}

/*
 * Fills the view fields of an OrderHistoryAdapter holder from its item view and clears them again
 * on unbind. Each lookup requires a view with the given id and type, so a missing or mistyped view
 * in the item layout fails when the holder is created. Only the holder is referenced, and no
 * listeners are attached here.
 */
package com.lanravio.service.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tikbooster.fans.follower.like.app.R;

public class OrderHistoryAdapter$OrderHistoryHolder_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.OrderHistoryHolder target;

  public OrderHistoryAdapter$OrderHistoryHolder_ViewBinding(OrderHistoryAdapter.OrderHistoryHolder target,
      View source) {
    this.target = target;

    // ivPostPicture must be a Fresco SimpleDraweeView, because the adapter relies on it for URI
    // loading and rounding.
    target.ivPostPicture = Utils.findRequiredViewAsType(source, R.id.ux, "field 'ivPostPicture'", SimpleDraweeView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.agc, "field 'tvLikeCount'", TextView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.aga, "field 'tvFollowerCount'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.agf, "field 'tvState'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.ag_, "field 'tvCost'", TextView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.po, "field 'follow_layout'", LinearLayout.class);
    target.like_layout = Utils.findRequiredViewAsType(source, R.id.y6, "field 'like_layout'", LinearLayout.class);
    target.customService = Utils.findRequiredViewAsType(source, R.id.k3, "field 'customService'", TextView.class);
    target.reBuy = Utils.findRequiredViewAsType(source, R.id.a7y, "field 'reBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryAdapter.OrderHistoryHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // touching the holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPostPicture = null;
    target.tvLikeCount = null;
    target.tvFollowerCount = null;
    target.tvState = null;
    target.tvCost = null;
    target.follow_layout = null;
    target.like_layout = null;
    target.customService = null;
    target.reBuy = null;
  }
}

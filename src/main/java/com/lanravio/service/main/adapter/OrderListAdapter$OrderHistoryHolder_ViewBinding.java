/*
 * Fills the view fields of an OrderListAdapter holder from its item view and nulls them again on
 * unbind. Every lookup is required and type-checked, so the item layout must contain all of these
 * ids with matching view types, or binding fails when the holder is built. Ids shared with the
 * order-history row map to the same names, but here customService is an ImageView and
 * ivPostPicture a CircleImageView. No listeners are set, so unbind only has fields to clear.
 */
package com.lanravio.service.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.widget.CircleImageView;
import com.tikbooster.fans.follower.like.app.R;

public class OrderListAdapter$OrderHistoryHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderHistoryHolder target;

  public OrderListAdapter$OrderHistoryHolder_ViewBinding(OrderListAdapter.OrderHistoryHolder target,
      View source) {
    this.target = target;

    // tvLink and tvTime exist only in this row, next to the view, coin and comment count groups
    // that the adapter shows or hides for each order.
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.agd, "field 'tvLink'", TextView.class);
    target.customService = Utils.findRequiredViewAsType(source, R.id.k3, "field 'customService'", ImageView.class);
    target.ivPostPicture = Utils.findRequiredViewAsType(source, R.id.ux, "field 'ivPostPicture'", CircleImageView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.aga, "field 'tvFollowerCount'", TextView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.po, "field 'follow_layout'", LinearLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.agc, "field 'tvLikeCount'", TextView.class);
    target.like_layout = Utils.findRequiredViewAsType(source, R.id.y6, "field 'like_layout'", LinearLayout.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.agi, "field 'tvViewCount'", TextView.class);
    target.view_layout = Utils.findRequiredViewAsType(source, R.id.akm, "field 'view_layout'", LinearLayout.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.ag8, "field 'tvCoinCount'", TextView.class);
    target.coin_layout = Utils.findRequiredViewAsType(source, R.id.ih, "field 'coin_layout'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.ag9, "field 'tvCommentCount'", TextView.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.it, "field 'comment_layout'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.agf, "field 'tvState'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.ag_, "field 'tvCost'", TextView.class);
    target.reBuy = Utils.findRequiredViewAsType(source, R.id.a7y, "field 'reBuy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.agg, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.OrderHistoryHolder target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException rather than repeat
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLink = null;
    target.customService = null;
    target.ivPostPicture = null;
    target.tvFollowerCount = null;
    target.follow_layout = null;
    target.tvLikeCount = null;
    target.like_layout = null;
    target.tvViewCount = null;
    target.view_layout = null;
    target.tvCoinCount = null;
    target.coin_layout = null;
    target.tvCommentCount = null;
    target.comment_layout = null;
    target.tvState = null;
    target.tvCost = null;
    target.reBuy = null;
    target.tvTime = null;
  }
}

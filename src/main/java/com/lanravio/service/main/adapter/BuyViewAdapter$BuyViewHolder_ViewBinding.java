/*
 * Checks that the follower-count TextView exists under the source view but keeps no reference to
 * it. Since nothing is held, unbind throws IllegalStateException on every call.
 */
package com.lanravio.service.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikbooster.fans.follower.like.app.R;

public class BuyViewAdapter$BuyViewHolder_ViewBinding implements Unbinder {
  public BuyViewAdapter$BuyViewHolder_ViewBinding(BuyViewAdapter$BuyViewHolder target,
      View source) {
    Utils.findRequiredViewAsType(source, R.id.aga, "field 'tvFollowerCount'", TextView.class);
    // The holder declares no field to take the found view.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

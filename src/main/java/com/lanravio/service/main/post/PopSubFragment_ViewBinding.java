/*
 * Binds a PopSubFragment's pager and page indicator from the inflated layout and clears both on
 * unbind, throwing if unbind runs twice.
 */
package com.lanravio.service.main.post;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.widget.TouchEventViewPager;
import com.rd.PageIndicatorView;
import com.tikbooster.fans.follower.like.app.R;

public class PopSubFragment_ViewBinding implements Unbinder {
  private PopSubFragment target;

  public PopSubFragment_ViewBinding(PopSubFragment target, View source) {
    this.target = target;

    // The pager must be a TouchEventViewPager and the indicator a PageIndicatorView, or the lookup
    // fails and names the field.
    target.popViewPager = Utils.findRequiredViewAsType(source, R.id.alt, "field 'popViewPager'", TouchEventViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    PopSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popViewPager = null;
    target.pageIndicatorView = null;
  }
}

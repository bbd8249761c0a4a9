/*
 * Connects eight views from the inflated layout to PopSubFragment4's @BindView fields, using the
 * same ids as those annotations, and nulls them on unbind. A missing id or a view of another type
 * makes the lookup fail, and the quoted description names the field.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikbooster.fans.follower.like.app.R;

public class PopSubFragment4_ViewBinding implements Unbinder {
  private PopSubFragment4 target;

  public PopSubFragment4_ViewBinding(PopSubFragment4 target, View source) {
    this.target = target;

    // superImg and fIcon must be ImageView, center must be a RelativeLayout, and the five text
    // fields must be TextView.
    target.superImg = Utils.findRequiredViewAsType(source, R.id.ace, "field 'superImg'", ImageView.class);
    target.fIcon = Utils.findRequiredViewAsType(source, R.id.o6, "field 'fIcon'", ImageView.class);
    target.center = Utils.findRequiredViewAsType(source, com.youth.banner.R.id.center, "field 'center'", RelativeLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, butterknife.R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.ym, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, butterknife.R.id.line3, "field 'line3'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.yp, "field 'line4'", TextView.class);
    target.buyTip = Utils.findRequiredViewAsType(source, R.id.gd, "field 'buyTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PopSubFragment4 target = this.target;
    // Guards against a double unbind: the first call nulls target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superImg = null;
    target.fIcon = null;
    target.center = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.buyTip = null;
  }
}

/*
 * Binds eight views of an inflated layout into a PopSubFragment3's fields and clears them again on
 * unbind. Each lookup fails with the quoted field description if the id is missing or the view has
 * another type.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tikbooster.fans.follower.like.app.R;

public class PopSubFragment3_ViewBinding implements Unbinder {
  private PopSubFragment3 target;

  public PopSubFragment3_ViewBinding(PopSubFragment3 target, View source) {
    this.target = target;

    // Ids come from the app's resource class and from two library resource classes, and all of
    // them must exist in the layout passed as source.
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
    PopSubFragment3 target = this.target;
    // A second unbind throws, because the first call nulls target below.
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

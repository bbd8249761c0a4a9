/*
 * Wires the views of a QAActivity layout, found under the given source view, into the activity's
 * fields and attaches click listeners that forward to the activity's onViewClicked methods. The
 * constructor does all lookups and listener setup in one pass. unbind undoes that work by nulling
 * the activity's view fields and detaching every listener it set. Views that carry a listener are
 * kept in this object's own fields so unbind can reach them later. unbind may run only once: the
 * target is cleared first, so a second call throws.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tikbooster.fans.follower.like.app.R;

public class QAActivity_ViewBinding implements Unbinder {
  private QAActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the activity has no
   * field for the i0, i1, i2 and af5 views.
   */
  private View backIvView;

  private View i0View;

  private View i1View;

  private View i2View;

  private View emailLayoutView;

  private View af5View;

  public QAActivity_ViewBinding(final QAActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails at
    // bind time. The back view calls the no-argument onViewClicked, while the others pass the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.v0, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.v0, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // These views are only stored on the activity and get no listener, so this object keeps no
    // extra reference to them.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.air, "field 'mainTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.hw, "field 'titleLayout'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.a3u, "field 'num'", TextView.class);
    target.ans1Layout = Utils.findRequiredViewAsType(source, R.id.dj, "field 'ans1Layout'", ConstraintLayout.class);
    target.ans2Layout = Utils.findRequiredViewAsType(source, R.id.dm, "field 'ans2Layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.m6, "field 'emailLayout' and method 'onViewClicked'");
    target.emailLayout = Utils.castView(view, R.id.m6, "field 'emailLayout'", LinearLayout.class);
    emailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i0, "method 'onViewClicked'");
    i0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i1, "method 'onViewClicked'");
    i1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i2, "method 'onViewClicked'");
    i2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.af5, "method 'onViewClicked'");
    af5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.mainTitle = null;
    target.titleLayout = null;
    target.title = null;
    target.content = null;
    target.num = null;
    target.ans1Layout = null;
    target.ans2Layout = null;
    target.emailLayout = null;

    // Each listener captures the target, so detaching it before dropping the reference stops the
    // view from keeping the activity reachable through its listener.
    backIvView.setOnClickListener(null);
    backIvView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
    i0View.setOnClickListener(null);
    i0View = null;
    i1View.setOnClickListener(null);
    i1View = null;
    i2View.setOnClickListener(null);
    i2View = null;
    af5View.setOnClickListener(null);
    af5View = null;
  }
}

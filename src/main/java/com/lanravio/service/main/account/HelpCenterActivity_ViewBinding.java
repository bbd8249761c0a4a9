/*
 * Connects HelpCenterActivity's fields to views in the inflated layout and routes their clicks to
 * onViewClicked. The constructor looks up each required view in source, casts it to the field's
 * type and, for clickable views, keeps the view in a private field and attaches a
 * DebouncingOnClickListener. Thirteen views get listeners, one of them bound only for its click
 * with no field in the activity. unbind reverses all of this and may run only once.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tikbooster.fans.follower.like.app.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private HelpCenterActivity target;

  /**
   * Views kept only so unbind can remove the listeners attached in the constructor; there is one
   * for each view that received a listener.
   */
  private View backIvView;

  private View q1LayoutView;

  private View q2LayoutView;

  private View q3LayoutView;

  private View q4LayoutView;

  private View q5LayoutView;

  private View q6LayoutView;

  private View q7LayoutView;

  private View moreLayoutView;

  private View sendFeedbackView;

  private View whatsappView;

  private View instagramView;

  /**
   * Holds the view with id pb, which the activity reaches only through this click.
   */
  private View question8View;

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description goes into the error thrown when the view is missing, so it names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.v0, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.v0, "field 'backIv'", ImageView.class);
    backIvView = view;
    // ButterKnife's debouncing ignores a click that arrives right after another one, so a quick
    // double tap runs onViewClicked once; the handler then picks its action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and title layout get no listener here; the activity attaches the title's tap counter
    // itself.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.air, "field 'mainTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.hw, "field 'titleLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.p5, "field 'q1Layout' and method 'onViewClicked'");
    target.q1Layout = Utils.castView(view, R.id.p5, "field 'q1Layout'", FrameLayout.class);
    q1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6, "field 'q2Layout' and method 'onViewClicked'");
    target.q2Layout = Utils.castView(view, R.id.p6, "field 'q2Layout'", FrameLayout.class);
    q2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p7, "field 'q3Layout' and method 'onViewClicked'");
    target.q3Layout = Utils.castView(view, R.id.p7, "field 'q3Layout'", FrameLayout.class);
    q3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p8, "field 'q4Layout' and method 'onViewClicked'");
    target.q4Layout = Utils.castView(view, R.id.p8, "field 'q4Layout'", FrameLayout.class);
    q4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p9, "field 'q5Layout' and method 'onViewClicked'");
    target.q5Layout = Utils.castView(view, R.id.p9, "field 'q5Layout'", FrameLayout.class);
    q5LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_, "field 'q6Layout' and method 'onViewClicked'");
    target.q6Layout = Utils.castView(view, R.id.p_, "field 'q6Layout'", FrameLayout.class);
    q6LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pa, "field 'q7Layout' and method 'onViewClicked'");
    target.q7Layout = Utils.castView(view, R.id.pa, "field 'q7Layout'", FrameLayout.class);
    q7LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zd, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = Utils.castView(view, R.id.zd, "field 'moreLayout'", LinearLayout.class);
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zf, "field 'llSendFeedback' and method 'onViewClicked'");
    target.llSendFeedback = Utils.castView(view, R.id.zf, "field 'llSendFeedback'", LinearLayout.class);
    sendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.z8, "field 'llContactWhatsapp' and method 'onViewClicked'");
    target.llContactWhatsapp = Utils.castView(view, R.id.z8, "field 'llContactWhatsapp'", LinearLayout.class);
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.z7, "field 'llContactInstagram' and method 'onViewClicked'");
    target.llContactInstagram = Utils.castView(view, R.id.z7, "field 'llContactInstagram'", LinearLayout.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow and the eight question labels are fields only; question clicks come from the rows
    // bound above, not from these labels.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.dt, "field 'arrow'", ImageView.class);
    target.question1 = Utils.findRequiredViewAsType(source, R.id.ai6, "field 'question1'", TextView.class);
    target.question2 = Utils.findRequiredViewAsType(source, R.id.ai7, "field 'question2'", TextView.class);
    target.question3 = Utils.findRequiredViewAsType(source, R.id.ai8, "field 'question3'", TextView.class);
    target.question4 = Utils.findRequiredViewAsType(source, R.id.ai9, "field 'question4'", TextView.class);
    target.question5 = Utils.findRequiredViewAsType(source, R.id.ai_, "field 'question5'", TextView.class);
    target.question6 = Utils.findRequiredViewAsType(source, R.id.aia, "field 'question6'", TextView.class);
    target.question7 = Utils.findRequiredViewAsType(source, R.id.aib, "field 'question7'", TextView.class);
    target.question8 = Utils.findRequiredViewAsType(source, R.id.aic, "field 'question8'", TextView.class);
    // pb is bound for its click alone, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.pb, "method 'onViewClicked'");
    question8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of the method clear the
    // activity's references after the binding is marked released.
    HelpCenterActivity target = this.target;
    // A second call fails here before touching the stored views, which the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.backIv = null;
    target.mainTitle = null;
    target.titleLayout = null;
    target.q1Layout = null;
    target.q2Layout = null;
    target.q3Layout = null;
    target.q4Layout = null;
    target.q5Layout = null;
    target.q6Layout = null;
    target.q7Layout = null;
    target.moreLayout = null;
    target.llSendFeedback = null;
    target.llContactWhatsapp = null;
    target.llContactInstagram = null;
    target.arrow = null;
    target.question1 = null;
    target.question2 = null;
    target.question3 = null;
    target.question4 = null;
    target.question5 = null;
    target.question6 = null;
    target.question7 = null;
    target.question8 = null;

    // Removing each listener stops the views from calling back into the activity, and nulling the
    // stored views releases them.
    backIvView.setOnClickListener(null);
    backIvView = null;
    q1LayoutView.setOnClickListener(null);
    q1LayoutView = null;
    q2LayoutView.setOnClickListener(null);
    q2LayoutView = null;
    q3LayoutView.setOnClickListener(null);
    q3LayoutView = null;
    q4LayoutView.setOnClickListener(null);
    q4LayoutView = null;
    q5LayoutView.setOnClickListener(null);
    q5LayoutView = null;
    q6LayoutView.setOnClickListener(null);
    q6LayoutView = null;
    q7LayoutView.setOnClickListener(null);
    q7LayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    question8View.setOnClickListener(null);
    question8View = null;
  }
}

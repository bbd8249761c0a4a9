/*
 * Binds a ReviewLoginActivity layout's views into the activity's fields and wires three clickable
 * views to its getStart and enterLater methods. The constructor looks up each view by id inside
 * the given source view, casting the typed ones. It keeps the three clickable views in its own
 * fields so unbind can detach their listeners later. unbind undoes all of it and may run only once
 * per binding: a second call throws because target has already been cleared.
 */
package com.lanravio.service.review;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tikbooster.fans.follower.like.app.R;

public class ReviewLoginActivity_ViewBinding implements Unbinder {
    private ReviewLoginActivity target;

    /**
     * These three references exist only so unbind can remove the click listeners, since the third
     * view is never stored on the activity.
     */
    private View getStartView;
    private View closeButtonView;
    private View enterLaterView;

    public ReviewLoginActivity_ViewBinding(final ReviewLoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the source has no view with that id, and the typed ones
        // also throw on a type mismatch, so the layout must contain every id bound here.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.mp, "field 'mUserName'", EditText.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.zy, "field 'loadingLayout'", FrameLayout.class);
        target.loadingCommonLayout = Utils.findRequiredView(source, R.id.ix, "field 'loadingCommonLayout'");
        target.free_label = Utils.findRequiredViewAsType(source, R.id.q_, "field 'free_label'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.wp, "field 'label'", TextView.class);
        target.guide_pic = Utils.findRequiredViewAsType(source, R.id.rn, "field 'guide_pic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.qk, "field 'get_start' and method 'getStart'");
        target.get_start = Utils.castView(view, R.id.qk, "field 'get_start'", TextView.class);
        getStartView = view;
        // The debouncing listener drops further clicks until the next frame, so a quick double tap
        // calls getStart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getStart();
            }
        });
        // The close button and the view bound below both call enterLater.
        view = Utils.findRequiredView(source, R.id.i7, "field 'close_button' and method 'enterLater'");
        target.close_button = Utils.castView(view, R.id.i7, "field 'close_button'", ImageView.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterLater();
            }
        });
        // This view is wired for clicks only and is not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.mj, "method 'enterLater'");
        enterLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterLater();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local so the activity's fields can still be cleared after this.target is
        // nulled.
        ReviewLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated unbind call fail fast instead of running
        // twice.
        this.target = null;

        target.mUserName = null;
        target.loadingLayout = null;
        target.loadingCommonLayout = null;
        target.free_label = null;
        target.label = null;
        target.guide_pic = null;
        target.get_start = null;
        target.close_button = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        getStartView.setOnClickListener(null);
        getStartView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        enterLaterView.setOnClickListener(null);
        enterLaterView = null;
    }
}

// Stand-in for GSYVideoPlayer's GSYRenderView (not served by Maven Central): holds the view a player draws into;
// d() gives it (getShowView).
package com.shuyu.gsyvideoplayer.render;

import android.view.View;

public class GSYRenderView {
    private final View showView;

    public GSYRenderView(View showView) {
        this.showView = showView;
    }

    public View d() {
        return showView;
    }
}

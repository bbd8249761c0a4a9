// Stand-in for GSYVideoPlayer's GSYVideoView (GSYVideoPlayer is not served by Maven Central): the base view of a player.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYVideoView extends FrameLayout {
    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Release. */
    public abstract void N();

    /** Resume. */
    public abstract void m();
}

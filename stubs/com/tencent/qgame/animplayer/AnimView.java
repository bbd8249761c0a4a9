// Stand-in for VAP's AnimView (io.github.tencent:vap is not served by Maven Central): a plain view that decodes and
// draws no video. startPlay counts as playing for a fixed time, then tells the listener that the video completed.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    private static final long PLAY_MILLIS = 1500L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener listener;
    private boolean running;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean version1;
    private final Runnable complete = () -> {
        running = false;
        if (listener != null) listener.onVideoComplete();
    };

    public AnimView(Context context) { super(context); }

    public AnimView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setAnimListener(IAnimListener listener) { this.listener = listener; }

    public boolean isRunning() { return running; }

    public void setScaleType(ScaleType scaleType) { this.scaleType = scaleType; }

    public void enableVersion1(boolean enable) { version1 = enable; }

    public void startPlay(AssetManager assetManager, String assetsPath) { play(); }

    public void startPlay(File file) {
        if (file == null || !file.isFile()) {
            handler.post(() -> { if (listener != null) listener.onFailed(-1, "file not found"); });
            return;
        }
        handler.post(this::play);
    }

    public void stopPlay() {
        handler.removeCallbacks(complete);
        running = false;
    }

    private void play() {
        stopPlay();
        running = true;
        if (listener != null) listener.onVideoStart();
        handler.postDelayed(complete, PLAY_MILLIS);
    }
}

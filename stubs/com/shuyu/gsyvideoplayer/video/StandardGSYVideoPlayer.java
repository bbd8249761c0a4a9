// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (GSYVideoPlayer is not served by Maven Central), under the
// member names the app's players call and override. It decodes and draws no video: a started player counts as
// prepared at once and then as playing, its position advancing with the clock and reported to the progress
// listener, until it is paused or released. States as in the library: 0 normal, 1 preparing, 2 playing, 5 paused,
// 6 complete, 7 error; each calls its UI hook (d0 normal, f0 preparing, c0 playing, e0 paused, b0 complete, g0
// error). Fields: q0 the url, C the state, T whether it has played; views f1 start button, g1 cover, h1 loading,
// i1 bottom bar, p1 bottom progress, q1 top bar, r1 cover layout, s1 lock button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tikbooster.fans.follower.like.app.R;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    private static final long TICK_MILLIS = 300L;
    protected String q0 = "";
    protected int C = -1;
    protected boolean T;
    protected View f1, g1, h1, i1, p1, q1, r1, s1;
    private GSYRenderView renderProxy;
    private VideoAllCallBack callBack;
    private GSYVideoProgressListener progressListener;
    private GSYStateUiListener stateListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long position;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += TICK_MILLIS;
            if (progressListener != null) progressListener.onProgress(0, 0, position, 0);
            if (C == 2) handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        z(context);
    }

    public int getLayoutId() {
        return R.layout.h4;
    }

    protected void z(Context context) {
        View.inflate(context, getLayoutId(), this);
        f1 = findViewById(R.id.start);
        h1 = findViewById(R.id.loading);
        i1 = findViewById(R.id.layout_bottom);
        p1 = findViewById(R.id.bottom_progressbar);
        q1 = findViewById(R.id.layout_top);
        r1 = findViewById(R.id.thumb);
        s1 = findViewById(R.id.lock_screen);
        renderProxy = new GSYRenderView(findViewById(R.id.surface_container));
        if (f1 != null) {
            f1.setOnClickListener(v -> {
                if (C == 2) b();
                else if (C == 5) m();
                else W();
            });
        }
    }

    public void setUp(String url) {
        q0 = url == null ? "" : url;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        stateListener = listener;
    }

    public int getCurrentState() {
        return C;
    }

    public View getStartButton() {
        return f1;
    }

    public GSYRenderView getRenderProxy() {
        return renderProxy;
    }

    /** No video is decoded, so no size is known. */
    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    /** Starts playing the url set up (startPlayLogic). */
    public void W() {
        M();
    }

    /** Prepares the url: an empty one is an error, any other is prepared at once. */
    protected void M() {
        GSYVideoManager.setCurrent(this);
        if (q0.isEmpty()) {
            setState(7);
            if (callBack != null) callBack.onPlayError(q0);
            return;
        }
        setState(1);
        n();
    }

    /** Prepared: playing from the start. */
    public void n() {
        T = true;
        setState(2);
        if (callBack != null) callBack.onPrepared(q0);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
    }

    /** Pause. */
    public void b() {
        if (C == 2) {
            handler.removeCallbacks(tick);
            setState(5);
        }
    }

    /** Resume. */
    public void m() {
        L(false);
    }

    public void L(boolean seek) {
        if (C == 5) {
            setState(2);
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    /** Release: stops and goes back to the normal state. */
    public void N() {
        E0();
        setState(0);
    }

    /** Reset: back to the start of the video. */
    public void K() {
        position = 0;
        T = false;
    }

    /** Cancels the progress timer. */
    public void E0() {
        handler.removeCallbacks(tick);
    }

    /** Playback completed. */
    protected void U() {
        handler.removeCallbacks(tick);
        setState(6);
    }

    public void g(Surface surface) {
    }

    /** Full screen: this player has no window of its own, so it stays where it is. */
    public GSYBaseVideoPlayer k1(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    private void setState(int state) {
        C = state;
        switch (state) {
            case 0: d0(); break;
            case 1: f0(); break;
            case 2: c0(); break;
            case 5: e0(); break;
            case 6: b0(); break;
            case 7: g0(); break;
            default: break;
        }
        u1();
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    protected void z0(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void b0() {
        z0(f1, VISIBLE);
    }

    protected void c0() {
        z0(h1, INVISIBLE);
        z0(r1, INVISIBLE);
    }

    protected void d0() {
        z0(f1, VISIBLE);
        z0(r1, VISIBLE);
    }

    protected void e0() {
        z0(f1, VISIBLE);
    }

    protected void f0() {
        z0(h1, VISIBLE);
    }

    protected void g0() {
        z0(h1, INVISIBLE);
        z0(f1, VISIBLE);
    }

    protected void h0() {
        z0(h1, VISIBLE);
    }

    protected void u1() {
    }

    protected void m0() {
    }

    protected void s0(MotionEvent event) {
    }

    protected void H0(MotionEvent event) {
    }

    protected void l1() {
    }

    protected void m1() {
    }

    protected void n1() {
    }

    protected void o1() {
    }

    protected void p1() {
    }

    protected void q1() {
    }
}

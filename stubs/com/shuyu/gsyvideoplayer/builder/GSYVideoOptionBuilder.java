// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (not served by Maven Central), under the member names the app
// calls: s the url, m the play tag, d the state listener, e the progress listener, a/build apply them to a player.
// The other options (touch, cache, rotation, full-screen and lock flags) concern a real player's screen and have no
// effect on the stand-in player.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url;
    private String playTag;
    private GSYStateUiListener stateListener;
    private GSYVideoProgressListener progressListener;

    public GSYVideoOptionBuilder s(String url) { this.url = url; return this; }

    public GSYVideoOptionBuilder m(String playTag) { this.playTag = playTag; return this; }

    public GSYVideoOptionBuilder d(GSYStateUiListener listener) { stateListener = listener; return this; }

    public GSYVideoOptionBuilder e(GSYVideoProgressListener listener) { progressListener = listener; return this; }

    public GSYVideoOptionBuilder f(boolean touch) { return this; }

    public GSYVideoOptionBuilder c(boolean cacheWithPlay) { return this; }

    public GSYVideoOptionBuilder o(boolean rotateViewAuto) { return this; }

    public GSYVideoOptionBuilder g(boolean lockLand) { return this; }

    public GSYVideoOptionBuilder q(boolean showFullAnimation) { return this; }

    public GSYVideoOptionBuilder k(boolean needLockFull) { return this; }

    public GSYVideoOptionBuilder j(boolean flag) { return this; }

    public GSYVideoOptionBuilder h(boolean flag) { return this; }

    public GSYVideoOptionBuilder r(boolean flag) { return this; }

    public GSYVideoOptionBuilder n(boolean flag) { return this; }

    public GSYVideoOptionBuilder p(boolean flag) { return this; }

    public void a(StandardGSYVideoPlayer player) {
        build(player);
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url);
        player.setTag(playTag);
        if (stateListener != null) player.setGSYStateUiListener(stateListener);
        if (progressListener != null) player.setGSYVideoProgressListener(progressListener);
    }
}

// Stand-in for VAP's IAnimListener (io.github.tencent:vap is not served): the callbacks the stand-in AnimView makes.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    void onVideoStart();

    void onVideoComplete();

    default void onVideoDestroy() {
    }

    default void onFailed(int errorType, String errorMsg) {
    }

    default boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    default void onVideoRender(int frameIndex, AnimConfig config) {
    }
}

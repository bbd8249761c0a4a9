// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served by Maven Central): the player's callbacks the app uses.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}

// Stand-in for GSYVideoPlayer's IPlayerManager (not served by Maven Central): the size of the video decoded.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    int getVideoWidth();

    int getVideoHeight();
}

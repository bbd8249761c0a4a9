// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (not served by Maven Central). Positions in milliseconds.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}

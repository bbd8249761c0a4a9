// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by Maven Central): knows the player that plays now.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private static StandardGSYVideoPlayer current;

    private GSYVideoManager() {
    }

    public static void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = current;
        current = null;
        if (player != null) {
            player.N();
        }
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        StandardGSYVideoPlayer player = current;
        return player != null && player.getCurrentState() == 2;
    }

    /** The player's decoder: the stand-in decodes nothing, so it knows the size the player knows. */
    public IPlayerManager getPlayer() {
        StandardGSYVideoPlayer player = current;
        return new IPlayerManager() {
            @Override
            public int getVideoWidth() {
                return player == null ? 0 : player.getCurrentVideoWidth();
            }

            @Override
            public int getVideoHeight() {
                return player == null ? 0 : player.getCurrentVideoHeight();
            }
        };
    }
}

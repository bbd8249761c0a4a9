// Stand-in for GSYVideoPlayer's ProxyCacheManager (not served by Maven Central): the stand-in player downloads and
// caches nothing, so there is no cached file of a url to clear.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

public final class ProxyCacheManager {
    private static final ProxyCacheManager INSTANCE = new ProxyCacheManager();

    private ProxyCacheManager() {
    }

    public static ProxyCacheManager instance() {
        return INSTANCE;
    }

    public void clearCache(Context context, File cacheDir, String url) {
    }
}

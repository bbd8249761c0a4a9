/* Stand-in for Facebook Audience Network. The served library (com.facebook.android:audience-network-sdk) keeps its ad
 * code in a dex that can't load on the JVM, and its fallback throws on NativeAdsManager.nextNativeAd(); so this plain
 * stand-in, with only the members the project calls, takes its place. There is no ad server: no ad loads. */
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public NativeAdsManager(Context context, String placementId, int adCount) {
    }

    public void loadAds() {
    }

    /** The ads loaded so far: none. */
    public int getUniqueNativeAdCount() {
        return 0;
    }

    /** The next loaded ad, or null while none has loaded. */
    public NativeAd nextNativeAd() {
        return null;
    }
}

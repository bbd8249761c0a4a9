/* Stand-in for Facebook Audience Network. The served library (com.facebook.android:audience-network-sdk) keeps its ad
 * code in a dex that can't load on the JVM, and its fallback throws on NativeAdsManager.nextNativeAd(); so this plain
 * stand-in, with only the members the project calls, takes its place. There is no ad server: no ad loads. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

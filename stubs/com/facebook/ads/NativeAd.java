/* Stand-in for Facebook Audience Network. The served library (com.facebook.android:audience-network-sdk) keeps its ad
 * code in a dex that can't load on the JVM, and its fallback throws on NativeAdsManager.nextNativeAd(); so this plain
 * stand-in, with only the members the project calls, takes its place. There is no ad server: no ad loads. */
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd {
    private final String advertiserName;
    private final String bodyText;
    private final String socialContext;
    private final String callToAction;
    private final String sponsoredTranslation;

    public NativeAd(String advertiserName, String bodyText, String socialContext, String callToAction,
            String sponsoredTranslation) {
        this.advertiserName = advertiserName;
        this.bodyText = bodyText;
        this.socialContext = socialContext;
        this.callToAction = callToAction;
        this.sponsoredTranslation = sponsoredTranslation;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return bodyText;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public boolean hasCallToAction() {
        return callToAction != null && !callToAction.isEmpty();
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}

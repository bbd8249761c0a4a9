/* Stand-in for the AnyThink (TopOn) ad SDK, which no public repository serves: only the members that the
 * project calls. There is no ad server, so it loads and shows no ads. */
package com.anythink.expressad.video.bt.module;

import android.webkit.WebView;

public class ATTempContainer {
    public WebView webView;

    public static String getTag() {
        return "ATTempContainer";
    }

    public void onPause() {
    }

    public void onResume() {
    }
}

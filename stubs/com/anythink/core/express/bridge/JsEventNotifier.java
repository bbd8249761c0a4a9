/* Stand-in for the AnyThink (TopOn) ad SDK, which no public repository serves: only the members that the
 * project calls. There is no ad server, so it loads and shows no ads. */
package com.anythink.core.express.bridge;

import android.webkit.WebView;

public class JsEventNotifier {
    /** Would pass the event to the ad's web page; no ad page is ever loaded. */
    public static void fireEvent(WebView webView, String event, String data) {
    }
}

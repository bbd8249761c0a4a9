/* Stand-in for the AnyThink (TopOn) ad SDK, which no public repository serves: only the members that the
 * project calls. There is no ad server, so it loads and shows no ads. */
package com.anythink.expressad.foundation.feedback;

public interface FeedbackAlertListener {
    void onAlertPausedNotify();

    void onAlertResumedNotify();

    void onAlertClosedNotify();
}

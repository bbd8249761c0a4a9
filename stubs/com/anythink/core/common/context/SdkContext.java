/* Stand-in for the AnyThink (TopOn) ad SDK, which no public repository serves: only the members that the
 * project calls. There is no ad server, so it loads and shows no ads. */
package com.anythink.core.common.context;

import android.content.Context;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private Context context;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    /** The SDK's context: null, since the SDK is never started. */
    public Context getContext() {
        return context;
    }
}

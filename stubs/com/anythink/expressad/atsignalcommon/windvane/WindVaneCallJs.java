/* Stand-in for the AnyThink (TopOn) ad SDK, which no public repository serves: only the members that the
 * project calls. There is no ad server, so it loads and shows no ads. */
package com.anythink.expressad.atsignalcommon.windvane;

public class WindVaneCallJs {
    private static final WindVaneCallJs INSTANCE = new WindVaneCallJs();

    public static WindVaneCallJs getInstance() {
        return INSTANCE;
    }
}

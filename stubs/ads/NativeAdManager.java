/* Stand-in for the app's native-ad loader, which sat on the AnyThink (TopOn) ad SDK that no public
 * repository serves. With no ad server nothing loads, so onAdLoaded is never called and the
 * screen goes on without an ad. */
package ads;

import android.app.Activity;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;

public class NativeAdManager {
    public interface LoadListener {
        void onAdLoaded();
    }

    public void load(Activity activity, LoadListener listener) {
    }

    public void show(Activity activity, ATNativeAdView adView, View selfRenderView, boolean closeable) {
    }

    public void destroy() {
    }
}

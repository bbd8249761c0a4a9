package v5;

import android.content.Context;
import android.view.ViewConfiguration;

/** The distance a touch may move before it counts as a drag. */
public final class TouchSlopUtil {
    private TouchSlopUtil() {
    }

    public static int getTouchSlop(Context context) {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }
}

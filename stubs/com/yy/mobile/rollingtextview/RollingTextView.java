// Stand-in for RollingText's RollingTextView (not served by Maven Central): a plain TextView, the text changes
// without the rolling animation.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {
    public RollingTextView(Context context) { super(context); }

    public RollingTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}

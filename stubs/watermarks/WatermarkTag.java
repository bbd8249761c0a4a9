// Stand-in for the watermark library the app calls (see WatermarkText): a picture (drawable resource) as the
// watermark, drawn in the picture's bottom right corner at a quarter of its width.
package watermarks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class WatermarkTag {
    private final Drawable drawable;

    public WatermarkTag(Context context, int resId) {
        drawable = ContextCompat.getDrawable(context, resId);
    }

    public void draw(Canvas canvas) {
        int size = canvas.getWidth() / 4;
        int margin = size / 8;
        drawable.setBounds(canvas.getWidth() - size - margin, canvas.getHeight() - size - margin,
                canvas.getWidth() - margin, canvas.getHeight() - margin);
        drawable.draw(canvas);
    }
}

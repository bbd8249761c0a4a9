// Stand-in for the watermark library the app calls (see watermarks.WatermarkText): draws a text or a tag on a copy
// of the picture and shows the copy in an ImageView. The picture itself stays as it is.
package watermarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import watermarks.WatermarkTag;
import watermarks.WatermarkText;

public class WatermarkLoader {
    private final Bitmap picture;
    private WatermarkText text;
    private WatermarkTag tag;
    private boolean recycle;

    private WatermarkLoader(Bitmap picture) {
        this.picture = picture;
    }

    public static WatermarkLoader with(Context context, Bitmap picture) {
        return new WatermarkLoader(picture);
    }

    public WatermarkLoader setWatermark(WatermarkText text) {
        this.text = text;
        return this;
    }

    public WatermarkLoader setStyle(WatermarkTag tag) {
        this.tag = tag;
        return this;
    }

    /** With true, into() recycles the picture the view showed before, unless that is the source picture. */
    public WatermarkLoader setRecycle(boolean recycle) {
        this.recycle = recycle;
        return this;
    }

    public Watermark build() {
        Bitmap output = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        if (text != null) {
            text.draw(canvas);
        }
        if (tag != null) {
            tag.draw(canvas);
        }
        return new Watermark(output, picture, recycle);
    }

    public static class Watermark {
        private final Bitmap output;
        private final Bitmap source;
        private final boolean recycle;

        Watermark(Bitmap output, Bitmap source, boolean recycle) {
            this.output = output;
            this.source = source;
            this.recycle = recycle;
        }

        public void into(ImageView view) {
            Drawable previous = view.getDrawable();
            view.setImageBitmap(output);
            if (recycle && previous instanceof BitmapDrawable) {
                Bitmap old = ((BitmapDrawable) previous).getBitmap();
                if (old != null && old != source && old != output) {
                    old.recycle();
                }
            }
        }
    }
}

// Stand-in for the watermark library the app calls (watermarker/watermarks; no served library has these calls),
// written from its callers: a text watermark and how it is drawn. Positions are fractions of the picture's width and
// height (the text's centre), the size is in hundredths of the picture's width, the rotation in degrees.
package watermarks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class WatermarkText {
    private final String text;
    private double positionX = 0.5;
    private double positionY = 0.5;
    private int color = Color.BLACK;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    private int alpha = 255;
    private double rotation;
    private double textSize = 10;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double x) {
        positionX = x;
        return this;
    }

    public WatermarkText setPositionY(double y) {
        positionY = y;
        return this;
    }

    public WatermarkText setColor(int color) {
        this.color = color;
        return this;
    }

    public WatermarkText setShadow(float radius, float dx, float dy, int color) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        return this;
    }

    public WatermarkText setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public WatermarkText setRotation(double degrees) {
        rotation = degrees;
        return this;
    }

    public WatermarkText setTextSize(double size) {
        textSize = size;
        return this;
    }

    /** Draws the text centred on its position. */
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setTextSize((float) (textSize * canvas.getWidth() / 100));
        paint.setTextAlign(Paint.Align.CENTER);
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        float x = (float) (positionX * canvas.getWidth());
        float y = (float) (positionY * canvas.getHeight());
        canvas.save();
        canvas.rotate((float) rotation, x, y);
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
        canvas.restore();
    }
}

// Stand-in for android.support.wearable.complications.rendering.ComplicationDrawable (Wear OS watch-face
// library, not served): the style setters the face calls and a plain drawing of the slot (a ring in the
// active text colour while it has data). Inflated from res/drawable/custom_complication_styles.xml.
package android.support.wearable.complications.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.wearable.complications.ComplicationData;

public class ComplicationDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ComplicationData data;

    public ComplicationDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    public void setContext(Context context) {
    }

    public void setComplicationData(ComplicationData data) {
        this.data = data;
    }

    public void draw(Canvas canvas, long currentTimeMillis) {
        if (data != null && data.isActive(currentTimeMillis)) {
            draw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws only a ring, none of the data's text, icon or range as the real drawable does.
        if (!getBounds().isEmpty()) {
            canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(),
                    Math.min(getBounds().width(), getBounds().height()) / 2f - 2f, paint);
        }
    }

    public void setTextColorActive(int color) {
        paint.setColor(color);
    }

    /**
     * This and the other style setters below are ignored; only setTextColorActive reaches the
     * paint.
     */
    public void setTextTypefaceActive(Typeface typeface) {
    }

    public void setTitleTypefaceActive(Typeface typeface) {
    }

    public void setTextTypefaceAmbient(Typeface typeface) {
    }

    public void setTitleTypefaceAmbient(Typeface typeface) {
    }

    public void setTitleColorActive(int color) {
    }

    public void setIconColorActive(int color) {
    }

    public void setRangedValuePrimaryColorActive(int color) {
    }

    public void setTextColorAmbient(int color) {
    }

    public void setTitleColorAmbient(int color) {
    }

    public void setIconColorAmbient(int color) {
    }

    public void setRangedValuePrimaryColorAmbient(int color) {
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

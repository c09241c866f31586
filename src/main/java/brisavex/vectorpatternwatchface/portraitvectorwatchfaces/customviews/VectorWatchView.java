package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone-side preview of a watch face, drawn from the face's files in assets: the preview art, the
 * complication art with its three icons, the time for digital faces and the four corner shortcuts.
 */
public class VectorWatchView extends View {
    /** Read at every draw: digital faces show the time as HH:mm when true, hh:mm otherwise. */
    public boolean is24Hour = true;

    private Bitmap previewBitmap;
    private Bitmap complicationBitmap;
    private boolean isDigital;
    private boolean isBottom;
    private boolean isLeft;
    private int timeColor = Color.WHITE;
    private int complicationColor = Color.WHITE;
    private boolean shortCutVisible;
    private boolean complicationVisible;
    // Drawable ids, 0 for none: top-left, top-right, bottom-left, bottom-right.
    private final int[] shortcuts = new int[4];
    // Drawable ids, 0 for none: left, right, center.
    private final int[] complications = new int[3];
    /**
     * FILTER_BITMAP smooths the art as it is scaled into faceRect. The same paint draws the time
     * text, and onDraw sets its colour, size and alignment before that use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF faceRect = new RectF();

    public VectorWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the face under facePath ("Digital watch/free/face1" and the like): its preview and
     * complication art and, from vector_art_data.json, is_bottom, is_left and color.
     */
    public void loadFace(String facePath) {
        // Only this prefix decides digital. Any other path is drawn without the time.
        isDigital = facePath.startsWith("Digital watch");
        // A missing file leaves the bitmap null, and onDraw skips that layer.
        previewBitmap = decodeAsset(facePath + "/vector_art_preview.webp");
        complicationBitmap = decodeAsset(facePath + "/vector_art_complication.webp");
        try (InputStream stream = getContext().getAssets().open(facePath + "/vector_art_data.json")) {
            JSONObject json = new JSONObject(IOUtils.toString(stream, StandardCharsets.UTF_8));
            isBottom = json.optBoolean("is_bottom");
            isLeft = json.optBoolean("is_left");
            // The value must be in a form Color.parseColor accepts, "#RRGGBB" or "#AARRGGBB". A
            // missing key means white.
            timeColor = Color.parseColor(json.optString("color", "#FFFFFF"));
        } catch (IOException | JSONException e) {
            // A missing or unreadable JSON file resets these to defaults, so a previously loaded
            // face's values do not carry over.
            isBottom = false;
            isLeft = false;
            timeColor = Color.WHITE;
        }
        invalidate();
    }

    public void setTopLeft(int drawableId) {
        setShortcut(0, drawableId);
    }

    public void setTopRight(int drawableId) {
        setShortcut(1, drawableId);
    }

    public void setBottomLeft(int drawableId) {
        setShortcut(2, drawableId);
    }

    public void setBottomRight(int drawableId) {
        setShortcut(3, drawableId);
    }

    public void setShortCutVisible(boolean visible) {
        shortCutVisible = visible;
        invalidate();
    }

    public void setComplicationVisible(boolean visible) {
        complicationVisible = visible;
        invalidate();
    }

    /**
     * Sets the three complication icons (drawable ids, 0 for none) in colorHex over the art at
     * imagePath. leftChanged and position name the slot the user just changed; the whole set is
     * redrawn.
     */
    public void updateComplications(int leftIcon, int rightIcon, int centerIcon, String colorHex, boolean leftChanged, int position, boolean isDigital, String imagePath) {
        complications[0] = leftIcon;
        complications[1] = rightIcon;
        complications[2] = centerIcon;
        // Goes through Color.parseColor, so colorHex is "#RRGGBB" or "#AARRGGBB".
        complicationColor = Color.parseColor(colorHex);
        this.isDigital = isDigital;
        // Replaces the art loadFace set. A missing asset clears it to null.
        complicationBitmap = decodeAsset(imagePath);
        invalidate();
    }

    private void setShortcut(int corner, int drawableId) {
        shortcuts[corner] = drawableId;
        invalidate();
    }

    private Bitmap decodeAsset(String path) {
        try (InputStream stream = getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Takes the largest centred square. For example, a 400x600 view gives size 400, left 0 and
        // top 100.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        faceRect.set(left, top, left + size, top + size);
        if (previewBitmap != null) {
            canvas.drawBitmap(previewBitmap, null, faceRect, paint);
        }
        // Icons are an eighth of the face, for example 50 px on a 400 px face.
        float icon = size / 8f;
        if (complicationVisible) {
            if (complicationBitmap != null) {
                canvas.drawBitmap(complicationBitmap, null, faceRect, paint);
            }
            // Digital faces without bottom slots show only the one top slot their layout names.
            boolean showLeft = !isDigital || isBottom || isLeft;
            boolean showRight = !isDigital || isBottom || !isLeft;
            if (showLeft) {
                drawIcon(canvas, complications[0], left + size * 0.3f, top + size * 0.5f, icon, complicationColor);
            }
            if (showRight) {
                drawIcon(canvas, complications[1], left + size * 0.7f, top + size * 0.5f, icon, complicationColor);
            }
            if (!isDigital || isBottom) {
                drawIcon(canvas, complications[2], left + size * 0.5f, top + size * 0.75f, icon, complicationColor);
            }
        }
        if (isDigital) {
            paint.setColor(timeColor);
            paint.setTextSize(size / 6f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The time is formatted at each draw, but it only changes on screen when something
            // invalidates the view.
            String time = new SimpleDateFormat(is24Hour ? "HH:mm" : "hh:mm", Locale.getDefault()).format(new Date());
            canvas.drawText(time, left + size / 2f, top + size * 0.35f, paint);
        }
        if (shortCutVisible) {
            // Corner centres sit at 15% and 85% of the face. On a 400 px face that is 60 and 340
            // from its edge.
            float near = size * 0.15f;
            float far = size * 0.85f;
            drawIcon(canvas, shortcuts[0], left + near, top + near, icon, 0);
            drawIcon(canvas, shortcuts[1], left + far, top + near, icon, 0);
            drawIcon(canvas, shortcuts[2], left + near, top + far, icon, 0);
            drawIcon(canvas, shortcuts[3], left + far, top + far, icon, 0);
        }
    }

    // Draws the drawable centred on (x, y), tinted when tint is not 0.
    private void drawIcon(Canvas canvas, int drawableId, float x, float y, float size, int tint) {
        if (drawableId == 0) {
            return;
        }
        // mutate() keeps the tint from changing the drawable state shared with other users of the
        // same resource.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId).mutate();
        if (tint != 0) {
            drawable.setTint(tint);
        }
        // Bounds are truncated to whole pixels around (x, y).
        drawable.setBounds((int) (x - size / 2f), (int) (y - size / 2f), (int) (x + size / 2f), (int) (y + size / 2f));
        drawable.draw(canvas);
    }
}

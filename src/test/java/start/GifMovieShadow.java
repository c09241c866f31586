/*
 * A Robolectric shadow for Movie that decodes a GIF into bitmaps and running end times, and draws
 * whichever frame the last setTime falls in. decodeStream must run first, because width, height,
 * duration and draw all read the lists it fills.
 */
package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Element;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/**
 * The host's GIF player: Robolectric has no android.graphics.Movie (its decoder is native), so the
 * start decodes the loading GIF with javax.imageio (full frames, as progress_update.gif has).
 */
@Implements(Movie.class)
public class GifMovieShadow {
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> ends = new ArrayList<>();
    private int time;

    @Implementation
    protected static Movie decodeStream(InputStream is) throws Exception {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(is));
        // A Movie is built through its long constructor, and its shadow instance is then filled
        // in.
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
        GifMovieShadow shadow = Shadow.extract(movie);
        int end = 0;
        for (int i = 0; i < reader.getNumImages(true); i++) {
            BufferedImage image = reader.read(i);
            // Each frame is read as full ARGB pixels at its own size, with no compositing over
            // earlier frames.
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            shadow.frames.add(Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
            Element gce = (Element) ((Element) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0"))
                    .getElementsByTagName("GraphicControlExtension").item(0);
            // GIF delays count hundredths of a second, so multiplying by 10 gives milliseconds,
            // summed as running end times. Delays of 5, 5 and 10 give ends of 50, 100 and 200.
            end += 10 * Integer.parseInt(gce.getAttribute("delayTime"));
            shadow.ends.add(end);
        }
        return movie;
    }

    @Implementation
    protected int width() {
        // The first frame gives the size, and this throws if the GIF had no frames.
        return frames.get(0).getWidth();
    }

    @Implementation
    protected int height() {
        return frames.get(0).getHeight();
    }

    @Implementation
    protected int duration() {
        // The duration is the last running end time, for example 200 for ends of 50, 100 and 200.
        return ends.get(ends.size() - 1);
    }

    @Implementation
    protected boolean setTime(int time) {
        this.time = time;
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        // This finds the first frame whose end is later than time and stops at the last frame. For
        // ends of 50, 100 and 200, a time of 0 picks frame 0, 50 picks frame 1, and 150 or 500
        // picks frame 2; time is not wrapped.
        int i = 0;
        while (i < ends.size() - 1 && time >= ends.get(i)) i++;
        canvas.drawBitmap(frames.get(i), x, y, null);
    }
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.wearable.complications.ComplicationData;
import android.view.WindowInsets;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.VectorWatchFace;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service.VectorBGWearableListenerService;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service.WearHost;

/**
 * Starts the watch face and its data listener, doing the watch's and the phone's part, then draws
 * Digital watch/pro/face_03 and Analog watch/free/face_02 from their own files; writes target/watchface-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GifMovieShadow.class)
public class WatchFaceStart {
    /**
     * Square frame side in pixels, used for both the surface and every drawn frame.
     */
    private static final int SIZE = 400;

    @Test
    public void start() throws Exception {
        // The engine's callbacks are called by hand in the system's order: create, surface size,
        // insets, then visible.
        VectorWatchFace face = Robolectric.buildService(VectorWatchFace.class).create().get();
        VectorWatchFace.Engine engine = (VectorWatchFace.Engine) face.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, SIZE, SIZE);
        engine.onApplyWindowInsets(new WindowInsets.Builder().build());
        engine.onVisibilityChanged(true);
        frame(engine, "digital");

        VectorBGWearableListenerService listener =
                Robolectric.buildService(VectorBGWearableListenerService.class).create().get();
        // The messages go through the listener service as if they came from the phone. Each idle
        // runs their posted work before the next frame.
        listener.onMessageReceived(WearHost.message("/vector_wear_start_loading", ""));
        idle();
        // This frame draws the loading GIF through GifMovieShadow, registered in @Config.
        frame(engine, "loading");
        listener.onMessageReceived(WearHost.message("/vector_wear_stop_loading", ""));
        listener.onMessageReceived(WearHost.message("/message_path", "toggleCom_true_1_2_3"));
        listener.onMessageReceived(WearHost.message("/message_path", "toggleShort_true_1_2_3_4"));
        idle();
        // the complication system's part: data for the left and right slots
        engine.onComplicationDataUpdate(0, new ComplicationData.Builder(ComplicationData.TYPE_NO_PERMISSION).build());
        engine.onComplicationDataUpdate(1, new ComplicationData.Builder(ComplicationData.TYPE_NO_PERMISSION).build());
        frame(engine, "digital-complications-shortcuts");

        // A data item under /vectormedata, handed to the listener as a changed item.
        PutDataMapRequest request = PutDataMapRequest.create("/vectormedata");
        DataMap map = request.getDataMap();
        map.putBoolean("type", false);
        map.putBoolean("is24Hour", false);
        map.putString("complicationString", "toggleCom_true_1_2");
        map.putInt("size", 0);
        map.putInt("hour_offset", 48);
        map.putInt("minute_offset", 48);
        map.putInt("second_offset", 120);
        map.putString("complication_color", "#eec869");
        // The current time differs for each request.
        map.putLong("time", System.currentTimeMillis());
        listener.onDataChanged(WearHost.changed(request));
        idle();
        frame(engine, "analog");
        engine.onAmbientModeChanged(true);
        frame(engine, "ambient");

        // A face drawn from its own files, as the listener saves them on receiving it.
        engine.onAmbientModeChanged(false);
        WearHost.receiveFace(face, "Digital watch/pro/face_03");
        idle();
        frame(engine, "digital-face");
        WearHost.receiveFace(face, "Analog watch/free/face_02");
        idle();
        frame(engine, "analog-face");
    }

    private static void idle() {
        // This runs only what is already due on the main looper; the clock does not advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void frame(VectorWatchFace.Engine engine, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // The bounds match the bitmap, so the whole frame is drawn and saved.
        engine.onDraw(new Canvas(bitmap), new Rect(0, 0, SIZE, SIZE));
        try (FileOutputStream out = new FileOutputStream("target/watchface-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("watch face " + name + " frame: target/watchface-" + name + ".png");
    }
}

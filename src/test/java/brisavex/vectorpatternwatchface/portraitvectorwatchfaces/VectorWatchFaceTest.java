/*
 * Runs the watch face service under Robolectric with native graphics and checks what its engine
 * computes and does. Each test builds a fresh face and engine through engine(), which takes the
 * engine through create, a 400 x 400 surface and empty insets, as the watch would. Tests then
 * drive the engine with listener messages and data, a face received from the phone, a time zone
 * broadcast, and taps. Preferences a test needs must be written before engine() is called, because
 * the layout is computed during that call. Work posted to the main thread only runs when a test
 * idles the main looper, so each test does that before it asserts.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.AlarmClock;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationHelperActivity;
import android.support.wearable.watchface.WatchFaceService;
import android.view.WindowInsets;

import com.google.android.gms.wearable.PutDataMapRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.TimeZone;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service.VectorBGWearableListenerService;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service.WearHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VectorWatchFaceTest {
    /**
     * The preferences file is named after the app_name string. Tests write their settings here
     * before building the engine.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    /**
     * Kept in a field so tests can check service-level state such as isInProcess and is24Hour
     * after engine() has returned.
     */
    private VectorWatchFace face;

    /** The watch's part: creates the face and its engine on a 400 x 400 square screen. */
    private VectorWatchFace.Engine engine() {
        face = Robolectric.buildService(VectorWatchFace.class).create().get();
        VectorWatchFace.Engine engine = (VectorWatchFace.Engine) face.onCreateEngine();
        // Order matters. The engine is created on its surface holder first, and only then given a
        // size. Every expected rectangle below is derived from the 400 x 400 size.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 400, 400);
        engine.onApplyWindowInsets(new WindowInsets.Builder().build());
        return engine;
    }

    @Test
    public void digitalLayoutPlacesTheComplicationsBesideTheTime() {
        VectorWatchFace.Engine engine = engine();
        // With no preferences written, the engine starts in the digital layout.
        assertTrue(engine.isDigital());
        // slots are 400 / 5.5 = 72 wide: the left one starts 72 / 2 in, the right one ends 72 / 2.5 short
        assertEquals(36, engine.getRectLeft().left);
        assertEquals(108, engine.getRectLeft().right);
        // 72 / 2.5 = 28.8, so the right slot ends near 400 − 28.8 ≈ 371, and 371 − 72 = 299.
        assertEquals(299, engine.getRectRight().left);
        // Complication drawable 0 takes the left rectangle as its bounds. In the digital layout
        // slot 2 gets no area.
        assertEquals(engine.getRectLeft(), engine.getMComplicationDrawableSparseArray().get(0).getBounds());
        assertTrue(engine.getMComplicationDrawableSparseArray().get(2).getBounds().isEmpty());
    }

    @Test
    public void analogLayoutScalesHandsAndPlacesTheComplicationsBelow() {
        // Analog type and a left position of 0 are saved before engine(), so the first layout
        // already reflects them.
        prefs.edit().putBoolean("watch_type_digital", false).putInt("l_position", 0).apply();
        VectorWatchFace.Engine engine = engine();
        assertFalse(engine.isDigital());
        // hands are drawn for a 1024 face: the 24 x 300 hour hand becomes 9 x 117, its 48 px pivot 18
        assertEquals(9, engine.getMHourBitmap().getWidth());
        assertEquals(117, engine.getMHourBitmap().getHeight());
        assertEquals(18, engine.getHourOffSet());
        // The second hand's pivot is scaled by the same 400 / 1024 factor.
        assertEquals(46, engine.getSecondOffSet());
        // Both slots are 80 px squares on one row, y 300 to 380, with 20 px between them.
        assertEquals(new Rect(117, 300, 197, 380), engine.getRectLeft());
        assertEquals(new Rect(217, 300, 297, 380), engine.getRectRight());
        // a left position of 0 hides that slot; the unset right one shows, as it is drawn
        assertTrue(engine.getMComplicationDrawableSparseArray().get(0).getBounds().isEmpty());
        assertEquals(engine.getRectRight(), engine.getMComplicationDrawableSparseArray().get(1).getBounds());
    }

    @Test
    public void bgChangeFromTheListenerReloadsTheFace() {
        VectorWatchFace.Engine engine = engine();
        VectorBGWearableListenerService listener =
                Robolectric.buildService(VectorBGWearableListenerService.class).create().get();
        // The main looper is idled after each message, so that anything the listener posted has
        // run before isInProcess is read.
        listener.onMessageReceived(WearHost.message("/vector_wear_start_loading", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(face.isInProcess());
        listener.onMessageReceived(WearHost.message("/vector_wear_stop_loading", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(face.isInProcess());

        // The data on /vectormedata switches the face to analog, turns off 24-hour time and sets a
        // hour pivot of 150 px in hand-image units.
        PutDataMapRequest request = PutDataMapRequest.create("/vectormedata");
        request.getDataMap().putBoolean("type", false);
        request.getDataMap().putBoolean("is24Hour", false);
        request.getDataMap().putInt("hour_offset", 150);
        listener.onDataChanged(WearHost.changed(request));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.isDigital());
        assertFalse(face.is24Hour());
        // The pivot is scaled by the hour bitmap's height ratio 117 / 300: 150 × 117 = 17550, and
        // 17550 / 300 = 58 with integer division.
        assertEquals(150 * 117 / 300, engine.getHourOffSet());
        // The hour bitmap keeps its 117 px height, so the data changes the pivot but not the
        // scale.
        assertEquals(117, engine.getMHourBitmap().getHeight());
    }

    @Test
    public void faceFromThePhoneIsDrawnFromItsSavedFiles() throws Exception {
        VectorWatchFace.Engine engine = engine();
        WearHost.receiveFace(app, "Analog watch/pro/face_04");
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A full frame is drawn into an off-screen 400 x 400 bitmap, and a corner pixel is
        // sampled.
        engine.onDraw(new Canvas(frame), new Rect(0, 0, 400, 400));
        // the face's own orange background, not the bundled one
        assertEquals(0xFFF57C00, frame.getPixel(2, 2));
    }

    @Test
    public void timeZoneChangeMovesTheCalendar() {
        VectorWatchFace.Engine engine = engine();
        // The face is made visible before the broadcast is sent.
        engine.onVisibilityChanged(true);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asia/Tokyo", engine.mCalendar.getTimeZone().getID());
        // Passing null resets the JVM default time zone, so later tests do not run in Tokyo.
        TimeZone.setDefault(null);
    }

    @Test
    public void tapOnAShortcutCornerStartsItsShortcut() {
        // Shortcut taps are switched on, with position 1 in the top-left corner, before the engine
        // is built.
        prefs.edit().putBoolean("toggle_button_status", true).putInt("tl_position", 1).apply();
        VectorWatchFace.Engine engine = engine();
        // A tap in the middle of the screen is outside every corner, so nothing is started.
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 200, 200);
        assertNull(shadowOf(app).getNextStartedActivity());
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 20, 20);
        // A tap at (20, 20) falls in the top-left corner, and position 1 opens the alarm list.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app).getNextStartedActivity().getAction());
        // a digital face with its time on the left keeps the left corners free
        assertNull(engine.VectorAppShortCut.checkTouchArea(true, false, true, 20, 20));
    }

    @Test
    public void tapOnAComplicationWithoutTapActionAsksForPermissionOnlyWhenNeeded() {
        // Complication taps are switched on for this test.
        prefs.edit().putBoolean("toggle_button_complication_status", true).apply();
        VectorWatchFace.Engine engine = engine();
        Rect left = engine.getRectLeft();
        // An empty complication in slot 0 has no tap action, so a tap at its centre starts
        // nothing.
        engine.onComplicationDataUpdate(0, new ComplicationData.Builder(ComplicationData.TYPE_EMPTY).build());
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, left.centerX(), left.centerY());
        assertNull(shadowOf(app).getNextStartedActivity());
        // getNextStartedActivity removes what it returns. This check therefore sees only what the
        // NO_PERMISSION tap started, which is the permission request.
        engine.onComplicationDataUpdate(0, new ComplicationData.Builder(ComplicationData.TYPE_NO_PERMISSION).build());
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, left.centerX(), left.centerY());
        assertEquals(ComplicationHelperActivity.ACTION_PERMISSION_REQUEST_ONLY,
                shadowOf(app).getNextStartedActivity().getAction());
    }
}

/*
 * Checks the shared base screen: the watch preview with and without shortcuts, how the shortcut
 * screen restores its two switches, the loading dialog shown when a send completes, and the data
 * map built for a face. JUnit makes a new instance for each test, so every test gets its own
 * activity, opened on the free digital face_01 through the selected_url_list extra. Values a test
 * saves through getPrefsHelper before a call are reflected in what that call builds.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataMap;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.listeners.DialogShowListener;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.customviews.VectorWatchView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VectorFlagBaseActivityTest {
    private static final String FACE = "Digital watch/free/face_01";
    private final VectorFlagBaseActivity activity = Robolectric.buildActivity(VectorFlagBaseActivity.class,
            new Intent().putExtra("selected_url_list", FACE)).setup().get();

    /**
     * The view must already be laid out at 100 x 100. The helper draws it into a bitmap of the
     * same size and reads one pixel.
     */
    private static int pixel(VectorWatchView view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void previewDrawsTheFaceAndItsShortcutsWhenShown() {
        activity.loadPreview(activity.selectedUrl);
        VectorWatchView view = activity.getBinding().watchPreview;
        view.layout(0, 0, 100, 100);
        // The top-left slot gets whatever resolveComplication returns for position 1.
        view.setTopLeft(activity.resolveComplication(1));
        // With shortcuts hidden, the top-left corner and the bottom centre show the same colour.
        assertEquals(0xFF1A237E, pixel(view, 15, 15));
        assertEquals(0xFF1A237E, pixel(view, 50, 90));

        view.setShortCutVisible(true);
        // Once shortcuts are visible, the corner at (15, 15) takes a different colour.
        assertEquals(0xFFE53935, pixel(view, 15, 15));
    }

    @Test
    public void shortcutScreenRestoresBothSwitchesAndApplyShowsTheLoadingDialog() {
        activity.getPrefsHelper().putBoolean("toggle_button_status", true);
        VectorFlagShortcutActivity shortcut = Robolectric.buildActivity(VectorFlagShortcutActivity.class,
                new Intent().putExtra("selected_url_list", FACE)).setup().get();
        assertTrue(shortcut.getBinding().switchShortcut.isChecked());
        assertFalse(shortcut.getBinding().complicationSwitch.isChecked());

        // A task that has already completed with a null result is enough to make the listener show
        // the loading dialog.
        new DialogShowListener(activity).onComplete(Tasks.forResult(null));
        assertTrue(activity.loadingDialog.dialog.isShowing());
    }

    @Test
    public void faceRequestCarriesTheFaceFilesAndTheSavedChoices() {
        activity.getPrefsHelper().putBoolean("toggle_button_status", true);
        // With TOP_LEFT saved as 5, the shortcut string becomes the toggle flag followed by four
        // positions. The first is 5 and the unsaved ones stay 2, 3, 4.
        activity.getPrefsHelper().setInt("TOP_LEFT", 5);
        DataMap dataMap = activity.buildFaceRequest(FACE).getDataMap();

        assertTrue(dataMap.getBoolean("type"));
        // size counts the file names stored under the keys "0" to "2". Each file also travels as
        // an asset keyed by its name.
        assertEquals(3, dataMap.getInt("size"));
        assertEquals(Arrays.asList("vector_art_bg.webp", "vector_art_complication.webp", "vector_art_myttf.ttf"),
                Arrays.asList(dataMap.getString("0"), dataMap.getString("1"), dataMap.getString("2")));
        assertNotNull(dataMap.getAsset("vector_art_myttf.ttf"));
        assertEquals("toggleShort_true_5_2_3_4", dataMap.getString("shortcutString"));
        // With no complication settings saved, the string holds the switch state false and the
        // slots 1, 2, 3.
        assertEquals("toggleCom_false_1_2_3", dataMap.getString("complicationString"));
        assertTrue(dataMap.getString("jsonString").contains("\"is_bottom\": \"true\""));
    }
}

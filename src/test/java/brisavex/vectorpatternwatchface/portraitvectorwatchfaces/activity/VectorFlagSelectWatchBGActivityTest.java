/*
 * Covers the face picker: face lists loaded off the main thread, the four-slot preview strip, the
 * digital and analog tabs with their saved positions, the round trip through the see-all grid, the
 * intents for the next screens, and the request built for an analog face. Tests call open(), which
 * waits for the lists and the selection, and they save any positions through a fresh PrefsHelper
 * before calling it. The last slot of the strip is the string "null", which the adapter shows as
 * the see-all button.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.preview.ItemClickListener;
import app.preview.PreviewAdapter;
import app.views.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class VectorFlagSelectWatchBGActivityTest {
    /**
     * Folder prefixes of the digital and analog face paths.
     */
    static final String D = "Digital watch/", A = "Analog watch/";

    /** The picker once its face lists, loaded off the main thread, have reached the preview strip. */
    public static VectorFlagSelectWatchBGActivity open() throws InterruptedException {
        VectorFlagSelectWatchBGActivity picker = Robolectric.buildActivity(VectorFlagSelectWatchBGActivity.class).setup().get();
        // Polls up to 200 times at 10 ms each, about 2 s. Each round idles the main looper so that
        // results posted by the loading thread get applied. After the limit it returns anyway, so
        // a slow load fails an assertion instead of hanging.
        for (int i = 0; i < 200 && (picker.urlList.isEmpty() || picker.digitalMainList.isEmpty() || picker.selectedUrl == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return picker;
    }

    static PrefsHelper getPrefsHelper() {
        return new PrefsHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void previewStripTakesTheSelectedFaceThenTwoOthersThenSeeAll() throws Exception {
        // Saved position 3 picks the fourth digital face, pro/face_04. The strip puts it first,
        // then the first two other faces, then the see-all marker.
        getPrefsHelper().setInt("selected_digital_pos", 3);
        VectorFlagSelectWatchBGActivity picker = open();
        assertEquals(Arrays.asList(D + "free/face_01", D + "free/face_02", D + "pro/face_03", D + "pro/face_04", D + "new/face_05"), picker.digitalMainList);
        assertEquals(Arrays.asList(D + "pro/face_04", D + "free/face_01", D + "free/face_02", "null"), picker.previewAdapter.previewList);
        assertEquals(D + "pro/face_04", picker.selectedUrl);

        // Premium walks from the last face down and never offers the first.
        getPrefsHelper().setPremium(1);
        getPrefsHelper().setInt("selected_digital_pos", 0);
        picker = open();
        // With premium and position 0, face_01 is selected, and the two others come from the end
        // of the list: face_05, then face_04.
        assertEquals(Arrays.asList(D + "free/face_01", D + "new/face_05", D + "pro/face_04", "null"), picker.previewAdapter.previewList);
    }

    static PreviewAdapter.PreviewViewHolder bind(PreviewAdapter adapter, int position) {
        // A holder is created with a plain FrameLayout as parent and bound directly, so no
        // RecyclerView is needed.
        PreviewAdapter.PreviewViewHolder holder = (PreviewAdapter.PreviewViewHolder) adapter.onCreateViewHolder(new FrameLayout(adapter.context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void previewSlotsShowTheirTagAndTheFourthShowsSeeAll() throws Exception {
        PreviewAdapter adapter = open().previewAdapter;
        adapter.setPreviewList(new ArrayList<>(Arrays.asList(D + "pro/face_03", D + "new/face_05", D + "free/face_01", "null")));
        // A pro face is tagged "Pro", a free face hides the pro badge, and the "null" entry shows
        // the see-all button.
        assertEquals("Pro", bind(adapter, 0).binding.txtTag.getText().toString());
        assertEquals(View.GONE, bind(adapter, 2).binding.linPro.getVisibility());
        assertEquals(View.VISIBLE, bind(adapter, 3).binding.ivSeeAll.getVisibility());
        // When isPremium is set, the pro badge is hidden even for a pro face.
        adapter.isPremium = true;
        assertEquals(View.GONE, bind(adapter, 0).binding.linPro.getVisibility());
        assertEquals("New", bind(adapter, 1).binding.txtTag.getText().toString());
    }

    @Test
    public void tabsSwitchTheListAndRestoreTheirSavedFace() throws Exception {
        // Saved analog position 2 selects the third analog face, pro/face_03, once the analog list
        // is shown.
        getPrefsHelper().setInt("selected_analog_pos", 2);
        VectorFlagSelectWatchBGActivity picker = open();
        picker.getBinding().btnSelectAnalog.performClick();
        // The tab choice is saved as a preference, and the strip switches to the analog preview
        // list, with the digital style toggle hidden.
        assertFalse(getPrefsHelper().getBoolean("watch_type_digital", true));
        assertEquals(picker.analogPreviewList, picker.previewAdapter.previewList);
        assertEquals(A + "pro/face_03", picker.selectedUrl);
        assertEquals(A + "pro/face_03", picker.analogPreviewList.get(0));
        assertEquals(View.GONE, picker.getBinding().tglDigitalStyle.getVisibility());

        // A click on btnAnalogTab returns to the digital list. No digital position is saved, so
        // the first digital face is selected.
        picker.getBinding().btnAnalogTab.performClick();
        assertTrue(getPrefsHelper().getBoolean("watch_type_digital", false));
        assertEquals(picker.digitalPreviewList, picker.previewAdapter.previewList);
        assertEquals(D + "free/face_01", picker.selectedUrl);
        assertEquals(View.VISIBLE, picker.getBinding().tglDigitalStyle.getVisibility());
    }

    @Test
    public void seeAllPickReplacesTheFirstSlotAndIsSaved() throws Exception {
        VectorFlagSelectWatchBGActivity picker = open();
        picker.previewAdapter.listener.onSeeAllClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        // The see-all screen receives the full digital list as url_list.
        assertEquals(picker.digitalMainList, request.intent.getStringArrayListExtra("url_list"));

        VectorSeeAllWatchFacesActivity seeAll = Robolectric.buildActivity(VectorSeeAllWatchFacesActivity.class, request.intent).setup().get();
        // Choosing item 4 ends the grid with RESULT_OK, and that result is then handed back to the
        // picker.
        new ItemClickListener(seeAll.adapter, 4).onClick(null);
        ShadowActivity result = Shadows.shadowOf(seeAll);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        Shadows.shadowOf(picker).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());

        // Position 4 is saved, and face_05 becomes the selection, the first slot and the adapter's
        // highlighted face.
        assertEquals(4, getPrefsHelper().getInt("selected_digital_pos", 0));
        assertEquals(D + "new/face_05", picker.selectedUrl);
        assertEquals(D + "new/face_05", picker.digitalPreviewList.get(0));
        assertEquals(D + "new/face_05", picker.previewAdapter.selectedUrl);

        // Opened before the lists have loaded, the grid shows no face.
        Intent empty = new Intent().putStringArrayListExtra("url_list", new ArrayList<>()).putExtra("selected_url", "");
        seeAll = Robolectric.buildActivity(VectorSeeAllWatchFacesActivity.class, empty).setup().get();
        assertEquals(0, seeAll.adapter.getItemCount());
    }

    @Test
    public void nextAndComplicationsOpenTheDigitalFaceThatIsShown() throws Exception {
        VectorFlagSelectWatchBGActivity picker = open();
        // face_02 is picked from the strip before either button is clicked, so both intents must
        // carry it.
        picker.previewAdapter.listener.onPreviewSelected(D + "free/face_02");
        picker.getBinding().nextSelectBg.performClick();
        Intent next = Shadows.shadowOf(picker).getNextStartedActivity();
        picker.getBinding().complication.performClick();
        Intent complications = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(VectorFlagShortcutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VectorFlagComplicationActivity.class.getName(), complications.getComponent().getClassName());
        for (Intent intent : Arrays.asList(next, complications)) {
            assertEquals(D + "free/face_02", intent.getStringExtra("selected_url_list"));
            // The position passed along is the face's index in the digital list, here 1 for
            // face_02.
            assertEquals(1, intent.getIntExtra("selected_pos", -1));
        }
    }

    @Test
    public void analogFaceRequestCarriesItsHandOffsetsAndColour() throws Exception {
        // The request is built for the analog face pro/face_03 rather than for the selected one.
        DataMap dataMap = open().buildFaceRequest(A + "pro/face_03").getDataMap();
        assertFalse(dataMap.getBoolean("type"));
        // every file but the preview and the data, each as an asset named after the file
        List<String> names = Arrays.asList(dataMap.getString("0"), dataMap.getString("1"), dataMap.getString("2"), dataMap.getString("3"), dataMap.getString("4"));
        assertEquals(Arrays.asList("vector_art_bg.webp", "vector_art_complication.webp", "vector_art_hour.webp", "vector_art_minute.webp", "vector_art_second.webp"), names);
        assertEquals(5, dataMap.getInt("size"));
        assertNotNull(dataMap.getAsset("vector_art_hour.webp"));
        List<Integer> offsets = Arrays.asList(dataMap.getInt("hour_offset"), dataMap.getInt("minute_offset"), dataMap.getInt("second_offset"));
        // The hand pivots are sent as read for this face, unscaled: hour 48, minute 48, second
        // 120.
        assertEquals(Arrays.asList(48, 48, 120), offsets);
        assertEquals("#004CFF", dataMap.getString("complication_color"));
        // time is set to a positive value, so each request differs from the one before.
        assertTrue(dataMap.getLong("time") > 0);
    }
}

/*
 * Drives the complication settings screen through the following: the slot dropdowns and the
 * preview, premium gating of Apply, the connection checks, the choice dialog that sends the slot
 * string, the discard prompt on back, and how a face's json decides its slot labels. Outgoing
 * messages are captured by ShadowMessageSendTask. app.listeners is listed under
 * instrumentedPackages because Robolectric only applies shadows to classes it instruments. The
 * captured list is cleared before each test. Static helpers open a screen on a face, read a
 * dialog's title, click inside the latest dialog and sample the preview. The other screen tests
 * reuse these helpers.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.preview.ColorHighlightAdapter;
import app.views.PrefsHelper;
import databinding.ActivityCustomizeBinding;
import delayed.ComplicationApplyTask;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMessageSendTask.class, instrumentedPackages = "app.listeners")
public class VectorFlagComplicationActivityTest {
    static final String DIGITAL = "Digital watch/free/face_01";
    static final String ANALOG = "Analog watch/free/face_01";

    /**
     * setup() takes the activity through create, start and resume, so the returned controller can
     * still be paused and resumed later.
     */
    static <T extends VectorFlagBaseActivity> ActivityController<T> open(Class<T> screen, String face) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("selected_url_list", face)).setup();
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * The click always goes to the most recent dialog, so it must be called while the wanted
     * dialog is the newest one.
     */
    static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * x and y are fractions of a 100 px square. For example, 0.3 and 0.5 sample pixel (30, 50).
     */
    static int pixel(View view, float x, float y) {
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (x * 100), (int) (y * 100));
    }

    @Before
    public void clearMessages() {
        ShadowMessageSendTask.clear();
    }

    @Test
    public void slotChoicesMoveTheirSlotTheHighlightAndThePreview() {
        VectorFlagComplicationActivity activity = open(VectorFlagComplicationActivity.class, DIGITAL).get();
        ActivityCustomizeBinding binding = activity.getBinding();
        assertEquals("Date", binding.leftDropdown.getText().toString());
        assertEquals("Day and date", binding.centerDropdown.getText().toString());
        // Turning the switch on hides the overlay that covers the dropdowns.
        binding.complicationSwitch.setChecked(true);
        assertEquals(View.GONE, binding.disabledOverlay.getVisibility());

        // The pixel is sampled first with choice 0 in the left slot. The later assertNotEquals
        // then shows that the colour at (30, 50) comes from choice 4.
        binding.leftDropdown.getOnItemClickListener().onItemClick(null, null, 0, 0);
        int withoutIcon = pixel(binding.watchPreview, 0.3f, 0.5f);
        binding.leftDropdown.getOnItemClickListener().onItemClick(null, null, 4, 4);
        assertEquals(0xFFFFF6E7, pixel(binding.watchPreview, 0.3f, 0.5f));
        assertNotEquals(withoutIcon, 0xFFFFF6E7);
        binding.rightDropdown.getOnItemClickListener().onItemClick(null, null, 7, 7);
        binding.centerDropdown.getOnItemClickListener().onItemClick(null, null, 10, 10);
        // Each pick is stored as its list position and marks the settings as changed.
        assertEquals(4, activity.leftIndex);
        assertEquals(7, activity.rightIndex);
        assertEquals(10, activity.centerIndex);
        assertTrue(activity.settingsChanged);

        // The three lists share one adapter: a tap on a field moves the highlight to its slot.
        ColorHighlightAdapter adapter = (ColorHighlightAdapter) binding.leftDropdown.getAdapter();
        // The centre pick was the last, so the highlight sits on 10 until another field is tapped.
        assertEquals(10, adapter.selectedPosition);
        binding.rightDropdown.performClick();
        assertEquals(7, adapter.selectedPosition);
        binding.leftDropdown.performClick();
        assertEquals(4, adapter.selectedPosition);
    }

    @Test
    public void applyGoesToSubscribeUntilPremiumAndTheSwitchFollowsOnReturn() {
        ActivityController<VectorFlagComplicationActivity> controller = open(VectorFlagComplicationActivity.class, DIGITAL);
        VectorFlagComplicationActivity activity = controller.get();
        ActivityCustomizeBinding binding = activity.getBinding();
        // Without premium the lock view shows, and Apply opens the subscribe screen instead of
        // sending anything.
        assertEquals(View.VISIBLE, binding.lockView.getVisibility());
        binding.applyButton.performClick();
        assertEquals(VectorSubscribeActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Bought on the subscribe screen: on return the switch, its preference and the overlay agree.
        activity.getPrefsHelper().setRemoveAd(true);
        // Both flags are saved. The pause and resume that follow make the screen read them again,
        // as if returning from the subscribe screen.
        activity.getPrefsHelper().setPremium(1);
        controller.pause().resume();
        assertTrue(binding.complicationSwitch.isChecked());
        assertTrue(activity.getPrefsHelper().getBoolean("toggle_button_complication_status", false));
        assertEquals(View.GONE, binding.disabledOverlay.getVisibility());
        assertEquals(View.GONE, binding.lockView.getVisibility());

        // Premium: Apply connects and runs the checks 500 ms later, Bluetooth first.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        binding.applyButton.performClick();
        // Once premium, Apply starts no activity. The checks wait until the looper is advanced by
        // 500 ms, and Bluetooth, being off, is reported first.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Bluetooth is Off", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void checksThenTheChoiceDialogSendsTheSavedSlots() throws InterruptedException {
        VectorFlagComplicationActivity activity = open(VectorFlagComplicationActivity.class, DIGITAL).get();
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The task is run by hand, so each call repeats the checks against the flags as they stand
        // at that moment.
        ComplicationApplyTask apply = new ComplicationApplyTask(activity, 1);
        activity.isWearConnected = true;
        // After the looper idles, onError leaves the screen treated as disconnected, as the first
        // dialog's title shows.
        new ComplicationRefreshListener(activity).onError();
        ShadowLooper.idleMainLooper();
        apply.run();
        assertEquals("Watch Not Connected", title(ShadowDialog.getLatestDialog()));
        // Connected again, the next check fails on the watch app not being installed.
        activity.isWearConnected = true;
        apply.run();
        assertEquals("Not Installed on Watch Side", title(ShadowDialog.getLatestDialog()));
        activity.isWearAppInstalled = true;
        activity.getBinding().rightDropdown.getOnItemClickListener().onItemClick(null, null, 9, 9);
        // With both checks passing, run saves the current picks, including right = 9, before it
        // shows the choice dialog.
        apply.run();
        assertEquals(9, activity.getPrefsHelper().getInt("RIGHT", 0));

        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("Apply complications only", ((TextView) choice.findViewById(R.id.onlyComplicationOption)).getText().toString());
        click(R.id.onlyComplicationOption);
        // The slots are sent in the order left, right, centre, after the switch state. This gives
        // 1, 9, 3 once right becomes 9. Choosing the option also closes the dialog.
        assertEquals("toggleCom_false_1_9_3", ShadowMessageSendTask.next());
        assertFalse(choice.isShowing());
    }

    @Test
    public void backAsksOnlyWithUnsavedChangesAndNoKeepsTheScreen() {
        VectorFlagComplicationActivity activity = open(VectorFlagComplicationActivity.class, DIGITAL).get();
        // Flipping the switch counts as an unsaved change, so back shows the discard prompt
        // instead of finishing.
        activity.getBinding().complicationSwitch.setChecked(true);
        activity.onBackPressed();
        assertEquals("Discard Changes", title(ShadowDialog.getLatestDialog()));
        // The positive button keeps the screen open, and the negative one finishes it without
        // saving the switch.
        click(R.id.txt_pos);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(R.id.txt_neg);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getPrefsHelper().getBoolean("toggle_button_complication_status", false));

        // A screen with no changes finishes straight away on back, without a prompt.
        VectorFlagComplicationActivity unchanged = open(VectorFlagComplicationActivity.class, DIGITAL).get();
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());
    }

    @Test
    public void faceWithoutBottomSlotsLabelsItsOneTopSlotOppositeToIsLeft() {
        // A digital face (by the saved type) whose json has is_bottom false and is_left true.
        ActivityCustomizeBinding digital = open(VectorFlagComplicationActivity.class, ANALOG).get().getBinding();
        // is_left is true, yet the single slot is labelled "Right", and the bottom slots are
        // hidden.
        assertEquals("Right", digital.positionText.getText().toString());
        assertEquals(View.GONE, digital.bottomComplicationLayout.getVisibility());

        // Analog faces read only the colour.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putBoolean("watch_type_digital", false);
        ActivityCustomizeBinding analog = open(VectorFlagComplicationActivity.class, ANALOG).get().getBinding();
        // For analog, the position label stays empty and the bottom slots are shown.
        assertEquals("", analog.positionText.getText().toString());
        assertEquals(View.VISIBLE, analog.bottomComplicationLayout.getVisibility());
    }
}

/*
 * Tests the shortcut screen, where four corner drop-downs redraw the watch preview and an apply
 * step saves the choices and sends them to the watch as one message. Before each test, captured
 * messages are cleared, Bluetooth is turned on and the activity is opened for the digital face.
 * Each test then sets the connection and install flags itself and runs the ShortcutDialogRunnable.
 * That runnable checks Bluetooth, then the watch connection, then installation, and stops at the
 * first check that fails. Sent messages are read back from ShadowMessageSendTask, which the Config
 * annotation installs as a shadow.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import static brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivityTest.DIGITAL;
import static brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivityTest.click;
import static brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivityTest.open;
import static brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivityTest.pixel;
import static brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.preview.ColorHighlightAdapter;
import app.tasks.ShortcutDialogRunnable;
import databinding.ActivityCustomizeBinding;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMessageSendTask.class, instrumentedPackages = "app.listeners")
public class VectorFlagShortcutActivityTest {
    private VectorFlagShortcutActivity activity;
    private ShortcutDialogRunnable apply;

    /**
     * The app's toasts carry their own layout, so the text is read from its color_toast_text view
     * rather than from the toast itself. This fails with a NullPointerException if no toast has
     * been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.color_toast_text)).getText().toString();
    }

    @Before
    public void openWithBluetoothOn() {
        // Captured messages live in the shadow between tests, so clearing them lets next() and
        // noneSent() see only this test's sends.
        ShadowMessageSendTask.clear();
        // Bluetooth is on, so apply passes its first check; the order test turns it off again
        // itself.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity = open(VectorFlagShortcutActivity.class, DIGITAL).get();
        apply = new ShortcutDialogRunnable(activity, 1);
    }

    @Test
    public void cornerChoicesShowInThePreviewAndAreSentOnApply() throws InterruptedException {
        ActivityCustomizeBinding binding = activity.getBinding();
        // These are the corner defaults before any choice is made.
        assertEquals("Alarm", binding.topLeftDropDown.getText().toString());
        assertEquals("Calendar", binding.bottomRightDropDown.getText().toString());
        // Turning the switch on makes the message carry true, and the permission view stays
        // hidden.
        binding.switchShortcut.performClick();
        assertEquals(View.GONE, binding.vPermission.getVisibility());

        // Positions 5, 3, 0 and 1 go to top-left, top-right, bottom-left and bottom-right. They
        // come back in that corner order in the message toggleShort_true_5_3_0_1 checked below.
        binding.topLeftDropDown.getOnItemClickListener().onItemClick(null, null, 5, 5);
        binding.topRightDropDown.getOnItemClickListener().onItemClick(null, null, 3, 3);
        binding.bottomLeftDropDown.getOnItemClickListener().onItemClick(null, null, 0, 0);
        binding.bottomRightDropDown.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // Points at 15% and 85% of the preview's size fall in the top-left and bottom-right
        // corners, so these reads check that those two choices are drawn.
        assertEquals(0xFF8E24AA, pixel(binding.watchPreview, 0.15f, 0.15f));
        assertEquals(0xFFE53935, pixel(binding.watchPreview, 0.85f, 0.85f));
        // The bottom-left corner, set to position 0, reads the same pixel as the point midway down
        // the left edge.
        assertEquals(pixel(binding.watchPreview, 0.15f, 0.5f), pixel(binding.watchPreview, 0.15f, 0.85f));

        // The top-right arrow opens its own list with its choice highlighted.
        ColorHighlightAdapter adapter = (ColorHighlightAdapter) binding.topRightDropDown.getAdapter();
        // Clicking the layout's end icon opens only that field's list, with its current position 3
        // marked in the adapter.
        activity.findViewById(R.id.topRightInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals(3, adapter.selectedPosition);
        assertTrue(binding.topRightDropDown.isPopupShowing());
        assertFalse(binding.bottomRightDropDown.isPopupShowing());

        // The connection flags are plain fields, so setting them here passes the second and third
        // checks without a watch.
        activity.isWearConnected = true;
        activity.isWearAppInstalled = true;
        apply.run();
        assertEquals("Shortcuts apply successful", toast());
        // The corners are stored under TOP_LEFT and the other corner keys before the message is
        // sent.
        assertEquals(5, activity.getPrefsHelper().getInt("TOP_LEFT", -1));
        assertEquals(0, activity.getPrefsHelper().getInt("BOTTOM_LEFT", -1));
        assertEquals("toggleShort_true_5_3_0_1", ShadowMessageSendTask.next());
    }

    @Test
    public void checksRunInOrderAndAnotherFaceOffersTheTwoChoices() throws InterruptedException {
        // Each run below clears one more check, so the dialog titles show the order Bluetooth,
        // connection, installation.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        apply.run();
        assertEquals("Bluetooth is Off", title(ShadowDialog.getLatestDialog()));
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        apply.run();
        assertEquals("Watch Not Connected", title(ShadowDialog.getLatestDialog()));
        activity.isWearConnected = true;
        apply.run();
        assertEquals("Not Installed on Watch Side", title(ShadowDialog.getLatestDialog()));

        // The picked face is not the one on the watch: the corners are saved, then the choice.
        activity.isWearAppInstalled = true;
        // Position 2 is stored as the selected digital face, which is the setup the comment above
        // describes.
        activity.getPrefsHelper().setInt("selected_digital_pos", 2);
        activity.getBinding().topRightDropDown.getOnItemClickListener().onItemClick(null, null, 4, 4);
        apply.run();
        // The new top-right choice is already saved before the user answers the dialog.
        assertEquals(4, activity.getPrefsHelper().getInt("TOP_RIGHT", -1));
        assertEquals("Apply shortcuts only", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.onlyComplicationOption)).getText().toString());
        // Nothing goes to the watch until one of the dialog's options is picked.
        assertTrue(ShadowMessageSendTask.noneSent());
        click(R.id.onlyComplicationOption);
        // The switch was never clicked in this test, so the message carries false; top-right is 4
        // from the choice made above.
        assertEquals("toggleShort_false_1_4_3_4", ShadowMessageSendTask.next());
    }

    @Test
    public void nothingChangedIsAlreadyApplied() {
        // No corner was changed since opening, so apply ends with the Already Applied toast and
        // sends nothing.
        activity.isWearConnected = true;
        activity.isWearAppInstalled = true;
        apply.run();
        assertEquals("Already Applied", toast());
        assertTrue(ShadowMessageSendTask.noneSent());
    }
}

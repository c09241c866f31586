/*
 * Runs ApplyWatchFaceTask directly on a picker opened through
 * VectorFlagSelectWatchBGActivityTest.open, setting Bluetooth through Robolectric's adapter shadow
 * and the wear flags through WearStatusListener callbacks rather than a real watch. The first test
 * walks the three checks in order; the second covers the subscription gate, the unchanged-face
 * toast and a full send.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivityTest;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

@RunWith(RobolectricTestRunner.class)
public class ApplyWatchFaceTaskTest {
    /**
     * Reads the title of the most recent dialog, so it assumes the run just showed one whose
     * layout has txt_title.
     */
    static String applyDialog(VectorFlagSelectWatchBGActivity picker) {
        new ApplyWatchFaceTask(picker).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void checksBluetoothThenConnectionThenTheWatchApp() throws Exception {
        VectorFlagSelectWatchBGActivity picker = VectorFlagSelectWatchBGActivityTest.open();
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("Bluetooth is Off", applyDialog(picker));

        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // onNoDevices clears the connected flag, so with Bluetooth now on the second check is the
        // one that fails.
        new WearStatusListener(picker).onNoDevices();
        assertEquals("Watch Not Connected", applyDialog(picker));

        // onFailure marks the watch connected but without the app, which reaches the third check.
        new WearStatusListener(picker).onFailure();
        assertEquals("Not Installed on Watch Side", applyDialog(picker));
    }

    @Test
    public void premiumFacesNeedTheSubscriptionAndTheSameFaceIsNotSentTwice() throws Exception {
        VectorFlagSelectWatchBGActivity picker = VectorFlagSelectWatchBGActivityTest.open();
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new WearStatusListener(picker).onDevicesFound();

        // A face under pro chosen without the remove-ads flag sends the user to the subscribe
        // screen instead of the watch.
        new WatchBGSelectionListener(picker).onPreviewSelected("Digital watch/pro/face_03");
        new ApplyWatchFaceTask(picker).run();
        assertEquals(VectorSubscribeActivity.class.getName(), Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        // Without a change since the last apply (face 0, digital, 12 h) nothing is sent.
        picker.getPrefsHelper().putBoolean("is24Hour", false);
        new WatchBGSelectionListener(picker).onPreviewSelected("Digital watch/free/face_01");
        new ApplyWatchFaceTask(picker).run();
        // The toast uses a custom view, so its text is read from color_toast_text rather than from
        // the plain toast text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.color_toast_text);
        assertEquals("Already Applied", toast.getText().toString());

        // The paid user sends the pro face; when the send is over the loading dialog shows.
        picker.getPrefsHelper().setRemoveAd(true);
        new WatchBGSelectionListener(picker).onPreviewSelected("Digital watch/pro/face_03");
        new ApplyWatchFaceTask(picker).run();
        // The send finishes off the calling flow, so the loop idles the main looper up to 50
        // times, 10 ms apart, about half a second in all, until the loading dialog shows.
        for (int i = 0; i < 50 && !picker.loadingDialog.dialog.isShowing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(picker.loadingDialog.dialog.isShowing());
        // The earlier subscribe intent was already taken from the queue, so null here means this
        // paid apply started no screen.
        assertEquals(null, Shadows.shadowOf(picker).getNextStartedActivity());
    }
}

/*
 * Tests the listener service that turns phone messages and data events into saved preferences and
 * a local BG_CHANGE broadcast. setUp creates the service, opens the preference file it writes, and
 * registers a receiver that appends each BG_CHANGE intent to broadcasts. WearHost builds the
 * events without Play services. LocalBroadcastManager delivers through the main looper, so each
 * test idles before it asserts.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.VectorWatchFace;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VectorBGWearableListenerServiceTest {
    private VectorBGWearableListenerService service;
    private SharedPreferences prefs;
    /**
     * Intents are collected in the order received, so index 0 is the first announcement of a test.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        service = Robolectric.buildService(VectorBGWearableListenerService.class).create().get();
        prefs = service.getSharedPreferences("Portrait Vector Watch Faces", Context.MODE_PRIVATE);
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(service.getPackageName() + ".BG_CHANGE"));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortcutAndComplicationMessagesAreStoredAndAnnounced() {
        // The payload toggleShort_true_1_2_3_4 splits into the switch state and the four corners.
        // It is stored as toggle_button_status true, tl 1, tr 2, bl 3 and br 4.
        service.onMessageReceived(WearHost.message("/message_path", "toggleShort_true_1_2_3_4"));
        // toggleCom_true_5_6_7 gives the complication switch and the left, right and centre
        // positions 5, 6 and 7.
        service.onMessageReceived(WearHost.message("/message_path", "toggleCom_true_5_6_7"));
        service.onMessageReceived(WearHost.message("/other", "toggleCom_false_0_0_0"));
        idle();
        assertTrue(prefs.getBoolean("toggle_button_status", false));
        assertEquals(1, prefs.getInt("tl_position", -1));
        assertEquals(2, prefs.getInt("tr_position", -1));
        assertEquals(3, prefs.getInt("bl_position", -1));
        assertEquals(4, prefs.getInt("br_position", -1));
        assertTrue(prefs.getBoolean("toggle_button_complication_status", false));
        assertEquals(5, prefs.getInt("l_position", -1));
        assertEquals(6, prefs.getInt("r_position", -1));
        assertEquals(7, prefs.getInt("c_position", -1));
        // After messages that arrive one at a time, only_shortcut reads true. A full data event
        // below sets it back to false.
        assertTrue(prefs.getBoolean("only_shortcut", false));
        // the message on another path changes nothing and announces nothing
        assertEquals(2, broadcasts.size());
        // Each announcement says which kind of message caused it, so the second one is tagged
        // complication.
        assertEquals("complication", broadcasts.get(1).getStringExtra("from"));
    }

    @Test
    public void loadingMessagesSetTheLoadingFlags() {
        // These two paths carry an empty payload; only the path decides which loading extras are
        // sent.
        service.onMessageReceived(WearHost.message("/vector_wear_start_loading", ""));
        service.onMessageReceived(WearHost.message("/vector_wear_stop_loading", ""));
        idle();
        assertTrue(broadcasts.get(0).getBooleanExtra("LOADING", false));
        // The start message sends LOADING true and STOPLOADING false; the stop message sends both
        // as true.
        assertFalse(broadcasts.get(0).getBooleanExtra("STOPLOADING", true));
        assertTrue(broadcasts.get(1).getBooleanExtra("LOADING", false));
        assertTrue(broadcasts.get(1).getBooleanExtra("STOPLOADING", false));
    }

    @Test
    public void dataEventStoresTheFaceSettings() {
        // the host's part: the face is the active watch face, so no info dialog is asked of the phone
        ActivityManager.RunningServiceInfo face = new ActivityManager.RunningServiceInfo();
        // Listing the face as a running service makes it the active watch face for the service's
        // check.
        face.service = new ComponentName(service, VectorWatchFace.class);
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(face));
        // type true marks a digital face, whose json text is stored unchanged under jsonString.
        PutDataMapRequest digital = PutDataMapRequest.create("/vectormedata");
        DataMap map = digital.getDataMap();
        map.putBoolean("type", true);
        map.putBoolean("is24Hour", false);
        map.putString("jsonString", "{\"x1\":\"1\"}");
        // The embedded strings are parsed like messages, so tl becomes 4 and br becomes 1.
        // toggleCom_true_2_1 sets l to 2.
        map.putString("shortcutString", "toggleShort_true_4_3_2_1");
        map.putString("complicationString", "toggleCom_true_2_1");
        map.putLong("time", 42L);
        service.onDataChanged(WearHost.changed(digital));
        idle();
        assertTrue(prefs.getBoolean("watch_type_digital", false));
        assertFalse(prefs.getBoolean("is24Hour", true));
        assertEquals("{\"x1\":\"1\"}", prefs.getString("jsonString", null));
        assertEquals(4, prefs.getInt("tl_position", -1));
        assertEquals(1, prefs.getInt("br_position", -1));
        assertEquals(2, prefs.getInt("l_position", -1));
        // The event's time value is stored as time_stamp.
        assertEquals(42L, prefs.getLong("time_stamp", 0));
        assertFalse(prefs.getBoolean("only_shortcut", true));

        PutDataMapRequest analog = PutDataMapRequest.create("/vectormedata");
        map = analog.getDataMap();
        // type false marks an analog face, whose offsets and colour go to the share_ keys,
        // including share_complicaion_color spelled as it is.
        map.putBoolean("type", false);
        map.putInt("hour_offset", 30);
        map.putInt("minute_offset", 31);
        map.putInt("second_offset", 90);
        map.putString("complication_color", "#123456");
        map.putLong("time", 7L);
        service.onDataChanged(WearHost.changed(analog));
        idle();
        assertFalse(prefs.getBoolean("watch_type_digital", true));
        assertEquals(30, prefs.getInt("share_hour_offset", 0));
        assertEquals(31, prefs.getInt("share_minute_offset", 0));
        assertEquals(90, prefs.getInt("share_second_offset", 0));
        assertEquals("#123456", prefs.getString("share_complicaion_color", null));
        // an older timestamp does not replace the newest one
        assertEquals(42L, prefs.getLong("time_stamp", 0));
        // Each data event is announced once, so two events give two broadcasts here.
        assertEquals(2, broadcasts.size());
    }
}

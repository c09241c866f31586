/*
 * Tests VectorConnectionHelper without Play services: the node sets are injected through setters
 * and a listener logs each callback as a string. verifyNodeAndUpdateUI is run across combinations
 * of connected nodes and nodes with the app, and the store request is checked through the
 * broadcast Robolectric records and its result receiver.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.ResultReceiver;

import com.google.android.gms.wearable.Node;
import com.google.android.wearable.intent.RemoteIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VectorConnectionHelperTest {
    private final VectorConnectionHelper helper = new VectorConnectionHelper(RuntimeEnvironment.getApplication());
    private final List<String> calls = new ArrayList<>();

    /**
     * A minimal Node whose id and display name are both the given name; it keeps Object's equals
     * and hashCode, so the set matches nodes by identity.
     */
    private static Node node(String name) {
        return new Node() {
            public String getId() { return name; }
            public String getDisplayName() { return name; }
            public boolean isNearby() { return true; }
        };
    }

    /**
     * Clears the log, installs both inputs, runs the check and returns a copy of what the listener
     * got; a null withApp leaves the app set null rather than empty.
     */
    private List<String> verify(List<Node> connected, Node... withApp) {
        calls.clear();
        helper.setAllConnectedNodes(connected);
        helper.setWearNodesWithApp(withApp == null ? null : new HashSet<>(Arrays.asList(withApp)));
        helper.verifyNodeAndUpdateUI();
        return new ArrayList<>(calls);
    }

    @Test
    public void verifyNodeAndUpdateUIReportsOnlyFromBothResults() {
        // In every case below only isWearAppInstalled is reported; isWearConnected never fires,
        // even when phones are found.
        helper.setButterflyOnWatchStateListener(new VectorConnectionHelper.ButterflyOnWatchState() {
            public void isWearConnected() { calls.add("connected"); }
            public void isWearAppInstalled(boolean installed) { calls.add("installed " + installed); }
        });
        Node a = node("A");
        Node b = node("B");
        // waiting for the capability result
        assertEquals(Collections.emptyList(), verify(Arrays.asList(a), (Node[]) null));
        // no phones
        assertEquals(Collections.emptyList(), verify(Collections.emptyList(), a));
        // phones, none with the app
        assertEquals(Collections.singletonList("installed false"), verify(Arrays.asList(a)));
        // one of two phones lacks the app
        assertEquals(Collections.singletonList("installed false"), verify(Arrays.asList(a, b), a));
        // all have it: nothing more to report
        assertEquals(Collections.emptyList(), verify(Arrays.asList(a, b), a, b));
    }

    @Test
    public void openPlayStoreOnPhoneSendsTheStorePageAndToastsAFailure() {
        // The request goes out as a RemoteIntent broadcast, which Robolectric records instead of
        // delivering.
        helper.openPlayStoreOnPhone();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(RemoteIntent.ACTION_REMOTE_INTENT, sent.get(0).getAction());
        Intent page = sent.get(0).getParcelableExtra(RemoteIntent.EXTRA_INTENT);
        // The wrapped intent opens the app's own market page.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                page.getDataString());
        ResultReceiver receiver = sent.get(0).getParcelableExtra(RemoteIntent.EXTRA_RESULT_RECEIVER);
        // The test sends result code 1 and expects the failure toast, so the helper treats that
        // code as a failed request; idling the main looper lets the toast appear.
        receiver.send(1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Play Store Request Failed"));
    }
}

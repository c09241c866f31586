package wear.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WearConnectionHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own helper and call log.
     */
    private final WearConnectionHelper helper = new WearConnectionHelper(context);
    private final StringBuilder calls = new StringBuilder();
    private final WearNodeCallback callback = new WearNodeCallback() {
        @Override
        public void onDevicesFound() {
            calls.append("found ");
        }

        @Override
        public void onFailure() {
            calls.append("failure ");
        }

        @Override
        public void onNoDevices() {
            calls.append("none ");
        }
    };

    private static Node node(String id) {
        return new Node() {
            @Override
            public String getDisplayName() {
                return "Watch " + id;
            }

            @Override
            public String getId() {
                return id;
            }

            @Override
            public boolean isNearby() {
                return true;
            }
        };
    }

    /**
     * Clears the log, sets both lists, and returns the callback names called, space-separated.
     * withApp fills connectedNodes.
     */
    private String notify(List<Node> devices, Node... withApp) {
        calls.setLength(0);
        helper.nodes = devices;
        helper.connectedNodes = new HashSet<>(Arrays.asList(withApp));
        helper.notifyListener();
        return calls.toString().trim();
    }

    @Test
    public void notifyListenerWaitsForBothListsThenReportsWhatTheyHold() {
        helper.setListener(callback);
        Node a = node("a");
        Node b = node("b");
        // nodes is still null here, so even with connectedNodes set nothing may be reported.
        helper.connectedNodes = Collections.emptySet();
        helper.notifyListener();
        assertEquals("", calls.toString());

        // No devices gives none, devices without the app give failure, and any device with the app
        // gives found.
        assertEquals("none", notify(Collections.emptyList()));
        assertEquals("failure", notify(Collections.singletonList(a)));
        assertEquals("found", notify(Arrays.asList(a, b), a));
        assertEquals("found", notify(Arrays.asList(a, b), a, b));
    }

    @Test
    public void withoutPlayServicesBothLookupsFailAndNothingIsReported() throws InterruptedException {
        helper.setNodeClient(Wearable.getNodeClient(context));
        helper.setCapabilityClient(Wearable.getCapabilityClient(context));
        helper.verifyInstallation(callback);
        // Play services answers from its own thread; the listeners run on the main looper.
        boolean failed = false;
        // Up to 50 rounds of 100 ms, about five seconds of real time, stopping at the first
        // matching log.
        for (int i = 0; i < 50 && !failed; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            failed = ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("4 Capability request failed"));
        }

        assertTrue(failed);
        // Both lookups failed, so neither list was set and no callback ran.
        assertNull(helper.nodes);
        assertNull(helper.connectedNodes);
        assertEquals("", calls.toString());
    }
}

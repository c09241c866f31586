/*
 * Opens the main screen under Robolectric, where the phone lookup fails, and checks that the open
 * button then reports no watch with a toast instead of sending anything to a phone.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VectorMainActivityTest {
    @Test
    public void buttonWithoutAConnectedPhoneSaysWatchNotConnected() {
        VectorMainActivity activity = Robolectric.buildActivity(VectorMainActivity.class).setup().get();
        // no Play services here: the node lookup fails, so the phone check fails
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the failed lookup finish, leaving isWatchConnect false.
        assertFalse(activity.isWatchConnect());
        activity.findViewById(R.id.lin_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button reads that flag and shows this toast.
        assertEquals("Watch not connected", ShadowToast.getTextOfLatestToast());
        // No broadcast was sent, so the button stopped at the toast.
        assertEquals(0, shadowOf(activity.getApplication()).getBroadcastIntents().size());
    }
}

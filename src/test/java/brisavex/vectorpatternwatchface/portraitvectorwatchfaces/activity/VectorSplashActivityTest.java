/*
 * Tests that the splash screen matches the saved ad-removal and Premium flags to what the store
 * reports as owned, then opens the face picker after its timer. StoreClient's answer is static and
 * shared across tests. The After method resets it to unpaid, so a test that sets a paid answer
 * does not leak it into the next test.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.views.PrefsHelper;
import billing.StoreClient;

@RunWith(RobolectricTestRunner.class)
public class VectorSplashActivityTest {

    @After
    public void unpaid() {
        StoreClient.answerUnpaid();
    }

    /**
     * The flags are seeded before the activity is built, so whatever the splash writes overwrites
     * them. Idling the main looper lets the store's callback run before the caller asserts.
     */
    static VectorSplashActivity open(PrefsHelper prefs, boolean removeAd, int premium) {
        prefs.setRemoveAd(removeAd);
        prefs.setPremium(premium);
        VectorSplashActivity activity = Robolectric.buildActivity(VectorSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void noOwnedPurchaseClearsTheFlagsThenThePickerOpens() {
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        VectorSplashActivity activity = open(prefs, true, 1);
        assertFalse(prefs.isAdRemoved());
        assertEquals(0, prefs.getInt("Premium", -1));

        // Advancing the looper clock by three seconds fires the splash timer, which starts the
        // picker and finishes the splash.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(VectorFlagSelectWatchBGActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOwnedPurchaseSetsTheFlags() throws JSONException {
        // Raw state 0 with acknowledged true is an owned, completed purchase, and the splash turns
        // it into removeAd true and Premium 1.
        StoreClient.answerPaid(VectorSubscribeActivityTest.purchase(0, true));
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        open(prefs, false, 0);
        assertTrue(prefs.isAdRemoved());
        assertEquals(1, prefs.getInt("Premium", -1));
    }
}

package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.nativetemplates.utils.BaseApplication;
import com.google.nativetemplates.utils.NativeAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {
    @Test
    public void noAdAnywhereSoTheCallersGoOn() {
        // Under Robolectric no ad loads, so each ad path below must fall back without blocking the
        // caller.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // back navigation: no interstitial shown, so the caller finishes the screen itself
        assertFalse(InterstitialHelper.getInstance(activity).showAd(activity, true));
        // showAd does not finish the activity itself when it returns false.
        assertFalse(activity.isFinishing());

        FrameLayout slot = new FrameLayout(activity);
        slot.setVisibility(View.GONE);
        // No ad arrives, so the listener never runs and the slot stays hidden.
        NativeAdLoader.loadNativeAd(activity, activity, slot);
        // The slot was set to GONE above, and it must remain GONE.
        assertEquals(View.GONE, slot.getVisibility());

        // the application's app-open manager has tried its load and is not ready
        assertFalse(BaseApplication.appOpenAdManager.isAdAvailable());
    }
}

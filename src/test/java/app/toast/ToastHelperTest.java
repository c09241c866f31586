/*
 * Shows text through ToastHelper and reads it back from the custom toast view's color_toast_text,
 * checking both plain text and the fallback for blank text.
 */
package app.toast;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {
    private String shownText(String text) {
        Context context = RuntimeEnvironment.getApplication();
        ToastHelper.INSTANCE.show(context, text);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.color_toast_text)).getText().toString();
    }

    @Test
    public void showsTheTextGivenAndTheFallbackForABlankOne() {
        assertEquals("Already Applied", shownText("Already Applied"));
        // Whitespace-only text counts as blank, so Success is shown instead.
        assertEquals("Success", shownText("  "));
        // Both calls show a toast, the blank one included.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}

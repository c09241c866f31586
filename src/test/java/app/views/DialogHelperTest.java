/*
 * Shows DialogHelper dialogs on a bare Robolectric activity and records each callback in a shared
 * string, so the order of button presses is checked as one string. showDialog returns the dialog,
 * whose title, buttons and their visibility are found by layout id.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Never cleared within a test, so a second press appends to the first.
     */
    private final StringBuilder calls = new StringBuilder();
    private final DialogHelper.DialogCallback callback = new DialogHelper.DialogCallback() {
        @Override
        public void onNegative() {
            calls.append("negative ");
        }

        @Override
        public void onPositive() {
            calls.append("positive ");
        }
    };

    /**
     * Only showNegative varies; the title, message and button labels are the same for every dialog
     * here.
     */
    private Dialog show(boolean showNegative) {
        return DialogHelper.INSTANCE.showDialog(activity, "Watch Not Connected", "Wear OS Watch not connected with device", "INSTALL", "CANCEL", showNegative, callback);
    }

    @Test
    public void eachButtonReachesTheCallbackAndClosesTheDialog() {
        Dialog dialog = show(true);
        assertEquals("Watch Not Connected", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        TextView positive = dialog.findViewById(R.id.txt_pos);
        assertEquals("INSTALL", positive.getText().toString());
        // The click must both reach onPositive and dismiss the dialog.
        positive.performClick();
        assertEquals("positive ", calls.toString());
        assertFalse(dialog.isShowing());

        // A new dialog is needed because the positive click closed the first one.
        dialog = show(true);
        ((TextView) dialog.findViewById(R.id.txt_neg)).performClick();
        assertEquals("positive negative ", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeButtonHiddenWhenAsked() {
        Dialog dialog = show(false);
        // With showNegative false the negative button is GONE, taking no space, while the positive
        // one stays visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_neg).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txt_pos).getVisibility());
    }
}

package wear.connection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void cancelClosesTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        // The dialog is shown directly through its field.
        loadingDialog.dialog.show();
        assertTrue(loadingDialog.dialog.isShowing());

        // The cancel button alone must close it; no back press or outside touch is involved.
        loadingDialog.binding.cancel.performClick();
        assertFalse(loadingDialog.dialog.isShowing());
    }
}

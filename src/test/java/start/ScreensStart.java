package start;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.views.PrefsHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

/**
 * The complication and shortcut screens with a face selected, as the face picker opens them:
 * mvn -B test -Dtest=ScreensStart (a property -Dface="Analog watch/free/face_01" picks another face).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class ScreensStart {
    private static final String FACE = System.getProperty("face", "Digital watch/free/face_01");

    private static <T extends VectorFlagBaseActivity> T open(Class<T> screen) {
        // The face picker's part: the type of the face it sends.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putBoolean("watch_type_digital", FACE.startsWith("Digital watch"));
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("selected_url_list", FACE)).setup().get();
        System.out.println("== " + screen.getSimpleName() + " (" + FACE + ")");
        return activity;
    }

    // Prints the texts of the shown views, in layout order.
    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void apply(VectorFlagBaseActivity activity) {
        activity.getBinding().applyButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Apply opens " + next.getComponent().getShortClassName());
        } else {
            System.out.println("Apply shows the dialog \"" + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText() + "\"");
        }
    }

    @Test
    public void complication() throws IOException {
        VectorFlagComplicationActivity activity = open(VectorFlagComplicationActivity.class);
        activity.getBinding().complicationSwitch.setChecked(true);
        texts(activity.getWindow().getDecorView());
        PhoneAppStart.png(activity.getWindow().getDecorView(), "phone-complication.png");
        apply(activity);
    }

    @Test
    public void shortcut() throws IOException {
        VectorFlagShortcutActivity activity = open(VectorFlagShortcutActivity.class);
        activity.getBinding().switchShortcut.performClick();
        texts(activity.getWindow().getDecorView());
        PhoneAppStart.png(activity.getWindow().getDecorView(), "phone-shortcut.png");
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        apply(activity);
    }
}

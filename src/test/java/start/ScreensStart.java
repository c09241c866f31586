package start;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

/**
 * The complication and shortcut screens as a user reaches them: the face picker, the face chosen there,
 * then its "Complications" or "Next" button: mvn -B test -Dtest=ScreensStart
 * (a property -Dface="Analog watch/free/face_01" picks another face).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class ScreensStart {
    /**
     * Read once when the class loads; without the property, the digital free face_01 is used.
     */
    private static final String FACE = System.getProperty("face", "Digital watch/free/face_01");

    /**
     * Each call builds a fresh picker without the splash intent. choose empties the picker's start
     * queue, so the next start read here is the one the button makes.
     */
    private static <T extends VectorFlagBaseActivity> T open(Class<T> screen, int button) throws Exception {
        VectorFlagSelectWatchBGActivity picker = Robolectric.buildActivity(VectorFlagSelectWatchBGActivity.class).setup().get();
        PhoneAppStart.untilLoaded(picker);
        PhoneAppStart.choose(picker, FACE);
        picker.findViewById(button).performClick();
        Intent next = Shadows.shadowOf(picker).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // selected_url_list is the extra the picker passes to the next screen.
        System.out.println("== " + screen.getSimpleName() + " (" + next.getStringExtra("selected_url_list") + ")");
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
        // When nothing was started, the latest dialog is read; if there is none, this line throws.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Apply opens " + next.getComponent().getShortClassName());
        } else {
            System.out.println("Apply shows the dialog \"" + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText() + "\"");
        }
    }

    @Test
    public void complication() throws Exception {
        VectorFlagComplicationActivity activity = open(VectorFlagComplicationActivity.class, R.id.complication);
        // setChecked fires only a change listener, and only if the state changes; no click
        // listener runs.
        activity.getBinding().complicationSwitch.setChecked(true);
        texts(activity.getWindow().getDecorView());
        PhoneAppStart.png(activity.getWindow().getDecorView(), "phone-complication.png");
        apply(activity);
    }

    @Test
    public void shortcut() throws Exception {
        VectorFlagShortcutActivity activity = open(VectorFlagShortcutActivity.class, R.id.nextSelectBg);
        // performClick toggles the switch and runs its click listener too.
        activity.getBinding().switchShortcut.performClick();
        texts(activity.getWindow().getDecorView());
        PhoneAppStart.png(activity.getWindow().getDecorView(), "phone-shortcut.png");
        // Only this test turns Bluetooth on; the complication test runs with the adapter's default
        // state.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        apply(activity);
    }
}

package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.VectorMainActivity;

/** Starts the watch activity on a round-watch-sized screen, writes target/watch-activity.png, clicks its button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-xhdpi")
public class WatchActivityStart {
    @Test
    public void start() throws Exception {
        VectorMainActivity activity = Robolectric.buildActivity(VectorMainActivity.class).setup().get();
        // Play services answers the phone check (here: no Play services, so no phone)
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // w227dp at xhdpi (density 2) gives a decor view of 454 by 454 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/watch-activity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("watch activity: target/watch-activity.png, phone connected: " + activity.isWatchConnect());
        activity.findViewById(R.id.lin_open).performClick();
        // This runs the click's posted work, so the toast exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // If no toast was shown, the text prints as null.
        System.out.println("click on \"" + activity.getTextInstall().getText() + "\": toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }
}

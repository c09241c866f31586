/*
 * Runnable scenarios rather than assertions: they drive the phone app's screens under Robolectric,
 * write screenshots into target/ and print what a user would see. start goes from the splash to
 * the face picker. If the face property is set, it also chooses that face through the see-all grid
 * and presses Apply. subscribe opens the purchase screen on a client whose purchase updates are
 * printed, then presses Buy. The looper and drawing helpers are shared by both scenarios.
 */
package start;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.listeners.PurchasesUpdateListener;
import app.listeners.SubscribeBillingListener;
import app.views.PrefsHelper;
import billing.StoreClient;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSeeAllWatchFacesActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSplashActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/**
 * The phone app under Robolectric. Splash, then the face picker: mvn -B test -Dtest=PhoneAppStart#start
 * (-Dface="Analog watch/free/face_02" picks that face through the see-all grid and presses Apply).
 * Subscribe screen: mvn -B test -Dtest=PhoneAppStart#subscribe
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneAppStart {

    /**
     * The view is drawn at its current laid-out size. A zero width or height makes createBitmap
     * throw, and a missing target folder makes the file open fail.
     */
    static void png(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + name);
    }

    @Test
    public void subscribe() throws IOException {
        VectorSubscribeActivity activity = Robolectric.buildActivity(VectorSubscribeActivity.class).setup().get();
        // The host's part: a client whose purchase updates are printed before the screen's own listener gets them.
        PurchasesUpdateListener screen = new PurchasesUpdateListener(activity);
        // The screen's client is replaced by a StoreClient whose update listener prints each
        // result before forwarding it to the screen's own PurchasesUpdateListener.
        activity.billingClient = new StoreClient(true, activity, (result, purchases) -> {
            System.out.println("purchase update: code " + result.getResponseCode()
                    + (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED ? " (USER_CANCELED)" : "")
                    + ", purchases " + purchases);
            screen.onPurchasesUpdated(result, purchases);
        });
        // The activity's billing listener is reused, so the product loads onto this new client.
        activity.billingClient.startConnection(new SubscribeBillingListener(activity));
        // Idling runs the connection callback and the product load before the product text is
        // read.
        ShadowLooper.idleMainLooper();
        System.out.println("product: " + activity.binding.txtProduct.getText());
        png(activity.getWindow().getDecorView(), "phone-subscribe.png");

        activity.binding.btnBuy.performClick();
        ShadowLooper.idleMainLooper();
        PrefsHelper prefs = new PrefsHelper(activity);
        System.out.println("after buy: premium " + prefs.getInt("Premium", 0) + ", remove-ad " + prefs.isAdRemoved());
    }

    static void texts(View view, String indent) {
        // A view that is not VISIBLE is skipped along with all of its children; the others print
        // non-empty texts depth first, all with the same indent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Runs the main looper until the picker's face lists are loaded (they load off the main thread). */
    static void untilLoaded(VectorFlagSelectWatchBGActivity picker) throws InterruptedException {
        // This makes up to 100 rounds of a 20 ms sleep and a looper idle, about two seconds. It
        // stops early once both lists are non-empty and selectedUrl is set, and returns silently
        // if that never happens.
        for (int i = 0; i < 100 && (picker.urlList.isEmpty() || picker.digitalMainList.isEmpty() || picker.selectedUrl == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * A first frame, two seconds for Glide's loads (its own threads), then the host's part of a
     * display, whose frames would have run the views' animations (the grid's layout animation) to the end.
     */
    static void settle(View view) throws InterruptedException {
        // The first draw starts the image loads. Each of the 40 rounds then sleeps 20 ms and
        // advances the looper 50 ms, so 0.8 s pass in real time and 2 s on the looper clock.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        endAnimations(view);
    }

    static void endAnimations(View view) {
        // clearAnimation is applied to every view in the tree, depth first.
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Picks face in the picker as a user does: its tab, then the see-all grid (target/phone-see-all.png). */
    static void choose(VectorFlagSelectWatchBGActivity picker, String face) throws Exception {
        (face.startsWith("Digital") ? picker.getBinding().btnAnalogTab : picker.getBinding().btnSelectAnalog).performClick();
        // The adapter's see-all callback is invoked directly, and the started intent is taken from
        // the picker's queue so it can be answered as a result.
        picker.previewAdapter.listener.onSeeAllClick();
        ShadowActivity.IntentForResult seeAllIntent = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        VectorSeeAllWatchFacesActivity seeAll = Robolectric.buildActivity(VectorSeeAllWatchFacesActivity.class, seeAllIntent.intent).setup().get();
        // indexOf gives -1 when the face is not in the grid's list, and the tap below then finds
        // no view holder.
        int position = seeAll.urlList.indexOf(face);
        // The grid is settled before the tap so its view holders are bound and its layout
        // animation has ended.
        settle(seeAll.getWindow().getDecorView());
        png(seeAll.getWindow().getDecorView(), "phone-see-all.png");
        System.out.println("see-all grid: " + seeAll.urlList + ", tapping " + position);
        seeAll.binding.rvWatchFaces.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_main).performClick();
        ShadowActivity shadowSeeAll = Shadows.shadowOf(seeAll);
        // The see-all result is handed back to the picker, which runs its onActivityResult as a
        // real return would.
        Shadows.shadowOf(picker).receiveResult(seeAllIntent.intent, shadowSeeAll.getResultCode(), shadowSeeAll.getResultIntent());
        System.out.println("picked " + picker.selectedUrl);

        // This drains every queued start, so the later peek only sees what Apply starts.
        while (Shadows.shadowOf(picker).getNextStartedActivity() != null) {
            // drops the see-all start, so that only what the picker starts next is printed
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void start() throws Exception {
        VectorSplashActivity splash = Robolectric.buildActivity(VectorSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        png(splash.getWindow().getDecorView(), "phone-splash.png");
        // Three seconds on the looper clock fire the splash timer, and the intent it started is
        // used to build the picker.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        System.out.println("splash timer done, opens " + next.getComponent().getShortClassName());

        VectorFlagSelectWatchBGActivity picker = Robolectric.buildActivity(VectorFlagSelectWatchBGActivity.class, next).setup().get();
        untilLoaded(picker);
        settle(picker.getWindow().getDecorView());
        png(picker.getWindow().getDecorView(), "phone-picker.png");
        System.out.println("picker texts:");
        texts(picker.getWindow().getDecorView(), "  ");
        System.out.println("digital faces: " + picker.digitalMainList);
        System.out.println("analog faces: " + picker.urlList);
        System.out.println("preview strip: " + picker.previewAdapter.previewList + ", selected " + picker.selectedUrl);

        // Without a face property, the run ends after printing the picker.
        String face = System.getProperty("face");
        if (face == null || face.isEmpty()) {
            return;
        }
        choose(picker, face);
        // The host's part: the phone's Bluetooth is on; no watch is paired.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clicking bottomLayout is the Apply press. Half a second of looper time lets its checks
        // run before the results are read.
        picker.getBinding().bottomLayout.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Whichever of a dialog, a toast or a started activity Apply produced is printed; more
        // than one can appear.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Apply shows the dialog:");
            texts(dialog.getWindow().getDecorView(), "  ");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            System.out.println("Apply shows the toast \"" + ((TextView) toast.getView().findViewById(R.id.color_toast_text)).getText() + "\"");
        }
        // peek leaves the queue untouched, so get returns that same intent for printing.
        if (Shadows.shadowOf(picker).peekNextStartedActivity() != null) {
            System.out.println("Apply opens " + Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getShortClassName());
        }
    }
}

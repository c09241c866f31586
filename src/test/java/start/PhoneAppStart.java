package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.listeners.PurchasesUpdateListener;
import app.listeners.SubscribeBillingListener;
import app.views.PrefsHelper;
import billing.StoreClient;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

/** The phone app under Robolectric. Subscribe screen: mvn -B test -Dtest=PhoneAppStart#subscribe */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneAppStart {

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
        activity.billingClient = new StoreClient(true, activity, (result, purchases) -> {
            System.out.println("purchase update: code " + result.getResponseCode()
                    + (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED ? " (USER_CANCELED)" : "")
                    + ", purchases " + purchases);
            screen.onPurchasesUpdated(result, purchases);
        });
        activity.billingClient.startConnection(new SubscribeBillingListener(activity));
        ShadowLooper.idleMainLooper();
        System.out.println("product: " + activity.binding.txtProduct.getText());
        png(activity.getWindow().getDecorView(), "phone-subscribe.png");

        activity.binding.btnBuy.performClick();
        ShadowLooper.idleMainLooper();
        PrefsHelper prefs = new PrefsHelper(activity);
        System.out.println("after buy: premium " + prefs.getInt("Premium", 0) + ", remove-ad " + prefs.isAdRemoved());
    }
}

package ads;

import android.content.Context;

import adhandler.InterstitialAdHandler;

/**
 * Holds the one interstitial handler of the app, built on first use from the application context.
 */
public final class InterstitialHelper {
    private static InterstitialAdHandler handler;

    /**
     * Synchronized so two threads asking at once cannot build two handlers.
     */
    public static synchronized InterstitialAdHandler getInstance(Context context) {
        if (handler == null) {
            // Any context works; only its application context is kept.
            handler = new InterstitialAdHandler(context.getApplicationContext());
        }
        return handler;
    }
}

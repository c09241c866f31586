package adhandler;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.views.PrefsHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/**
 * Loads one interstitial ahead of time and shows it when asked; nothing is loaded once ads are
 * removed.
 */
public final class InterstitialAdHandler {
    /**
     * Fixed at construction; getInstance in InterstitialHelper passes the application context, so
     * the handler holds no activity.
     */
    private final Context context;
    private InterstitialAd interstitialAd;
    /**
     * True from the start of a load until either callback answers; it keeps a second request from
     * starting while one is under way.
     */
    private boolean isLoading;

    public InterstitialAdHandler(Context context) {
        this.context = context;
        // The first load starts at once, so an ad can already be ready by the first showAd.
        load();
    }

    public final void load() {
        // Does nothing while a load runs, while an ad waits unshown, or once ads are removed. A
        // failed load is not retried here; the next showAd or dismissal starts it.
        if (isLoading || interstitialAd != null || new PrefsHelper(context).isAdRemoved()) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("InterstitialAdHandler", "load failed: " + error.getMessage());
                isLoading = false;
            }
        });
    }

    /**
     * Shows the loaded ad and answers true; with no ad it starts the next load and answers false,
     * so the caller goes on with its own navigation. With finishOnClose the activity finishes
     * when the ad is closed.
     */
    public final boolean showAd(Activity activity, boolean finishOnClose) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            load();
            return false;
        }
        // Cleared before showing, so the same ad is never shown twice and load() may fetch the
        // next one.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                load();
                if (finishOnClose) {
                    activity.finish();
                }
            }
        });
        ad.show(activity);
        return true;
    }
}

/*
 * Counts down the splash screen and, when time runs out, decides how to leave it. Without
 * BaseApplication it moves on directly. Otherwise the app-open ad manager chooses: if no ad is
 * ready, SplashFallback proceeds and a new load starts. If an ad is ready, it is shown with a
 * callback that holds the fallback.
 */
package app.listeners;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.nativetemplates.utils.BaseApplication;

import splash.SplashFallback;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSplashActivity;

public final class SplashTimer extends CountDownTimer {

    public static final int ZERO = 0;
    public final VectorSplashActivity activity;

    @Override
    public final void onTick(long millisUntilFinished) {
        // The remaining seconds are computed but not shown anywhere.
        long secondsLeft = millisUntilFinished / 1000L;
    }

    @Override
    public final void onFinish() {
        Application application = activity.getApplication();
        // Only BaseApplication holds the ad manager, so any other Application skips ads and calls
        // moveToNextScreen at once.
        if (!(application instanceof BaseApplication)) {
            Log.e("MY__HOME", "222----onFinish: ");
            VectorSplashActivity.moveToNextScreen(activity);
        } else {
            VectorSplashActivity splashActivity = activity;
            SplashFallback fallback = new SplashFallback(splashActivity);
            BaseApplication.AppOpenAdManager adManager = BaseApplication.appOpenAdManager;
            // Nothing is started in this branch, neither the fallback nor navigation.
            if (adManager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!adManager.isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // proceed() runs before loadAd, so leaving the splash does not wait for the new
                // load.
                fallback.proceed();
                adManager.loadAd(splashActivity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                adManager.appOpenAd.setFullScreenContentCallback(new com.google.nativetemplates.utils.AppOpenAdCallback(adManager, fallback, splashActivity));
                // The flag is set before show, so a later onFinish that arrives while the ad is up
                // takes the first branch.
                adManager.isShowingAd = true;
                adManager.appOpenAd.show(splashActivity);
            }
        }
    }

    public SplashTimer(VectorSplashActivity activity, long millisInFuture) {
        // Ticks every 1000 ms; for example, millisInFuture of 3000 gives onTick roughly each
        // second, then onFinish.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }
}

package splash;

import com.google.nativetemplates.utils.BaseApplication;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSplashActivity;

/** What the splash does when no app-open ad shows, or after one closes: it moves on. */
public final class SplashFallback implements BaseApplication.AppOpenAdManager.OnShowAdCompleteListener {
    public final VectorSplashActivity activity;

    public SplashFallback(VectorSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only action, so the splash advances the same way whether or not an ad was shown.
     */
    @Override
    public void proceed() {
        VectorSplashActivity.moveToNextScreen(activity);
    }
}

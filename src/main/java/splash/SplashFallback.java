package splash;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSplashActivity;

/** What the splash does when no app-open ad shows, or after one closes: it moves on. */
public final class SplashFallback {
    public final VectorSplashActivity activity;

    public SplashFallback(VectorSplashActivity activity) {
        this.activity = activity;
    }

    public void proceed() {
        VectorSplashActivity.moveToNextScreen(activity);
    }
}

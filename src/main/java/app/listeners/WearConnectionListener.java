/*
 * Turns either outcome of a wear connection attempt into an installation check. onConnected and
 * onError both post a WearInstallCheckRunnable to the main looper, so the check starts on the main
 * thread after the callback returns. As a result, the activity's wear flags are refreshed even
 * when connecting failed.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import wear.connection.WearConnectionHelper;

public final class WearConnectionListener implements WearConnectionHelper.ConnectionListener {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void onConnected() {
        Handler handler = new Handler(Looper.getMainLooper());
        VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity = this.activity;
        handler.post(new WearInstallCheckRunnable(vectorFlagSelectWatchBGActivity));
    }

    @Override
    public final void onError() {
        Handler handler = new Handler(Looper.getMainLooper());
        VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity = this.activity;
        handler.post(new WearInstallCheckRunnable(vectorFlagSelectWatchBGActivity));
    }

    public WearConnectionListener(VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity) {
        this.activity = vectorFlagSelectWatchBGActivity;
    }
}

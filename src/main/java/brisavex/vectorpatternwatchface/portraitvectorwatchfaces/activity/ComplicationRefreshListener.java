/*
 * Listens for the result of a wearable connection attempt and hands it to the activity on the main
 * thread. A successful connection posts a RefreshTask built with 2, and an error posts a
 * NotConnectedTask built with 1.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.os.Handler;
import android.os.Looper;

import runnables.RefreshTask;

import tasks.NotConnectedTask;

import wear.connection.WearConnectionHelper;

public final class ComplicationRefreshListener implements WearConnectionHelper.ConnectionListener {
    public final VectorFlagComplicationActivity activity;

    public ComplicationRefreshListener(VectorFlagComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        // A Handler on the main looper makes the task run on the UI thread, whichever thread
        // delivered the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        VectorFlagComplicationActivity target = this.activity;
        handler.post(new RefreshTask(target, 2));
    }

    @Override
    public void onError() {
        Handler handler = new Handler(Looper.getMainLooper());
        VectorFlagComplicationActivity target = this.activity;
        handler.post(new NotConnectedTask(target, 1));
    }
}

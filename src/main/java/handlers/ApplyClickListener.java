package handlers;

import android.view.View;

import app.listeners.ApplyWatchFaceTask;
import app.listeners.WearConnectionListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

/**
 * The face picker's Apply (its bottom bar): checks the watch connection and app, then half a
 * second later runs the apply checks on the flags the check has set.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final VectorFlagSelectWatchBGActivity activity;

    /** type is the screen's listener number; the picker passes 1. */
    public ApplyClickListener(VectorFlagSelectWatchBGActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The connection is started first; its callbacks set the flags that the delayed task
        // reads.
        activity.getConnectionHelper().connect(activity, new WearConnectionListener(activity));
        // The 500 ms delay lets those callbacks arrive. If they are slower, the task reads the
        // flags left from an earlier check.
        view.postDelayed(new ApplyWatchFaceTask(activity), 500L);
    }
}

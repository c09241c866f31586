package tasks;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;

/**
 * Posted to the main looper when the wear client finds no connected node: the screen's apply
 * checks then report the watch as not connected. kind is the number the caller posts it under.
 */
public final class NotConnectedTask implements Runnable {
    public final VectorFlagBaseActivity activity;
    public final int kind;

    public NotConnectedTask(VectorFlagBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the connection flag changes. isWearAppInstalled keeps its last value, but the apply
        // checks stop at the connection check first.
        activity.isWearConnected = false;
    }
}

/*
 * Starts the watch-side installation check through the activity's connection helper. It passes a
 * new WearStatusListener, whose callbacks set the isWearConnected and isWearAppInstalled flags
 * that ApplyWatchFaceTask reads.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

public final class WearInstallCheckRunnable implements Runnable {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void run() {
        VectorFlagSelectWatchBGActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getConnectionHelper().verifyInstallation(new WearStatusListener(activity));
    }

    public WearInstallCheckRunnable(VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity) {
        this.activity = vectorFlagSelectWatchBGActivity;
    }
}

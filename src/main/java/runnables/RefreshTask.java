package runnables;

import wear.connection.WearNodeCallback;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;

/**
 * Posted to the main looper once the wear client has a connected node: asks which devices carry
 * the watch app and writes the answer into the screen's isWearConnected / isWearAppInstalled, which
 * the apply checks read. kind is the number the caller posts it under; there is one action.
 */
public final class RefreshTask implements Runnable {
    public final VectorFlagBaseActivity activity;
    public final int kind;

    public RefreshTask(VectorFlagBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The answer comes back through the callback, so the flags change after run() returns.
        activity.getConnectionHelper().verifyInstallation(new WearNodeCallback() {
            @Override
            public void onDevicesFound() {
                activity.isWearConnected = true;
                activity.isWearAppInstalled = true;
            }

            @Override
            public void onFailure() {
                // Devices found, none with the app.
                activity.isWearConnected = true;
                activity.isWearAppInstalled = false;
            }

            @Override
            public void onNoDevices() {
                // isWearAppInstalled keeps its last value here. The apply checks test the
                // connection before it, so that value is not reached.
                activity.isWearConnected = false;
            }
        });
    }
}

/*
 * Records the outcome of the watch check in the activity's flags. A found device means connected
 * and installed, a failure means connected but not installed, and no devices means not connected.
 */
package app.listeners;

import logging.Logger;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import wear.connection.WearNodeCallback;

public final class WearStatusListener implements WearNodeCallback {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void onDevicesFound() {
        VectorFlagBaseActivity baseActivity = this.activity;
        baseActivity.isWearAppInstalled = true;
        baseActivity.isWearConnected = true;
    }

    @Override
    public final void onFailure() {
        Logger.log(this.activity, "isWearAppInstalled :: false");
        VectorFlagBaseActivity baseActivity = this.activity;
        baseActivity.isWearConnected = true;
        baseActivity.isWearAppInstalled = false;
    }

    @Override
    public final void onNoDevices() {
        Logger.log(this.activity, "isWearConnected :: false");
        // isWearAppInstalled keeps its old value here. ApplyWatchFaceTask tests isWearConnected
        // first, so that stale value is not read while disconnected.
        this.activity.isWearConnected = false;
    }

    public WearStatusListener(VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity) {
        this.activity = vectorFlagSelectWatchBGActivity;
    }
}

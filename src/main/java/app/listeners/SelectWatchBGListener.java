/*
 * Dialog callback for the watch background screen: a positive answer asks the connection helper to
 * open the store on nodes, and a negative one does nothing.
 */
package app.listeners;

import app.views.DialogHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

public final class SelectWatchBGListener implements DialogHelper.DialogCallback {
    public final VectorFlagSelectWatchBGActivity activity;

    public SelectWatchBGListener(VectorFlagSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegative() {
    }

    @Override
    public final void onPositive() {
        this.activity.getConnectionHelper().openStoreOnNodes();
    }
}

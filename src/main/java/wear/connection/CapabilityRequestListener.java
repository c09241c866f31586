/*
 * Handles the result of a capability lookup on the shared helper. On success, it stores the nodes
 * reported for that capability, logs them and then notifies the helper's listener. On failure, it
 * only logs, so the helper keeps whatever node set it held before.
 */
package wear.connection;

import logging.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.wearable.CapabilityInfo;

public final class CapabilityRequestListener implements OnCompleteListener {
    public final WearConnectionHelper $helper;

    public CapabilityRequestListener(WearConnectionHelper wearConnectionHelper) {
        this.$helper = wearConnectionHelper;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        WearConnectionHelper wearConnectionHelper = this.$helper;
        if (task.isSuccessful()) {
            Logger.log(wearConnectionHelper.context, "2 Capability request succeeded.");
            // The nodes are stored before notifyListener runs so the listener reads the fresh set
            // rather than a stale or uninitialised one.
            wearConnectionHelper.connectedNodes = ((CapabilityInfo) task.getResult()).getNodes();
            Logger.log(wearConnectionHelper.context, new StringBuilder("3 Capable Nodes: ").append(wearConnectionHelper.connectedNodes).toString());
            wearConnectionHelper.notifyListener();
            return;
        }
        Logger.log(wearConnectionHelper.context, "4 Capability request failed to return any results.");
    }
}

package wear.connection;

import androidx.fragment.app.x0_2;

import logging.Logger;

import tasks.OnCompleteListener2;
import tasks.Task;

import wearable.CapabilityInfo;

/**
 * Completion listener for the capability query; on success it stores the capable nodes on the
 * helper and notifies its listener.
 */
public final class CapabilityRequestListener implements OnCompleteListener2 {
    public final VectorConnectionHelper $helper;

    public CapabilityRequestListener(VectorConnectionHelper wearConnectionHelper) {
        this.$helper = wearConnectionHelper;
    }

    @Override // tasks.OnCompleteListener2
    public final void onComplete(Task task) {
        VectorConnectionHelper wearConnectionHelper = this.$helper;
        if (task.isSuccessful()) {
            Logger.log(wearConnectionHelper.context, "2 Capability request succeeded.");
            // connectedNodes is replaced, not merged, so only nodes from the latest successful
            // request remain.
            wearConnectionHelper.connectedNodes = ((CapabilityInfo) task.getResult()).getNodes();
            Logger.log(wearConnectionHelper.context, x0_2.f("3 Capable Nodes: ").append(wearConnectionHelper.connectedNodes).toString());
            VectorConnectionHelper.notifyListener(wearConnectionHelper);
            return;
        }
        // A failed request is only logged; connectedNodes and the listener are left untouched.
        Logger.log(wearConnectionHelper.context, "4 Capability request failed to return any results.");
    }
}

/*
 * Completion handler for a connected-nodes lookup: on success it saves the node list on the helper
 * and notifies the helper's listener.
 */
package wear.connection;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.wearable.Node;

public final class FindAllWearDevicesListener implements OnCompleteListener {
    public final WearConnectionHelper $helper;

    public FindAllWearDevicesListener(WearConnectionHelper wearConnectionHelper) {
        this.$helper = wearConnectionHelper;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task is dropped without logging or notifying, so the helper keeps its earlier
        // node list and the listener hears nothing.
        if (task.isSuccessful()) {
            List<Node> nodes = (List) task.getResult();
            this.$helper.nodes = nodes;
            this.$helper.notifyListener();
        }
    }
}

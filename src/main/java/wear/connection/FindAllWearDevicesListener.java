package wear.connection;

import java.util.List;

import com.bumptech.glide.manager.c_2;

import tasks.OnCompleteListener2;
import tasks.Task;

import wearable.NodeInfo;

public final class FindAllWearDevicesListener implements OnCompleteListener2 {
    public final VectorConnectionHelper $helper;

    public FindAllWearDevicesListener(VectorConnectionHelper wearConnectionHelper) {
        this.$helper = wearConnectionHelper;
    }

    @Override // tasks.OnCompleteListener2
    public final void onComplete(Task task) {
        c_2.h(task, "task");
        // On failure nothing is stored and no listener is notified, so the helper keeps its
        // previous node list.
        if (task.isSuccessful()) {
            List<NodeInfo> nodes = (List) task.getResult();
            this.$helper.nodes = nodes;
            VectorConnectionHelper.notifyListener(this.$helper);
        }
    }
}

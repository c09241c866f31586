package wear.connection;

import java.util.List;

import calls.ConnectedNodesCall;

import clients.WearClient;

import com.bumptech.glide.manager.c_2;

import wearable.NodeInfo;
import wearable.NodesResult;

/**
 * Runnable that asks the wear client for connected nodes and reports to the callback whether at
 * least one was found.
 */
public final class WearNodeChecker implements Runnable {
    public final VectorConnectionHelper helper;
    public final VectorConnectionHelper.ConnectionListener callback;

    public WearNodeChecker(VectorConnectionHelper wearConnectionHelper, VectorConnectionHelper.ConnectionListener connectionListener) {
        this.helper = wearConnectionHelper;
        this.callback = connectionListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VectorConnectionHelper wearConnectionHelper = this.helper;
        VectorConnectionHelper.ConnectionListener connectionListener = this.callback;
        c_2.h(wearConnectionHelper, "this$0");
        c_2.h(connectionListener, "$callback");
        WearClient wearClient = wearConnectionHelper.mGoogleApiClient;
        if (wearClient == null) {
            c_2.n("mGoogleApiClient");
            throw null;
        }
        // await() blocks the calling thread until the node query finishes, so run() must not
        // execute on the main thread.
        List<NodeInfo> nodes = ((NodesResult) wearClient.enqueue(new ConnectedNodesCall(wearClient)).await()).getNodes();
        c_2.g(nodes, "result.nodes");
        // Only the first node's id is read; any further nodes are ignored, and an empty list goes
        // to onNoNodeConnected.
        if (!nodes.isEmpty()) {
            c_2.g(nodes.get(0).getId(), "nodes[0].id");
            connectionListener.onNodeConnected();
        } else {
            connectionListener.onNoNodeConnected();
        }
    }
}

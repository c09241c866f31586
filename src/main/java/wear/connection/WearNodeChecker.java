/*
 * Runnable that checks whether any Wear node is connected, using the helper's older
 * GoogleApiClient-based NodeApi, and reports the answer to a connection listener. It reads
 * mGoogleApiClient from the shared helper and calls onConnected if at least one node is present,
 * or onError if none are.
 */
package wear.connection;

import java.util.List;

import com.google.android.gms.wearable.Wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

public final class WearNodeChecker implements Runnable {
    public final WearConnectionHelper helper;
    public final WearConnectionHelper.ConnectionListener callback;

    public WearNodeChecker(WearConnectionHelper wearConnectionHelper, WearConnectionHelper.ConnectionListener connectionListener) {
        this.helper = wearConnectionHelper;
        this.callback = connectionListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WearConnectionHelper wearConnectionHelper = this.helper;
        WearConnectionHelper.ConnectionListener connectionListener = this.callback;
        Intrinsics.checkNotNullParameter(wearConnectionHelper, "this$0");
        Intrinsics.checkNotNullParameter(connectionListener, "$callback");
        // mGoogleApiClient must be initialised before run; otherwise an uninitialised-property
        // exception is thrown.
        GoogleApiClient wearClient = wearConnectionHelper.mGoogleApiClient;
        if (wearClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoogleApiClient");
            throw null;
        }
        // await blocks the calling thread until the connected-nodes result arrives, so this
        // Runnable belongs on a background thread.
        List<Node> nodes = ((NodeApi.GetConnectedNodesResult) Wearable.NodeApi.getConnectedNodes(wearClient).await()).getNodes();
        Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
        // Only the first node's id is read; any further nodes are ignored, and an empty list goes
        // to onError.
        if (!nodes.isEmpty()) {
            // The first node's id is only checked for null; its value is not kept or passed on.
            Intrinsics.checkNotNullExpressionValue(nodes.get(0).getId(), "nodes[0].id");
            connectionListener.onConnected();
        } else {
            connectionListener.onError();
        }
    }
}

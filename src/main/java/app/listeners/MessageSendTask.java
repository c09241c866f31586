/*
 * Sends a text message to one connected Wear node through the GoogleApiClient APIs. Run connects
 * the client, blocking, asks for the connected nodes, sends the text as UTF-8 bytes to the first
 * node on the path /message_path and disconnects. blockingConnect and await block the calling
 * thread, so run belongs off the main thread.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import kotlin.text.Charsets;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;

public final class MessageSendTask implements Runnable {
    public final String message;
    public final GoogleApiClient googleClient;

    public MessageSendTask(GoogleApiClient client, String message) {
        this.googleClient = client;
        this.message = message;
    }

    @Override
    public final void run() {
        GoogleApiClient client = this.googleClient;
        String text = this.message;
        Intrinsics.checkNotNullParameter(client, "$googleClient");
        Intrinsics.checkNotNullParameter(text, "$message");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        client.blockingConnect();
        List<Node> nodes = ((NodeApi.GetConnectedNodesResult) Wearable.NodeApi.getConnectedNodes(client).await()).getNodes();
        Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
        // With no connected node nothing is sent, and the client is still disconnected below.
        if (!nodes.isEmpty()) {
            // Only the first node in the list gets the message; any others are skipped.
            String nodeId = nodes.get(0).getId();
            Intrinsics.checkNotNullExpressionValue(nodeId, "nodes[0].id");
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            MessageApi.SendMessageResult sendResult = (MessageApi.SendMessageResult) Wearable.MessageApi.sendMessage(client, nodeId, "/message_path", bytes).await();
        }
        client.disconnect();
    }
}

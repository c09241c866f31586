/*
 * Sends one UTF-8 text message on the path "/message_path" to the first connected Wearable node.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable

class VectorWatchFaceMessageSender(
    private val googleClient: GoogleApiClient,
    private val message: String
) : Runnable {
    /**
     * Every call here blocks, so run must be called off the main thread.
     */
    override fun run() {
        googleClient.blockingConnect()
        val nodes: List<Node> =
            Wearable.NodeApi.getConnectedNodes(googleClient).await().nodes
        // Sends the message to the first connected node only
        if (nodes.isNotEmpty()) {
            val id = nodes[0].id
            val bytes = message.toByteArray(Charsets.UTF_8)
            Wearable.MessageApi.sendMessage(googleClient, id, "/message_path", bytes).await()
        }
        // Reached whether or not a node was found.
        googleClient.disconnect()
    }
}

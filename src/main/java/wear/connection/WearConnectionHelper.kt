/*
 * Finds paired Wear devices from the phone and opens this app's store listing on them. connect
 * sets up the Wearable clients and a GoogleApiClient, then runs WearNodeChecker on a new thread.
 * verifyInstallation clears nodes and connectedNodes, stores the callback and starts two
 * coroutines on the main dispatcher. notifyListener does nothing until both fields are non-null,
 * and then picks one callback. openStoreOnNodes sends a remote Play Store intent to each node in
 * nodes, and failures come back through replyReceiver.
 */
package wear.connection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.ResultReceiver
import android.widget.Toast

import logging.Logger

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WearConnectionHelper(@JvmField val context: Context) {
    /**
     * openStoreOnNodes does nothing while this is null or empty. notifyListener treats it as the
     * full device list.
     */
    @JvmField var nodes: List<Node>? = null
    @JvmField var connectedNodes: Set<Node>? = null
    /**
     * Each lateinit client is set only in connect. Reading one before connect has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGoogleApiClient: GoogleApiClient
    lateinit var nodeClient: NodeClient
    lateinit var capabilityClient: CapabilityClient
    lateinit var messageClient: MessageClient
    lateinit var listener: WearNodeCallback
    /**
     * This uses the market scheme with this app's own package name, so a watch that handles it
     * opens this app's listing.
     */
    val marketUri: String = "market://details?id=${context.packageName}"

    /**
     * The no-argument Handler binds to the looper of the thread that builds this helper, and
     * results are delivered there. Code 0 is ignored and code 1 shows a long toast. Any other code
     * throws inside this callback.
     */
    val replyReceiver: ResultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            when (resultCode) {
                0 -> {
                    // Request succeeded; nothing to report
                }
                1 -> {
                    Toast.makeText(
                        context!!,
                        "Play Store Request Failed. Wear device(s) may not support Play Store,  that is, the Wear device may be version 1.0.",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                else -> {
                    throw IllegalStateException("Unexpected result $resultCode")
                }
            }
        }
    }

    fun connect(context: Context, listener: ConnectionListener) {
        messageClient = Wearable.getMessageClient(context)
        nodeClient = Wearable.getNodeClient(context)
        val executorService = Executors.newSingleThreadExecutor()
        capabilityClient = Wearable.getCapabilityClient(context)
        val builder = GoogleApiClient.Builder(context)
        builder.addApi(Wearable.API)
        val client = builder.build()
        mGoogleApiClient = client
        client.connect()
        // The checker gets this helper and the caller's ConnectionListener, and runs off the
        // calling thread.
        val thread = Thread(WearNodeChecker(this, listener))
        thread.start()
    }

    fun openStoreOnNodes() {
        if (nodes != null && nodes!!.isNotEmpty()) {
            val client = Wearable.getNodeClient(context)
            val playStoreIntent = Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(marketUri))
            for (node in nodes!!) {
                val nodeId = node.id
                // A lookup runs for each node on its own. One node failing does not stop the
                // others, and each failure sends its own code 1.
                client.getCompanionPackageForNode(nodeId)
                    .addOnCompleteListener(object : OnCompleteListener<String> {
                        override fun onComplete(task: Task<String>) {
                            if (task.isSuccessful) {
                                var versionString = task.result
                                if (versionString == null || versionString.isEmpty()) {
                                    // If the node reports no companion package, the broadcast
                                    // falls back to this fixed package name.
                                    versionString = "com.google.android.wearable.app"
                                }

                                // Send a plain ResultReceiver copy of replyReceiver
                                val original: ResultReceiver? = replyReceiver
                                var receiver: ResultReceiver? = null
                                if (original != null) {
                                    // Writing the receiver to a parcel and reading it back gives a
                                    // plain ResultReceiver. It forwards send calls to
                                    // replyReceiver through its binder, so the receiving package
                                    // never needs the anonymous subclass.
                                    val parcel = Parcel.obtain()
                                    original.writeToParcel(parcel, 0)
                                    parcel.setDataPosition(0)
                                    receiver = ResultReceiver.CREATOR.createFromParcel(parcel) as ResultReceiver
                                    parcel.recycle()
                                }

                                context.sendBroadcast(Intent("com.google.android.wearable.intent.action.REMOTE_INTENT")
                                    .setPackage(versionString)
                                    .putExtra("com.google.android.wearable.intent.extra.INTENT", playStoreIntent)
                                    .putExtra("com.google.android.wearable.intent.extra.NODE_ID", node.id)
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.RESULT_RECEIVER",
                                        receiver
                                    ))
                            } else {
                                // A failed lookup goes through the same path as a failed remote
                                // request, so the user sees the same toast.
                                replyReceiver!!.send(1, null)
                            }
                        }
                    })
            }
        }
    }

    fun verifyInstallation(listener: WearNodeCallback) {
        // Clearing both fields first keeps notifyListener silent until fresh values are set for
        // this run.
        connectedNodes = null
        nodes = null
        this.listener = listener
        CoroutineScope(Dispatchers.Main).launch {
            launch {
                Logger.logD(context, "1 findWearDevicesWithApp")
                // The two child launches run one after the other on the main thread, not in
                // parallel. Each passes the coroutine object to withContext as the block to run.
                withContext(Dispatchers.Main, FindWearDevicesWithAppCoroutine(this@WearConnectionHelper, null) as suspend CoroutineScope.() -> Any)
            }

            launch {
                Logger.logD(context, "5 findAllWearDevices")
                withContext(Dispatchers.Main, FindAllWearDevicesCoroutine(this@WearConnectionHelper, null) as suspend CoroutineScope.() -> Any)
            }
        }
    }

    companion object {
        /** Capability the watch half of the app advertises (the same one the watch looks up). */
        const val CAPABILITY_WEAR_APP = "android-wear-gold-app"
    }

    interface ConnectionListener {
        fun onConnected()
        fun onError()
    }

    /**
     * The first branch that matches wins. With 0 devices, onNoDevices fires even though
     * connectedNodes is also empty. With 3 devices and 0 connected nodes, onFailure fires. With 3
     * devices and either 1 or 3 connected nodes, onDevicesFound fires.
     */
    fun notifyListener() {
        val connectedNodes = this.connectedNodes ?: return
        val devices = nodes ?: return

        when {
            devices.isEmpty() -> listener.onNoDevices()
            connectedNodes.isEmpty() -> listener.onFailure()
            connectedNodes.size < devices.size -> {
                listener.onDevicesFound()
            }
            else -> {
                listener.onDevicesFound()
            }
        }
    }

}

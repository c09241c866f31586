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

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WearConnectionHelper(val context: Context) {
    var nodes: List<n6.n>? = null
    var connectedNodes: Set<n6.n>? = null
    lateinit var wearApi: p5.k0_2
    lateinit var nodeClient: o6.d2_2
    lateinit var messageClient: o6.e_2
    lateinit var listener: WearNodeCallback
    val marketUri: String = "market://details?id=${context.packageName}"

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
                    // Only codes 0 and 1 are expected; any other code throws inside the receiver
                    // callback.
                    throw IllegalStateException("Unexpected result $resultCode")
                }
            }
        }
    }

    fun connect(context: Context, listener: ConnectionListener) {
        messageClient = o6.e_2(context, o5.d_2.a_2.c)
        nodeClient = n6.r_2.a(context) as o6.d2_2
        val executorService = Executors.newSingleThreadExecutor()
        n6.r_2.a(context)
        val builder = o5.e_2.a_2(context)
        builder.a(n6.r_2.c)
        val client = builder.b()
        wearApi = client as p5.k0_2
        client.c()
        // Node checking runs on its own thread so connect returns without waiting for it.
        val thread = Thread(WearNodeChecker(this, listener))
        thread.start()
    }

    fun openStoreOnNodes() {
        // Does nothing until nodes holds at least one node; one remote-intent broadcast is sent
        // per node.
        if (nodes != null && nodes!!.isNotEmpty()) {
            val client = n6.r_2.a(context)
            val playStoreIntent = Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(marketUri))
            for (node in nodes!!) {
                val nodeId = node.a()
                val nodeClientImpl = client as o6.d2_2
                val call = p5.n.a()
                call.a = a6.kc(nodeClientImpl, nodeId)
                call.c = arrayOf<n5.d_2>(n6.w_2.a)
                call.d = 24023
                nodeClientImpl.d(0, call.a())
                    .b(object : m6.d_2<String> {
                        override fun a(task: m6.i_2<String>) {
                            if (task.n()) {
                                var versionString = task.k()
                                // A successful task with a null or empty result falls back to the
                                // default Wear app package as the broadcast target.
                                if (versionString == null || versionString.isEmpty()) {
                                    versionString = "com.google.android.wearable.app"
                                }

                                // Send a plain ResultReceiver copy of replyReceiver
                                val original: ResultReceiver? = replyReceiver
                                var receiver: ResultReceiver? = null
                                if (original != null) {
                                    val parcel = Parcel.obtain()
                                    original.writeToParcel(parcel, 0)
                                    parcel.setDataPosition(0)
                                    receiver = ResultReceiver.CREATOR.createFromParcel(parcel) as ResultReceiver
                                    parcel.recycle()
                                }

                                context.sendBroadcast(Intent("com.google.android.wearable.intent.action.REMOTE_INTENT")
                                    .setPackage(versionString)
                                    .putExtra("com.google.android.wearable.intent.extra.INTENT", playStoreIntent)
                                    .putExtra("com.google.android.wearable.intent.extra.NODE_ID", node.a())
                                    .putExtra(
                                        "com.google.android.wearable.intent.extra.RESULT_RECEIVER",
                                        receiver
                                    ))
                            } else {
                                // A failed lookup goes through the same receiver with code 1, so
                                // it shows the same toast as a failed Play Store request.
                                replyReceiver!!.send(1, null)
                            }
                        }
                    })
            }
        }
    }

    fun verifyInstallation(listener: WearNodeCallback) {
        // Both sets are cleared first so that notifyListener waits until the two coroutines below
        // have each filled their own set again.
        connectedNodes = null
        nodes = null
        this.listener = listener
        CoroutineScope(Dispatchers.Main).launch {
            launch {
                Logger.logD(context, "1 findWearDevicesWithApp")
                withContext(Dispatchers.Main, FindWearDevicesWithAppCoroutine(this@WearConnectionHelper))
            }

            launch {
                Logger.logD(context, "5 findAllWearDevices")
                withContext(Dispatchers.Main, FindAllWearDevicesCoroutine(this@WearConnectionHelper))
            }
        }
    }

    interface ConnectionListener {
        fun onConnected()
        fun onError()
    }

    fun notifyListener() {
        // Returns early while either set is still null; whichever lookup finishes last triggers
        // the real notification.
        val connectedNodes = this.connectedNodes ?: return
        val devices = nodes ?: return

        when {
            // No devices at all reports onNoDevices ahead of any check on connectedNodes; devices
            // found but none connected reports onFailure, and having some or all connected both
            // report onDevicesFound.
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

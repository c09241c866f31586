/*
 * Checks whether Wear devices are connected and whether they have this app, and reports the
 * outcome through a ButterflyOnWatchState listener; it can also open the app's store page on a
 * connected device. verifyInstallation starts two lookups side by side. One finds the nodes that
 * advertise the app's capability, and the other finds every connected node. Each lookup stores its
 * result in a shared field and then calls verifyNodeAndUpdateUI, which compares the two sets once
 * both are present. setButterflyOnWatchStateListener must be called before the lookups complete,
 * because their callbacks read the lateinit listener.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.wearable.intent.RemoteIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VectorConnectionHelper (val context: Context){

    var mGoogleApiClient: GoogleApiClient? = null

    // Receives the result of a remote Play Store request
    val mResultReceiver: ResultReceiver
    /**
     * Reading this before setButterflyOnWatchStateListener throws
     * UninitializedPropertyAccessException, which would happen inside the lookup callbacks.
     */
    lateinit var listener : ButterflyOnWatchState

    fun setButterflyOnWatchStateListener(listener: ButterflyOnWatchState) {
        this.listener = listener
    }

    interface ButterflyOnWatchState {
        fun isWearConnected()
        fun isWearAppInstalled(isInstalled: Boolean)
    }


    /**
     * Null means that lookup has not completed successfully yet, and an empty value means it
     * completed and found no nodes; verifyNodeAndUpdateUI relies on that difference.
     */
    var wearNodesWithApp: Set<Node>? = null
    var allConnectedNodes: List<Node>? = null


    init {
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, and onReceiveResult is delivered on that thread.
        val handler = Handler()
        mResultReceiver = object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                super.onReceiveResult(resultCode, resultData)
                log(context,"common", "onReceiveResult: $resultCode")
                // Code 0 does nothing and code 1 shows the failure toast; any other code throws on
                // the Handler's thread.
                when (resultCode) {
                    0 -> {}
                    1 -> toast(context,"Play Store Request Failed. Wear device(s) may not" +
                            " support Play Store,  that is, the Wear device may be version 1.0.")
                    else -> throw IllegalStateException("Unexpected result $resultCode")
                }
            }
        }
    }

    interface Callback {
        fun success()
        fun failed()
    }

    /** Asks for the connected nodes: success() when there is at least one, failed() otherwise. */
    fun checkWatchConnectOrNot(callback: Callback) {
        // A failed task and an empty node list both call failed(), so the callback cannot tell
        // them apart.
        Wearable.getNodeClient(context).connectedNodes.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result.isNotEmpty()) callback.success() else callback.failed()
        }
    }

    /** Opens the app's store page on the connected device; mResultReceiver gets the outcome. */
    fun openPlayStoreOnPhone() {
        // The market URI is built from context.packageName, so the page shown is for this same
        // package.
        val intent = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.parse("market://details?id=" + context.packageName))
        RemoteIntent.startRemoteActivity(context, intent, mResultReceiver)
    }

    fun verifyInstallation(scope: CoroutineScope) {
        scope.launch {

            // Finds the connected watches that have the app installed
            launch {
                Wearable.getCapabilityClient(context).getCapability("android-wear-gold-app", 0)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            log(context, APP, "Capability request succeeded.")
                            wearNodesWithApp = task.result.nodes
                            log(context, APP, "wearNodesWithApp:${wearNodesWithApp!!.size}")

                            // These reports go out as soon as the capability result arrives,
                            // without waiting for the connected-node lookup.
                            if (wearNodesWithApp!!.isNotEmpty()){
                                listener.isWearConnected()
                                listener.isWearAppInstalled(true)
                            }

                            else if (allConnectedNodes != null){
                                log(context, APP, "allConnectedNodes:${allConnectedNodes!!.size}")
                                if (allConnectedNodes!!.isEmpty()){
                                    // No watch is connected, so nothing is reported.
                                }
                                else {
                                    listener.isWearConnected()
                                    listener.isWearAppInstalled(false)
                                }

                            }
                            else {
                                // The connected nodes are not known yet; verifyNodeAndUpdateUI waits for them.
                            }
                            // Whichever lookup finishes second is the one whose call here gets
                            // past the waiting check.
                            verifyNodeAndUpdateUI()
                        } else {
                            // wearNodesWithApp stays null on failure, so verifyNodeAndUpdateUI
                            // keeps logging the waiting message for this run.
                            log(context, APP, "Capability request failed to return any results.")
                        }
                    }
            }

            // Finds all watches connected to the phone
            launch {
                log(context, APP, "findAllWearDevices")
                Wearable.getNodeClient(context).connectedNodes
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            log(context, APP, "ConnectedNodes request succeeded.")
                            val nodes = task.result
                            allConnectedNodes = nodes
                            // isWearConnected fires once per node; for example, three nodes give
                            // three calls and an empty list gives none.
                            nodes?.forEach {
                                listener.isWearConnected()
                                log(context, APP, "onComplete: allConnectedNodes ${it.displayName}")
                            }
                            verifyNodeAndUpdateUI()

                        } else {
                            log(context, APP, "ConnectedNodes request failed to return any results.")
                        }
                    }
            }
        }
    }

    fun verifyNodeAndUpdateUI() {
        log(context,APP, "verifyNodeAndUpdateUI")

        // A local copy lets the null check below smart-cast, since the field can be reassigned by
        // the other callback.
        val connectedNodes = allConnectedNodes

        // Runs after each of the two lookups completes, and the order they finish in is not fixed.
        // Until both fields are non-null nothing is reported, so no result comes from half the
        // data.
        if (wearNodesWithApp == null || connectedNodes == null) {
            log(context,APP, "verifyNodeAndUpdateUI: Waiting on Results for both " +
                    "connected nodes and nodes with app")
        } else if (connectedNodes.isEmpty()) {
            log(context,APP, "verifyNodeAndUpdateUI: Connected nodes empty")
        } else if (wearNodesWithApp!!.isEmpty()) {
            log(context,APP, "verifyNodeAndUpdateUI: Nodes with app empty")
            listener.isWearAppInstalled(false)
        } else {
            /**
             * Collects the connected watches that don't have the app
              */
            val nonInstallNodes: MutableList<Node> = ArrayList()

            // Example: connected {A, B, C} and with app {A} give nonInstallNodes [B, C]. If every
            // connected node has the app, the list stays empty and nothing is reported here.
            for (node in allConnectedNodes!!) {

                if (!wearNodesWithApp!!.contains(node)) {
                    nonInstallNodes.add(node)
                }
            }

            if (!nonInstallNodes.isEmpty()) {
                val stringBuilder = StringBuilder()
                for (node in nonInstallNodes) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append(", ")
                    }
                    stringBuilder.append(node.displayName)
                }
                // A single false is sent for the whole list, however many nodes lack the app.
                listener.isWearAppInstalled(false)
            }
        }
    }


}

/**
 * Tag passed to log for every message in this class except the result receiver's, which uses
 * "common".
 */
private const val APP = "app"

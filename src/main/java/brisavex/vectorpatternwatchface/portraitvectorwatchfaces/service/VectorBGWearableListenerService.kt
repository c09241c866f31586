/*
 * Receives watch-face settings and image assets from a paired device over the Wearable Data Layer.
 * It writes the images into app-private folders, stores settings in SharedPreferences, and signals
 * the watch face with a local "BG_CHANGE" broadcast. onCreate must run first because every later
 * write goes through the editor it creates. onDataChanged reads each "/vectormedata" item and
 * hands every asset to loadByteArrayFromAsset, then saves the collected values once. It then
 * checks whether VectorWatchFace is running and, if not, asks the first connected node to show an
 * info dialog; onMessageReceived handles smaller shortcut, complication and loading-state updates.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.text.Charsets
import org.apache.commons.io.FileUtils
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.VectorWatchFace
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.log
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.toast

class VectorBGWearableListenerService : WearableListenerService() {

    /**
     * These paths are matched against the incoming message path in onMessageReceived to choose
     * which loading flags to broadcast.
     */
    val START_LOADING_PATH  = "/vector_wear_start_loading"
    val STOP_LOADING_PATH = "/vector_wear_stop_loading"
    /**
     * Assigned in onCreate; each put is followed by apply(), which writes to the preferences file
     * named after the app_name resource.
     */
    lateinit var editor : SharedPreferences.Editor
    /**
     * Raised only when an item's "time" is at least the stored value, so it keeps the largest
     * timestamp seen by this service instance; it is saved as "time_stamp".
     */
    private var latestTimestamp = 0L
    /**
     * Kept as a field, so its value carries over between onDataChanged calls; only analog payloads
     * replace it.
     */
    private var colorcomplication = "#FFBDBE"

    @Throws(IOException::class)
    private fun loadByteArrayFromAsset(asset: Asset?,notificationKey : String, index: Int,isDigital:Boolean) {
        if (asset == null) {
            log(this, "common", "loadByteArrayFromAsset - asset null")
            throw IllegalArgumentException("Asset must be non-null")
        }
        // The whole asset is buffered in memory; if no input stream comes back, this is null and
        // the later !! throws before any file is opened.
        val assetInputStream: ByteArrayOutputStream? =
                Tasks.await<DataClient.GetFdForAssetResponse>(Wearable.getDataClient(this).getFdForAsset(asset))
                        .inputStream

                        ?.use { inputStream ->
                            ByteArrayOutputStream().apply {
                                val buffer = ByteArray(4096)
                                var bytesRead: Int
                                // read returns -1 at end of stream, and bytesRead holds the count
                                // actually read; for example a 10000-byte asset is written as
                                // 4096, 4096 and 1808 bytes.
                                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                    write(buffer, 0, bytesRead)
                                }
                            }
                        }

        var filePath = ""
        val baseDir: File

        // Digital and analog assets go to separate subfolders, so files from the two sets never
        // share a path.
        if(isDigital){
            baseDir = File(filesDir.absolutePath + "/digital data/")
            filePath = filesDir.absolutePath + "/digital data/" + notificationKey
        }else{
            baseDir = File(filesDir.absolutePath + "/analog data/")
            filePath = filesDir.absolutePath + "/analog data/" + notificationKey
        }

        val file = File(filePath)
        // canonicalPath resolves ".." segments, so a key such as "../x" resolves to filesDir/x and
        // is rejected; the trailing separator also rejects sibling folders like "analog data2".
        if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            log(this, "common", "loadByteArrayFromAsset - key outside data folder")
            throw IllegalArgumentException("Asset key must name a file inside the data folder")
        }

        var fos: FileOutputStream? = null
        try {
            val data = assetInputStream!!.toByteArray()
            val size = data.size
            // FileUtils.openOutputStream creates missing parent folders, so the subfolder need not
            // exist yet; an existing file is overwritten.
            fos = FileUtils.openOutputStream(file)
            fos.write(data, 0, size)
            fos.close()
        }finally {
            try {
                fos?.close()
            } catch (ignore: IOException) {

            }
        }

        log(this, "common","VectorBGWearableListenerService - loadByteArrayFromAsset - saved :: " + notificationKey)
        // Keys are the asset positions as strings ("0", "1", …); digital and analog share them, so
        // a later payload replaces the path stored at the same index.
        editor.putString("$index",filePath).apply()
    }

    /**
     * Creates the shared editor before any data or message callback can use it.
     */
    override fun onCreate() {
        super.onCreate()
        val sharedPref = this.getSharedPreferences(
                this.resources.getString(R.string.app_name),Context.MODE_PRIVATE)
        editor = sharedPref.edit()
        log(this, "common","VectorBGWearableListenerService - onCreate")
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {

        // The matching data items below replace these defaults before they are stored.
        var size = 0
        // Defaults for the analog hand offsets.
        var hourOffset = 48
        var minuteOffset = 48
        var secondOffset = 120
        var jsonString = ""
        var is24Hour = true

        var isDigital = false

        // Only changed items at "/vectormedata" count; deletions and other paths are ignored, and
        // with none left nothing is stored or broadcast.
        val events = dataEvents.filter { event ->
            event.type == DataEvent.TYPE_CHANGED &&
                    event.dataItem.uri.path == "/vectormedata"
        }
        if (events.isEmpty()) return

        // Each event overwrites the locals, so with several events in one buffer only the last
        // event's values are saved after the loop, while assets from every event are written.
        events.forEach { event ->
            val item = DataMapItem.fromDataItem(event.dataItem)

            // "type" true selects the digital layout and its storage folder.
            isDigital = item.dataMap.getBoolean("type")

            is24Hour = item.dataMap.getBoolean("is24Hour")

            jsonString = item.dataMap.getString("jsonString", "")

            // Expected form is "toggleShort_<bool>_<tl>_<tr>_<bl>_<br>"; for example
            // "toggleShort_true_1_2_3_4" stores true and positions 1 to 4. Fewer parts throw
            // IndexOutOfBoundsException, and non-numeric positions throw NumberFormatException.
            val shortcuts = item.dataMap.getString("shortcutString", "").split("_")
            val complications = item.dataMap.getString("complicationString", "").split("_")

            complications.toString()
            shortcuts.toString()

            if(shortcuts.get(0)=="toggleShort")
            {
                editor.putBoolean("toggle_button_status", shortcuts.get(1).toBoolean()).apply()
                editor.putInt("tl_position", shortcuts.get(2).toInt()).apply()
                editor.putInt("tr_position", shortcuts.get(3).toInt()).apply()
                editor.putInt("bl_position", shortcuts.get(4).toInt()).apply()
                editor.putInt("br_position", shortcuts.get(5).toInt()).apply()
            }

            // Complication form is "toggleCom_<bool>_<l>_<r>"; toBoolean yields true only for
            // "true", ignoring case.
            if(complications.get(0)=="toggleCom")
            {
                editor.putBoolean("toggle_button_complication_status", complications.get(1).toBoolean()).apply()
                editor.putInt("l_position", complications.get(2).toInt()).apply()
                editor.putInt("r_position", complications.get(3).toInt()).apply()
            }

            log(this, "common", "jsonString  :: $jsonString")

            // Each index i from 0 to size-1 maps to an entry holding the asset key, which serves
            // as both the DataMap asset name and the file name.
            if(isDigital){
                size = item.dataMap.getInt("size")
                log(this, "common", "size  :: $size")
                for (i in 0 until size) {
                    log(this, "common", "i  :: $i")
                    val assetKey = item.dataMap.getString("$i")
                    log(this, "common", "assetKey  :: $assetKey")
                    val asset = item.dataMap.getAsset(assetKey!!)
                    loadByteArrayFromAsset(asset,assetKey,i,isDigital)
                }
            }else{
                size = item.dataMap.getInt("size")
                log(this, "common", "size  :: $size")
                // Hand offsets are read only for analog payloads; digital payloads save the
                // defaults' variables unchanged but never store them.
                hourOffset = item.dataMap.getInt("hour_offset")
                minuteOffset = item.dataMap.getInt("minute_offset")
                secondOffset = item.dataMap.getInt("second_offset")

                // "#eec869" is used when the item has no "complication_color" entry.
                colorcomplication = item.dataMap.getString("complication_color", "#eec869")

                for (i in 0 until size) {
                    log(this, "common", "i  :: $i")
                    val assetKey = item.dataMap.getString("$i")
                    log(this, "common", "assetKey  :: $assetKey")
                    val asset = item.dataMap.getAsset(assetKey!!)
                    loadByteArrayFromAsset(asset,assetKey,i,isDigital)
                }
            }


            val timeStamp = item.dataMap.getLong("time")
            if (timeStamp >= latestTimestamp){
                latestTimestamp = timeStamp
                log(this, "common","VectorBGWearableListenerService - onDataChanged - timestamp :: $timeStamp")
            }
        }

        // Settings are stored once after all events, using the values left by the last processed
        // event.
        editor.putBoolean("watch_type_digital", isDigital).apply()
        editor.putBoolean("is24Hour", is24Hour).apply()

        if(isDigital){
            editor.putInt("size", size).apply()
            editor.putString("jsonString",jsonString).apply()
        }else{
            editor.putInt("size", size).apply()
            editor.putInt("share_hour_offset", hourOffset).apply()
            editor.putInt("share_minute_offset", minuteOffset).apply()
            editor.putInt("share_second_offset", secondOffset).apply()

            editor.putString("share_complicaion_color", colorcomplication).apply()
        }

        editor.putLong("time_stamp", latestTimestamp).apply()
        // false marks a full update; onMessageReceived sets true for shortcut-only changes.
        editor.putBoolean("only_shortcut", false).apply()
        // LocalBroadcastManager delivers only to receivers registered in this process.
        val intent = Intent("${this.packageName}.BG_CHANGE")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        log(this, "common","VectorBGWearableListenerService - onDataChanged")

        // Decides whether the watch face is active by looking for its component among running
        // services.
        val appComponentName = ComponentName(this, VectorWatchFace::class.java)
        var isServiceRunning = false

        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE requests the whole list so no running service is cut off.
        for (i in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (i.service == appComponentName) {
                isServiceRunning = true
                break
            }
        }

        log(this, "common","VectorBGWearableListenerService - active service $isServiceRunning")

        // The watch face is not active: ask the first connected node to show an info dialog
        if(!isServiceRunning){
            // blockingConnect and await block, so the connection and send run on a new thread.
            val googleClient = GoogleApiClient.Builder(this).apply {
                addApi(Wearable.API)
            }.build()

            Thread(Runnable {
                googleClient.blockingConnect()
                // Only the first connected node is messaged, even when several are connected.
                val nodes = Wearable.NodeApi.getConnectedNodes(googleClient).await().nodes
                if (!nodes.isEmpty()) {
                    val message = "info dialog"
                    val nodeId = nodes[0].id
                    // Uses the same "/message_path" path that onMessageReceived listens on.
                    val sendMessageResult = Wearable.MessageApi.sendMessage(googleClient, nodeId, "/message_path", message.toByteArray(Charsets.UTF_8)).await()
                    if (sendMessageResult.status.isSuccess) {
                        log(this, "common", "getRunningServices received Message: {" + message + "} sent to: " + nodes[0].displayName)
                    }
                    else {
                        log(this, "common", "getRunningServices received ERROR: failed to send Message:")
                    }
                }else {
                    toast(this, "Wear OS Watch not connected")
                }
                // Disconnects on both the sent and the no-node branches.
                googleClient.disconnect()
            }).start()
        }
    }

    /**
     * Applies small updates without assets: shortcut or complication positions on "/message_path",
     * and loading-state flags on the two loading paths.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {

        log(this, "common","VectorBGWearableListenerService - onMessageReceived - Message path received on watch is " + messageEvent.path)

        if(messageEvent.path == "/message_path"){
            val message = String( messageEvent.data, Charsets.UTF_8)
            log(this, "common","VectorBGWearableListenerService - onMessageReceived - message " + message)
            // Unlike the data-item form, "toggleCom" messages carry a fifth field stored as
            // c_position.
            val shortcuts = message.split("_")

            if(shortcuts.get(0)=="toggleShort")
            {
                // true tells receivers that only shortcut or complication settings changed.
                editor.putBoolean("only_shortcut", true).apply()
                editor.putBoolean("toggle_button_status", shortcuts.get(1).toBoolean()).apply()
                editor.putInt("tl_position", shortcuts.get(2).toInt()).apply()
                editor.putInt("tr_position", shortcuts.get(3).toInt()).apply()
                editor.putInt("bl_position", shortcuts.get(4).toInt()).apply()
                editor.putInt("br_position", shortcuts.get(5).toInt()).apply()
            }

            if(shortcuts.get(0)=="toggleCom")
            {
                editor.putBoolean("only_shortcut", true).apply()
                editor.putBoolean("toggle_button_complication_status", shortcuts.get(1).toBoolean()).apply()
                editor.putInt("l_position", shortcuts.get(2).toInt()).apply()
                editor.putInt("r_position", shortcuts.get(3).toInt()).apply()
                editor.putInt("c_position", shortcuts.get(4).toInt()).apply()
            }

            val intent = Intent("${this.packageName}.BG_CHANGE")
            // Both shortcut and complication messages tag the broadcast with from =
            // "complication".
            intent.putExtra("from","complication")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }else if (messageEvent.path == START_LOADING_PATH) {
            val intent = Intent("${this.packageName}.BG_CHANGE")
            // Start sends LOADING true with STOPLOADING false; stop sends both true.
            intent.putExtra("STOPLOADING",false)
            intent.putExtra("LOADING",true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else if (messageEvent.path == STOP_LOADING_PATH) {
            val intent = Intent("${this.packageName}.BG_CHANGE")
            intent.putExtra("LOADING",true)
            intent.putExtra("STOPLOADING",true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

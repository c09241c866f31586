/*
 * Builds the Wearable events the listener service receives, and replays what that service does
 * once a face's files have arrived. message wraps a path and text into a MessageEvent, and changed
 * wraps a PutDataMapRequest into a buffer holding one changed event. receiveFace copies a face's
 * data files from assets and writes the same preference keys and broadcast that the service would.
 * Each helper acts at once and never contacts Play services.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/** The data layer's part (no Play services here): messages and data events as the host hands them over. */
public final class WearHost {
    /**
     * The class only holds static helpers, so it is never instantiated.
     */
    private WearHost() {
    }

    public static MessageEvent message(String path, String text) {
        // The request id 1 and the source node "phone" are fixed. The payload is the text's bytes
        // in the platform default charset.
        return new MessageEvent() {
            public int getRequestId() { return 1; }
            public String getPath() { return path; }
            public String getSourceNodeId() { return "phone"; }
            public byte[] getData() { return text.getBytes(); }
        };
    }

    /** One TYPE_CHANGED event carrying the request's DataMap, as the phone's putDataItem delivers it. */
    public static DataEventBuffer changed(PutDataMapRequest request) {
        // asPutDataRequest serialises the DataMap to bytes, and the item hands back those bytes
        // and the request's URI so that a reader sees the path and map as they were put.
        PutDataRequest put = request.asPutDataRequest();
        DataItem item = new DataItem() {
            public Uri getUri() { return put.getUri(); }
            public byte[] getData() { return put.getData(); }
            // The item is read-only; setData throws, and freeze returns the item itself.
            public DataItem setData(byte[] data) { throw new UnsupportedOperationException(); }
            public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
            public DataItem freeze() { return this; }
            public boolean isDataValid() { return true; }
        };
        DataEvent event = new DataEvent() {
            public int getType() { return TYPE_CHANGED; }
            public DataItem getDataItem() { return item; }
            public DataEvent freeze() { return this; }
            public boolean isDataValid() { return true; }
        };
        try {
            // DataHolder fails Robolectric's bytecode check, so the buffer is made without its constructor
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object o = unsafe.get(null);
            // allocateInstance creates a Buffer without running any constructor, so super(null)
            // never runs and the single event is assigned to the field directly.
            Buffer buffer = (Buffer) o.getClass().getMethod("allocateInstance", Class.class).invoke(o, Buffer.class);
            buffer.event = event;
            return buffer;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as the class or field being absent on the running JVM,
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only iterator() is overridden; it yields the one event that changed stores.
     */
    static class Buffer extends DataEventBuffer {
        DataEvent event;

        Buffer() {
            super(null);
        }

        @Override
        public Iterator<DataEvent> iterator() {
            return Collections.singletonList(event).iterator();
        }
    }

    /**
     * The listener's part once a face's assets have arrived (their transfer needs Play services): the
     * face's files from assets saved under "digital data" or "analog data", the keys that
     * VectorBGWearableListenerService stores for them, then its BG_CHANGE broadcast.
     */
    public static void receiveFace(Context context, String facePath) throws IOException, JSONException {
        // The folder name decides the kind: paths starting with Digital watch are digital, and
        // every other path is analog.
        boolean digital = facePath.startsWith("Digital watch");
        File dir = new File(context.getFilesDir(), digital ? "digital data" : "analog data");
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        String json;
        try (InputStream stream = context.getAssets().open(facePath + "/vector_art_data.json")) {
            json = IOUtils.toString(stream, StandardCharsets.UTF_8);
        }
        int size = 0;
        // The preview and the json are skipped; every other asset file is copied into dir and its
        // path stored under keys "0", "1" and so on. For three data files the keys are 0, 1 and 2,
        // and size is 3.
        for (String name : context.getAssets().list(facePath)) {
            if (name.equals("vector_art_preview.webp") || name.equals("vector_art_data.json")) {
                continue;
            }
            try (InputStream stream = context.getAssets().open(facePath + "/" + name)) {
                FileUtils.copyInputStreamToFile(stream, new File(dir, name));
            }
            editor.putString(String.valueOf(size++), new File(dir, name).getPath());
        }
        editor.putInt("size", size).putBoolean("watch_type_digital", digital).putBoolean("only_shortcut", false);
        if (digital) {
            editor.putString("jsonString", json);
        } else {
            // Analog faces store no json text; instead hour_offset, minute_offset, second_offset
            // and color are read from it. A missing key throws JSONException.
            JSONObject face = new JSONObject(json);
            editor.putInt("share_hour_offset", face.getInt("hour_offset")).putInt("share_minute_offset", face.getInt("minute_offset"))
                    .putInt("share_second_offset", face.getInt("second_offset")).putString("share_complicaion_color", face.getString("color"));
        }
        // apply updates the in-memory preferences immediately, so receivers of the broadcast
        // already read the new values.
        editor.apply();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getPackageName() + ".BG_CHANGE"));
    }
}

package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service;

import android.net.Uri;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/** The data layer's part (no Play services here): messages and data events as the host hands them over. */
public final class WearHost {
    private WearHost() {
    }

    public static MessageEvent message(String path, String text) {
        return new MessageEvent() {
            public int getRequestId() { return 1; }
            public String getPath() { return path; }
            public String getSourceNodeId() { return "phone"; }
            public byte[] getData() { return text.getBytes(); }
        };
    }

    /** One TYPE_CHANGED event carrying the request's DataMap, as the phone's putDataItem delivers it. */
    public static DataEventBuffer changed(PutDataMapRequest request) {
        PutDataRequest put = request.asPutDataRequest();
        DataItem item = new DataItem() {
            public Uri getUri() { return put.getUri(); }
            public byte[] getData() { return put.getData(); }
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
            Buffer buffer = (Buffer) o.getClass().getMethod("allocateInstance", Class.class).invoke(o, Buffer.class);
            buffer.event = event;
            return buffer;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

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
}

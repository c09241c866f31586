package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.DialogShowListener;
import app.views.PrefsHelper;
import databinding.ActivityCustomizeBinding;
import wear.connection.LoadingDialog;
import wear.connection.WearConnectionHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/**
 * Base of the face picker, complication and shortcut screens: the one customize layout, the
 * preferences, the wear helper, the loading dialog, the state the screens' listeners share, the
 * preview and sending the chosen face to the watch.
 */
public class VectorFlagBaseActivity extends AppCompatActivity {
    /** Set by the wear checks; the apply flows read them. */
    public boolean isWearConnected;
    public boolean isWearAppInstalled;
    /** Set by every choice a screen offers, asked about on leaving. */
    public boolean settingsChanged;
    /**
     * The face ("Digital watch/free/face_01" and the like); the customize screens get it in the
     * "selected_url_list" extra.
     */
    public String selectedUrl;
    /**
     * Positions of the chosen analog and digital face; both are 0 until a screen sets them.
     */
    public int selectedAnalogIndex;
    public int digitalSelectedIndex;
    public LoadingDialog loadingDialog;

    private ActivityCustomizeBinding binding;
    private PrefsHelper prefsHelper;
    private WearConnectionHelper connectionHelper;
    private TypedArray iconArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflated; nothing in this class sets it as the content view.
        binding = ActivityCustomizeBinding.inflate(getLayoutInflater());
        prefsHelper = new PrefsHelper(this);
        connectionHelper = new WearConnectionHelper(this);
        loadingDialog = new LoadingDialog(this);
        // Null when the starting intent carries no such extra.
        selectedUrl = getIntent().getStringExtra("selected_url_list");
    }

    public final ActivityCustomizeBinding getBinding() {
        return binding;
    }

    public final PrefsHelper getPrefsHelper() {
        return prefsHelper;
    }

    public final WearConnectionHelper getConnectionHelper() {
        return connectionHelper;
    }

    /** The complication icons by position (R.array.complication_icon). */
    public final TypedArray getIconArray() {
        // Obtained on first use; every later call gets the same array.
        if (iconArray == null) {
            iconArray = getResources().obtainTypedArray(R.array.complication_icon);
        }
        return iconArray;
    }

    /** The icon drawn for the complication at position, 0 when there is none. */
    public final int resolveComplication(int position) {
        return getIconArray().getResourceId(position, 0);
    }

    public final boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter counts as disabled.
        return adapter != null && adapter.isEnabled();
    }

    /** Shows the face at facePath in the preview. */
    public final void loadPreview(String facePath) {
        binding.watchPreview.loadFace(facePath);
    }

    /**
     * Sends the face at facePath to the watch and, when the send is over, shows the loading dialog;
     * once the watch has it, the applied face, type and
     * 12/24 h are saved as the "_last" values the apply checks compare with.
     */
    public final void applyWatchFace(String facePath) {
        // Any path starting with "Digital watch" is digital; every other path is treated as
        // analog.
        boolean isDigital = facePath.startsWith("Digital watch");
        // The whole request, with every file of the face, is built on the calling thread before
        // the put. setUrgent asks the data layer to send at once instead of batching.
        Wearable.getDataClient(this).putDataItem(buildFaceRequest(facePath).asPutDataRequest().setUrgent()).addOnSuccessListener(dataItem -> {
            // The _last values are written only on success; after a failure the earlier ones stay,
            // so the apply checks still compare with the old face.
            if (isDigital) {
                prefsHelper.setInt("selected_digital_last_pos", prefsHelper.getInt("selected_digital_pos", 0));
            } else {
                prefsHelper.setInt("selected_analog_last_pos", prefsHelper.getInt("selected_analog_pos", 0));
            }
            prefsHelper.putBoolean("watch_type_digital_last", isDigital);
            // is24Hour defaults to true when never saved, here and in buildFaceRequest alike.
            prefsHelper.putBoolean("is24Hour_last", prefsHelper.getBoolean("is24Hour", true));
        }).addOnCompleteListener(new DialogShowListener(this));
    }

    /**
     * The face at facePath on "/vectormedata", with the saved 12/24 h, shortcut and complication
     * choices, in the form VectorBGWearableListenerService reads: every file of the face but its
     * preview and data as an asset named after the file, its name under "0", "1", ..., their count
     * as "size", the data json, and for analog faces the hand offsets and colour.
     */
    final PutDataMapRequest buildFaceRequest(String facePath) {
        boolean isDigital = facePath.startsWith("Digital watch");
        PutDataMapRequest request = PutDataMapRequest.create("/vectormedata");
        DataMap dataMap = request.getDataMap();
        try {
            String jsonString = readAsset(facePath + "/vector_art_data.json");
            dataMap.putBoolean("type", isDigital);
            dataMap.putBoolean("is24Hour", prefsHelper.getBoolean("is24Hour", true));
            dataMap.putString("jsonString", jsonString);
            // With nothing saved this gives "toggleShort_false_1_2_3_4".
            dataMap.putString("shortcutString", "toggleShort_" + prefsHelper.getBoolean("toggle_button_status", false) + "_" + prefsHelper.getInt("TOP_LEFT", 1)
                    + "_" + prefsHelper.getInt("TOP_RIGHT", 2) + "_" + prefsHelper.getInt("BOTTOM_LEFT", 3) + "_" + prefsHelper.getInt("BOTTOM_RIGHT", 4));
            // With nothing saved this gives "toggleCom_false_1_2_3".
            dataMap.putString("complicationString", "toggleCom_" + prefsHelper.getBoolean("toggle_button_complication_status", false) + "_" + prefsHelper.getInt("LEFT", 1)
                    + "_" + prefsHelper.getInt("RIGHT", 2) + "_" + prefsHelper.getInt("CENTER", 3));
            int size = 0;
            for (String name : getAssets().list(facePath)) {
                // The preview and the data json are left out; the json goes separately as
                // jsonString.
                if (name.equals("vector_art_preview.webp") || name.equals("vector_art_data.json")) {
                    continue;
                }
                try (InputStream stream = getAssets().open(facePath + "/" + name)) {
                    // Each file is read whole into memory; the stream closes even when reading
                    // fails.
                    dataMap.putAsset(name, Asset.createFromBytes(IOUtils.toByteArray(stream)));
                }
                // Names are numbered in list order after skipping: with files a.png and b.png
                // besides the two skipped, "0" is a.png, "1" is b.png and size is 2.
                dataMap.putString(String.valueOf(size++), name);
            }
            dataMap.putInt("size", size);
            if (!isDigital) {
                // The watch's own defaults stand for offsets a face does not give.
                JSONObject json = new JSONObject(jsonString);
                dataMap.putInt("hour_offset", json.optInt("hour_offset", 48));
                dataMap.putInt("minute_offset", json.optInt("minute_offset", 48));
                dataMap.putInt("second_offset", json.optInt("second_offset", 120));
                dataMap.putString("complication_color", json.optString("color", "#eec869"));
            }
        } catch (IOException | JSONException e) {
            // An unreadable face throws instead of sending a partial request.
            throw new IllegalStateException("Face cannot be read: " + facePath, e);
        }
        // A fresh time makes each request differ from the last, so the data layer sees a change
        // even when the same face is sent again.
        dataMap.putLong("time", System.currentTimeMillis());
        return request;
    }

    private String readAsset(String path) throws IOException {
        try (InputStream stream = getAssets().open(path)) {
            return IOUtils.toString(stream, StandardCharsets.UTF_8);
        }
    }
}

/*
 * Screen for setting up watch face complications. onCreate reads the saved toggle and the left,
 * right and center slot indices from preferences, reads placement and color from the face's
 * vector_art_data.json asset, wires the dropdowns and switch to listener classes, and draws a
 * preview. The public fields are state shared with those listeners. onResume shows or hides the
 * lock view by premium status, and when pendingSwitchUpdate is set it forces the switch and the
 * saved toggle to match that status. sendToggleEvent builds a text message from the saved indices
 * and sends it through a Wearable API client on a new thread.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import app.listeners.ComplicationCheckListener;
import app.listeners.ComplicationDialogApplyListener;
import app.listeners.ComplicationDialogConfirmListener;
import app.listeners.ComplicationDropDownDismissListener;
import app.listeners.ComplicationRightItemListener;
import app.listeners.ComplicationCenterItemListener;
import app.listeners.ComplicationLeftItemListener;
import app.listeners.DropDownClickListener;
import app.listeners.DropDownDismissListener;
import app.listeners.DropDownSwitchListener;
import app.listeners.MessageSendTask;
import app.preview.ColorHighlightAdapter;
import app.views.DialogHelper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import databinding.DialogComplicationBinding;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;


public final class VectorFlagComplicationActivity extends VectorFlagBaseActivity {
    /**
     * A slot index of 0 leaves that dropdown's text unset in onCreate. This constant is also the
     * index handed to the dropdown end-icon and click listeners.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * isLeft and isBottom are filled from the asset JSON only on the digital path, so an analog
     * face keeps both false.
     */
    public boolean isLeft;
    public boolean isBottom;

    public int leftIndex = DEFAULT_INDEX;
    public int rightIndex = DEFAULT_INDEX;
    public int centerIndex = DEFAULT_INDEX;

    /**
     * Read and cleared by onResume, so each request syncs the switch with premium status just
     * once.
     */
    public boolean pendingSwitchUpdate = false;

    public boolean isDigitalWatch;

    /**
     * Starts as white and is replaced by the asset's "color" value on both the digital and analog
     * paths.
     */
    public String colorHex = "#ffffff";
    public String imagePath = "";

    /**
     * Dialog whose window background is transparent, so only the inflated layout draws. One option
     * goes to ComplicationDialogApplyListener and the other to ComplicationDialogConfirmListener,
     * and both receive this dialog instance.
     */
    public final void showComplicationChoiceDialog() {
        Dialog dialog = new Dialog(this);
        DialogComplicationBinding dialogBinding = DialogComplicationBinding.inflate(getLayoutInflater());
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView((LinearLayout) dialogBinding.root);
        ((TextView) dialogBinding.onlyComplicationOption).setText(getResources().getString(R.string.aaply_only_complication));
        ((TextView) dialogBinding.themeComplicationOption).setText(getResources().getString(R.string.aaply_theme_complication));
        ((TextView) dialogBinding.onlyComplicationOption).setOnClickListener(new ComplicationDialogApplyListener(this, dialog));
        ((TextView) dialogBinding.themeComplicationOption).setOnClickListener(new ComplicationDialogConfirmListener(this, dialog));
        dialog.show();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so the discard prompt also applies
        // there.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // settingsChanged comes from the base activity. With no pending changes, back behaves
        // normally.
        if (this.settingsChanged) {
            DialogHelper.INSTANCE.showDialog((Context) this, "Discard Changes", "Changes will not be saved. Do you \nwant to proceed?", "NO",
                    "YES", true, (DialogHelper.DialogCallback) (new DialogHelper.DialogCallback() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {

                    // Writes the stored toggle back under the same key with its current value,
                    // then closes the screen without saving other edits.
                    getPrefsHelper().putBoolean("toggle_button_complication_status",
                            getPrefsHelper().getBoolean("toggle_button_complication_status", false));
                    VectorFlagComplicationActivity.this.finish();
                }
            }));
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView((View) this.getBinding().root);
        this.getBinding().headerLayout.setVisibility(View.GONE);
        com.google.nativetemplates.utils.NativeAdLoader.loadNativeAd(this, this, this.getBinding().adContainer);

        this.setSupportActionBar(this.getBinding().toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Points the preview at the complication image inside the selected face's asset folder.
        this.imagePath = selectedUrl + "/vector_art_complication.webp";

        getBinding().styleLayout.setVisibility(View.GONE);
        getBinding().complicationLayout.setVisibility(View.VISIBLE);
        getBinding().colorLayout.setVisibility(View.GONE);
        getBinding().optionLayout.setVisibility(View.GONE);
        getBinding().toolbar.setVisibility(View.VISIBLE);
        getBinding().fontLayout.setVisibility(View.GONE);
        getBinding().backgroundLayout.setVisibility(View.GONE);
        // This second call overrides the GONE set above, so the option layout ends up invisible
        // but keeps its layout space.
        getBinding().optionLayout.setVisibility(View.INVISIBLE);
        getBinding().bottomLayout.setVisibility(View.GONE);

        // The toggle defaults to off when never stored. The overlay below is hidden only while it
        // is on.
        boolean isEnabled = getPrefsHelper().prefs.getBoolean("toggle_button_complication_status", false);
        getBinding().complicationSwitch.setChecked(isEnabled);

        if (isEnabled) {
            getBinding().disabledOverlay.setVisibility(View.GONE);
        } else {
            getBinding().disabledOverlay.setVisibility(View.VISIBLE);
        }

        // The watch type defaults to digital when the preference is absent.
        isDigitalWatch = getPrefsHelper().prefs.getBoolean("watch_type_digital", true);

        // Digital faces read placement flags and color. The analog branch reads only the color.
        if (isDigitalWatch) {
            String jsonString = loadJsonFromAsset(selectedUrl + "/vector_art_data.json");
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // parseBoolean returns true only for "true" in any letter case, so any other
                // value, such as "1", gives false.
                isBottom = Boolean.parseBoolean(jsonObject.get("is_bottom").toString());
                isLeft = Boolean.parseBoolean(jsonObject.get("is_left").toString());
                colorHex = jsonObject.get("color").toString();
                // A bottom layout shows both rows. Otherwise only the top row shows, with a
                // position label and image.
                if (isBottom) {
                    getBinding().bottomComplicationLayout.setVisibility(View.VISIBLE);
                    getBinding().topComplicationLayout.setVisibility(View.VISIBLE);

                } else {
                    getBinding().bottomComplicationLayout.setVisibility(View.GONE);
                    getBinding().topComplicationLayout.setVisibility(View.VISIBLE);

                    // is_left false shows the "Left" label and top-left image, and is_left true
                    // shows "Right".
                    if (!isLeft) {
                        getBinding().positionText.setText("Left");
                        getBinding().positionImage.setImageResource(R.drawable.top_left_comp);

                    } else {
                        getBinding().positionText.setText("Right");
                        getBinding().positionImage.setImageResource(R.drawable.top_right_comp);
                    }
                }
            } catch (JSONException e) {
                // Passes on a JSONException, for example from a missing key, unchanged and without
                // a throws clause.
                throw sneakyThrow(e);
            }
        } else {
            String jsonString = loadJsonFromAsset(selectedUrl + "/vector_art_data.json");
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                colorHex = jsonObject.get("color").toString();
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        getBinding().infoLayout.setVisibility(View.GONE);

        getBinding().complicationSwitch.setOnCheckedChangeListener(new ComplicationCheckListener(this));

        // Copies each entry's resource id into icon. An entry that is not a resource gives 0.
        // recycle releases the TypedArray once it has been read.
        TypedArray complicationIcon = this.getResources().obtainTypedArray(R.array.complication_icon);
        final int[] icon = new int[complicationIcon.length()];
        int i = 0;

        for (int count = icon.length; i < count; ++i) {
            icon[i] = complicationIcon.getResourceId(i, 0);
        }

        complicationIcon.recycle();
        String[] comValues = this.getResources().getStringArray(R.array.complication_value);
        List comValue;
        // Zero and one values give immutable lists. Two or more give a mutable ArrayList copy.
        if (comValues.length == 0) {
            comValue = Collections.emptyList();
        } else if (comValues.length == 1) {
            comValue = Collections.singletonList(comValues[0]);
        } else {
            comValue = new ArrayList<>(Arrays.asList(comValues));
        }
        // Throws ClassCastException when fewer than two values are defined.
        ArrayList complicationValues = (ArrayList) comValue;
        final String[] valueName = this.getResources().getStringArray(R.array.complication_name);
        final ColorHighlightAdapter complicationAdapter = new ColorHighlightAdapter((Context) this, valueName);
        getBinding().leftDropdown.setAdapter(complicationAdapter);
        getBinding().rightDropdown.setAdapter(complicationAdapter);
        getBinding().centerDropdown.setAdapter(complicationAdapter);
        // The defaults are 1, 2 and 3, so a fresh install shows valueName[1], valueName[2] and
        // valueName[3]. A stored index at or past valueName's length throws
        // ArrayIndexOutOfBoundsException here.
        this.leftIndex = this.getPrefsHelper().prefs.getInt("LEFT", 1);
        if (this.leftIndex > 0) {
            getBinding().leftDropdown.setText(valueName[this.leftIndex], false);
        }

        this.rightIndex = this.getPrefsHelper().prefs.getInt("RIGHT", 2);
        if (this.rightIndex > 0) {
            getBinding().rightDropdown.setText(valueName[this.rightIndex], false);
        }

        this.centerIndex = this.getPrefsHelper().prefs.getInt("CENTER", 3);
        if (this.centerIndex > 0) {
            getBinding().centerDropdown.setText(valueName[this.centerIndex], false);
        }

        // Item selection in each slot goes to its own listener, which shares the one adapter with
        // the others.
        getBinding().centerDropdown.setOnItemClickListener(new ComplicationCenterItemListener(this, complicationAdapter));
        getBinding().leftDropdown.setOnItemClickListener(new ComplicationLeftItemListener(this, complicationAdapter));
        getBinding().rightDropdown.setOnItemClickListener(new ComplicationRightItemListener(this, complicationAdapter));
        getBinding().leftDropdown.setOnClickListener(new ComplicationDropDownDismissListener(this, complicationAdapter));
        getBinding().leftInputLayout.setEndIconOnClickListener(new DropDownClickListener(this, complicationAdapter, DEFAULT_INDEX));
        getBinding().rightDropdown.setOnClickListener(new DropDownDismissListener(this, complicationAdapter, DEFAULT_INDEX));
        getBinding().rightInputLayout.setEndIconOnClickListener(new DropDownSwitchListener(this, complicationAdapter, DEFAULT_INDEX));
        // The apply button is handled by ClickDispatcher, with 0 selecting its action.
        getBinding().applyButton.setOnClickListener(new ClickDispatcher(this, 0));
        // The preview shows the face with the saved switch and slots.
        loadPreview(selectedUrl);
        // The preview follows the saved toggle, and each slot icon is looked up by its index in
        // getIconArray(), falling back to 0.
        getBinding().watchPreview.setComplicationVisible(isEnabled);
        getBinding().watchPreview.updateComplications(getIconArray().getResourceId(leftIndex, 0), getIconArray().getResourceId(rightIndex, 0), getIconArray().getResourceId(centerIndex, 0), colorHex, true, leftIndex, isDigitalWatch, imagePath);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.getPrefsHelper().isPremium()) {
            // The lock view shows on every resume unless the user is premium.
            getBinding().lockView.setVisibility(View.GONE);
        } else {
            getBinding().lockView.setVisibility(View.VISIBLE);
        }
        // Set before leaving for a flow that can change the enabled state. On return, the switch,
        // the saved toggle, the overlay and the preview are all forced to match
        // getPrefsHelper().isPremium(). This happens only once for each request.
        if (pendingSwitchUpdate) {
            pendingSwitchUpdate = false;
            boolean enabled = this.getPrefsHelper().isPremium();
            if (enabled) {
                getBinding().complicationSwitch.setChecked(true);
                getPrefsHelper().putBoolean("toggle_button_complication_status", true);
                getBinding().disabledOverlay.setVisibility(View.GONE);
            } else {
                getPrefsHelper().putBoolean("toggle_button_complication_status", false);
                getBinding().complicationSwitch.setChecked(false);
                getBinding().disabledOverlay.setVisibility(View.VISIBLE);
            }

            // The preview visibility follows the same premium result used for the switch.
            getBinding().watchPreview.setComplicationVisible(enabled);
        }
    }

    public final void sendToggleEvent(boolean status) {
        // With the defaults and status true, the message is "toggleCom_true_1_2_3". It reads the
        // saved indices, not the fields.
        String message = "toggleCom_" + status + "_" + getPrefsHelper().prefs.getInt("LEFT", 1) + "_" + getPrefsHelper().prefs.getInt("RIGHT", 2)
                + "_" + getPrefsHelper().prefs.getInt("CENTER", 3);

        // The client is built here with the Wearable API. MessageSendTask runs the send on a new
        // thread, off the calling thread.
        final GoogleApiClient client = (new GoogleApiClient.Builder((Context) this)).addApi(Wearable.API).build();
        final Thread sendThread = new Thread((new MessageSendTask(client, message)));
        sendThread.start();
    }

    // Reads an asset file as UTF-8 text; a read failure ends in a NullPointerException.
    private String loadJsonFromAsset(String file) {
        try {
            InputStream stream = getAssets().open(file);
            // The buffer is sized from available() and filled by one read call before the stream
            // is closed.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            throw new NullPointerException();
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the checked exception
        // propagates as is. The RuntimeException return type lets callers write "throw
        // sneakyThrow(e)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}

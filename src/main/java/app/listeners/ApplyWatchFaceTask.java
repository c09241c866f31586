/*
 * Decides what applying the selected watch face does. With Bluetooth off, no connected watch, or
 * the companion app missing on the watch, it shows a dialog. Otherwise it applies the face, sends
 * some faces to the premium button when isAdRemoved is false, or shows "Already Applied" when
 * nothing has changed. It reads the connection flags that WearStatusListener writes, along with
 * the activity's face lists, selected indices and preferences. The actual work is handed to the
 * activity's applyWatchFace.
 */
package app.listeners;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.lang3.StringUtils;
import app.toast.ToastHelper;
import app.views.DialogHelper;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

public final class ApplyWatchFaceTask implements Runnable {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void run() {
        VectorFlagSelectWatchBGActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.isBluetoothEnabled()) {
            DialogHelper dialogHelper = DialogHelper.INSTANCE;
            VectorFlagSelectWatchBGActivity dialogContext = activity.context;
            // The dialog needs the activity's lateinit context. If it was never set, Kotlin's
            // uninitialized-property exception is thrown and no dialog appears.
            if (dialogContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            dialogHelper.showDialog(dialogContext, "Bluetooth is Off", "Kindly turn on Bluetooth from settings", "OK", "CANCEL", false, new EmptyDialogListener());
        } else if (!activity.isWearConnected) {
            DialogHelper dialogHelper = DialogHelper.INSTANCE;
            VectorFlagSelectWatchBGActivity dialogContext = activity.context;
            if (dialogContext != null) {
                dialogHelper.showDialog(dialogContext, "Watch Not Connected", "Wear OS Watch not connected with device", "OK", "CANCEL", false, new NoOpListener());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        } else if (activity.isWearAppInstalled) {
            // The face family is chosen from the text of selectedUrl, not from the
            // watch_type_digital preference. A URL containing "Digital watch" uses the digital
            // list and index; anything else uses the analog ones.
            if (StringUtils.contains(activity.selectedUrl, "Digital watch")) {
                if (activity.getPrefsHelper().isAdRemoved()) {
                    Log.d("MainActivity", "  is analog premiumed");
                    // The face is applied only if something differs from the last applied state.
                    // That means the entry at selected_digital_last_pos (default 0) differs from
                    // the entry at digitalSelectedIndex, watch_type_digital differs from
                    // watch_type_digital_last, or is24Hour differs from is24Hour_last. Entries are
                    // compared as strings, so two positions holding equal strings count as the
                    // same face. Example: last position 2, selected 2, both type flags true,
                    // is24Hour true but is24Hour_last false, so the face is applied again.
                    if (!Intrinsics.areEqual(activity.digitalMainList.get(activity.getPrefsHelper().prefs.getInt("selected_digital_last_pos", 0)), activity.digitalMainList.get(activity.digitalSelectedIndex)) || activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) != activity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true) || activity.getPrefsHelper().prefs.getBoolean("is24Hour", false) != activity.getPrefsHelper().prefs.getBoolean("is24Hour_last", false)) {
                        String url = activity.digitalMainList.get(activity.digitalSelectedIndex);
                        Intrinsics.checkNotNullExpressionValue(url, "digitalMainList[digitalSelectedIndex]");
                        activity.applyWatchFace(url);
                    } else {
                        ToastHelper.INSTANCE.show(activity, "Already Applied");
                    }
                } else {
                    String faceUrl = activity.digitalMainList.get(activity.digitalSelectedIndex);
                    Intrinsics.checkNotNullExpressionValue(faceUrl, "digitalMainList[digitalSelectedIndex]");
                    // When isAdRemoved is false, a digital entry containing "pro" or "new" is
                    // never applied here; a click on the premium button is performed instead. Only
                    // other entries reach the same change check as above.
                    if (StringUtils.contains(faceUrl, "pro")) {
                        activity.getBinding().btnPremium.performClick();
                    } else if (StringUtils.contains(activity.digitalMainList.get(activity.digitalSelectedIndex), "new")) {
                        activity.getBinding().btnPremium.performClick();
                    } else if (!Intrinsics.areEqual(activity.digitalMainList.get(activity.getPrefsHelper().prefs.getInt("selected_digital_last_pos", 0)), activity.digitalMainList.get(activity.digitalSelectedIndex)) || activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) != activity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true) || activity.getPrefsHelper().prefs.getBoolean("is24Hour", false) != activity.getPrefsHelper().prefs.getBoolean("is24Hour_last", false)) {
                        String url = activity.digitalMainList.get(activity.digitalSelectedIndex);
                        Intrinsics.checkNotNullExpressionValue(url, "digitalMainList[digitalSelectedIndex]");
                        activity.applyWatchFace(url);
                    } else {
                        ToastHelper.INSTANCE.show(activity, "Already Applied");
                    }
                }
            } else if (activity.getPrefsHelper().isAdRemoved()) {
                Log.d("MainActivity", "  is analog premiumed");
                // The analog check compares the urlList entry at selected_analog_last_pos with the
                // activity's selectedUrl, and looks only at the watch type flags, not is24Hour.
                // When anything differs, the entry at selectedAnalogIndex is applied.
                if (!Intrinsics.areEqual(activity.urlList.get(activity.getPrefsHelper().prefs.getInt("selected_analog_last_pos", 0)), activity.selectedUrl) || activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) != activity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true)) {
                    String url = activity.urlList.get(activity.selectedAnalogIndex);
                    Intrinsics.checkNotNullExpressionValue(url, "urlList[selectedAnalogIndex]");
                    activity.applyWatchFace(url);
                } else {
                    ToastHelper.INSTANCE.show(activity, "Already Applied");
                }
            } else {
                String faceUrl = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(faceUrl, "urlList[selectedAnalogIndex]");
                if (StringUtils.contains(faceUrl, "pro")) {
                    activity.getBinding().btnPremium.performClick();
                } else if (StringUtils.contains(activity.urlList.get(activity.selectedAnalogIndex), "new")) {
                    activity.getBinding().btnPremium.performClick();
                } else if (!Intrinsics.areEqual(activity.urlList.get(activity.getPrefsHelper().prefs.getInt("selected_analog_last_pos", 0)), activity.urlList.get(activity.selectedAnalogIndex)) || activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) != activity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true)) {
                    String url = activity.urlList.get(activity.selectedAnalogIndex);
                    Intrinsics.checkNotNullExpressionValue(url, "urlList[selectedAnalogIndex]");
                    activity.applyWatchFace(url);
                } else {
                    ToastHelper.INSTANCE.show(activity, "Already Applied");
                }
            }
        } else {
            DialogHelper dialogHelper = DialogHelper.INSTANCE;
            VectorFlagSelectWatchBGActivity dialogContext = activity.context;
            if (dialogContext != null) {
                // The remaining case is connected but isWearAppInstalled false. It offers INSTALL
                // and hands the buttons to SelectWatchBGListener, built with the activity.
                dialogHelper.showDialog(dialogContext, "Not Installed on Watch Side", "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch", "INSTALL", "CANCEL", true, new SelectWatchBGListener(activity));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
    }

    public ApplyWatchFaceTask(VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity) {
        this.activity = vectorFlagSelectWatchBGActivity;
    }
}

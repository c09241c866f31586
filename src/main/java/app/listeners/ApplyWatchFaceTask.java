package app.listeners;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.lang3.StringUtils;
import app.toast.ToastHelper;
import app.views.DialogHelper;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

/**
 * Runs the Apply action. Checks are done in order: Bluetooth on, watch connected, then watch app
 * installed. Only then is the face applied or the premium flow opened.
 */
public final class ApplyWatchFaceTask implements Runnable {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void run() {
        VectorFlagSelectWatchBGActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.isBluetoothEnabled()) {
            DialogHelper instance = DialogHelper.INSTANCE;
            VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity = activity.context;
            if (vectorFlagSelectWatchBGActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            instance.showDialog(vectorFlagSelectWatchBGActivity, "Bluetooth is Off", "Kindly turn on Bluetooth from settings", "OK", "CANCEL", false, new EmptyDialogListener());
        } else if (!activity.isWearConnected) {
            DialogHelper instance2 = DialogHelper.INSTANCE;
            VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity2 = activity.context;
            if (vectorFlagSelectWatchBGActivity2 != null) {
                instance2.showDialog(vectorFlagSelectWatchBGActivity2, "Watch Not Connected", "Wear OS Watch not connected with device", "OK", "CANCEL", false, new NoOpListener());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        } else if (activity.isWearAppInstalled) {
            // A URL containing "Digital watch" takes the digital path; anything else is treated as
            // analog.
            if (StringUtils.contains(activity.selectedUrl, "Digital watch")) {
                if (activity.getPrefsHelper().isAdRemoved()) {
                    Log.d("MainActivity", "  is analog premiumed");
                    // Applies only if something differs from the last applied state: the face at
                    // the stored last position, the digital/analog mode, or the 24-hour setting.
                    // Otherwise it shows "Already Applied".
                    if (!Intrinsics.areEqual(activity.digitalMainList.get(activity.getPrefsHelper().prefs.getInt("selected_digital_last_pos", 0)), activity.digitalMainList.get(activity.digitalSelectedIndex)) || activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) != activity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true) || activity.getPrefsHelper().prefs.getBoolean("is24Hour", false) != activity.getPrefsHelper().prefs.getBoolean("is24Hour_last", false)) {
                        String str = activity.digitalMainList.get(activity.digitalSelectedIndex);
                        Intrinsics.checkNotNullExpressionValue(str, "digitalMainList[digitalSelectedIndex]");
                        activity.applyWatchFace(str);
                    } else {
                        ToastHelper.INSTANCE.show(activity, "Already Applied");
                    }
                } else {
                    String str2 = activity.digitalMainList.get(activity.digitalSelectedIndex);
                    Intrinsics.checkNotNullExpressionValue(str2, "digitalMainList[digitalSelectedIndex]");
                    // Without premium, faces whose URL contains "pro" or "new" open the premium
                    // screen instead of being applied.
                    if (StringUtils.contains(str2, "pro")) {
                        activity.getBinding().btnPremium.performClick();
                    } else if (StringUtils.contains(activity.digitalMainList.get(activity.digitalSelectedIndex), "new")) {
                        activity.getBinding().btnPremium.performClick();
                    } else if (!Intrinsics.areEqual(activity.digitalMainList.get(activity.getPrefsHelper().prefs.getInt("selected_digital_last_pos", 0)), activity.digitalMainList.get(activity.digitalSelectedIndex)) || activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) != activity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true) || activity.getPrefsHelper().prefs.getBoolean("is24Hour", false) != activity.getPrefsHelper().prefs.getBoolean("is24Hour_last", false)) {
                        String str3 = activity.digitalMainList.get(activity.digitalSelectedIndex);
                        Intrinsics.checkNotNullExpressionValue(str3, "digitalMainList[digitalSelectedIndex]");
                        activity.applyWatchFace(str3);
                    } else {
                        ToastHelper.INSTANCE.show(activity, "Already Applied");
                    }
                }
            } else if (activity.getPrefsHelper().isAdRemoved()) {
                Log.d("MainActivity", "  is analog premiumed");
                // For analog, 24-hour is not compared, and selectedUrl is compared rather than the
                // entry at selectedAnalogIndex.
                if (!Intrinsics.areEqual(activity.urlList.get(activity.getPrefsHelper().prefs.getInt("selected_analog_last_pos", 0)), activity.selectedUrl) || activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) != activity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true)) {
                    String str4 = activity.urlList.get(activity.selectedAnalogIndex);
                    Intrinsics.checkNotNullExpressionValue(str4, "urlList[selectedAnalogIndex]");
                    activity.applyWatchFace(str4);
                } else {
                    ToastHelper.INSTANCE.show(activity, "Already Applied");
                }
            } else {
                String str5 = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(str5, "urlList[selectedAnalogIndex]");
                if (StringUtils.contains(str5, "pro")) {
                    activity.getBinding().btnPremium.performClick();
                } else if (StringUtils.contains(activity.urlList.get(activity.selectedAnalogIndex), "new")) {
                    activity.getBinding().btnPremium.performClick();
                } else if (!Intrinsics.areEqual(activity.urlList.get(activity.getPrefsHelper().prefs.getInt("selected_analog_last_pos", 0)), activity.urlList.get(activity.selectedAnalogIndex)) || activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) != activity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true)) {
                    String str6 = activity.urlList.get(activity.selectedAnalogIndex);
                    Intrinsics.checkNotNullExpressionValue(str6, "urlList[selectedAnalogIndex]");
                    activity.applyWatchFace(str6);
                } else {
                    ToastHelper.INSTANCE.show(activity, "Already Applied");
                }
            }
        } else {
            // The watch is connected but the app is missing. The INSTALL dialog is the only one
            // with a listener that acts on the positive button.
            DialogHelper instance3 = DialogHelper.INSTANCE;
            VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity3 = activity.context;
            if (vectorFlagSelectWatchBGActivity3 != null) {
                instance3.showDialog(vectorFlagSelectWatchBGActivity3, "Not Installed on Watch Side", "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch", "INSTALL", "CANCEL", true, new SelectWatchBGListener(activity));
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

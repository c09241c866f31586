/*
 * Carries out the apply action of a VectorFlagShortcutActivity for any kind other than 0, which
 * does nothing. It checks Bluetooth, then the watch connection, then whether the watch app is
 * installed, and shows a dialog for the first check that fails. When all three pass, it saves the
 * shortcut toggle and the four corner indices to preferences. It then compares the current and
 * last watch-face selections. A difference opens the unsaved-changes dialog. Otherwise it either
 * sends the toggle event with a success toast or reports that the settings are already applied.
 */
package app.tasks;

import app.toast.ToastHelper;
import app.views.DialogHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.IdleDialogListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.NoOpDialogListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutDialogRunnable implements Runnable {
    public final Object target;
    /**
     * 0 selects the empty branch, and every other value treats target as a
     * VectorFlagShortcutActivity.
     */
    public final int kind;

    public ShortcutDialogRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                // The statement branch belongs to the Room fragments left out of the build.
                break;
            default:
                VectorFlagShortcutActivity vectorFlagShortcutActivity =
                    (VectorFlagShortcutActivity) target;
                Intrinsics.checkNotNullParameter(vectorFlagShortcutActivity, "this$0");
                // These locals are filled by whichever failure branch runs and used by the single
                // showDialog call at the end. The installed-app path returns before that call.
                DialogHelper dialogHelper;
                VectorFlagShortcutActivity context;
                String message;
                String title;
                String positiveLabel;
                boolean showNegative;
                DialogHelper.DialogCallback dialogCallback;
                // Bluetooth is checked first, so with Bluetooth off only that dialog appears, even
                // if the watch is also disconnected.
                if (!vectorFlagShortcutActivity.isBluetoothEnabled()) {
                    dialogHelper = DialogHelper.INSTANCE;
                    context = vectorFlagShortcutActivity.context;
                    // A null context means the activity's property was never initialized.
                    // throwUninitializedPropertyAccessException raises the error, so the throw
                    // null after it is never reached.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    dialogCallback =
                        new IdleDialogListener();
                    title = "Bluetooth is Off";
                    message = "Kindly turn on Bluetooth from settings";
                    positiveLabel = "OK";
                    // showNegative is false here, as in the not-connected branch.
                    showNegative = false;
                } else if (vectorFlagShortcutActivity.isWearConnected) {
                    if (vectorFlagShortcutActivity.isWearAppInstalled) {
                        // The toggle state and corner indices are written before the selection
                        // check, so they are saved even when the unsaved-changes dialog appears
                        // afterwards.
                        boolean toggleChecked = vectorFlagShortcutActivity.getBinding().switchShortcut.isChecked();
                        vectorFlagShortcutActivity
                            .getPrefsHelper()
                            .putBoolean("toggle_button_status", toggleChecked);
                        vectorFlagShortcutActivity
                            .getPrefsHelper()
                            .setInt("TOP_LEFT", vectorFlagShortcutActivity.topLeftIndex);
                        vectorFlagShortcutActivity
                            .getPrefsHelper()
                            .setInt(
                                "TOP_RIGHT",
                                vectorFlagShortcutActivity.topRightIndex);
                        vectorFlagShortcutActivity
                            .getPrefsHelper()
                            .setInt("BOTTOM_LEFT", vectorFlagShortcutActivity.bottomLeftIndex);
                        vectorFlagShortcutActivity
                            .getPrefsHelper()
                            .setInt(
                                "BOTTOM_RIGHT",
                                vectorFlagShortcutActivity.bottomRightIndex);
                        // The stored watch type, defaulting to true, decides whether the digital
                        // or analog position keys are compared. With no stored value, the digital
                        // keys are used.
                        if (vectorFlagShortcutActivity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true)) {
                            int lastPosition = vectorFlagShortcutActivity.getPrefsHelper().prefs.getInt("selected_digital_last_pos", 0);
                            int selectedPosition = vectorFlagShortcutActivity.getPrefsHelper().prefs.getInt("selected_digital_pos", 0);
                            // sameWatchType is true when the current and last watch_type_digital
                            // values agree. Both reads default to true, so two unset values count
                            // as the same.
                            boolean sameWatchType = !(vectorFlagShortcutActivity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true)
                                != vectorFlagShortcutActivity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true));
                            // Example: last position 3 and selected position 5 open the
                            // unsaved-changes dialog and return without sending anything. Matching
                            // positions and a matching type move on to the settingsChanged check.
                            if (lastPosition != selectedPosition || !sameWatchType) {
                                vectorFlagShortcutActivity.showUnsavedChangesDialog();
                                return;
                            } else if (vectorFlagShortcutActivity.settingsChanged) {
                                vectorFlagShortcutActivity.sendToggleEvent(vectorFlagShortcutActivity.getBinding().switchShortcut.isChecked());
                                ToastHelper appUtils = ToastHelper.INSTANCE;
                                appUtils.show(vectorFlagShortcutActivity, "Shortcuts apply successful");
                            } else {
                                ToastHelper appUtils = ToastHelper.INSTANCE;
                                appUtils.show(vectorFlagShortcutActivity, "Already Applied");
                            }
                        } else {
                            // The analog branch repeats the digital logic with the analog position
                            // keys. The type comparison still uses the digital type keys.
                            int lastPosition = vectorFlagShortcutActivity.getPrefsHelper().prefs.getInt("selected_analog_last_pos", 0);
                            int selectedPosition = vectorFlagShortcutActivity.getPrefsHelper().prefs.getInt("selected_analog_pos", 0);
                            boolean sameWatchType = !(vectorFlagShortcutActivity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true)
                                != vectorFlagShortcutActivity.getPrefsHelper().prefs.getBoolean("watch_type_digital_last", true));
                            if (lastPosition != selectedPosition || !sameWatchType) {
                                vectorFlagShortcutActivity.showUnsavedChangesDialog();
                                return;
                            } else if (vectorFlagShortcutActivity.settingsChanged) {
                                vectorFlagShortcutActivity.sendToggleEvent(vectorFlagShortcutActivity.getBinding().switchShortcut.isChecked());
                                ToastHelper appUtils = ToastHelper.INSTANCE;
                                appUtils.show(vectorFlagShortcutActivity, "Shortcuts apply successful");
                            } else {
                                ToastHelper appUtils = ToastHelper.INSTANCE;
                                appUtils.show(vectorFlagShortcutActivity, "Already Applied");
                            }
                        }
                        // Every installed-app outcome returns here or earlier, so the shared
                        // showDialog call below is skipped.
                        return;
                    }
                    // This is the connected-but-not-installed case. It is the only branch that
                    // sets showNegative to true and builds its callback, InstallCallback, from the
                    // activity.
                    dialogHelper = DialogHelper.INSTANCE;
                    context = vectorFlagShortcutActivity.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    dialogCallback =
                        new VectorFlagShortcutActivity.InstallCallback(vectorFlagShortcutActivity);
                    message = "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch";
                    positiveLabel = "INSTALL";
                    title = "Not Installed on Watch Side";
                    showNegative = true;
                } else {
                    dialogHelper = DialogHelper.INSTANCE;
                    context = vectorFlagShortcutActivity.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    dialogCallback =
                        new NoOpDialogListener();
                    title = "Watch Not Connected";
                    message = "Wear OS Watch not connected with device";
                    positiveLabel = "OK";
                    showNegative = false;
                }
                // One call serves all three failure cases. CANCEL is always passed as the negative
                // label, and showNegative is passed alongside it.
                dialogHelper.showDialog(
                    context,
                    title,
                    message,
                    positiveLabel,
                    "CANCEL",
                    showNegative,
                    dialogCallback);
        }
    }
}

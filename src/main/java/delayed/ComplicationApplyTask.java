package delayed;

import app.views.DialogHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.IdleDialogListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.NoOpDialogListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

/**
 * The complication screen's apply, run 500 ms after the Apply click has started the wear
 * connection: the checks in the shortcut screen's order (Bluetooth off, watch not connected, app
 * missing on the watch); when all pass, the switch and the three slots are saved and the
 * apply-only / apply-with-theme dialog is offered. kind is the number the caller posts it under.
 */
public final class ComplicationApplyTask implements Runnable {
    public final VectorFlagComplicationActivity activity;
    public final int kind;

    public ComplicationApplyTask(VectorFlagComplicationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        // The checks run in a fixed order and only the first failing one shows a dialog, so a user
        // with Bluetooth off never sees the connection or install message.
        if (!activity.isBluetoothEnabled()) {
            dialogHelper.showDialog(activity, "Bluetooth is Off", "Kindly turn on Bluetooth from settings", "OK", "CANCEL", false, new IdleDialogListener());
        } else if (!activity.isWearConnected) {
            // isWearConnected is only as fresh as the connection callbacks that arrived in the 500
            // ms before this ran.
            dialogHelper.showDialog(activity, "Watch Not Connected", "Wear OS Watch not connected with device", "OK", "CANCEL", false, new NoOpDialogListener());
        } else if (!activity.isWearAppInstalled) {
            dialogHelper.showDialog(activity, "Not Installed on Watch Side", "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch",
                    "INSTALL", "CANCEL", true, new VectorFlagShortcutActivity.InstallCallback(activity));
        } else {
            // Nothing is saved unless all three checks pass, so a failed check leaves the stored
            // switch and slot choices as they were.
            activity.getPrefsHelper().putBoolean("toggle_button_complication_status", activity.getBinding().complicationSwitch.isChecked());
            activity.getPrefsHelper().setInt("LEFT", activity.leftIndex);
            activity.getPrefsHelper().setInt("RIGHT", activity.rightIndex);
            activity.getPrefsHelper().setInt("CENTER", activity.centerIndex);
            // The choice dialog opens only after the four values are stored.
            activity.showComplicationChoiceDialog();
        }
    }
}

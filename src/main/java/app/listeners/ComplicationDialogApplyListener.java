/*
 * Applies the complication on/off choice from a dialog: on click it sends the switch's current
 * checked state through the activity, then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;

public final class ComplicationDialogApplyListener implements View.OnClickListener {
    public final VectorFlagComplicationActivity activity;
    public final Dialog dialog;
    public ComplicationDialogApplyListener(VectorFlagComplicationActivity complicationActivity, Dialog dialog) {
        this.activity = complicationActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VectorFlagComplicationActivity complicationActivity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The switch is read at click time, not when the listener is built, so the value sent is
        // the one shown at the moment of the tap.
        complicationActivity.sendToggleEvent(complicationActivity.getBinding().complicationSwitch.isChecked());
        // The dialog is closed only after the event is sent, so it stays open if sending throws.
        dialog.dismiss();
    }
}

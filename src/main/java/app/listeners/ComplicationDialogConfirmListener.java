/*
 * Confirm button of a dialog on the complication screen: it applies the watch face at the
 * activity's currently selected URL and then dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;

public final class ComplicationDialogConfirmListener implements View.OnClickListener  {
    public final VectorFlagComplicationActivity activity;
    public final Dialog dialog;
    public ComplicationDialogConfirmListener(VectorFlagComplicationActivity vectorFlagComplicationActivity, Dialog dialog) {
        this.activity = vectorFlagComplicationActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity is handled through its base type, which supplies applyWatchFace and
        // selectedUrl; the shortcut screen's confirm listener runs the same steps.
        VectorFlagBaseActivity vectorFlagBaseActivity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(vectorFlagBaseActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // selectedUrl is read when the button is pressed, so the URL applied is the selection at
        // the moment of the click.
        vectorFlagBaseActivity.applyWatchFace(vectorFlagBaseActivity.selectedUrl);
        dialog.dismiss();
    }
}

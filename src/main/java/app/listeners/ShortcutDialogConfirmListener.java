/*
 * Confirm button of a dialog on the shortcut screen: it applies the watch face at the activity's
 * selected URL and then dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutDialogConfirmListener implements View.OnClickListener {
    public final VectorFlagShortcutActivity activity;
    public final Dialog dialog;
    public ShortcutDialogConfirmListener(VectorFlagShortcutActivity vectorFlagShortcutActivity, Dialog dialog) {
        this.activity = vectorFlagShortcutActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity is used through its base type, which supplies applyWatchFace and
        // selectedUrl; the complication screen's confirm listener runs the same two steps.
        VectorFlagBaseActivity vectorFlagBaseActivity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(vectorFlagBaseActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The URL is read at click time, and the dialog is closed only after applyWatchFace
        // returns.
        vectorFlagBaseActivity.applyWatchFace(vectorFlagBaseActivity.selectedUrl);
        dialog.dismiss();
    }
}

/*
 * Confirms a dialog shown by the shortcut activity: a click sends the shortcut switch's current
 * state as a toggle event, then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final VectorFlagShortcutActivity activity;
    public final Dialog dialog;

    public DialogDismissListener(VectorFlagShortcutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VectorFlagShortcutActivity shortcutActivity = this.activity;
        Dialog shownDialog = this.dialog;
        Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
        Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
        // The event is sent before dismiss and reads the switch at click time, not when the
        // listener was built.
        shortcutActivity.sendToggleEvent(shortcutActivity.getBinding().switchShortcut.isChecked());
        shownDialog.dismiss();
    }
}

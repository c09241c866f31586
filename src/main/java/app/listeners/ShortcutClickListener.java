/*
 * Reacts to a click on the shortcut switch by marking settings changed, showing or hiding the
 * permission view, and mirroring the switch in the watch preview.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutClickListener implements View.OnClickListener {
    public final VectorFlagShortcutActivity activity;

    public ShortcutClickListener(VectorFlagShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VectorFlagBaseActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.settingsChanged = true;
        View permissionView;
        int visibility;
        // Checked gives visibility 8 (View.GONE) and hides the permission view; unchecked gives 0
        // (View.VISIBLE) and shows it.
        if (owner.getBinding().switchShortcut.isChecked()) {
            permissionView = owner.getBinding().vPermission;
            visibility = 8;
        } else {
            permissionView = owner.getBinding().vPermission;
            visibility = 0;
        }
        permissionView.setVisibility(visibility);
        // The preview reads the switch again, so it matches the visibility just applied.
        owner.getBinding().watchPreview.setShortCutVisible(owner.getBinding().switchShortcut.isChecked());
    }
}

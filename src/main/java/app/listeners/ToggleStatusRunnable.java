/*
 * Restores the screen from saved state: reloads the preview for the selected url, then sets the
 * shortcut and complication switches and their preview elements from stored booleans.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;

public final class ToggleStatusRunnable implements Runnable {
    public final VectorFlagBaseActivity activity;

    public ToggleStatusRunnable(VectorFlagBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VectorFlagBaseActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.loadPreview(owner.selectedUrl);
        // Both keys default to false, so with nothing stored the switches start unchecked and the
        // preview is told to hide both elements.
        boolean shortcutVisible = owner.getPrefsHelper().getBoolean("toggle_button_status", false);
        owner.getBinding().switchShortcut.setChecked(shortcutVisible);
        owner.getBinding().watchPreview.setShortCutVisible(shortcutVisible);
        boolean complicationVisible = owner.getPrefsHelper().getBoolean("toggle_button_complication_status", false);
        owner.getBinding().complicationSwitch.setChecked(complicationVisible);
        owner.getBinding().watchPreview.setComplicationVisible(complicationVisible);
    }
}

/*
 * Applies a complication switch change to the screen: the disabled overlay and the preview
 * complication follow the new checked state, and the settings are flagged as changed.
 */
package app.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;

public final class ComplicationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VectorFlagComplicationActivity activity;

    public ComplicationCheckListener(VectorFlagComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VectorFlagBaseActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // 8 is View.GONE and 0 is View.VISIBLE, so checking the switch hides the overlay and
        // unchecking shows it.
        owner.getBinding().disabledOverlay.setVisibility(isChecked ? 8 : 0);
        owner.getBinding().watchPreview.setComplicationVisible(isChecked);
        owner.settingsChanged = true;
    }
}

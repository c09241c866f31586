/*
 * Mode-switched handler that changes which dropdown is open. In mode 0, on the complication
 * screen, it closes the left dropdown, opens the right one and highlights the stored right index.
 * In any other mode, on the shortcut screen, it closes the top-left, top-right and bottom-left
 * dropdowns and highlights the stored bottom-right index. The shared adapter is notified at the
 * end of either branch.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class DropDownSwitchListener implements View.OnClickListener {

    /**
     * 0 selects the complication branch and any other value the shortcut branch; the activity
     * passed in must be of the type that branch casts to.
     */
    public final int mode;
    public final VectorFlagBaseActivity activity;
    public final ColorHighlightAdapter adapter;

    public DropDownSwitchListener(VectorFlagBaseActivity vectorFlagBaseActivity, ColorHighlightAdapter colorHighlightAdapter, int mode) {
        this.mode = mode;
        this.activity = vectorFlagBaseActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                VectorFlagComplicationActivity vectorFlagComplicationActivity = (VectorFlagComplicationActivity) this.activity;
                ColorHighlightAdapter complicationAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(vectorFlagComplicationActivity, "this$0");
                Intrinsics.checkNotNullParameter(complicationAdapter, "$adapter");
                // The left list is closed before the right one is shown, which leaves only the
                // right list open.
                vectorFlagComplicationActivity.getBinding().leftDropdown.dismissDropDown();
                vectorFlagComplicationActivity.getBinding().rightDropdown.showDropDown();
                complicationAdapter.selectedPosition = vectorFlagComplicationActivity.rightIndex;
                complicationAdapter.notifyDataSetChanged();
                break;
            default:
                VectorFlagShortcutActivity shortcutActivity = (VectorFlagShortcutActivity) this.activity;
                ColorHighlightAdapter shortcutAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
                Intrinsics.checkNotNullParameter(shortcutAdapter, "$adapter");
                shortcutActivity.getBinding().topLeftDropDown.dismissDropDown();
                shortcutActivity.getBinding().topRightDropDown.dismissDropDown();
                shortcutActivity.getBinding().bottomLeftDropDown.dismissDropDown();
                // This branch opens no dropdown itself; it closes three and moves the highlight.
                // Example: bottomRightIndex 4 marks row 4 of the shared adapter.
                shortcutAdapter.selectedPosition = shortcutActivity.bottomRightIndex;
                shortcutAdapter.notifyDataSetChanged();
                break;
        }
    }
}

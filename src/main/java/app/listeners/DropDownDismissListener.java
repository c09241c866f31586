/*
 * Mode-switched click handler for the complication and shortcut screens. Mode 0 closes the
 * complication screen's left dropdown and points the adapter's highlight at the stored right
 * index. Any other mode closes the top-left, top-right and bottom-right shortcut dropdowns, opens
 * the bottom-left one and highlights the bottom-left index. Both branches then notify the adapter
 * so its rows rebind.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class DropDownDismissListener implements View.OnClickListener {

    /**
     * Set once; callers must pair 0 with a complication activity and any other value with a
     * shortcut activity, because onClick casts the activity according to it.
     */
    public final int mode;
    public final VectorFlagBaseActivity activity;
    public final ColorHighlightAdapter adapter;

    public DropDownDismissListener(VectorFlagBaseActivity vectorFlagBaseActivity, ColorHighlightAdapter colorHighlightAdapter, int mode) {
        this.mode = mode;
        this.activity = vectorFlagBaseActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                VectorFlagComplicationActivity complicationActivity = (VectorFlagComplicationActivity) this.activity;
                ColorHighlightAdapter complicationAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
                Intrinsics.checkNotNullParameter(complicationAdapter, "$adapter");
                complicationActivity.getBinding().leftDropdown.dismissDropDown();
                // This branch takes the highlight from rightIndex, and it does not open the right
                // dropdown itself.
                complicationAdapter.selectedPosition = complicationActivity.rightIndex;
                complicationAdapter.notifyDataSetChanged();
                break;

            default:
                VectorFlagShortcutActivity shortcutActivity = (VectorFlagShortcutActivity) this.activity;
                ColorHighlightAdapter shortcutAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
                Intrinsics.checkNotNullParameter(shortcutAdapter, "$adapter");
                shortcutActivity.getBinding().topLeftDropDown.dismissDropDown();
                shortcutActivity.getBinding().topRightDropDown.dismissDropDown();
                // The other three lists are closed first, so bottom-left is left as the only open
                // shortcut list, and its highlight is set to bottomLeftIndex to mark the current
                // pick.
                shortcutActivity.getBinding().bottomLeftDropDown.showDropDown();
                shortcutActivity.getBinding().bottomRightDropDown.dismissDropDown();
                shortcutAdapter.selectedPosition = shortcutActivity.bottomLeftIndex;
                shortcutAdapter.notifyDataSetChanged();

                break;
        }
    }
}

/*
 * Click handler shared by two screens, with the branch chosen by mode. Mode 0 treats the activity
 * as the complication screen: it opens the left dropdown, closes the right one and highlights the
 * stored left index. Any other mode treats it as the shortcut screen: it closes the top-left,
 * top-right and bottom-right dropdowns and highlights the stored bottom-left index. In both
 * branches the shared adapter is then notified so its rows rebind.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class DropDownClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and read on each click; it must match the activity's real type,
     * because each branch casts to that type and a mismatch throws ClassCastException.
     */
    public final int mode;
    public final VectorFlagBaseActivity activity;
    public final ColorHighlightAdapter adapter;
    public DropDownClickListener(VectorFlagBaseActivity vectorFlagBaseActivity, ColorHighlightAdapter colorHighlightAdapter, int mode) {
        this.mode = mode;
        this.activity = vectorFlagBaseActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special; any other value, such as 1 or -1, takes the shortcut branch.
        switch (mode) {
            case 0:
                VectorFlagComplicationActivity complicationActivity = (VectorFlagComplicationActivity) this.activity;
                ColorHighlightAdapter complicationAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
                Intrinsics.checkNotNullParameter(complicationAdapter, "$adapter");
                complicationActivity.getBinding().leftDropdown.showDropDown();
                // Closing the right list while showing the left one keeps a single complication
                // list open.
                complicationActivity.getBinding().rightDropdown.dismissDropDown();
                complicationAdapter.selectedPosition = complicationActivity.leftIndex;
                complicationAdapter.notifyDataSetChanged();
                break;
            default:
                VectorFlagShortcutActivity shortcutActivity = (VectorFlagShortcutActivity) this.activity;
                ColorHighlightAdapter shortcutAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
                Intrinsics.checkNotNullParameter(shortcutAdapter, "$adapter");
                shortcutActivity.getBinding().topLeftDropDown.dismissDropDown();
                shortcutActivity.getBinding().topRightDropDown.dismissDropDown();
                shortcutActivity.getBinding().bottomRightDropDown.dismissDropDown();
                // The bottom-left dropdown is not shown by this branch; it only closes the other
                // three and moves the highlight to the bottom-left index.
                shortcutAdapter.selectedPosition = shortcutActivity.bottomLeftIndex;
                shortcutAdapter.notifyDataSetChanged();
                break;
        }
    }
}

/*
 * Click handler on the complication screen that closes the right dropdown, moves the shared
 * adapter's highlight to the stored left index, and tells the adapter to refresh.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;

public final class ComplicationDropDownDismissListener implements View.OnClickListener  {
    public final VectorFlagComplicationActivity activity;
    public final ColorHighlightAdapter adapter;
    public ComplicationDropDownDismissListener(VectorFlagComplicationActivity vectorFlagComplicationActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = vectorFlagComplicationActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onClick(View view) {
        VectorFlagComplicationActivity complicationActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        // Only the right dropdown is closed here; the left one is neither shown nor hidden.
        complicationActivity.getBinding().rightDropdown.dismissDropDown();
        adapter.selectedPosition = complicationActivity.leftIndex;
        // notifyDataSetChanged makes the list rebind its rows, which is how the moved highlight
        // becomes visible.
        adapter.notifyDataSetChanged();
    }
}

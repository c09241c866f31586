/*
 * Click handler on the shortcut screen that closes the top-right, bottom-left and bottom-right
 * dropdowns, sets the shared adapter's highlight to the stored top-left index, and notifies the
 * adapter.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutDropDownDismissListener implements View.OnClickListener {

    public final VectorFlagShortcutActivity activity;
    public final ColorHighlightAdapter adapter;

    public ShortcutDropDownDismissListener(VectorFlagShortcutActivity vectorFlagShortcutActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = vectorFlagShortcutActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onClick(View view) {
        VectorFlagShortcutActivity shortcutActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        // The top-left dropdown is not touched here, so it keeps whatever open or closed state it
        // had.
        shortcutActivity.getBinding().topRightDropDown.dismissDropDown();
        shortcutActivity.getBinding().bottomLeftDropDown.dismissDropDown();
        shortcutActivity.getBinding().bottomRightDropDown.dismissDropDown();
        adapter.selectedPosition = shortcutActivity.topLeftIndex;
        // notifyDataSetChanged makes the list rebind its rows, so the moved highlight shows.
        adapter.notifyDataSetChanged();
    }
}

/*
 * Click handler on the shortcut screen that opens the top-left dropdown, closes the other three,
 * and highlights the stored top-left index in the shared adapter.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutDropDownShowListener implements View.OnClickListener {

    public final VectorFlagShortcutActivity activity;
    public final ColorHighlightAdapter adapter;

    public ShortcutDropDownShowListener(VectorFlagShortcutActivity vectorFlagShortcutActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = vectorFlagShortcutActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onClick(View view) {
        VectorFlagShortcutActivity shortcutActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        // Top-left is shown first and the other three are then closed, which leaves only the
        // top-left list open.
        shortcutActivity.getBinding().topLeftDropDown.showDropDown();
        shortcutActivity.getBinding().topRightDropDown.dismissDropDown();
        shortcutActivity.getBinding().bottomLeftDropDown.dismissDropDown();
        shortcutActivity.getBinding().bottomRightDropDown.dismissDropDown();
        // The adapter is shared by all four lists, so the highlight is reset to the stored
        // top-left pick. Example: topLeftIndex 0 marks the first row.
        adapter.selectedPosition = shortcutActivity.topLeftIndex;
        adapter.notifyDataSetChanged();
    }
}

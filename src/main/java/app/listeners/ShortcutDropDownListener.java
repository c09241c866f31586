/*
 * Click handler on the shortcut screen that closes the top-left, top-right and bottom-left
 * dropdowns, opens the bottom-right one, and highlights the stored bottom-right index in the
 * shared adapter.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutDropDownListener implements View.OnClickListener {

    public final VectorFlagShortcutActivity activity;
    public final ColorHighlightAdapter adapter;

    public ShortcutDropDownListener(VectorFlagShortcutActivity vectorFlagShortcutActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = vectorFlagShortcutActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onClick(View view) {
        VectorFlagShortcutActivity shortcutActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        shortcutActivity.getBinding().topLeftDropDown.dismissDropDown();
        shortcutActivity.getBinding().topRightDropDown.dismissDropDown();
        shortcutActivity.getBinding().bottomLeftDropDown.dismissDropDown();
        // The other three lists are closed first, so bottom-right ends up as the only open
        // shortcut list.
        shortcutActivity.getBinding().bottomRightDropDown.showDropDown();
        // The single adapter serves all four lists, so its highlight must be reset to this list's
        // stored pick. Example: bottomRightIndex 3 marks row 3.
        adapter.selectedPosition = shortcutActivity.bottomRightIndex;
        adapter.notifyDataSetChanged();
    }
}

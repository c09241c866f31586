/*
 * Handles a pick in the bottom-right shortcut list: it flags settings as changed, stores the
 * position as the bottom-right index, highlights it in the shared adapter, and places the matching
 * shortcut in the preview's bottom-right slot.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutBottomRightItemListener implements AdapterView.OnItemClickListener {
    public final VectorFlagShortcutActivity activity;
    public final ColorHighlightAdapter adapter;

    public ShortcutBottomRightItemListener(VectorFlagShortcutActivity vectorFlagShortcutActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = vectorFlagShortcutActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        VectorFlagShortcutActivity shortcutActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        shortcutActivity.settingsChanged = true;
        // Other listeners read bottomRightIndex when the bottom-right list is reopened, to
        // highlight this pick again.
        shortcutActivity.bottomRightIndex = position;
        adapter.selectedPosition = position;
        // The list position is passed straight to getShortcutAt. Example: row 2 shows
        // getShortcutAt(2) in the bottom-right slot.
        shortcutActivity.getBinding().watchPreview.setBottomRight(shortcutActivity.getShortcutAt(position));
    }
}

/*
 * Handles a pick in the bottom-left shortcut list: it flags settings as changed, stores the
 * position as the bottom-left index, highlights it in the shared adapter, and places the matching
 * shortcut in the preview's bottom-left slot.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutBottomLeftItemListener implements AdapterView.OnItemClickListener {
    public final VectorFlagShortcutActivity activity;
    public final ColorHighlightAdapter adapter;

    public ShortcutBottomLeftItemListener(VectorFlagShortcutActivity vectorFlagShortcutActivity, ColorHighlightAdapter colorHighlightAdapter) {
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
        // The stored index is what the dropdown listeners later use to restore this list's
        // highlight.
        shortcutActivity.bottomLeftIndex = position;
        adapter.selectedPosition = position;
        // getShortcutAt is given the raw list position, so the dropdown rows must follow the
        // activity's shortcut order. Example: row 1 shows getShortcutAt(1) at bottom left.
        shortcutActivity.getBinding().watchPreview.setBottomLeft(shortcutActivity.getShortcutAt(position));
    }
}

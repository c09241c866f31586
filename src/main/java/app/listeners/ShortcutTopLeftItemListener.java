/*
 * Handles a pick in the top-left shortcut list: it flags settings as changed, stores the position
 * as the top-left index, highlights it in the shared adapter, and places the matching shortcut in
 * the preview's top-left slot.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutTopLeftItemListener implements AdapterView.OnItemClickListener  {

    public final VectorFlagShortcutActivity activity;
    public final ColorHighlightAdapter adapter;
    public ShortcutTopLeftItemListener(VectorFlagShortcutActivity vectorFlagShortcutActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = vectorFlagShortcutActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        VectorFlagShortcutActivity shortcutActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        // Both null checks run before any field is written, so if either value is null the method
        // throws and no state changes.
        Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        shortcutActivity.settingsChanged = true;
        // The stored index is what the top-left dropdown listeners use to restore this highlight
        // when the list is reopened.
        shortcutActivity.topLeftIndex = position;
        adapter.selectedPosition = position;
        // getShortcutAt(position) relies on the position being in range for the shortcut list.
        shortcutActivity.getBinding().watchPreview.setTopLeft(shortcutActivity.getShortcutAt(position));
    }
}

/*
 * Handles a pick in the top-right shortcut list: it flags settings as changed, stores the position
 * as the top-right index, highlights it in the shared adapter, and places the matching shortcut in
 * the preview's top-right slot.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ShortcutTopRightItemListener implements AdapterView.OnItemClickListener {

    public final VectorFlagShortcutActivity activity;
    public final ColorHighlightAdapter adapter;

    public ShortcutTopRightItemListener(VectorFlagShortcutActivity vectorFlagShortcutActivity, ColorHighlightAdapter adapter) {
        this.activity = vectorFlagShortcutActivity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        VectorFlagShortcutActivity shortcutActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        shortcutActivity.settingsChanged = true;
        // topRightIndex keeps the pick for later use by the activity after this list closes.
        shortcutActivity.topRightIndex = position;
        adapter.selectedPosition = position;
        // The raw list position is handed to getShortcutAt. Example: row 4 shows getShortcutAt(4)
        // at top right.
        shortcutActivity.getBinding().watchPreview.setTopRight(shortcutActivity.getShortcutAt(position));
    }
}

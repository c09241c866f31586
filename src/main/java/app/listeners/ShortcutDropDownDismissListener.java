package app.listeners;

import android.view.View;

import com.bumptech.glide.manager.c_2;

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
        int i = VectorFlagShortcutActivity.DEFAULT_INDEX;
        c_2.h(shortcutActivity, "this$0");
        c_2.h(adapter, "$adapter");
        // The top-left list is not touched; the highlight is still moved to its index.
        shortcutActivity.getBinding().topRightDropDown.dismissDropDown();
        shortcutActivity.getBinding().bottomLeftDropDown.dismissDropDown();
        shortcutActivity.getBinding().bottomRightDropDown.dismissDropDown();
        // The adapter is shared across corners, so the highlight must be reset to this corner's
        // stored index.
        adapter.selectedPosition = shortcutActivity.topLeftIndex;
        adapter.notifyDataSetChanged();
    }
}

package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class DropDownDismissListener implements View.OnClickListener {

    public final int mode;
    public final VectorFlagBaseActivity activity;
    public final ColorHighlightAdapter adapter;

    public DropDownDismissListener(VectorFlagBaseActivity vectorFlagBaseActivity, ColorHighlightAdapter colorHighlightAdapter, int i) {
        this.mode = i;
        this.activity = vectorFlagBaseActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 needs a VectorFlagComplicationActivity and every other value needs a
        // VectorFlagShortcutActivity, or the cast fails.
        switch (mode) {
            case 0:
                VectorFlagComplicationActivity complicationActivity = (VectorFlagComplicationActivity) this.activity;
                ColorHighlightAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // Only the left list is closed; the right list's state is left as it was.
                complicationActivity.getBinding().leftDropDown.dismissDropDown();
                // The shared adapter's highlight is switched to the right index, ready for the
                // right list.
                adapter.selectedPosition = complicationActivity.rightIndex;
                adapter.notifyDataSetChanged();
                break;

            default:
                VectorFlagShortcutActivity shortcutActivity = (VectorFlagShortcutActivity) this.activity;
                ColorHighlightAdapter adapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
                Intrinsics.checkNotNullParameter(adapter2, "$adapter");
                // The other three lists are closed so that bottom-left is the only one open.
                shortcutActivity.getBinding().topLeftDropDown.dismissDropDown();
                shortcutActivity.getBinding().topRightDropDown.dismissDropDown();
                shortcutActivity.getBinding().bottomLeftDropDown.showDropDown();
                shortcutActivity.getBinding().bottomRightDropDown.dismissDropDown();
                // The highlight is set after the list is shown; notifyDataSetChanged redraws the
                // open rows with the new position.
                adapter2.selectedPosition = shortcutActivity.bottomLeftIndex;
                adapter2.notifyDataSetChanged();

                break;
        }
    }
}

/*
 * Handles a pick in the center-complication list. It flags the settings as changed, stores the
 * position as the center index, highlights that row in the shared adapter, and redraws the watch
 * preview with the left, right and center icons, the color, the watch type and the image path.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;

public final class ComplicationCenterItemListener implements AdapterView.OnItemClickListener {
    public final VectorFlagComplicationActivity activity;
    public final ColorHighlightAdapter adapter;

    public ComplicationCenterItemListener(VectorFlagComplicationActivity complicationActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = complicationActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        VectorFlagComplicationActivity complicationActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        complicationActivity.settingsChanged = true;
        // centerIndex is set before the redraw so that the third icon id and the position argument
        // both use the new pick. Example: left 0, right 2, pick 4 gives ids from indices 0, 2 and
        // 4.
        complicationActivity.centerIndex = position;
        adapter.selectedPosition = position;
        // The boolean argument is false here, as in the right-item listener, while the left-item
        // listener passes true.
        complicationActivity.getBinding().watchPreview.updateComplications(complicationActivity.getIconArray().getResourceId(complicationActivity.leftIndex, 0), complicationActivity.getIconArray().getResourceId(complicationActivity.rightIndex, 0), complicationActivity.getIconArray().getResourceId(complicationActivity.centerIndex, 0), complicationActivity.colorHex, false, complicationActivity.centerIndex, complicationActivity.isDigitalWatch, complicationActivity.imagePath);
    }
}

/*
 * Handles a pick in the right-complication list. It flags settings as changed, stores the position
 * as the right index, highlights it in the shared adapter, and redraws the watch preview with the
 * left, right and center icons plus the color, watch type and image path.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;

public final class ComplicationRightItemListener implements AdapterView.OnItemClickListener  {
    public final VectorFlagComplicationActivity activity;
    public final ColorHighlightAdapter adapter;
    public ComplicationRightItemListener(VectorFlagComplicationActivity vectorFlagComplicationActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = vectorFlagComplicationActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        VectorFlagComplicationActivity complicationActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        // Both checks run before any field is written, so if either value is null the method
        // throws and no index or highlight changes.
        Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        complicationActivity.settingsChanged = true;
        // rightIndex must be set before the redraw, because the second icon id is looked up from
        // it. Example: left 0, center 3 and a pick of 5 give icon ids from indices 0, 5 and 3.
        complicationActivity.rightIndex = position;
        adapter.selectedPosition = position;
        // The boolean argument is false and the position argument is the new right index.
        complicationActivity.getBinding().watchPreview.updateComplications(complicationActivity.getIconArray().getResourceId(complicationActivity.leftIndex, 0), complicationActivity.getIconArray().getResourceId(complicationActivity.rightIndex, 0), complicationActivity.getIconArray().getResourceId(complicationActivity.centerIndex, 0), complicationActivity.colorHex, false, complicationActivity.rightIndex, complicationActivity.isDigitalWatch, complicationActivity.imagePath);
    }
}

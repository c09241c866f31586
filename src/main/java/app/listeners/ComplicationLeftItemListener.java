/*
 * Handles a pick in the left-complication list: it flags settings as changed, highlights the
 * chosen row, stores it as the left index and redraws the preview with all three complication
 * icons.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.preview.ColorHighlightAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;

public final class ComplicationLeftItemListener implements AdapterView.OnItemClickListener {
    public final VectorFlagComplicationActivity activity;
    public final ColorHighlightAdapter adapter;
    public ComplicationLeftItemListener(VectorFlagComplicationActivity vectorFlagComplicationActivity, ColorHighlightAdapter colorHighlightAdapter) {
        this.activity = vectorFlagComplicationActivity;
        this.adapter = colorHighlightAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        VectorFlagComplicationActivity complicationActivity = this.activity;
        ColorHighlightAdapter adapter = this.adapter;
        complicationActivity.settingsChanged = true;
        adapter.selectedPosition = position;
        complicationActivity.leftIndex = position;
        // Among the three complication pickers, only this one passes true as the boolean argument;
        // the right and center index values kept from earlier picks fill the other two icon ids.
        complicationActivity.getBinding().watchPreview.updateComplications(complicationActivity.getIconArray().getResourceId(complicationActivity.leftIndex, 0), complicationActivity.getIconArray().getResourceId(complicationActivity.rightIndex, 0), complicationActivity.getIconArray().getResourceId(complicationActivity.centerIndex, 0), complicationActivity.colorHex, true, complicationActivity.leftIndex, complicationActivity.isDigitalWatch, complicationActivity.imagePath);
    }
}

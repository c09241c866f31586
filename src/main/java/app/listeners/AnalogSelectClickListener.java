/*
 * Switches the watch-face picker to analog faces. It marks the analog button selected, hides the
 * 12/24-hour toggle and the digital check mark, and shows the analog one. It then restores the
 * saved analog position and points the shared preview adapter at the analog previews. Finally it
 * records that a non-digital face is chosen and loads that face's preview.
 */
package app.listeners;

import android.view.View;

import app.preview.PreviewAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AnalogSelectClickListener implements View.OnClickListener {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void onClick(View view) {
        VectorFlagSelectWatchBGActivity selectActivity = activity;
        Intrinsics.checkNotNullParameter(selectActivity, "this$0");
        selectActivity.getBinding().btnAnalogTab.setSelected(false);
        selectActivity.getBinding().btnSelectAnalog.setSelected(true);
        // GONE (8) hides the toggle that CheckedChangeListener uses for the 12/24-hour format, and
        // frees its space.
        selectActivity.getBinding().tglDigitalStyle.setVisibility(8);
        View markView = selectActivity.getBinding().selectdAnalog;
        Intrinsics.checkNotNullExpressionValue(markView, "binding.selectdAnalog");
        markView.setVisibility(0);
        markView = selectActivity.getBinding().selectdDigital;
        Intrinsics.checkNotNullExpressionValue(markView, "binding.selectdDigital");
        int hidden = 8;
        markView.setVisibility(hidden);
        // Reads the last analog position from selected_analog_pos, or 0 if none was saved. It must
        // come before the three urlList lookups below, which index with it. A saved value at or
        // past urlList's size makes get throw.
        selectActivity.selectedAnalogIndex = selectActivity.getPrefsHelper().prefs.getInt("selected_analog_pos", 0);
        PreviewAdapter adapter = selectActivity.previewAdapter;
        // Throws if the adapter has not been created yet; the same check guards the second use.
        Intrinsics.checkNotNull(adapter);
        adapter.setPreviewList(selectActivity.analogPreviewList);
        adapter = selectActivity.previewAdapter;
        Intrinsics.checkNotNull(adapter);
        adapter.setSelectedUrl((String) selectActivity.urlList.get(selectActivity.selectedAnalogIndex));
        // Saving false here lets the next launch know the analog list is active.
        selectActivity.getPrefsHelper().putBoolean("watch_type_digital", false);
        selectActivity.selectedUrl = (String) selectActivity.urlList.get(selectActivity.selectedAnalogIndex);
        String url = (String) selectActivity.urlList.get(selectActivity.selectedAnalogIndex);
        Intrinsics.checkNotNullExpressionValue(url, "urlList[selectedAnalogIndex]");
        // The null check on the URL runs before loadPreview, so a null entry fails here instead of
        // inside the preview code.
        selectActivity.loadPreview(url);
    }

    public AnalogSelectClickListener(VectorFlagSelectWatchBGActivity activity) {
        this.activity = activity;
    }
}

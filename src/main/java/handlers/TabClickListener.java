package handlers;

import android.view.View;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

/**
 * The face picker's digital tab: the counterpart of AnalogSelectClickListener, it switches the
 * selector to digital mode and restores the saved digital face.
 */
public final class TabClickListener implements View.OnClickListener {
    public final VectorFlagSelectWatchBGActivity activity;

    /** type is the screen's listener number; the picker passes 1. */
    public TabClickListener(VectorFlagSelectWatchBGActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VectorFlagSelectWatchBGActivity selectActivity = activity;
        // btnAnalogTab holds the digitalTab view, so this selects the digital tab and clears the
        // analog one.
        selectActivity.getBinding().btnAnalogTab.setSelected(true);
        selectActivity.getBinding().btnSelectAnalog.setSelected(false);
        selectActivity.getBinding().tglDigitalStyle.setVisibility(View.VISIBLE);
        selectActivity.getBinding().selectdAnalog.setVisibility(View.GONE);
        selectActivity.getBinding().selectdDigital.setVisibility(View.VISIBLE);
        // This defaults to 0 when nothing is saved. The saved position must be below
        // digitalMainList's size, because it is used directly as the index.
        selectActivity.digitalSelectedIndex = selectActivity.getPrefsHelper().getInt("selected_digital_pos", 0);
        String url = selectActivity.digitalMainList.get(selectActivity.digitalSelectedIndex);
        // The list is swapped before the selected url is set, so the highlight is looked up in the
        // digital list.
        selectActivity.previewAdapter.setPreviewList(selectActivity.digitalPreviewList);
        selectActivity.previewAdapter.setSelectedUrl(url);
        // Records digital mode so that later reads of watch_type_digital see it.
        selectActivity.getPrefsHelper().putBoolean("watch_type_digital", true);
        selectActivity.selectedUrl = url;
        selectActivity.loadPreview(url);
    }
}

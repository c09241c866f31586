package app.listeners;

import android.content.Intent;
import android.view.View;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

/**
 * Opens the complication screen for the currently selected analog face.
 */
public final class ComplicationClickListener implements View.OnClickListener {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void onClick(View view) {
        VectorFlagSelectWatchBGActivity selectActivity = activity;
        com.bumptech.glide.manager.c_2.h(selectActivity, "this$0");
        Intent intent = new Intent(selectActivity.context, VectorFlagComplicationActivity.class);
        // The index must be within urlList, otherwise get throws before any screen opens.
        intent.putExtra("selected_url_list", (String) selectActivity.urlList.get(selectActivity.selectedAnalogIndex));
        intent.putExtra("selected_pos", selectActivity.selectedAnalogIndex);
        selectActivity.startActivity(intent);
        // Runs after startActivity, so it acts once the new screen has been requested.
        com.google.nativetemplates.utils.c_2.f(selectActivity);
    }

    public ComplicationClickListener(VectorFlagSelectWatchBGActivity activity) {
        this.activity = activity;
    }
}

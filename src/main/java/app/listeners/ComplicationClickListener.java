/*
 * Starts VectorFlagComplicationActivity with two extras, the current face's URL and its index,
 * then asks AdUtils for an interstitial in the same click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the complication screen for the face that is shown.
 */
public final class ComplicationClickListener implements View.OnClickListener {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void onClick(View view) {
        VectorFlagSelectWatchBGActivity selectActivity = activity;
        Intrinsics.checkNotNullParameter(selectActivity, "this$0");
        Intent intent = new Intent(selectActivity.context, VectorFlagComplicationActivity.class);
        // The face that is shown and its position in its own (digital or analog) list.
        intent.putExtra("selected_url_list", selectActivity.selectedUrl);
        // A URL starting with "Digital watch" sends digitalSelectedIndex; any other URL sends
        // selectedAnalogIndex. selectedUrl must be non-null, because startsWith is called on it.
        intent.putExtra("selected_pos", selectActivity.selectedUrl.startsWith("Digital watch") ? selectActivity.digitalSelectedIndex : selectActivity.selectedAnalogIndex);
        selectActivity.startActivity(intent);
        // The ad request follows startActivity, so the launch is already queued whether or not an
        // ad appears.
        com.google.nativetemplates.utils.AdUtils.showInterstitial(selectActivity);
    }

    public ComplicationClickListener(VectorFlagSelectWatchBGActivity activity) {
        this.activity = activity;
    }
}

/*
 * Moves from background selection to the shortcut screen: it starts that screen with the selected
 * face and its index, then shows an interstitial ad.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class SelectBgNextClickListener implements View.OnClickListener {
    public final VectorFlagSelectWatchBGActivity activity;
    public SelectBgNextClickListener(VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity) {
        this.activity = vectorFlagSelectWatchBGActivity;
    }

    @Override
    public final void onClick(View view) {
        VectorFlagSelectWatchBGActivity selectWatchBGActivity = this.activity;
        Intrinsics.checkNotNullParameter(selectWatchBGActivity, "this$0");
        Intent intent = new Intent(selectWatchBGActivity.context, VectorFlagShortcutActivity.class);
        // The face that is shown and its position in its own (digital or analog) list.
        intent.putExtra("selected_url_list", selectWatchBGActivity.selectedUrl);
        // The index is chosen by prefix: a selectedUrl starting with "Digital watch" sends
        // digitalSelectedIndex, and any other URL sends selectedAnalogIndex; a null selectedUrl
        // would throw here.
        intent.putExtra("selected_pos", selectWatchBGActivity.selectedUrl.startsWith("Digital watch") ? selectWatchBGActivity.digitalSelectedIndex : selectWatchBGActivity.selectedAnalogIndex);
        selectWatchBGActivity.startActivity(intent);
        // The ad is requested after startActivity, so the shortcut screen is launched whatever
        // happens with the ad.
        com.google.nativetemplates.utils.AdUtils.showInterstitial(selectWatchBGActivity);
    }
}

/*
 * Handles picks from the preview adapter on the watch background screen. A selection checks the
 * stored watch type, shows the digital or analog marker, looks the url up in the matching list,
 * stores that position and the url, loads the preview and finally records the url on the activity.
 * See-all opens the full list screen through the activity's result launcher with the current
 * position, url, type and list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import app.preview.PreviewAdapter;
import app.views.PrefsHelper;
import app.collections.ListUtils;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSeeAllWatchFacesActivity;

public final class WatchBGSelectionListener implements PreviewAdapter.PreviewListener {
    /**
     * Screen whose lists, indexes, preferences and binding are read and written on every call.
     */
    public final VectorFlagSelectWatchBGActivity activity;

    public WatchBGSelectionListener(VectorFlagSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreviewSelected(String url) {
        VectorFlagSelectWatchBGActivity owner;
        // The key defaults to true, so with no stored type the digital list and marker are used.
        if (this.activity.getPrefsHelper().getBoolean("watch_type_digital", true)) {
            View analogMarker = this.activity.getBinding().selectdAnalog;
            Intrinsics.checkNotNullExpressionValue(analogMarker, "binding.selectdAnalog");
            // 8 is View.GONE and 0 is View.VISIBLE: exactly one marker shows, the one for the
            // active type.
            analogMarker.setVisibility(8);
            View digitalMarker = this.activity.getBinding().selectdDigital;
            Intrinsics.checkNotNullExpressionValue(digitalMarker, "binding.selectdDigital");
            digitalMarker.setVisibility(0);
            VectorFlagSelectWatchBGActivity indexOwner = this.activity;
            // If url is not in the list, an index of -1 would make the get below throw. The string
            // must come from digitalMainList.
            indexOwner.digitalSelectedIndex = ListUtils.indexOf(indexOwner.digitalMainList, url);
            // Example: with digitalMainList [a, b, c] and url b, index 1 is stored under
            // selected_digital_pos, and b then goes to the preview, selected_url and selectedUrl.
            this.activity.getPrefsHelper().setInt("selected_digital_pos", this.activity.digitalSelectedIndex);
            VectorFlagSelectWatchBGActivity previewOwner = this.activity;
            // The same index is read three times for the same element: preview, stored url and
            // selectedUrl.
            Object previewUrl = previewOwner.digitalMainList.get(previewOwner.digitalSelectedIndex);
            Intrinsics.checkNotNullExpressionValue(previewUrl, "digitalMainList[digitalSelectedIndex]");
            previewOwner.loadPreview((String) previewUrl);
            PrefsHelper prefs = this.activity.getPrefsHelper();
            VectorFlagSelectWatchBGActivity urlOwner = this.activity;
            Object savedUrl = urlOwner.digitalMainList.get(urlOwner.digitalSelectedIndex);
            Intrinsics.checkNotNullExpressionValue(savedUrl, "digitalMainList[digitalSelectedIndex]");
            // Written directly through the helper's editor and applied, where the analog branch
            // below goes through setString.
            prefs.editor.putString("selected_url", (String) savedUrl).apply();
            owner = this.activity;
            Object chosenUrl = owner.digitalMainList.get(owner.digitalSelectedIndex);
            Intrinsics.checkNotNullExpressionValue(chosenUrl, "digitalMainList[digitalSelectedIndex]");
            // url is replaced with the list entry, so selectedUrl always matches the stored list
            // element.
            url = (String) chosenUrl;
        } else {
            View analogMarker = this.activity.getBinding().selectdAnalog;
            Intrinsics.checkNotNullExpressionValue(analogMarker, "binding.selectdAnalog");
            analogMarker.setVisibility(0);
            View digitalMarker = this.activity.getBinding().selectdDigital;
            Intrinsics.checkNotNullExpressionValue(digitalMarker, "binding.selectdDigital");
            digitalMarker.setVisibility(8);
            VectorFlagSelectWatchBGActivity indexOwner = this.activity;
            // Mirrors the digital branch against urlList and the analog keys selected_analog_pos
            // and selected_url.
            indexOwner.selectedAnalogIndex = ListUtils.indexOf(indexOwner.urlList, url);
            this.activity.getPrefsHelper().setInt("selected_analog_pos", this.activity.selectedAnalogIndex);
            VectorFlagSelectWatchBGActivity previewOwner = this.activity;
            Object previewUrl = previewOwner.urlList.get(previewOwner.selectedAnalogIndex);
            Intrinsics.checkNotNullExpressionValue(previewUrl, "urlList[selectedAnalogIndex]");
            previewOwner.loadPreview((String) previewUrl);
            PrefsHelper prefs = this.activity.getPrefsHelper();
            String key = "selected_url";
            VectorFlagSelectWatchBGActivity urlOwner = this.activity;
            Object savedUrl = urlOwner.urlList.get(urlOwner.selectedAnalogIndex);
            Intrinsics.checkNotNullExpressionValue(savedUrl, "urlList[selectedAnalogIndex]");
            prefs.setString(key, (String) savedUrl);
            owner = this.activity;
            Object chosenUrl = owner.urlList.get(owner.selectedAnalogIndex);
            Intrinsics.checkNotNullExpressionValue(chosenUrl, "urlList[selectedAnalogIndex]");
            url = (String) chosenUrl;
        }
        Objects.requireNonNull(owner);
        // Set last, after preferences and preview, so selectedUrl holds the list's own string.
        owner.selectedUrl = url;
    }

    @Override
    public final void onSeeAllClick() {
        Intent intent = new Intent(this.activity, VectorSeeAllWatchFacesActivity.class);
        // The position of the shown face in its own list, the list that is sent.
        intent.putExtra("selected_pos", this.activity.selectedUrl.startsWith("Digital watch") ? this.activity.digitalSelectedIndex : this.activity.selectedAnalogIndex);
        intent.putExtra("selected_url", this.activity.selectedUrl);
        // The type extra is the stored digital flag, true by default, matching the list chosen
        // just below.
        intent.putExtra("type", this.activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true));
        if (this.activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true)) {
            intent.putStringArrayListExtra("url_list", this.activity.digitalMainList);
        } else {
            intent.putStringArrayListExtra("url_list", this.activity.urlList);
        }
        // Launched through seeAllLauncher, so the result comes back to the callback that launcher
        // was registered with.
        this.activity.seeAllLauncher.launch(intent);
        // The interstitial is requested right after launching, from the activity.
        com.google.nativetemplates.utils.AdUtils.showInterstitial(this.activity);
    }
}

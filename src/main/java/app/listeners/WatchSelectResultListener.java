/*
 * Handles the result of the face-picker screen. The returned "path" is looked up in the digital or
 * analog face list, and that position becomes the activity's selected index and saved position.
 * The entry at that position also becomes the previewed face, the saved and in-memory selected
 * URL, and the highlighted item of the preview strip. Which list is used follows the
 * watch_type_digital preference (default true), which is read again at each step; the steps agree
 * as long as the preference does not change during the call. Results other than RESULT_OK are
 * ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.collections.ListUtils;
import app.preview.PreviewAdapter;
import app.views.PrefsHelper;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

public final class WatchSelectResultListener implements ActivityResultCallback<ActivityResult> {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        VectorFlagSelectWatchBGActivity activity = this.activity;
        int index;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            int position;
            ArrayList<String> arrayList = activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true) ? activity.digitalMainList : activity.urlList;
            Intrinsics.checkNotNull(data);
            // The path must appear in the chosen list, because the lookup result is used as an
            // index with no range check. A null result intent fails at checkNotNull before any
            // lookup.
            position = ListUtils.indexOf(arrayList, data.getStringExtra("path"));
            String indexExpression;
            if (activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true)) {
                activity.digitalSelectedIndex = position;
                // This key is not selected_digital_last_pos, the key that ApplyWatchFaceTask
                // compares against.
                activity.getPrefsHelper().setInt("selected_digital_pos", activity.digitalSelectedIndex);
                String url = activity.digitalMainList.get(activity.digitalSelectedIndex);
                indexExpression = "digitalMainList[digitalSelectedIndex]";
                Intrinsics.checkNotNullExpressionValue(url, "digitalMainList[digitalSelectedIndex]");
                activity.loadPreview(url);
                PrefsHelper prefsHelper = activity.getPrefsHelper();
                String storedUrl = activity.digitalMainList.get(activity.digitalSelectedIndex);
                Intrinsics.checkNotNullExpressionValue(storedUrl, "digitalMainList[digitalSelectedIndex]");
                prefsHelper.setString("selected_url", storedUrl);
                arrayList = activity.digitalMainList;
                index = activity.digitalSelectedIndex;
            } else {
                activity.selectedAnalogIndex = position;
                activity.getPrefsHelper().setInt("selected_analog_pos", activity.selectedAnalogIndex);
                String url = activity.urlList.get(activity.selectedAnalogIndex);
                indexExpression = "urlList[selectedAnalogIndex]";
                Intrinsics.checkNotNullExpressionValue(url, "urlList[selectedAnalogIndex]");
                activity.loadPreview(url);
                PrefsHelper prefsHelper = activity.getPrefsHelper();
                String storedUrl = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(storedUrl, "urlList[selectedAnalogIndex]");
                prefsHelper.setString("selected_url", storedUrl);
                arrayList = activity.urlList;
                index = activity.selectedAnalogIndex;
            }
            // arrayList and index were reset to the branch's list and index, so this reads the
            // same entry just stored as selected_url.
            String selectedUrl = arrayList.get(index);
            Intrinsics.checkNotNullExpressionValue(selectedUrl, indexExpression);
            activity.selectedUrl = selectedUrl;
            if (activity.getPrefsHelper().prefs.getBoolean("watch_type_digital", true)) {
                // If the face is already in the preview strip, only the highlight moves.
                if (activity.digitalPreviewList.contains(activity.digitalMainList.get(activity.digitalSelectedIndex))) {
                    PreviewAdapter previewAdapter = activity.previewAdapter;
                    Intrinsics.checkNotNull(previewAdapter);
                    String url = activity.digitalMainList.get(activity.digitalSelectedIndex);
                    previewAdapter.setSelectedUrl(url);
                    return;
                }
                // Otherwise the face replaces the first preview slot, which must exist, and the
                // adapter receives the whole list before the highlight is set. Example: preview
                // [A, B, C] and picked D gives [D, B, C] with D highlighted; picking B instead
                // leaves the list unchanged and highlights B.
                activity.digitalPreviewList.set(0, activity.digitalMainList.get(activity.digitalSelectedIndex));
                PreviewAdapter previewAdapter2 = activity.previewAdapter;
                Intrinsics.checkNotNull(previewAdapter2);
                previewAdapter2.setPreviewList(activity.digitalPreviewList);
                PreviewAdapter previewAdapter3 = activity.previewAdapter;
                Intrinsics.checkNotNull(previewAdapter3);
                String url = activity.digitalMainList.get(activity.digitalSelectedIndex);
                previewAdapter3.setSelectedUrl(url);
                return;
            }
            if (activity.analogPreviewList.contains(activity.urlList.get(activity.selectedAnalogIndex))) {
                PreviewAdapter previewAdapter4 = activity.previewAdapter;
                Intrinsics.checkNotNull(previewAdapter4);
                String url = activity.urlList.get(activity.selectedAnalogIndex);
                previewAdapter4.setSelectedUrl(url);
                return;
            }
            // The same update applies to the analog strip, using urlList and selectedAnalogIndex.
            activity.analogPreviewList.set(0, activity.urlList.get(activity.selectedAnalogIndex));
            PreviewAdapter previewAdapter5 = activity.previewAdapter;
            Intrinsics.checkNotNull(previewAdapter5);
            previewAdapter5.setPreviewList(activity.analogPreviewList);
            PreviewAdapter previewAdapter6 = activity.previewAdapter;
            Intrinsics.checkNotNull(previewAdapter6);
            String url = activity.urlList.get(activity.selectedAnalogIndex);
            previewAdapter6.setSelectedUrl(url);
        }
    }

    public WatchSelectResultListener(VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity) {
        this.activity = vectorFlagSelectWatchBGActivity;
    }
}

/*
 * Returns a grid pick to the launching activity: it logs the selected entry, puts the position and
 * the matching urlList entry into a result intent with RESULT_OK, and finishes the activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;


import app.preview.WatchFaceGridAdapter;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSeeAllWatchFacesActivity;

public final class SeeAllItemClickCallback implements WatchFaceGridAdapter.ItemSelectListener {

    public final VectorSeeAllWatchFacesActivity activity;
    public SeeAllItemClickCallback(VectorSeeAllWatchFacesActivity vectorSeeAllWatchFacesActivity) {
        this.activity = vectorSeeAllWatchFacesActivity;
    }

    @Override
    public final void onItemSelected(int position) {
        VectorSeeAllWatchFacesActivity seeAllWatchFacesActivity = this.activity;
        // urlList.get(position) throws if the grid position is outside the list.
        Log.e("itemClick", new StringBuilder("itemClick: ").append(seeAllWatchFacesActivity.urlList.get(position)).toString());
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("path", seeAllWatchFacesActivity.urlList.get(position));
        // The result is set before finish so that it is delivered when the activity closes.
        seeAllWatchFacesActivity.setResult(Activity.RESULT_OK, intent);
        seeAllWatchFacesActivity.finish();
    }
}

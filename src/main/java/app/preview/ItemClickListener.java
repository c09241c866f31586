/*
 * Handles a click on one WatchFaceGridAdapter card. It reports the card's position to the
 * adapter's selection listener, stores that position's url as the adapter's selection, and redraws
 * every card so the selector mark moves.
 */
package app.preview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final WatchFaceGridAdapter owner;
    public final int position;

    public ItemClickListener(WatchFaceGridAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        WatchFaceGridAdapter adapter = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.itemSelectListener.onItemSelected(position);
        Object item = adapter.urlList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "urlList[position]");
        adapter.selectedUrl = (String) item;
        // A full refresh is needed because both the old and the new selected cards change.
        adapter.notifyDataSetChanged();
    }
}

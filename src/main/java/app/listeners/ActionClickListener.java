package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preview.PreviewAdapter;

/** The "see all" slot of the preview strip: hands the click to the adapter's listener. */
public final class ActionClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;

    /** type is the adapter's listener number; PreviewAdapter passes 2. */
    public ActionClickListener(PreviewAdapter adapter, int type) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException when the adapter has no listener at the moment of the click.
        Intrinsics.checkNotNull(adapter.listener);
        adapter.listener.onSeeAllClick();
    }
}

/*
 * Closes the tutorial screen: a click on any view this listener is attached to calls finish on the
 * given VectorTutorialActivity. A null activity makes the click throw a NullPointerException
 * instead.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorTutorialActivity;

public final class CloseActivityOnClickListener implements View.OnClickListener {
    public final VectorTutorialActivity activity;

    @Override
    public final void onClick(View view) {
        VectorTutorialActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public CloseActivityOnClickListener(VectorTutorialActivity vectorTutorialActivity) {
        this.activity = vectorTutorialActivity;
    }
}

/*
 * Opens the subscription screen from the background-selection screen when the bound view is
 * clicked.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

public final class SubscribeClickListener implements View.OnClickListener {
    public final VectorFlagSelectWatchBGActivity activity;
    public SubscribeClickListener(VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity) {
        this.activity = vectorFlagSelectWatchBGActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is used as the Context that both builds and starts the intent; the null
        // check runs before the new screen is started.
        Context context = (Context) this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        context.startActivity(new Intent(context, VectorSubscribeActivity.class));
    }
}

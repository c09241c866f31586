/*
 * Dispatches clicks for two unrelated targets through one listener, choosing the behavior from the
 * type fixed at construction. Type 0 treats the target as the complication activity: with ads
 * removed it connects and posts a delayed apply task, otherwise it marks a pending switch update
 * and opens the subscription screen. Any other type treats the target as a loading dialog and
 * dismisses it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import delayed.ComplicationApplyTask;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.ComplicationRefreshListener;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorSubscribeActivity;

import wear.connection.LoadingDialog;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Cast according to type in onClick, so the object passed in must match the type: a mismatch
     * fails with ClassCastException on the first click.
     */
    public final Object target;
    public final int type;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                VectorFlagComplicationActivity complicationActivity = (VectorFlagComplicationActivity) this.target;
                Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
                if (complicationActivity.getPrefsHelper().isAdRemoved()) {
                    complicationActivity.getConnectionHelper().connect(complicationActivity, new ComplicationRefreshListener(complicationActivity));
                    // The apply task runs 500 ms after the click, posted on the clicked view, so
                    // it starts only after connect has been issued.
                    view.postDelayed(new ComplicationApplyTask(complicationActivity, 1), 500L);
                    return;
                }
                complicationActivity.pendingSwitchUpdate = true;
                complicationActivity.startActivity(new Intent(complicationActivity, VectorSubscribeActivity.class));
                return;
            default:
                LoadingDialog loadingDialog = (LoadingDialog) this.target;
                Intrinsics.checkNotNullParameter(loadingDialog, "this$0");
                loadingDialog.dismissIfShowing();
                return;
        }
    }
}

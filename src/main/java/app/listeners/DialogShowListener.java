/*
 * Shows the activity's loading dialog once a Play services task completes, whatever the task's
 * result; the task itself is only null-checked.
 */
package app.listeners;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;

import wear.connection.LoadingDialog;

public final class DialogShowListener implements OnCompleteListener {
    public final VectorFlagBaseActivity activity;

    public DialogShowListener(VectorFlagBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        VectorFlagBaseActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        LoadingDialog loadingDialog = owner.loadingDialog;
        // A missing LoadingDialog, or one without a Dialog, leaves nothing to show, and the
        // completion is then ignored without error.
        Dialog dialog = loadingDialog != null ? loadingDialog.dialog : null;
        if (dialog != null) {
            dialog.show();
        }
    }
}

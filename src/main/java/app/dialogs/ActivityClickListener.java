/*
 * Dialog click handler that ignores which button was pressed and calls DialogHelper.showDialog
 * with the activity, callback and code fixed at construction. At click time activity and callback
 * pass Kotlin's null check, which throws if either is null.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final DialogHelper.Callback callback;
    public final int code;

    public ActivityClickListener(Activity activity, DialogHelper.Callback callback, int code) {
        this.activity = activity;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        DialogHelper.Callback callback = this.callback;
        int code = this.code;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        DialogHelper.showDialog(activity, callback, code);
    }
}

/*
 * Dialog click handler that forwards any button press to the stored callback's onCancel, whichever
 * button it was; a null callback fails Kotlin's null check at click time.
 */
package app.dialogs;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper.Callback callback;

    public CallbackClickListener(DialogHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHelper.Callback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.onCancel();
    }
}

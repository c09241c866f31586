/*
 * Handles a click in one of two ways, chosen by the type given at construction, with target and
 * extra cast to the types that branch needs. Type 0 runs the dialog callback's positive action and
 * then closes the dialog. Any other type closes the top-left, bottom-left and bottom-right
 * dropdowns, opens the top-right one, and moves the adapter's highlight to the activity's
 * top-right index.
 */
package app.views;

import android.app.AlertDialog;
import android.view.View;

import app.preview.ColorHighlightAdapter;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object extra;
    public final Object target;
    // Selects which click action this listener performs
    public final int type;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DialogHelper.DialogCallback dialogCallback = (DialogHelper.DialogCallback) target;
                AlertDialog alertDialog = (AlertDialog) extra;
                // The callback is optional, but the dialog is dismissed either way.
                if (dialogCallback != null) {
                    dialogCallback.onPositive();
                }
                alertDialog.dismiss();
                return;
            default:
                VectorFlagShortcutActivity activity = (VectorFlagShortcutActivity) target;
                ColorHighlightAdapter adapter = (ColorHighlightAdapter) extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                activity.getBinding().topLeftDropDown.dismissDropDown();
                // Only the top-right dropdown is opened; the others are closed so just one list shows
                // at a time.
                activity.getBinding().topRightDropDown.showDropDown();
                activity.getBinding().bottomLeftDropDown.dismissDropDown();
                activity.getBinding().bottomRightDropDown.dismissDropDown();
                // The highlight is set before the refresh so that the redrawn list marks the
                // top-right choice.
                adapter.selectedPosition = activity.topRightIndex;
                adapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * The caller must pass objects that match type, for example a DialogCallback and an
     * AlertDialog for type 0; a mismatch only fails, with ClassCastException, when the view is
     * clicked.
     */
    public ActionClickListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }
}

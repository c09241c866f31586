/*
 * Handles a click in one of three ways, chosen by the type given at construction, with target and
 * extra cast per branch. Type 0 runs the dialog callback's negative action and then closes the
 * dialog. Type 1 closes the top-left, bottom-left and bottom-right dropdowns without opening any,
 * and points the adapter's highlight at the activity's top-right index. Any other type reports the
 * preview under the clicked holder to the adapter's listener, stores it as the selected URL and
 * redraws the list.
 */
package app.views;

import android.app.AlertDialog;
import android.view.View;

import app.preview.ColorHighlightAdapter;
import app.preview.PreviewAdapter;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagShortcutActivity;

public final class DialogButtonListener implements View.OnClickListener {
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
                // A null callback is skipped, but the dialog still closes.
                if (dialogCallback != null) {
                    dialogCallback.onNegative();
                }
                alertDialog.dismiss();
                return;
            case 1:
                VectorFlagShortcutActivity activity = (VectorFlagShortcutActivity) target;
                ColorHighlightAdapter adapter = (ColorHighlightAdapter) extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                activity.getBinding().topLeftDropDown.dismissDropDown();
                activity.getBinding().bottomLeftDropDown.dismissDropDown();
                activity.getBinding().bottomRightDropDown.dismissDropDown();
                // Unlike ActionClickListener's matching branch, this one leaves the top-right
                // dropdown as it is and only refreshes the highlight.
                adapter.selectedPosition = activity.topRightIndex;
                adapter.notifyDataSetChanged();
                return;
            default:
                PreviewAdapter previewAdapter = (PreviewAdapter) target;
                PreviewAdapter.PreviewViewHolder holder = (PreviewAdapter.PreviewViewHolder) extra;
                Intrinsics.checkNotNullParameter(previewAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_with");
                // The adapter must have a listener set before any preview is clicked; checkNotNull
                // throws NullPointerException otherwise.
                PreviewAdapter.PreviewListener previewListener = previewAdapter.listener;
                Intrinsics.checkNotNull(previewListener);
                // holder.getAdapterPosition() is read twice; both reads must give the same index so the
                // listener and selectedUrl agree.
                previewListener.onPreviewSelected(previewAdapter.previewList.get(holder.getAdapterPosition()));
                // If the holder is no longer bound, getAdapterPosition returns -1 and the list
                // lookup throws.
                previewAdapter.selectedUrl = previewAdapter.previewList.get(holder.getAdapterPosition());
                // A full refresh lets every row redraw against the new selectedUrl.
                previewAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Nothing is checked here; the types of target and extra are only tested by the casts in
     * onClick.
     */
    public DialogButtonListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }
}

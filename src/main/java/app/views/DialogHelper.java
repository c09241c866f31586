/*
 * Builds a custom two-button alert dialog from a layout, fills in its text, and wires each button
 * to an optional callback. A single shared INSTANCE exposes showDialog. The dialog is shown before
 * the method returns, and each button runs its callback action first and then dismisses the
 * dialog.
 */
package app.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    /**
     * Receives the button press; each method runs just before the dialog is dismissed.
     */
    public interface DialogCallback {
        void onNegative();

        void onPositive();
    }

    /**
     * Builds and shows a two-button dialog. showNegative controls whether the negative button is
     * visible; the positive button always shows. The callback may be null.
     */
    public final Dialog showDialog(Context context, String title, String msg, String positiveButton, String negativeButton, boolean showNegative, DialogCallback dialogCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogStyle);
        // With no parent the inflated root gets no layout params from a container; the builder's
        // setView supplies the parent.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_dialog_new, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…_new, null as ViewGroup?)");
        builder.setView(inflate);
        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // The views are looked up on the inflated layout itself, so this works whether or not the
        // dialog has been shown yet.
        TextView titleText = (TextView) inflate.findViewById(R.id.txt_title);
        TextView messageText = (TextView) inflate.findViewById(R.id.txt_message);
        TextView negativeText = (TextView) inflate.findViewById(R.id.txt_neg);
        TextView positiveText = (TextView) inflate.findViewById(R.id.txt_pos);
        titleText.setText(title);
        messageText.setText(msg);
        negativeText.setText(negativeButton);
        positiveText.setText(positiveButton);
        // 0 is View.VISIBLE and 8 is View.GONE; GONE also frees the button's layout space.
        if (showNegative) {
            negativeText.setVisibility(0);
        } else {
            negativeText.setVisibility(8);
        }
        negativeText.setOnClickListener(view -> {
            if (dialogCallback != null) {
                dialogCallback.onNegative();
            }
            alertDialog.dismiss();
        });
        positiveText.setOnClickListener(view -> {
            if (dialogCallback != null) {
                dialogCallback.onPositive();
            }
            alertDialog.dismiss();
        });
        // The returned dialog is already visible, so the caller can keep it to dismiss it later.
        return alertDialog;
    }
}

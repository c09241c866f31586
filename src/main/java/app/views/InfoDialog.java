/*
 * Builds an information dialog from a card layout with a close label. The constructor checks that
 * each required view is present, throws naming the first one that is missing, and otherwise builds
 * an inner AlertDialog that has a transparent window, cannot be cancelled, and closes only through
 * the close label. That inner dialog is kept in the dialog field; the constructor never shows it.
 */
package app.views;

import app.viewutil.ViewFinder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

import databinding.CardBinding;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class InfoDialog extends AlertDialog {
    /**
     * Holds the root card and the close label once every required view has been found.
     */
    public CardBinding binding;
    /**
     * The dialog actually built from the layout; the InfoDialog instance's own superclass state is
     * not given this content.
     */
    public AlertDialog dialog;

    public InfoDialog(Context context) {
        super(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogStyle);
        // attachToRoot is false with a null parent, so the view comes back unattached and the
        // builder adopts it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.info_dialog, (ViewGroup) null, false);
        // Each required view is checked in turn; i keeps the id of the one being checked
        int i = R.id.ivPWatch;
        // Each check sets i to the next id before testing it, so when a view is missing i holds
        // that id; for example, a missing textView5 leaves i at R.id.textView5 and the exception
        // names it.
        if (((ImageView) ViewFinder.findView(inflate, R.id.ivPWatch)) != null) {
            i = R.id.textView4;
            if (((TextView) ViewFinder.findView(inflate, R.id.textView4)) != null) {
                i = R.id.textView5;
                if (((TextView) ViewFinder.findView(inflate, R.id.textView5)) != null) {
                    i = R.id.textView6;
                    if (((TextView) ViewFinder.findView(inflate, R.id.textView6)) != null) {
                        i = R.id.title;
                        if (((TextView) ViewFinder.findView(inflate, R.id.title)) != null) {
                            i = R.id.txt_close;
                            TextView closeText = (TextView) ViewFinder.findView(inflate, R.id.txt_close);
                            if (closeText != null) {
                                // The layout's root must be a CardView; any other root throws
                                // ClassCastException here.
                                CardView cardView = (CardView) inflate;
                                this.binding = new CardBinding(cardView, closeText);
                                builder.setView(cardView);
                                this.dialog = builder.create();
                                Window window = this.dialog.getWindow();
                                Intrinsics.checkNotNull(window);
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                Intrinsics.checkNotNull(this.dialog);
                                // With both flags false, neither the back button nor a touch
                                // outside closes the dialog, which leaves the close label as the
                                // only way out.
                                this.dialog.setCancelable(false);
                                Intrinsics.checkNotNull(this.dialog);
                                this.dialog.setCanceledOnTouchOutside(false);
                                this.binding.txtClose.setOnClickListener(view -> this.dialog.dismiss());
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This runs only when one of the checks above found null.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

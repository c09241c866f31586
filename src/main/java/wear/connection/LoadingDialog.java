/*
 * Builds a modal loading dialog from an inflated layout and keeps it in the dialog field for
 * callers to show and dismiss. The constructor checks that five child views exist, wires a view
 * binding, and sets up the dialog so that only the layout's cancel view can close it.
 */
package wear.connection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;

import databinding.LoadingDialogBinding;

import app.viewutil.ViewFinder;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class LoadingDialog extends AlertDialog {
    /**
     * Holds only the root card, the cancel text and the frame layout; the animation, message and
     * title views are checked for but not kept.
     */
    public LoadingDialogBinding binding;
    /**
     * This is the dialog that gets shown and dismissed; it is built separately from this object
     * through the builder.
     */
    public AlertDialog dialog;

    public LoadingDialog(Context context) {
        super(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogStyle);
        View customView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null, false);
        // missingId tracks the view being checked, so the exception at the end can name the first
        // required view that is absent.
        int missingId = R.id.cancel;
        TextView cancelText = (TextView) ViewFinder.findView(customView, R.id.cancel);
        if (cancelText != null) {
            missingId = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(customView, R.id.frameLayout);
            if (frameLayout != null) {
                // The animation, message and title lookups only confirm that these views exist;
                // their results are discarded.
                if (((LottieAnimationView) ViewFinder.findView(customView, R.id.lottieAnimationView2)) != null) {
                    if (((TextView) ViewFinder.findView(customView, R.id.msg)) != null) {
                        if (((TextView) ViewFinder.findView(customView, R.id.title)) != null) {
                            this.binding = new LoadingDialogBinding((CardView) customView, cancelText, frameLayout);
                            builder.setView(customView);
                            this.dialog = builder.create();
                            Window window = this.dialog.getWindow();
                            Intrinsics.checkNotNull(window);
                            // A transparent window background lets the card's own shape show
                            // instead of the default dialog frame.
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            AlertDialog alertDialog = this.dialog;
                            Intrinsics.checkNotNull(alertDialog);
                            // Because back presses and outside touches are both disabled, the
                            // cancel view's click handler is the only built-in way to close the
                            // dialog.
                            alertDialog.setCancelable(false);
                            AlertDialog alertDialog2 = this.dialog;
                            Intrinsics.checkNotNull(alertDialog2);
                            alertDialog2.setCanceledOnTouchOutside(false);
                            this.binding.cancel.setOnClickListener(view -> dismissIfShowing());
                            return;
                        }
                        missingId = R.id.title;
                    } else {
                        missingId = R.id.msg;
                    }
                } else {
                    missingId = R.id.lottieAnimationView2;
                }
            }
        }
        // Example: if the cancel view is found but the frame layout is missing, missingId is still
        // the frame layout ID, so that resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(customView.getResources().getResourceName(missingId)));
    }

    /**
     * Does nothing if the dialog was never built or is not on screen, so it is fine to call more
     * than once.
     */
    public final void dismissIfShowing() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            Intrinsics.checkNotNull(alertDialog);
            if (alertDialog.isShowing()) {
                AlertDialog alertDialog2 = this.dialog;
                Intrinsics.checkNotNull(alertDialog2);
                alertDialog2.dismiss();
            }
        }
    }
}

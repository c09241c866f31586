/*
 * Holds the loading dialog's card, its cancel text and its frame; unlike the other bindings it
 * inflates nothing, so the caller finds these views and passes them in.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of loading_dialog that the dialog uses.
 */
public final class LoadingDialogBinding {
    public final CardView root;
    public final TextView cancel;
    public final FrameLayout frameLayout;

    public LoadingDialogBinding(CardView root, TextView cancel, FrameLayout frameLayout) {
        this.root = root;
        this.cancel = cancel;
        this.frameLayout = frameLayout;
    }
}

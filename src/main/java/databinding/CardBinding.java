package databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of info_dialog that the dialog uses.
 */
public final class CardBinding {
    public final CardView root;
    public final TextView txtClose;

    /**
     * Takes views already found; it inflates nothing itself.
     */
    public CardBinding(CardView root, TextView txtClose) {
        this.root = root;
        this.txtClose = txtClose;
    }
}

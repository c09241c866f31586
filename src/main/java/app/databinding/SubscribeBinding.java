/*
 * Inflates layout/subscribe without a parent and looks up its four views once, so callers use
 * fields instead of repeated findViewById calls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/** Views of layout/subscribe. */
public final class SubscribeBinding {
    public final View root;
    public final View container;
    public final TextView txtProduct;
    public final Button btnBuy;
    public final Button btnRestore;

    private SubscribeBinding(View root) {
        this.root = root;
        // Each lookup searches the whole inflated tree from root, the root itself included.
        this.container = root.findViewById(R.id.container);
        this.txtProduct = root.findViewById(R.id.txtProduct);
        this.btnBuy = root.findViewById(R.id.btnBuy);
        this.btnRestore = root.findViewById(R.id.btnRestore);
    }

    public static SubscribeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout params are not applied until the caller
        // attaches the root, for instance through setContentView.
        return new SubscribeBinding(inflater.inflate(R.layout.subscribe, null, false));
    }

    public View getRoot() {
        return root;
    }
}

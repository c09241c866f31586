/*
 * Inflates dialog_complication detached and looks up its two option rows once, so the screens
 * reach them through final fields instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/** Views of dialog_complication: the two apply choices the complication and shortcut screens offer. */
public final class DialogComplicationBinding {
    public final LinearLayout root;
    public final TextView onlyComplicationOption;
    public final TextView themeComplicationOption;

    private DialogComplicationBinding(LinearLayout root) {
        this.root = root;
        // Each lookup runs once here; findViewById gives null when the layout has no view with
        // that id.
        this.onlyComplicationOption = root.findViewById(R.id.onlyComplicationOption);
        this.themeComplicationOption = root.findViewById(R.id.themeComplicationOption);
    }

    public static DialogComplicationBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and left unattached, so the caller must place it,
        // for example as a dialog's view; the cast requires the layout's root to be a
        // LinearLayout.
        return new DialogComplicationBinding((LinearLayout) inflater.inflate(R.layout.dialog_complication, null, false));
    }
}

/*
 * Inflates see_all detached and resolves the toolbar, the watch-face list and the ad frame through
 * ViewFinder.findView once, keeping them in final fields for the screen that sets the layout as
 * its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.viewutil.ViewFinder;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/** Views of see_all, the see-all grid screen. */
public final class SeeAllBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final RecyclerView rvWatchFaces;
    public final FrameLayout flAds;

    private SeeAllBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = ViewFinder.findView(root, R.id.toolbar);
        this.rvWatchFaces = ViewFinder.findView(root, R.id.rvWatchFaces);
        this.flAds = ViewFinder.findView(root, R.id.flAds);
    }

    public static SeeAllBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout; with a null parent and no
        // attach, the view gets no parent layout params until the caller adds it.
        return new SeeAllBinding((LinearLayout) inflater.inflate(R.layout.see_all, null, false));
    }
}

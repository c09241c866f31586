package app.viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id below the root's children, the way generated view bindings do; null when
 * absent.
 */
public final class ViewFinder {
    public static <T extends View> T findView(View rootView, int id) {
        // A plain View has no children to search, so the answer is null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            // Searches each child's subtree in child order, not the root itself; the first match
            // wins.
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}

/*
 * Plain holder of one preview-strip slot's views, each stored once in the constructor. It does no
 * lookup and no null checks, so the caller supplies views from one inflated item.
 */
package app.viewutil;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of bg_list_adapter, one slot of the face picker's preview strip. */
public final class BgListAdapterBinding {
    public final FrameLayout root;
    public final ImageView ivPreview;
    public final TextView ivSeeAll;
    public final ImageView ivSelect;
    public final LinearLayout linPro;
    public final TextView txtTag;
    public final LinearLayout watchView;

    /**
     * root must be the item's outer FrameLayout; the rest follow in field order.
     */
    public BgListAdapterBinding(FrameLayout root, ImageView ivPreview, TextView ivSeeAll, ImageView ivSelect, LinearLayout linPro, TextView txtTag, LinearLayout watchView) {
        this.root = root;
        this.ivPreview = ivPreview;
        this.ivSeeAll = ivSeeAll;
        this.ivSelect = ivSelect;
        this.linPro = linPro;
        this.txtTag = txtTag;
        this.watchView = watchView;
    }
}

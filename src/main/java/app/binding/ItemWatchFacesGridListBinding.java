/*
 * Holds the views of one grid cell as final fields, each set once in the constructor. It looks
 * nothing up itself, so whoever builds it must pass views from the same inflated item, with the
 * root first.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of item_watch_faces_grid_list, one face of the see-all grid. */
public final class ItemWatchFacesGridListBinding {
    public final ConstraintLayout root;
    public final CardView cardMain;
    public final FrameLayout cardRound;
    public final AppCompatImageView imgSelector;
    public final ShapeableImageView imgWatchFace;
    public final LinearLayout linPro;
    public final TextView txtTag;

    /**
     * Each argument lands in the field of the same name, and none is checked for null here.
     */
    public ItemWatchFacesGridListBinding(ConstraintLayout root, CardView cardMain, FrameLayout cardRound, AppCompatImageView imgSelector, ShapeableImageView imgWatchFace, LinearLayout linPro, TextView txtTag) {
        this.root = root;
        this.cardMain = cardMain;
        this.cardRound = cardRound;
        this.imgSelector = imgSelector;
        this.imgWatchFace = imgWatchFace;
        this.linPro = linPro;
        this.txtTag = txtTag;
    }
}

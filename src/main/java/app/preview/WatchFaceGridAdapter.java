/*
 * Shows a grid of watch-face previews, one card per asset folder name in urlList, with each image
 * loaded by Glide from the app's assets. Each bind sets a New or Pro tag from the name and the
 * premium flag in PrefsHelper, shows the selector on the card equal to selectedUrl, and attaches
 * an ItemClickListener. A click calls itemSelectListener with the position, makes that entry the
 * selection and redraws every card.
 */
package app.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemWatchFacesGridListBinding;
import org.apache.commons.lang3.StringUtils;
import app.views.PrefsHelper;
import app.viewutil.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class WatchFaceGridAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating rows and for Glide loads, and passed to PrefsHelper.
     */
    public final Context context;
    public final ItemSelectListener itemSelectListener;
    /**
     * Queried on every bind, so the premium state is current each time a card is drawn.
     */
    public PrefsHelper prefsHelper;
    /**
     * Replaced by ItemClickListener on each click; null marks no card with a non-null name.
     */
    public String selectedUrl;
    /**
     * Held by reference; position n always reads entry n.
     */
    public ArrayList<String> urlList;

    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public final ItemWatchFacesGridListBinding binding;

        public GridViewHolder(ItemWatchFacesGridListBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }


    public interface ItemSelectListener {

        /**
         * Called with the tapped position before the adapter updates selectedUrl.
         */
        void onItemSelected(int position);
    }


    public WatchFaceGridAdapter(Context context, String selectedUrl, ArrayList<String> urlList, ItemSelectListener itemSelectListener) {
        Intrinsics.checkNotNullParameter(urlList, "urlList");
        this.context = context;
        this.selectedUrl = selectedUrl;
        this.urlList = urlList;
        this.itemSelectListener = itemSelectListener;
        Calendar.getInstance().getTime();
        this.prefsHelper = new PrefsHelper(context);
    }

    // One item per url.
    @Override
    public final int getItemCount() {
        // Binding indexes urlList by position, so one row per url: empty lists show none and
        // non-empty lists bind normally.
        return this.urlList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        String path = "file:///android_asset/" + this.urlList.get(position) + "/vector_art_preview.webp";
        Log.d("VectorWatchBGAdapter", "  path::" + path);
        RequestManager requestManager = Glide.with(this.context);
        Objects.requireNonNull(requestManager);
        // centerCrop fills the card's image view and crops whatever overflows.
        requestManager.asDrawable().load(path).centerCrop().into(gridViewHolder.binding.imgWatchFace);
        Object item = this.urlList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "urlList[position]");
        String url = (String) item;
        // Any name containing "new" gets a tag: New for premium users, Pro otherwise, so
        // "new_pro2" never reaches the "pro" test.
        if (StringUtils.contains(url, "new")) {
            if (this.prefsHelper.isPremium()) {
                gridViewHolder.binding.linPro.setVisibility(0);
                gridViewHolder.binding.linPro.setBackgroundResource(R.drawable.new_tag);
                gridViewHolder.binding.txtTag.setText("New");
            } else {
                gridViewHolder.binding.linPro.setVisibility(0);
                gridViewHolder.binding.linPro.setBackgroundResource(R.drawable.pro_tag);
                gridViewHolder.binding.txtTag.setText("Pro");
            }
        } else {
            // The tag is hidden for names without "pro" and for premium users; only a non-premium
            // user sees Pro on such a name.
            if (!StringUtils.contains(url, "pro") || this.prefsHelper.isPremium()) {
                gridViewHolder.binding.linPro.setVisibility(8);
            } else {
                gridViewHolder.binding.txtTag.setText("Pro");
                gridViewHolder.binding.linPro.setBackgroundResource(R.drawable.pro_tag);
                gridViewHolder.binding.linPro.setVisibility(0);
            }
        }
        // The listener keeps the bind-time position and reads urlList at that index when clicked.
        gridViewHolder.binding.cardMain.setOnClickListener(new ItemClickListener(this, position));
        View view = gridViewHolder.binding.imgSelector;
        Intrinsics.checkNotNullExpressionValue(view, "binding.imgSelector");
        // 0 is View.VISIBLE and 8 is View.GONE; each card whose name equals selectedUrl shows the
        // selector.
        view.setVisibility(Intrinsics.areEqual(this.selectedUrl, this.urlList.get(position)) ? 0 : 8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the adapter's context rather than the parent's; RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_watch_faces_grid_list, parent, false);
        // id follows each lookup so that the exception below names the first missing child.
        int id = R.id.card_main;
        CardView cardView = (CardView) ViewFinder.findView(view, R.id.card_main);
        if (cardView != null) {
            id = R.id.card_round;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(view, R.id.card_round);
            if (frameLayout != null) {
                id = R.id.img_selector;
                AppCompatImageView selectorView = (AppCompatImageView) ViewFinder.findView(view, R.id.img_selector);
                if (selectorView != null) {
                    id = R.id.img_watch_face;
                    ShapeableImageView watchFaceView = (ShapeableImageView) ViewFinder.findView(view, R.id.img_watch_face);
                    if (watchFaceView != null) {
                        id = R.id.lin_pro;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(view, R.id.lin_pro);
                        if (linearLayout != null) {
                            id = R.id.txtTag;
                            TextView textView = (TextView) ViewFinder.findView(view, R.id.txtTag);
                            if (textView != null) {
                                return new GridViewHolder(new ItemWatchFacesGridListBinding((ConstraintLayout) view, cardView, frameLayout, selectorView, watchFaceView, linearLayout, textView));
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any of the six required views is absent, naming its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Shows a list of asset folder names as preview tiles in a RecyclerView and loads each folder's
 * preview image with Glide from the app's assets. onCreateViewHolder inflates the row layout and
 * checks that six required child views exist. onBindViewHolder then decides per row whether to
 * show the see-all entry, a New or Pro tag, and the selection mark. setPreviewList and
 * setSelectedUrl replace the data and redraw all rows; isPremium is read only while binding.
 */
package app.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener;
import app.views.DialogButtonListener;
import org.apache.commons.lang3.StringUtils;
import app.viewutil.BgListAdapterBinding;
import app.viewutil.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class PreviewAdapter extends RecyclerView.Adapter {
    /**
     * Read only at bind time, so a change shows only after rows are rebound, e.g. by
     * setPreviewList or setSelectedUrl.
     */
    public boolean isPremium;
    public PreviewListener listener;
    /**
     * Compared with each list entry during binding; the equal row shows ivSelect, and null marks
     * no non-null entry.
     */
    public String selectedUrl;
    public Context context = null;
    /**
     * Indexed by adapter position; setPreviewList swaps in the caller's list itself rather than a
     * copy.
     */
    public ArrayList<String> previewList = new ArrayList<>();

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public BgListAdapterBinding binding;

        public PreviewViewHolder(BgListAdapterBinding binding) {
            super((FrameLayout) binding.root);
            this.binding = binding;
        }
    }


    public interface PreviewListener {
        void onSeeAllClick();

        void onPreviewSelected(String url);
    }

    public PreviewAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.previewList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast always holds.
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
        Object item = this.previewList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "previewList[position]");
        String url = (String) item;
        StringBuilder logBuilder = new StringBuilder("url  :: ");
        logBuilder.append(url);
        Log.d("app", logBuilder.toString());
        // The fourth slot shows the "see all" entry instead of a preview.
        if (position == 3) {
            ((TextView) viewHolder.binding.ivSeeAll).setVisibility(0);
            ((ImageView) viewHolder.binding.ivSelect).setVisibility(8);
            ((ImageView) viewHolder.binding.ivPreview).setVisibility(8);
            ((TextView) viewHolder.binding.txtTag).setVisibility(8);
            ((LinearLayout) viewHolder.binding.linPro).setVisibility(8);
        } else {
            ((TextView) viewHolder.binding.ivSeeAll).setVisibility(8);
            // The "new" test runs first, so a name containing both words, e.g. "new_pro1", is
            // tagged New for premium users and Pro otherwise. StringUtils.contains returns false
            // for a null url.
            if (StringUtils.contains(url, "new")) {
                if (this.isPremium) {
                    ((LinearLayout) viewHolder.binding.linPro).setVisibility(0);
                    ((LinearLayout) viewHolder.binding.linPro).setBackgroundResource(R.drawable.new_tag);
                    ((TextView) viewHolder.binding.txtTag).setText("New");
                } else {
                    ((LinearLayout) viewHolder.binding.linPro).setVisibility(0);
                    ((LinearLayout) viewHolder.binding.linPro).setBackgroundResource(R.drawable.pro_tag);
                    ((TextView) viewHolder.binding.txtTag).setText("Pro");
                }
            } else if (StringUtils.contains(url, "pro") && !this.isPremium) {
                ((TextView) viewHolder.binding.txtTag).setText("Pro");
                ((LinearLayout) viewHolder.binding.linPro).setBackgroundResource(R.drawable.pro_tag);
                ((LinearLayout) viewHolder.binding.linPro).setVisibility(0);
            } else {
                ((LinearLayout) viewHolder.binding.linPro).setVisibility(8);
            }
            String fullPath = "file:///android_asset/" + url + "/vector_art_preview.webp";
            Log.d("app", "full path  :: " + fullPath);
            // The constructor sets context; this check throws if the public field has since been
            // cleared.
            Intrinsics.checkNotNull(this.context);
            RequestManager requestManager = Glide.with(this.context);
            Objects.requireNonNull(requestManager);
            requestManager.asDrawable().load(fullPath).into((ImageView) viewHolder.binding.ivPreview);
            // areEqual handles a null selectedUrl, which then matches no non-null entry.
            if (Intrinsics.areEqual(this.selectedUrl, this.previewList.get(position))) {
                Log.d("app", new StringBuilder("  selectedUrl:: ").append(this.selectedUrl).toString());
                Log.d("app", "    previewList.get(position)  :: " + url);
                ((ImageView) viewHolder.binding.ivSelect).setVisibility(0);
            } else {
                ((ImageView) viewHolder.binding.ivSelect).setVisibility(8);
            }
        }
        ((ImageView) viewHolder.binding.ivPreview).setOnClickListener(new DialogButtonListener(this, viewHolder, 2));
        ((TextView) viewHolder.binding.ivSeeAll).setOnClickListener(new ActionClickListener(this, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_list_adapter, parent, false);
        // id follows each lookup so that the exception below names the first missing child.
        int id = R.id.ivPreview;
        ImageView previewView = (ImageView) ViewFinder.findView(view, R.id.ivPreview);
        if (previewView != null) {
            id = R.id.ivSeeAll;
            TextView seeAllView = (TextView) ViewFinder.findView(view, R.id.ivSeeAll);
            if (seeAllView != null) {
                id = R.id.ivSelect;
                ImageView selectView = (ImageView) ViewFinder.findView(view, R.id.ivSelect);
                if (selectView != null) {
                    id = R.id.lin_pro;
                    LinearLayout proLayout = (LinearLayout) ViewFinder.findView(view, R.id.lin_pro);
                    if (proLayout != null) {
                        id = R.id.txtTag;
                        TextView tagView = (TextView) ViewFinder.findView(view, R.id.txtTag);
                        if (tagView != null) {
                            id = R.id.watchView;
                            LinearLayout watchView = (LinearLayout) ViewFinder.findView(view, R.id.watchView);
                            if (watchView != null) {
                                return new PreviewViewHolder(new BgListAdapterBinding((FrameLayout) view, previewView, seeAllView, selectView, proLayout, tagView, watchView));
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six views is absent from bg_list_adapter.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Later changes the caller makes to the list appear only after the next notify.
     */
    public final void setPreviewList(ArrayList<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.previewList = list;
        notifyDataSetChanged();
    }

    /**
     * Passing null clears the mark on every row.
     */
    public final void setSelectedUrl(String url) {
        this.selectedUrl = url;
        notifyDataSetChanged();
    }
}

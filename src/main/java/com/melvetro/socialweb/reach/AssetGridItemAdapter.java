/*
 * Binds a list of assets to grid cells, loading each thumbnail through Picasso and drawing
 * selection state from a SelectionTracker that is shared with the hosting screen. Tapping a cell
 * toggles that asset's uuid in the tracker and redraws the cell. The tracker, not the adapter,
 * holds which assets are selected and in what order.
 */
package com.melvetro.socialweb.reach;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SelectionTracker;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.reach.models.Asset;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AssetGridItemAdapter extends RecyclerView.Adapter<AssetGridItemViewHolder> {

    private List<Asset> assets;
    private SelectionTracker multiChoiceMode;

    private Picasso picasso;

    public AssetGridItemAdapter(List<Asset> assets, SelectionTracker multiChoiceMode, Picasso picasso) {
        this.assets = assets;
        this.multiChoiceMode = multiChoiceMode;
        this.picasso = picasso;
    }

    /**
     * Uses the first thumbnail when at least one exists and falls back to the full asset URL
     * otherwise. For example, a null or empty thumbnails list returns assetUrl.
     */
    private String getAssetThumbnailUrl(Asset asset) {
        if(asset.thumbnails != null && asset.thumbnails.size() > 0) {
            return asset.thumbnails.get(0);
        }
        return asset.assetUrl;
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    @Override
    public void onBindViewHolder(final AssetGridItemViewHolder holder, int position) {
        final Asset asset = assets.get(position);
        String thumbnailUrl = getAssetThumbnailUrl(asset);
        ImageLoadedCallback callback = new ImageLoadedCallback(holder.progressBar, holder.videoIndicator,
                holder.errorView, holder.assetThumbnailView, holder.postImageContainer,
                asset == null ? null : asset.mediaType);
        // The progress bar is shown before the load starts, and the callback receives the cell's
        // views so it can update them once Picasso finishes or fails.
        holder.progressBar.setVisibility(View.VISIBLE);

        picasso
                .load(thumbnailUrl)
                .into(holder.assetThumbnailView, callback);

        holder.videoIndicator.setVisibility(asset.mediaType == MediaType2.VIDEO? View.VISIBLE: View.GONE);

        holder.setSelection(multiChoiceMode.isSelected(asset.uuid), multiChoiceMode.getSelectionIndex(asset.uuid));

        // The listener is set again on every bind because recycled holders must capture the asset
        // now at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell is redrawn only when toggleSelection returns true, so a refused toggle
                // leaves its current look unchanged.
                if(multiChoiceMode.toggleSelection(asset.uuid)) {
                    holder.setSelection(multiChoiceMode.isSelected(asset.uuid), multiChoiceMode.getSelectionIndex(asset.uuid));
                }
            }
        });
    }

    @Override
    public AssetGridItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.asset_grid_item_layout, viewGroup, false);
        return new AssetGridItemViewHolder(view);
    }
}

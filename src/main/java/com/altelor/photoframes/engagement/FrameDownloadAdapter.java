/*
 * Shows downloadable frame images in a RecyclerView. Each row's FrameItem image is loaded by Ion
 * from its URL, and a download button is visible only when the file is not already in the folder
 * for the item's type. A null entry stands for a loading footer with an indeterminate progress
 * bar, but only while the network is available. The constructor posts a ScrollRunnable with the
 * list's LinearLayoutManager, so it runs later on the UI thread. Download clicks go to
 * DownloadClickListener, which reads the item from the button's tag and this adapter's savePath.
 */
package com.altelor.photoframes.engagement;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ads.AdInitializer;
import ads.FrameItem;

import com.koushikdutta.ion.Ion;

import java.io.File;
import java.util.List;

public class FrameDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Entries are FrameItem objects or null, where null marks the loading footer.
     */
    private final List<Object> items;
    int maxItems, spanCount;
    /**
     * Shared by all rows: every bind of a type 2, 3 or 4 item overwrites it.
     */
    String savePath;
    ActionCallback itemListener;
    boolean loading;
    /**
     * Sets the download button's initial visibility when an image holder is created.
     */
    private Boolean downloadEnabled = false;
    int gone = View.GONE;

    public FrameDownloadAdapter(Context context, List<Object> items, Boolean downloadEnabled, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.downloadEnabled = downloadEnabled;

        // The cast requires a LinearLayoutManager or a subclass. Any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.post(new ScrollRunnable(this, linearLayoutManager));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Builds a new AdInitializer on every call to check the network. Type 2 comes only from a
        // null entry while online, and every other case is 0. For example, items [A, B, null] give
        // 0, 0, 2 online but 0, 0, 0 offline.
        AdInitializer adInitializer = new AdInitializer(context);
        if (adInitializer.isNetworkAvailable()) {
            if (items.get(position) == null) {
                return 2;
            }
            return 0;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


        if (getItemViewType(i) == 2) {
            ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
        } else {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // Without a network the footer's null entry is an image row too (see getItemViewType),
            // which is why the null check below is needed.
            FrameItem item = (FrameItem) items.get(i);
            if (item != null) {
                Ion.with(holder.image)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.icon_error)
                        .load(item.getUrl());
                // Type 2 maps to overlays, 3 to frames and 4 to backgrounds. Any other type leaves
                // savePath at its previous value, which is null before the first typed bind.
                if (item.getType() == 2) {
                    savePath = Global.overlayPath;
                } else if (item.getType() == 3) {
                    savePath = Global.framesPath;
                } else if (item.getType() == 4) {
                    savePath = Global.backgroundPath;
                }

                // Visibility is set from this file check on every bind, replacing what the
                // holder's constructor chose from downloadEnabled.
                if (new File(savePath, item.getFileName()).exists()) {
                    holder.downloadButton.setVisibility(View.GONE);
                } else {
                    holder.downloadButton.setVisibility(View.VISIBLE);
                }
                // The tag carries the item to DownloadClickListener.
                holder.downloadButton.setTag(item);
                holder.downloadButton.setOnClickListener(new DownloadClickListener(this));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder;
        // View type 2 gets the loading row, and any other type gets an image row.
        switch (i) {
            case 2:
                View loadingRow = LayoutInflater.from(context).inflate(R.layout.loading_layout, parent, false);
                viewHolder = new LoadingViewHolder(loadingRow);
                break;
            default:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View imageRow = inflater.inflate(R.layout.recycler_items, parent, false);
                viewHolder = new ImageViewHolder(imageRow);
                break;
        }
        return viewHolder;
    }

    public void setItemListener(ActionCallback itemListener) {
        this.itemListener = itemListener;
    }

    public void stopLoading() {
        loading = false;
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private LinearLayout downloadButton;

        ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imgPhoto);
            downloadButton = (LinearLayout) view.findViewById(R.id.btnDwnld);
            // Only the starting visibility is set here, because binding later sets it again from
            // the file check.
            if (downloadEnabled) {
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.GONE);
            }
        }
    }
}

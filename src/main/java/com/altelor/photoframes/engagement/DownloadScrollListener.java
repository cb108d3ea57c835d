package com.altelor.photoframes.engagement;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class DownloadScrollListener extends RecyclerView.OnScrollListener {
    final FrameDownloadAdapter adapter;

    DownloadScrollListener(FrameDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each scroll (and each change of the rows) checks whether the next page is due.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A runnable is built fresh on each scroll. The layout manager must be a
        // LinearLayoutManager, or the cast throws ClassCastException.
        new ScrollRunnable(adapter, (LinearLayoutManager) recyclerView.getLayoutManager()).run();
    }
}

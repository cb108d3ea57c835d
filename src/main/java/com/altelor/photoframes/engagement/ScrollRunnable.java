package com.altelor.photoframes.engagement;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Asks the adapter's item listener for more rows when the last row is in view and no page is on
 * its way. FrameDownloadAdapter posts it once the list is laid out (the empty list then asks for its
 * first page) and DownloadScrollListener runs it on every scroll.
 */
class ScrollRunnable implements Runnable {
    final FrameDownloadAdapter adapter;
    final LinearLayoutManager layoutManager;

    ScrollRunnable(FrameDownloadAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        // With an empty list the bound is -1, so any position passes, even -1 when no row is
        // visible.
        if (!adapter.loading && adapter.itemListener != null
                && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            // Set before execute so that scrolls arriving while the page loads do not ask again.
            adapter.loading = true;
            adapter.itemListener.execute();
        }
    }
}

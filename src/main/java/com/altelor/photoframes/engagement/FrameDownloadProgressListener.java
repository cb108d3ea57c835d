package com.altelor.photoframes.engagement;

import com.androidnetworking.interfaces.DownloadProgressListener;

/**
 * Progress of a catalogue image download; the row shows none, its button stays hidden meanwhile.
 */
class FrameDownloadProgressListener implements DownloadProgressListener {
    final DownloadClickListener listener;

    FrameDownloadProgressListener(DownloadClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each progress callback is dropped, so the row draws no progress while the download runs.
     */
    @Override
    public void onProgress(long bytesDownloaded, long totalBytes) {
    }
}

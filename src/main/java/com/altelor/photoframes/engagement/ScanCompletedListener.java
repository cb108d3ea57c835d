package com.altelor.photoframes.engagement;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * End of the media scan of a deleted album image; nothing remains to do then.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final DeleteImageClickListener listener;

    ScanCompletedListener(DeleteImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * path and uri are ignored. The scan itself updates the media store for the removed file.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}

package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

/**
 * Receives the download result for one row. button is that row's download button.
 */
class DownloadCompleteListener implements DownloadListener {
    final DownloadClickListener listener;
    final View button;

    DownloadCompleteListener(DownloadClickListener listener, View button) {
        this.listener = listener;
        this.button = button;
    }

    /**
     * The file is in the album folder now: the album reloads when shown again, and rebinding the
     * rows hides the button of the row whose file exists.
     */
    @Override
    public void onDownloadComplete() {
        ViewAlbumActivity.needsRefresh = true;
        // Rebinding every row refreshes any row whose file now exists, not only this one.
        listener.adapter.notifyDataSetChanged();
    }

    /**
     * A failed download shows the button again, so the row can be tried once more.
     */
    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        // The toast takes the button's context, so no activity reference is needed.
        button.setVisibility(View.VISIBLE);
        Toast.makeText(button.getContext(), R.string.msg_download_failed, Toast.LENGTH_SHORT).show();
    }
}

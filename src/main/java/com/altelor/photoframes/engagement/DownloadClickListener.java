/*
 * Starts downloading the frame item held in the clicked button's tag into the adapter's current
 * save folder. The folder is created first if it is missing.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

import ads.FrameItem;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {
    final FrameDownloadAdapter adapter;

    DownloadClickListener(FrameDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            FrameItem frameItem = ((FrameItem) view.getTag());
            // savePath is adapter-wide and holds whatever the most recent bind of a typed item
            // assigned, not necessarily this row's folder.
            File directory = new File(adapter.savePath);
            if (!directory.isDirectory()) {
                directory.mkdirs();
            }
            // Tells the album screen to reload its contents.
            ViewAlbumActivity.needsRefresh = true;
            // Downloads at high priority. Progress goes to FrameDownloadProgressListener, and
            // completion goes to DownloadCompleteListener, which also receives the button view.
            AndroidNetworking.download(frameItem.getUrl(), adapter.savePath, frameItem.getFileName())
                    .setPriority(Priority.HIGH)
                    .build()
                    .setDownloadProgressListener(new FrameDownloadProgressListener(this))
                    .startDownload(new DownloadCompleteListener(this, view));
            // An invisible view receives no clicks, so the same button can't start this download
            // twice.
            view.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

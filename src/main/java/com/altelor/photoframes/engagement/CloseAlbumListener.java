/*
 * On click, finishes ViewAlbumActivity and closes the album without setting a result.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class CloseAlbumListener implements View.OnClickListener {
    final ViewAlbumActivity activity;

    CloseAlbumListener(ViewAlbumActivity viewAlbumActivity) {
        activity = viewAlbumActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}

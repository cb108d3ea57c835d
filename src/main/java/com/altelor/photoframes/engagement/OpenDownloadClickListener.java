/*
 * Click handler on the album screen that starts ImageDownloadActivity for the album's current
 * kind.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.view.View;

class OpenDownloadClickListener implements View.OnClickListener {
    final ViewAlbumActivity activity;

    OpenDownloadClickListener(ViewAlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the download screen for the album's kind (2 overlay, 3 frame, 4 background).
     */
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity.getApplicationContext(), ImageDownloadActivity.class);
            // activity.choice is read at tap time, so the download screen opens for the kind shown
            // then; ImageDownloadActivity's fallback of 3 is not used, since the extra is always
            // put.
            intent.putExtra("type", activity.choice);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

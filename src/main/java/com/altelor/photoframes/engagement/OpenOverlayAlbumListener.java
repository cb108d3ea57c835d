package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenOverlayAlbumListener implements View.OnClickListener {
    final Activity activity;

    OpenOverlayAlbumListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The overlay album is opened for a result under request code 2, matching its choice extra.
     */
    public void onClick(View v) {
        try {
            Intent I = new Intent(activity.getApplicationContext(), ViewAlbumActivity.class);
            I.putExtra("choice", 2);
            // overlayPath lies under the app's external files folder, where downloads of type 2
            // are saved. It is set in Global.onCreate.
            I.putExtra("path", Global.overlayPath);
            activity.startActivityForResult(I, 2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

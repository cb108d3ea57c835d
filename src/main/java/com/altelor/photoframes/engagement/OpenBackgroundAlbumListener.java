/*
 * On click, opens ViewAlbumActivity on the background folder for a result. Any exception is
 * printed and not rethrown, so a failed launch only leaves a stack trace.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenBackgroundAlbumListener implements View.OnClickListener {
    final Activity activity;

    OpenBackgroundAlbumListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The background album uses request code 4, matching its choice extra.
     */
    public void onClick(View v) {
        try {
            Intent I = new Intent(activity.getApplicationContext(), ViewAlbumActivity.class);
            I.putExtra("choice", 4);
            // Global.backgroundPath is read at click time, so the album opens whatever path it
            // holds at that moment.
            I.putExtra("path", Global.backgroundPath);
            activity.startActivityForResult(I, 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

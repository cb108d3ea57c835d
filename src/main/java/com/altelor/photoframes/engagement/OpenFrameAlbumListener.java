/*
 * On click, opens ViewAlbumActivity on the frames folder for a result. Any exception is printed
 * and not rethrown, so a failed launch leaves the calling activity unchanged.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenFrameAlbumListener implements View.OnClickListener {
    final Activity activity;

    OpenFrameAlbumListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The frame album uses request code 3, matching its choice extra.
     */
    public void onClick(View v) {
        try {
            Intent I = new Intent(activity.getApplicationContext(), ViewAlbumActivity.class);
            I.putExtra("choice", 3);
            // Global.framesPath is read when the button is pressed, not when the listener is
            // built.
            I.putExtra("path", Global.framesPath);
            activity.startActivityForResult(I, 3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

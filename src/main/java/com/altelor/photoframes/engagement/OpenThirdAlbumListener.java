package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.view.View;

class OpenThirdAlbumListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    OpenThirdAlbumListener(PhotoEditorActivity photoEditorActivity) {
        activity = photoEditorActivity;
    }

    /**
     * Album 3 uses request code 3, matching its choice extra.
     */
    public void onClick(View v) {
        try {
            Intent I = new Intent(activity.getApplicationContext(), ViewAlbumActivity.class);
            I.putExtra("choice", 3);
            I.putExtra("path", Global.thirdAlbumPath);
            activity.startActivityForResult(I, 3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens ViewAlbumActivity with choice 4 and the background folder as its path, waiting for a
 * result under request code 4. Any failure to start it is only logged.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.view.View;

class OpenAlbumClickListener implements View.OnClickListener {
    final NameEditorActivity activity;

    OpenAlbumClickListener(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(activity.getApplicationContext(),
                    ViewAlbumActivity.class);
            intent.putExtra("choice", 4);
            intent.putExtra("path", Global.backgroundPath);
            activity.startActivityForResult(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

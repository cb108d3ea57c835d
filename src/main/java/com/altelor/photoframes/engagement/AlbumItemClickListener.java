package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps on the album grid.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final ViewAlbumActivity activity;

    AlbumItemClickListener(ViewAlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * Saved creations (choice 1) open in the pager at the tapped image; the other albums hand the
     * tapped file back to the editor that asked for it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (activity.choice == 1) {
                // The pager opens on top, and the album stays open behind it.
                Intent pager = new Intent(activity.getApplicationContext(), ShareImagePagerActivity.class);
                pager.putExtra("position", position);
                activity.startActivity(pager);
            } else {
                Intent result = new Intent();
                // position must index ViewAlbumActivity.imagePaths. An out-of-range index is
                // caught, and the album then stays open.
                result.putExtra("FILE_PATH", ViewAlbumActivity.imagePaths.get(position));
                // The caller reads the path under "FILE_PATH". Only this branch closes the album.
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

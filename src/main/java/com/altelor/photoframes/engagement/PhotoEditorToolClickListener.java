/*
 * Saves and shares a snapshot of the photo editor's image layout, taken after the edit options are
 * hidden, but only while no tempFile is recorded; exceptions are logged.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class PhotoEditorToolClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    PhotoEditorToolClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.tempFile == null) {
                activity.hideEditOptions();
                activity.saveAndShareBitmap(ads.AdSettings.getBitmapFromView(activity.galleryImageLayout));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

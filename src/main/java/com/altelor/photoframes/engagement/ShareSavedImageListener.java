/*
 * Share button of the saved-image screen: it sends the file at Global.savedImagePath to an app
 * chosen in the system chooser.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareSavedImageListener implements View.OnClickListener {
    final ShareImageActivity activity;

    ShareSavedImageListener(ShareImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Offers the saved image to the apps that take a shared image.
     */
    @Override
    public void onClick(View v) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The path is read at tap time, not when the screen opened; a null path makes new File
            // throw, and the catch only logs it.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Global.savedImagePath)));
            activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.title_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

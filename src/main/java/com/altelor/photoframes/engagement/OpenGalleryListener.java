package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class OpenGalleryListener implements View.OnClickListener {
    final MainActivity activity;

    OpenGalleryListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Picks an image from the gallery; the result comes back under request code 2.
     */
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // This is the same pick intent as the cut editor button. Only the request code, 2
            // here, tells the two results apart.
            activity.startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class OpenCutEditorListener implements View.OnClickListener {
    final MainActivity activity;

    OpenCutEditorListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Picks an image to crop for the cut editor; the result comes back under request code 3.
     */
    public void onClick(View v) {
        try {
            // ACTION_PICK on the external images table returns a content URI, not a file path. The
            // catch covers devices without a picker.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

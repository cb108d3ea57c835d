package com.altelor.photoframes.engagement;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class CameraCaptureListener implements View.OnClickListener {
    final MainActivity activity;

    CameraCaptureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * The uri is stored on the activity before launch so the result handler can read the saved
     * image.
     */
    public void onClick(View v) {
        try {
			/* Create a blank image entry in the device media store
			 * and keep its uri */
            activity.imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			/* Start the camera to capture an image into that uri
			 */
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If the insert returned null, the camera is started without EXTRA_OUTPUT.
            if (activity.imageUri != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
            }
            activity.startActivityForResult(cameraIntent, MainActivity.CAMERA);

        } catch (Exception e) {
            // Any failure is only logged; the click then does nothing.
            e.printStackTrace();
        }
    }
}

/*
 * Applies the filter preset at the clicked gallery position to the original bitmap and shows the
 * result in the preview.
 */
package com.altelor.photoframes.engagement;

import android.view.View;
import android.widget.AdapterView;

class PhotoEditorItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoEditorActivity activity;

    PhotoEditorItemClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        activity.workingBitmap = activity.applyFilterPreset(activity.originalBitmap, position);
        BitmapZoomView.setBitmap(activity.workingBitmap);
        activity.cameraPreviewFrame.removeView(activity.imagePreviewView);
        activity.cameraPreviewFrame.addView(activity.imagePreviewView);
        // Clearing tempFile re-enables PhotoEditorToolClickListener, which saves only while
        // tempFile is null.
        activity.tempFile = null;
    }
}

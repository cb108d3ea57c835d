/*
 * On click, hides the cut editor's text editor, then renders galleryLayout to a bitmap and saves
 * it. Any exception is printed and not rethrown, so a failed save leaves the screen as it was.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

import ads.AdSettings;

class ApplyCutListener implements View.OnClickListener {
    final CutEditorActivity activity;

    ApplyCutListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void onClick(View v) {
        try {
            activity.hideTextEditor();
            activity.saveBitmap(AdSettings.getBitmapFromView(activity.galleryLayout));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}

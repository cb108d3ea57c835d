/*
 * Switches the photo editor to its text options: hides the effect gallery, the brightness and
 * saturation bars and the main options scroll, and shows the text options bar; exceptions are
 * logged and ignored.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class HideControlsClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    HideControlsClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.effectGallery.setVisibility(View.GONE);
            activity.brightnessBar.setVisibility(View.GONE);
            activity.saturationBar.setVisibility(View.GONE);
            activity.textOptionsBar.setVisibility(View.VISIBLE);
            activity.mainOptionsScroll.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

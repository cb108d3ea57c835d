/*
 * Hides PhotoEditorActivity's brightness bar on click; INVISIBLE keeps its layout space, unlike
 * GONE.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class PhotoEditorHideClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;
    PhotoEditorHideClickListener(PhotoEditorActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.brightnessBar.setVisibility(View.INVISIBLE);
    }
}

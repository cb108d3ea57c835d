/*
 * Hides the sticker view's controls on any touch of the attached view. It returns false so the
 * touch still gets the view's normal handling.
 */
package com.altelor.photoframes.engagement;

import android.view.MotionEvent;
import android.view.View;

class NameEditorTouchListener implements View.OnTouchListener {
    final NameEditorActivity activity;

    NameEditorTouchListener(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.stickerView.setControlsVisible(false);
        return false;
    }
}

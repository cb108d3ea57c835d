/*
 * Closes the share screen: a click on the attached view finishes the ShareImageActivity it was
 * built with.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ShareImageActivity activity;

    CloseClickListener(ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

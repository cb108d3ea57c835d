/*
 * Closes ShareImagePagerActivity when its view is clicked, returning to the screen below it in the
 * task.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class ShareImagePagerCloseClickListener implements View.OnClickListener {
    final ShareImagePagerActivity activity;
    ShareImagePagerCloseClickListener(ShareImagePagerActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes the smiley screen by finishing its activity when the view is clicked.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class SmileyCloseListener implements View.OnClickListener {
    final SmileyActivity activity;

    SmileyCloseListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

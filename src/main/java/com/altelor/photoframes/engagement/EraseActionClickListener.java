package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Calls redo on the erase screen when its view is clicked.
 */
class EraseActionClickListener implements View.OnClickListener {
    private final EraseActivity activity;

    EraseActionClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.redo();
    }
}

/*
 * Forwards each click on the erase screen's done button to saveResult, which builds the result
 * bitmap and stores it in the background.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class SaveButtonListener implements View.OnClickListener {

    final EraseActivity activity;

    SaveButtonListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveResult();
    }
}

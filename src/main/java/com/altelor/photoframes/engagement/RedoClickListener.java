/*
 * Forwards a tap on its view to the erase screen's redo method, with no checks of its own.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
    private final EraseActivity activity;

    RedoClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.redo();
    }
}

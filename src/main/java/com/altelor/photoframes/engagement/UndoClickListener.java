/*
 * Forwards a tap on its view to the erase screen's undo method, with no checks of its own.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    private final EraseActivity activity;

    UndoClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.undo();
    }
}

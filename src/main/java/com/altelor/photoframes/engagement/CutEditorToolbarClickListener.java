/*
 * Swaps the cut editor's panels on click: the text options bar appears while the main options
 * scroll and the overlay top bar are hidden; failures are only logged.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class CutEditorToolbarClickListener implements View.OnClickListener {
    final CutEditorActivity activity;

    CutEditorToolbarClickListener(CutEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.textOptionsBar.setVisibility(View.VISIBLE);
            activity.mainOptionsScroll.setVisibility(View.GONE);
            activity.overlayTopBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

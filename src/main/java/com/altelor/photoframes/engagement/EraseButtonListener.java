/*
 * On click, opens EraseActivity from the cut editor for a result. The result returns to
 * CutEditorActivity under request code 6.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.view.View;

class EraseButtonListener implements View.OnClickListener {
    final CutEditorActivity activity;

    EraseButtonListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, EraseActivity.class);
        activity.startActivityForResult(intent, 6);
    }
}

/*
 * Closes the dialog when one of its buttons is pressed, whichever button index arrives in which.
 */
package com.altelor.photoframes.engagement;

import android.content.DialogInterface;

class MainDismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package com.altelor.photoframes.engagement;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

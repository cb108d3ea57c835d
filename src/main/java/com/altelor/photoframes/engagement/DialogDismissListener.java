/*
 * Dialog button handler that dismisses its dialog whichever button was pressed, and does nothing
 * else.
 */
package com.altelor.photoframes.engagement;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AddTextDialogClickListener owner;

    DialogDismissListener(final AddTextDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}

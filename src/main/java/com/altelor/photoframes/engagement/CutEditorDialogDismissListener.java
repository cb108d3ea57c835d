/*
 * Cancel-button handler for the add-text dialog built by AddTextClickListener. Pressing it
 * dismisses the dialog and changes nothing else.
 */
package com.altelor.photoframes.engagement;

import android.content.DialogInterface;

class CutEditorDialogDismissListener implements DialogInterface.OnClickListener {
    final AddTextClickListener owner;

    CutEditorDialogDismissListener(AddTextClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

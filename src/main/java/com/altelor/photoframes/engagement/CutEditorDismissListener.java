/*
 * Dialog action that dismisses the dialog and then finishes CutEditorActivity, leaving the editor
 * without saving.
 */
package com.altelor.photoframes.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CutEditorDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final CutEditorActivity activity;

    CutEditorDismissListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
        activity.finish();
    }
}

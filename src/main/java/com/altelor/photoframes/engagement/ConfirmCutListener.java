/*
 * Dialog confirm action for the cut editor. It hides the text editor, dismisses the dialog, then
 * saves a bitmap rendered from galleryLayout.
 */
package com.altelor.photoframes.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ads.AdSettings;

class ConfirmCutListener implements SweetAlertDialog.OnSweetClickListener {
    final CutEditorActivity activity;

    ConfirmCutListener(CutEditorActivity cutEditorActivity) {
        activity = cutEditorActivity;
    }

    public void onClick(SweetAlertDialog sDialog) {

        activity.hideTextEditor();
        sDialog.dismiss();
        activity.saveBitmap(AdSettings.getBitmapFromView(activity.galleryLayout));

    }
}

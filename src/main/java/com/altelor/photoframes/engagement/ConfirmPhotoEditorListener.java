/*
 * Dialog confirm action for the photo editor. It hides the edit options, dismisses the dialog,
 * then saves and shares a bitmap rendered from galleryImageLayout.
 */
package com.altelor.photoframes.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ads.AdSettings;

class ConfirmPhotoEditorListener implements SweetAlertDialog.OnSweetClickListener {
    final PhotoEditorActivity activity;

    ConfirmPhotoEditorListener(PhotoEditorActivity photoEditorActivity) {
        activity = photoEditorActivity;
    }

    public void onClick(SweetAlertDialog sDialog) {
        activity.hideEditOptions();
        sDialog.dismiss();
        activity.saveAndShareBitmap(AdSettings.getBitmapFromView(activity.galleryImageLayout));
    }
}

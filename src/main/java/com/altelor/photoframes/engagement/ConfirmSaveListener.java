package com.altelor.photoframes.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ads.AdSettings;

/**
 * "Save" of the name editor's back dialog: closes the font bar and saves the composed layers.
 */
class ConfirmSaveListener implements SweetAlertDialog.OnSweetClickListener {
    final NameEditorActivity activity;

    ConfirmSaveListener(NameEditorActivity nameEditorActivity) {
        activity = nameEditorActivity;
    }

    public void onClick(SweetAlertDialog sDialog) {
        // The snapshot is taken last. galleryLayout must have a non-zero size, or creating the
        // bitmap throws.
        activity.hideFontStyleBar();
        sDialog.dismiss();
        activity.saveImage(AdSettings.getBitmapFromView(activity.galleryLayout));
    }
}

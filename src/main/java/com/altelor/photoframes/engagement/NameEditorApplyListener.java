/*
 * Saves the edited name image when tapped: with no image file set, it closes font style editing if
 * active, locks the stickers, renders galleryLayout to a bitmap and passes it to saveImage.
 */
package com.altelor.photoframes.engagement;

import ads.AdSettings;
import android.view.View;

class NameEditorApplyListener implements View.OnClickListener {
    private final NameEditorActivity activity;

    NameEditorApplyListener(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.imageFile == null) {
                if (activity.isTextEditing) {
                    activity.hideFontStyleBar();

                }
                activity.stickerView.setLocked(true);
                activity.saveImage(AdSettings.getBitmapFromView(activity.galleryLayout));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

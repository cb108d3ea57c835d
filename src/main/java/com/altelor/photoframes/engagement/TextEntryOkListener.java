/*
 * OK button of the add-text dialog. It trims the entered text and rejects it when nothing remains.
 * Otherwise it stores the text on the activity, picks the font family at index PaintStyle.mode,
 * syncs fontGallery to that index and calls loadTextFont.
 */
package com.altelor.photoframes.engagement;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class TextEntryOkListener implements DialogInterface.OnClickListener {
    final EditText text;
    final AddTextDialogClickListener owner;

    TextEntryOkListener(final AddTextDialogClickListener owner, final EditText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(final DialogInterface face, final int id) {

        try {
            // The local text shadows the EditText field; from here on it is the trimmed string.
            final String text = this.text.getText().toString().trim();
            // Input of only spaces counts as empty after trim. In that case a toast is shown and
            // nothing on the activity changes.
            if (text.equalsIgnoreCase("")) {
                Toast.makeText(this.owner.activity, "Enter Text", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                this.owner.activity.text = text;
                // PaintStyle.mode must be a valid index into fontFamilyNames. If it is out of
                // range, the inner catch prints the error, leaving the new text stored while the
                // font is unchanged and loadTextFont is not called.
                this.owner.activity.fontFamily = this.owner.activity.fontFamilyNames[PaintStyle.mode];
                this.owner.activity.fontGallery.setSelection(PaintStyle.mode);
                this.owner.activity.loadTextFont();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

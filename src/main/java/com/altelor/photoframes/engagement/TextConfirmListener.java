/*
 * Handles OK in the add-text dialog. A non-empty trimmed input becomes the editor's text content,
 * the font at PaintStyle.mode is selected and shown in the font gallery, and loadFontForText
 * applies it.
 */
package com.altelor.photoframes.engagement;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class TextConfirmListener implements DialogInterface.OnClickListener {
    final AddTextClickListener owner;
    final EditText input;

    TextConfirmListener(AddTextClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            String text = input.getText().toString().trim();
            // Because the text is trimmed, whitespace-only input counts as empty and only shows a
            // toast.
            if (text.equalsIgnoreCase("")) {
                Toast.makeText(owner.activity, "Enter Text", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    owner.activity.textContent = text;
                    // PaintStyle.mode indexes fontFamilies. If it is out of range, the exception
                    // is caught below and only logged, so no font is applied.
                    owner.activity.fontFamily = owner.activity.fontFamilies[PaintStyle.mode];
                    owner.activity.fontGallery.setSelection(PaintStyle.mode);
                    owner.activity.loadFontForText();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

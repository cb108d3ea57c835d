package com.altelor.photoframes.engagement;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * OK of the name editor's add-text dialog: an empty entry is refused with a toast, otherwise the
 * font chosen in the gallery is requested and SelectedFontCallback adds the text sticker.
 */
class TextDialogOkListener implements DialogInterface.OnClickListener {
    final NameEditorActivity activity;
    final EditText input;

    TextDialogOkListener(NameEditorActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            // Trimmed first, so an entry of only spaces counts as empty.
            String text = input.getText().toString().trim();
            if (text.equalsIgnoreCase("")) {
                Toast.makeText(activity, "Enter Text", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.textContent = text;
            // PaintStyle.mode indexes both the name array and the gallery. Outside the array, the
            // catch logs the exception and no text is added.
            activity.fontFamily = activity.fontFamilyNames[PaintStyle.mode];
            activity.fontGallery.setSelection(PaintStyle.mode);
            activity.loadSelectedFont();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Add-text button of the name editor: it inflates custom_dialog, places it in an AlertDialog, and
 * gives its tvw field to TextDialogOkListener for the OK button.
 */
package com.altelor.photoframes.engagement;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

/**
 * Opens the add-text dialog of the name editor. OK applies the text through TextDialogOkListener;
 * Cancel only closes the dialog.
 */
class ShowTextDialogListener implements View.OnClickListener {
    final NameEditorActivity activity;

    ShowTextDialogListener(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A fresh view and field are inflated on every tap, so no text carries over from the last
        // dialog; the null parent leaves the container to the dialog.
        View v = inflater.inflate(R.layout.custom_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        EditText input = (EditText) v.findViewById(R.id.tvw);
        builder.setTitle(activity.getResources().getString(R.string.title_add_text));
        builder.setView(v);
        // The OK listener is given this dialog's own EditText to read from.
        builder.setPositiveButton(activity.getResources().getString(R.string.action_ok), new TextDialogOkListener(activity, input));
        builder.setNegativeButton(activity.getResources().getString(R.string.action_cancel), null);
        // Back closes the dialog as well, like Cancel.
        builder.setCancelable(true);
        builder.show();
    }
}

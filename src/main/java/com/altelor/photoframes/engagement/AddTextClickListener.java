/*
 * Opens a dialog for entering text in the cut editor. OK goes to TextConfirmListener, which gets
 * the dialog's EditText, and Cancel goes to a listener that only dismisses the dialog.
 */
package com.altelor.photoframes.engagement;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class AddTextClickListener implements View.OnClickListener {
    final CutEditorActivity activity;

    AddTextClickListener(CutEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies the container once setView is
        // called.
        View v = inflater.inflate(R.layout.custom_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // Looked up before showing so the confirm listener can read it when OK is pressed.
        final EditText t = (EditText) v.findViewById(R.id.tvw);
        alertDialog.setTitle(activity.getResources().getString(R.string.title_add_text));
        alertDialog.setView(v);

        alertDialog.setPositiveButton(activity.getResources().getString(R.string.action_ok), new TextConfirmListener(this, t));
        alertDialog.setNegativeButton(activity.getResources().getString(R.string.action_cancel), new CutEditorDialogDismissListener(this));
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}

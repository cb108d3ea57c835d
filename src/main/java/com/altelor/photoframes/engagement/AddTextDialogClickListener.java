/*
 * Opens a text-entry dialog over a PhotoEditorActivity when its view is clicked. It inflates a
 * custom layout holding an EditText, wraps it in an AlertDialog with OK and Cancel buttons, and
 * passes that EditText to TextEntryOkListener so the OK handler can read what was typed.
 */
package com.altelor.photoframes.engagement;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class AddTextDialogClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;
    AddTextDialogClickListener(PhotoEditorActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent because the builder's setView attaches the view to the
        // dialog.
        final View dialog1 = inflater.inflate(R.layout.custom_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final EditText ed = (EditText) dialog1.findViewById(R.id.tvw);
        builder.setTitle(activity.getResources().getString(R.string.title_add_text));
        builder.setView(dialog1);
        builder.setPositiveButton(activity.getResources().getString(R.string.action_ok),
                new TextEntryOkListener(this,ed));
        builder.setNegativeButton(activity.getResources().getString(R.string.action_cancel),new DialogDismissListener(this));
        builder.setCancelable(true);
        builder.show();
    }
}

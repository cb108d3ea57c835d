/*
 * Swaps the editor's bottom bars when tapped: it shows the text options bar and hides the main
 * bar, printing and ignoring any error.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class NameEditorShowListener implements View.OnClickListener {
    private final NameEditorActivity activity;

    NameEditorShowListener(NameEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {

            activity.textOptionsBar.setVisibility(View.VISIBLE);
            activity.mainBar.setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

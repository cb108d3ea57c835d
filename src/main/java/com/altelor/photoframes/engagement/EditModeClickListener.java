package com.altelor.photoframes.engagement;

import android.view.View;

/**
 * Returns the name editor from the text option sub-bars to its main bar.
 */
class EditModeClickListener implements View.OnClickListener {

    /**
     * The field and constructor are typed to NameEditorActivity and not to EraseActivity.
     */
    final NameEditorActivity activity;

    EditModeClickListener(NameEditorActivity nameEditorActivity) {
        this.activity = nameEditorActivity;
    }

    @Override
    public void onClick(View v) {

			/*
             * function hides the advanced editing options bars ; font option
			 * sub-bar and font style sub-bar
			 */
        this.activity.textOptionsBar.setVisibility(View.GONE);
        this.activity.fontStyleBar.setVisibility(View.GONE);
        this.activity.mainBar.setVisibility(View.VISIBLE);
    }
}

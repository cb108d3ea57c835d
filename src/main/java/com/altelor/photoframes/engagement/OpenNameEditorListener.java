/*
 * On click, starts NameEditorActivity from MainActivity as a plain launch. No result is expected,
 * and any exception is not caught here.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.view.View;

class OpenNameEditorListener implements View.OnClickListener {
    final MainActivity activity;

    OpenNameEditorListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {

        Intent I = new Intent(activity.getApplicationContext() , NameEditorActivity.class);


        activity.startActivity(I);


    }
}

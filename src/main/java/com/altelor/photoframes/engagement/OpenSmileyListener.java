/*
 * On click, opens SmileyActivity for a result under request code 8. Any exception is printed and
 * not rethrown.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenSmileyListener implements View.OnClickListener {
    final Activity activity;

    OpenSmileyListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity.getApplicationContext(), SmileyActivity.class);
            // Sends pos 1 and the extension ".png" as extras for SmileyActivity to read.
            intent.putExtra("pos", 1);
            intent.putExtra("ext", ".png");
            activity.startActivityForResult(intent, 8);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * On click, asks MainActivity to load the consent form.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class MainConsentClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainConsentClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.loadConsentForm();
    }
}

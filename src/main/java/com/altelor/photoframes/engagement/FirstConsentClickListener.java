/*
 * Forwards a click on its view to FirstActivity.loadConsentForm, so the consent form opens on
 * demand.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class FirstConsentClickListener implements View.OnClickListener {
    final FirstActivity activity;
    FirstConsentClickListener(FirstActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

       activity.loadConsentForm();
    }
}

package com.altelor.photoframes.engagement;

import android.view.View;

class FirstActivityClickListener implements View.OnClickListener {
    final FirstActivity activity;
    FirstActivityClickListener(FirstActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

       activity.loadConsentForm();
    }
}

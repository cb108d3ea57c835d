package com.altelor.photoframes.engagement;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Shows the privacy policy.
     */
    public void onClick(View v) {
        activity.showPrivacyPolicy();
    }
}

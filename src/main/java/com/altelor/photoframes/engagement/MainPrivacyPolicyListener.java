/*
 * On click, asks MainActivity to show the privacy policy.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class MainPrivacyPolicyListener implements View.OnClickListener {
    final MainActivity activity;

    MainPrivacyPolicyListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.showPrivacyPolicy();
    }
}

/*
 * Rate button on the main screen: it opens the store listing of the running package.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsListener implements View.OnClickListener {
    final MainActivity activity;

    RateUsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Opens this app's page in the store app.
     */
    public void onClick(View v) {
        try {
            // With no app to handle the market scheme, startActivity throws and the catch only
            // logs it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

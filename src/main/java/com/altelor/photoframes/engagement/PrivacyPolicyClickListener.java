/*
 * Opens a fixed privacy-policy web address from the exit screen in whichever app handles
 * ACTION_VIEW.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final ExitAppActivity activity;

    PrivacyPolicyClickListener(final ExitAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        try {
            // If no installed app can handle the Uri, startActivity throws
            // ActivityNotFoundException, which the catch prints and swallows.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy-policy.html")));
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }
}

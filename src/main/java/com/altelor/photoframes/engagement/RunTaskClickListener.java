/*
 * Starts a new RequestConsentTask, an inner class of FirstActivity, on every click. Any exception
 * while starting it is printed and swallowed.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

class RunTaskClickListener implements View.OnClickListener {
    final FirstActivity activity;

    RunTaskClickListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        try {
            this.activity.new RequestConsentTask().execute();
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }
}

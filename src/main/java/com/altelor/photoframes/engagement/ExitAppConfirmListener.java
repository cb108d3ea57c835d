/*
 * Confirm button of the exit screen: it hands back RESULT_OK with extra "code" set to "11" and
 * finishes ExitAppActivity, and MainActivity closes itself on that value.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ExitAppConfirmListener implements View.OnClickListener {
    final ExitAppActivity activity;

    ExitAppConfirmListener(final ExitAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent();
        // MainActivity compares this exact string under request code 5, so both sides must change
        // together.
        intent.putExtra("code", "11");
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}

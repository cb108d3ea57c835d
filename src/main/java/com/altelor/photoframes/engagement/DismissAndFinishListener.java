/*
 * Dialog action for any Activity: it dismisses the dialog, then finishes the activity it was
 * given.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissAndFinishListener implements SweetAlertDialog.OnSweetClickListener {
    final Activity activity;

    DismissAndFinishListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();

        activity.finish();
    }
}

/*
 * Delete button of the image pager: it records the page now shown and opens a warning dialog whose
 * confirm button hands over to DeleteImageClickListener.
 */
package com.altelor.photoframes.engagement;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class PagerDeleteClickListener implements View.OnClickListener {
    final ShareImagePagerActivity activity;

    PagerDeleteClickListener(ShareImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks first; DeleteImageClickListener deletes the shown page's image on confirmation.
     */
    @Override
    public void onClick(View v) {
        // DeleteImageClickListener is built with only the activity, so the page to delete reaches
        // it through currentIndex, which must be set before the dialog opens.
        activity.currentIndex = activity.viewPager.getCurrentItem();
        // Cancel gets no listener of its own, so it only dismisses the dialog.
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(activity.getResources().getString(R.string.title_confirm))
                .setContentText(activity.getResources().getString(R.string.msg_confirm_delete))
                .setConfirmText(activity.getResources().getString(R.string.action_delete))
                .setConfirmClickListener(new DeleteImageClickListener(activity))
                .setCancelText(activity.getResources().getString(R.string.action_cancel))
                .show();
    }
}

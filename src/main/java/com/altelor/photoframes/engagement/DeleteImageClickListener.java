/*
 * Runs when the delete dialog is confirmed. It deletes the image shown in the pager from disk,
 * closes the open album screen, tells the media scanner about the removed path and reopens the
 * album on the app folder.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

class DeleteImageClickListener implements SweetAlertDialog.OnSweetClickListener {
    final ShareImagePagerActivity activity;

    DeleteImageClickListener(ShareImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The path is looked up in the album's shared list by the pager's current index, so both
        // must refer to the same list.
        activity.currentPath = ViewAlbumActivity.imagePaths.get(activity.currentIndex);
        new File(activity.currentPath).delete();
        ViewAlbumActivity.activeInstance.finish();
        sweetAlertDialog.cancel();
        // The scan of the deleted path lets the media store learn that the file is gone.
        MediaScannerConnection.scanFile(activity, new String[]{new File(activity.currentPath).toString()},
                null, new ScanCompletedListener(this));
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_delete), Toast.LENGTH_SHORT).show();
        Intent startView = new Intent(activity.getApplicationContext(), ViewAlbumActivity.class);
        startView.putExtra("choice", 1);
        startView.putExtra("path", Global.appFolder);
        // With a network connection the album opens through launchWithAd; otherwise it starts
        // directly and this activity finishes here.
        if (activity.adHelper.isNetworkAvailable()) activity.launchWithAd(startView, 0, true);
        else {
            activity.startActivity(startView);
            activity.finish();
        }
    }
}

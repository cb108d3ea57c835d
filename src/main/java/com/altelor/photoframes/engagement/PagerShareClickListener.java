/*
 * Share button of the image pager: it looks up the path of the page now shown in the album's
 * shared path list and sends that file through the system chooser.
 */
package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class PagerShareClickListener implements View.OnClickListener {
    final ShareImagePagerActivity activity;

    PagerShareClickListener(ShareImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Offers the shown page's image to the apps that take a shared image.
     */
    @Override
    public void onClick(View v) {
        try {
            activity.currentIndex = activity.viewPager.getCurrentItem();
            // The pager's adapter was built over ViewAlbumActivity.imagePaths, so the pager index
            // picks the same entry; an index past the list's end throws and is only logged below.
            activity.currentPath = ViewAlbumActivity.imagePaths.get(activity.currentIndex);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The receiving app gets a file Uri and reads the file from that path itself.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.currentPath)));
            activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.title_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

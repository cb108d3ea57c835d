/*
 * Receives the path and content Uri of each finished media scan for the main screen and takes no
 * action.
 */
package com.altelor.photoframes.engagement;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MainMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final MainActivity activity;

    MainMediaScanListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}

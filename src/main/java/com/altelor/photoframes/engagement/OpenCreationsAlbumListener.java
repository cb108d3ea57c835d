package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.view.View;

class OpenCreationsAlbumListener implements View.OnClickListener {
    final MainActivity activity;

    OpenCreationsAlbumListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * choice 1 and the app folder tell ViewAlbumActivity to show the saved creations; no result is
     * expected here.
     */
    public void onClick(View v) {
        try {
            Intent I = new Intent(activity.getApplicationContext(), ViewAlbumActivity.class);
            I.putExtra("choice", 1);
            // appFolder is the editors' save folder, created in Global.onCreate, so the album
            // lists what the app has saved.
            I.putExtra("path", Global.appFolder);
            activity.startActivity(I);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

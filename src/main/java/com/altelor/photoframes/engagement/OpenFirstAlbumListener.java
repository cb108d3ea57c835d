package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.view.View;

class OpenFirstAlbumListener implements View.OnClickListener {
    final MainActivity activity;

    OpenFirstAlbumListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * choice 1 and the first album path tell ViewAlbumActivity which album to show; no result is
     * expected here.
     */
    public void onClick(View v) {
        try {
            Intent I = new Intent(activity.getApplicationContext(), ViewAlbumActivity.class);
            I.putExtra("choice", 1);
            I.putExtra("path", Global.appFolder);
            activity.startActivity(I);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

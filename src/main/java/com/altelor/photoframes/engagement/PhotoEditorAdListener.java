package com.altelor.photoframes.engagement;

class PhotoEditorAdListener extends com.google.android.gms.ads.AdListener {
    final PhotoEditorActivity activity;

    PhotoEditorAdListener(PhotoEditorActivity photoEditorActivity) {
        activity = photoEditorActivity;
    }

    /**
     * Both this callback and onAdClosed continue to the pending intent, so navigation goes on
     * whether or not the ad works.
     */
    public void onAdFailedToLoad(int i) {
        activity.startPendingIntent();
    }

    public void c() {
    }

    public void d() {
    }

    public void e(){
    }

    public void onAdClosed() {
        activity.startPendingIntent();

    }
}

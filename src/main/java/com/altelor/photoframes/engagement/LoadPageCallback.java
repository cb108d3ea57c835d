package com.altelor.photoframes.engagement;

/**
 * The download list's item listener: FrameDownloadAdapter's scroll check calls it for the next page.
 */
class LoadPageCallback implements ActionCallback {
    final ImageDownloadActivity activity;

    LoadPageCallback(ImageDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The adapter decides when to call. loadNextPage itself checks lastPage.
        activity.loadNextPage();
    }
}

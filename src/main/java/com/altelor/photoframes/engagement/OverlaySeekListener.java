package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.widget.SeekBar;

/**
 * Overlay opacity slider (photo and cut editors): progress over the bar's maximum is the overlay
 * layer's alpha.
 */
class OverlaySeekListener implements SeekBar.OnSeekBarChangeListener {
    final Activity activity;

    OverlaySeekListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Alpha runs from 0 to 1: for example, progress 60 of max 100 gives 0.6. The float
            // cast keeps the division from truncating to 0.
            activity.findViewById(R.id.imgOverlay).setAlpha((float) progress / seekBar.getMax());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Touch on the sticker layer (photo and cut editors): shows the sticker controls again (Save hides
 * them) and leaves the event to the sticker view, which selects, drags or runs an icon.
 */
class StickerTouchListener implements View.OnTouchListener {
    final Activity activity;

    StickerTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ((StickerView) activity.findViewById(R.id.sticker_view_new)).setLocked(false);
        // False leaves the event unconsumed, so the sticker view still handles it.
        return false;
    }
}

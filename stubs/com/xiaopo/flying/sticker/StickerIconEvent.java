/*
 * Stand-in for the sticker view library's com.xiaopo.flying.sticker.StickerIconEvent (not served):
 * what a control icon does with the selected sticker while it is pressed, dragged and released.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}

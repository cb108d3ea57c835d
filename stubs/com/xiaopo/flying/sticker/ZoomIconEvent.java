/*
 * Stand-in for the sticker view library's com.xiaopo.flying.sticker.ZoomIconEvent (not served):
 * dragging the icon scales and turns the selected sticker about its centre.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    public void onActionUp(StickerView view, MotionEvent event) {
    }
}

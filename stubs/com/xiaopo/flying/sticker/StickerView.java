/*
 * Stand-in for the sticker view library's com.xiaopo.flying.sticker.StickerView (not served): a
 * FrameLayout that draws its stickers over its children. A touch selects the topmost sticker under
 * it and drags it; the control icons at the selected sticker's corners run their events (delete,
 * zoom-rotate, flip). setConstrained(true) keeps a dragged sticker's centre inside the view;
 * setLocked(true), like setControlsVisible(false), hides the border and icons (so a snapshot shows
 * only the stickers) until a sticker is touched again.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<Sticker>();
    private final List<BitmapStickerIcon> icons = new ArrayList<BitmapStickerIcon>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private Sticker current;
    private BitmapStickerIcon activeIcon;
    private boolean controlsVisible = true;
    // Whether the icons were drawn last: a touch on them still counts when a touch listener hides
    // the controls at the same moment.
    private boolean iconsShown;
    private boolean constrained;
    private boolean dragging;
    private float lastX, lastY, downDistance, downAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setShadowLayer(2, 0, 0, Color.DKGRAY);
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Adds the sticker at the view's centre (shrunk to fit if bigger) and selects it. */
    public void addSticker(Sticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(1f, Math.min(getWidth() / w, getHeight() / h));
            sticker.matrix.setTranslate((getWidth() - w) / 2f, (getHeight() - h) / 2f);
            sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        current = sticker;
        controlsVisible = true;
        invalidate();
    }

    /** Redraws the selected sticker after a change to it. */
    public void replace(Sticker sticker) {
        // The argument is ignored here; the library puts the given sticker in place of the
        // selected one, keeping its position, size and turn.
        invalidate();
    }

    /** true keeps a dragged sticker's centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** true hides the controls, false shows them. */
    public void setLocked(boolean locked) {
        // In the library a locked view ignores touches and stays locked; here a touch on a sticker
        // shows the controls again.
        setControlsVisible(!locked);
    }

    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        invalidate();
    }

    void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    void flipCurrentSticker() {
        if (current != null) {
            current.flipped = !current.flipped;
            invalidate();
        }
    }

    /** Scales and turns the selected sticker about its centre as the pressed icon moves. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (current == null || downDistance == 0) {
            return;
        }
        float[] c = center(downMatrix);
        float dx = event.getX() - c[0], dy = event.getY() - c[1];
        float scale = (float) Math.hypot(dx, dy) / downDistance;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate((float) Math.toDegrees(Math.atan2(dy, dx)) - downAngle, c[0], c[1]);
        invalidate();
    }

    private float[] center(Matrix matrix) {
        float[] p = {current.getWidth() / 2f, current.getHeight() / 2f};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        iconsShown = current != null && controlsVisible;
        if (!iconsShown) {
            return;
        }
        float[] p = current.corners();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int corner = 2 * (icon.gravity & 3);
            icon.draw(canvas, p[corner], p[corner + 1], iconRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeIcon = null;
                dragging = false;
                if (current != null && iconsShown) {
                    float[] p = current.corners();
                    for (BitmapStickerIcon icon : icons) {
                        int corner = 2 * (icon.gravity & 3);
                        if (Math.hypot(x - p[corner], y - p[corner + 1]) <= iconRadius * 1.5f) {
                            activeIcon = icon;
                        }
                    }
                }
                if (activeIcon != null) {
                    downMatrix.set(current.matrix);
                    float[] c = center(downMatrix);
                    downDistance = (float) Math.hypot(x - c[0], y - c[1]);
                    downAngle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                    if (activeIcon.iconEvent != null) {
                        activeIcon.iconEvent.onActionDown(this, event);
                    }
                } else {
                    current = null;
                    for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            current = stickers.get(i);
                        }
                    }
                    dragging = current != null;
                    if (dragging) {
                        controlsVisible = true;
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return activeIcon != null || dragging;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null && activeIcon.iconEvent != null) {
                    activeIcon.iconEvent.onActionMove(this, event);
                } else if (dragging && current != null) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    if (constrained) {
                        float[] c = current.center();
                        current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0],
                                Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    }
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeIcon != null && activeIcon.iconEvent != null) {
                    activeIcon.iconEvent.onActionUp(this, event);
                }
                // A touch on a sticker or its icons leaves its controls shown, even where a touch
                // listener hid them on the way.
                if (activeIcon != null || dragging) {
                    controlsVisible = current != null;
                }
                activeIcon = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}

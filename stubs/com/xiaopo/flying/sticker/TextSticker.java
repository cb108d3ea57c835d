/*
 * Stand-in for the sticker view library's com.xiaopo.flying.sticker.TextSticker (not served): a
 * sticker drawing its text over a background drawable, in its colour or shader and typeface; its
 * box fits the text (resizeText(), and again after any change of text or typeface).
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private Drawable background;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(32 * density);
        paint.setColor(Color.BLACK);
        padding = (int) (8 * density);
    }

    public void setDrawable(Drawable drawable) {
        background = drawable;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
    }

    public void setShader(Shader shader) {
        paint.setShader(shader);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Fits the sticker's box to its text. */
    public void resizeText() {
        // Here the box grows to the widest line at the fixed text size, unlike the library, where
        // resizeText keeps the box and shrinks the text size to fit inside the background
        // drawable's bounds.
        int width = 1;
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(alignment).build();
    }

    private StaticLayout layout() {
        if (layout == null) {
            resizeText();
        }
        return layout;
    }

    @Override
    public int getWidth() {
        // The size comes from the text plus padding, unlike the library, where getWidth and
        // getHeight give the drawable's intrinsic size.
        return layout().getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return layout().getHeight() + 2 * padding;
    }

    @Override
    void drawContent(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        canvas.translate(padding, padding);
        layout().draw(canvas);
    }
}

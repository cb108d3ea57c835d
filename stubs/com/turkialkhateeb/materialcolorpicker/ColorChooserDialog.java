/*
 * Stand-in for the colour picker library's com.turkialkhateeb.materialcolorpicker.ColorChooserDialog
 * (not served): a dialog of colour swatches; tapping one tells the ColorListener and closes.
 */
package com.turkialkhateeb.materialcolorpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ColorChooserDialog extends Dialog {
    private static final int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800};
    private ColorListener listener;

    public ColorChooserDialog(Context context) {
        super(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(size / 4, size / 4, size / 4, size / 4);
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                rows.addView(row);
            }
            final int color = COLORS[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnColorClick(v, color);
                    }
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            row.addView(swatch, params);
        }
        setContentView(rows);
    }

    public void setColorListener(ColorListener listener) {
        this.listener = listener;
    }
}

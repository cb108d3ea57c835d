/*
 * Feeds a Gallery one fixed-size TextView per font family name, each showing the name in white on
 * black, centered on one line.
 */
package com.altelor.photoframes.engagement;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontNameAdapter extends BaseAdapter {
    public static String[] familyNames;
    Context context;
    public TextView textView;

    public FontNameAdapter(Context context, String[] fontNameNames) {
        this.context = context;
        // familyNames is static, so each new adapter replaces the array seen by every instance,
        // and getCount reads that shared array's length.
        familyNames = fontNameNames;
    }

    @Override
    public final int getCount() {
        return familyNames.length;
    }

    @Override
    public final Object getItem(int position) {
        // Items carry no data object or id; callers such as NameEditorActivity.onItemSelected work
        // from the position alone.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        this.textView = new TextView(this.context);
        if (convertView == null) {
            this.textView.setText(familyNames[position]);
            this.textView.setPadding(6, 6, 6, 6);
            this.textView.setTextColor(Color.WHITE);
            this.textView.setBackgroundColor(Color.BLACK);
            this.textView.setGravity(Gravity.CENTER);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            this.textView.setSingleLine();
            // setWidth and setHeight take pixels, so the cell is 250 by 150 pixels whatever the
            // screen density.
            this.textView.setWidth(250);
            this.textView.setHeight(150);

            return this.textView;
        } else {
            return null;
        }
    }
}

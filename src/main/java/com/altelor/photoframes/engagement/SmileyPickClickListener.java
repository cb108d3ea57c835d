/*
 * Returns the clicked smiley as an image path in the "imgPath" extra with RESULT_OK, then finishes
 * the picker.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SmileyPickClickListener implements View.OnClickListener {
    final SmileyActivity.ImageAdapter holder;
    final int position;

    SmileyPickClickListener(SmileyActivity.ImageAdapter pthis, int i) {
        holder = pthis;
        position = i;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent setDraw = new Intent();
            // The path joins the adapter's position, a slash, this item's index and the activity's
            // extension, so adapter position 2 and item 5 give "2/5" followed by the extension.
            setDraw.putExtra("imgPath", holder.position + "/" + position + holder.activity.extension);
            holder.activity.setResult(Activity.RESULT_OK, setDraw);
            holder.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

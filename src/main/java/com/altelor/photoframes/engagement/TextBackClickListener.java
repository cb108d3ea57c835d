package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.view.View;

/**
 * Back of the text options (photo and cut editors): closes the text and font bars and shows the
 * main options again.
 */
class TextBackClickListener implements View.OnClickListener {
    final Activity activity;

    TextBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If a view is missing, the views changed before it keep their new visibility.
        try {
            // Both text bars hide before the main options show.
            activity.findViewById(R.id.llFontStyle).setVisibility(View.GONE);
            activity.findViewById(R.id.llTextOptions).setVisibility(View.GONE);
            activity.findViewById(R.id.svMainOptions).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

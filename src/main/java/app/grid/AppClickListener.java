package app.grid;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the tapped app cell; the link is the tag of the cell's name view.
 */
class AppClickListener implements View.OnClickListener {
    final GridAdapter adapter;
    final GridAdapter.ViewHolder holder;

    AppClickListener(GridAdapter adapter, GridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag must be a String link. A null tag, or no app to open the link, is caught and
            // only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) holder.name.getTag()));
            // NEW_TASK lets the adapter's context start the activity even when that context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

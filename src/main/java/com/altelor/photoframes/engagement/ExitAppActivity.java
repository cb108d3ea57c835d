package com.altelor.photoframes.engagement;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ads.AppItem;
import app.grid.GridAdapter;

/**
 * Exit screen: confirming returns the close code to the home screen; it also offers the privacy
 * link and a grid of more apps from the content server.
 */
public class ExitAppActivity extends AppCompatActivity {
    GridView appsGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);
        appsGrid = (GridView) findViewById(R.id.gridApps);
        findViewById(R.id.btnExit).setOnClickListener(new ExitAppConfirmListener(this));
        findViewById(R.id.txtPrivacy).setOnClickListener(new PrivacyPolicyClickListener(this));
        // The list is read off the main thread. Any failure leaves the grid empty.
        new Thread(new AppListLoader(this)).start();
    }

    /**
     * Reads the more-apps list (a JSON array of name, link and icon) off the main thread and shows
     * it in the grid.
     */
    static class AppListLoader implements Runnable {
        /**
         * Holds the activity until the read finishes.
         */
        final ExitAppActivity activity;

        AppListLoader(ExitAppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                // The address is the content server followed by the path, both from string
                // resources. One entry lacking a key makes getString throw, and the whole list is
                // dropped.
                JSONArray list = ImageDownloadActivity.readJson(activity.getString(R.string.content_server) + activity.getString(R.string.more_apps_path));
                final ArrayList<AppItem> items = new ArrayList<AppItem>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject app = list.getJSONObject(i);
                    items.add(new AppItem(app.getString("name"), app.getString("link"), app.getString("icon")));
                }
                // The adapter must be set on the UI thread, because views may only be changed
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.appsGrid.setAdapter(new GridAdapter(activity, items));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

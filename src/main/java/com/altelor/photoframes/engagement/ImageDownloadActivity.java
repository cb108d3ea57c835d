package com.altelor.photoframes.engagement;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.FrameItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The content server's catalogue of one kind ("type" 2 overlays, 3 frames, 4 backgrounds), a page
 * at a time as the list is scrolled to its end; each row's button downloads the image into the
 * kind's album folder.
 */
public class ImageDownloadActivity extends AppCompatActivity {
    /** Catalogue entries asked for per page. */
    static int pageSize = 20;
    /** The server's folder of each type. */
    static final String[] KINDS = {null, null, "overlays", "frames", "backgrounds"};
    int type;
    /** Last page loaded (pages count from 1). */
    int page = 0;
    boolean lastPage = false;
    final List<Object> items = new ArrayList<Object>();
    RecyclerView recyclerView;
    FrameDownloadAdapter adapter;
    String tag = "ImageDownloadActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_download);
        // Only types 2 to 4 have a folder in KINDS. Another value gives null or an out-of-range
        // index.
        type = getIntent().getIntExtra("type", 3);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerFrames);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter posts the first ScrollRunnable, which asks for page 1 of the still empty list.
        adapter = new FrameDownloadAdapter(this, items, false, recyclerView);
        adapter.setItemListener(new LoadPageCallback(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DownloadScrollListener(adapter));
        loadAds((LinearLayout) findViewById(R.id.llAds));
    }

    public void loadAds(LinearLayout layout) {
        BannerLoader.load(this, layout, tag, new ImageDownloadAdListener(this, layout),
                new ImageDownloadBannerListener(this, layout));
    }

    /**
     * Reads a JSON array from the content server; called off the main thread.
     */
    static JSONArray readJson(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop stops at end of stream (-1). read returns 0 only for an empty buffer, and 4096
        // rules that out.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body must be a JSON array. An object or malformed text throws.
        return new JSONArray(out.toString("UTF-8"));
    }

    /**
     * Asks for the page after the last one loaded, unless the last answer was short.
     */
    void loadNextPage() {
        // Once a short page has arrived, no request is sent. stopLoading still clears the
        // adapter's loading state.
        if (lastPage) {
            adapter.stopLoading();
        } else {
            // page advances only in onPostExecute, so after a failure the same page is asked for
            // again.
            new CataloguePageTask().execute(page + 1);
        }
    }

    /**
     * Reads one page of the catalogue, a JSON array of {"url", "fileName"}, off the main thread.
     */
    class CataloguePageTask extends AsyncTask<Integer, Void, List<FrameItem>> {
        int pageNumber;

        @Override
        protected List<FrameItem> doInBackground(Integer... pages) {
            // Kept on the task so onPostExecute knows which page arrived.
            pageNumber = pages[0];
            try {
                // For example, frames page 2 asks content_server +
                // "catalogue/frames?page=2&size=20", so content_server must end with a slash.
                JSONArray list = readJson(getResources().getString(R.string.content_server) + "catalogue/"
                        + KINDS[type] + "?page=" + pageNumber + "&size=" + pageSize);
                List<FrameItem> frames = new ArrayList<FrameItem>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject frame = list.getJSONObject(i);
                    // A missing url or fileName throws and fails the whole page instead of
                    // skipping one entry.
                    frames.add(new FrameItem(frame.getString("url"), frame.getString("fileName"), type));
                }
                return frames;
            } catch (Exception e) {
                e.printStackTrace();
                // null means failure. An empty list is still a valid last page.
                return null;
            }
        }

        /**
         * Replaces the loading footer (the null entry) by the page's rows, and adds a new footer
         * while a full page suggests more to come.
         */
        @Override
        protected void onPostExecute(List<FrameItem> frames) {
            // On failure the list, its footer and page all stay as they were.
            if (frames == null) {
                Toast.makeText(getApplicationContext(), R.string.msg_catalogue_failed, Toast.LENGTH_SHORT).show();
            } else {
                // remove(null) drops only the first null, which is the single footer.
                items.remove(null);
                items.addAll(frames);
                page = pageNumber;
                // A page of exactly 20 counts as full. One more request follows and returns an
                // empty last page.
                lastPage = frames.size() < pageSize;
                if (!lastPage) {
                    items.add(null);
                }
                adapter.notifyDataSetChanged();
            }
            // This runs after success and failure alike, so the adapter can ask again on the next
            // scroll.
            adapter.stopLoading();
        }
    }
}

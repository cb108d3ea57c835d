package com.altelor.photoframes.engagement;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Album of one folder, newest first. Choice 1 (saved creations) opens the tapped image in the
 * pager; choices 2, 3 and 4 (overlays, frames, backgrounds) return it as "FILE_PATH" and offer the
 * download screen for that kind.
 */
public class ViewAlbumActivity extends AppCompatActivity {
    /** Set when a download may have added a file; the album reloads when it is shown again. */
    static boolean needsRefresh = false;
    /** The listed files of the album last loaded, which the pager pages through. */
    static ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * The last created album screen; a later album replaces it.
     */
    static ViewAlbumActivity activeInstance;
    int choice;
    String path;
    GridView albumGrid;
    String tag = "ViewAlbumActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_album);
        activeInstance = this;
        // Defaults to 1, saved creations, when no choice is passed.
        choice = getIntent().getIntExtra("choice", 1);
        path = getIntent().getStringExtra("path");
        albumGrid = (GridView) findViewById(R.id.gridAlbum);
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
        findViewById(R.id.btnCloseAlbum).setOnClickListener(new CloseAlbumListener(this));
        // Only the kinds the content server offers (2 overlays, 3 frames, 4 backgrounds) can be
        // downloaded.
        if (choice >= 2 && choice <= 4) {
            findViewById(R.id.btnDownload).setOnClickListener(new OpenDownloadClickListener(this));
        } else {
            findViewById(R.id.btnDownload).setVisibility(View.GONE);
        }
        loadBanner((LinearLayout) findViewById(R.id.llAds));
        // Cleared before the first load, because that load already lists every file added so far.
        needsRefresh = false;
        new AlbumLoadTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Cleared before reloading, so one refresh request triggers one load.
            needsRefresh = false;
            new AlbumLoadTask().execute();
        }
    }

    public void loadBanner(LinearLayout layout) {
        BannerLoader.load(this, layout, tag, new AlbumAdListener(this, layout), new AlbumBannerListener(this, layout));
    }

    /**
     * Lists the album folder newest first off the main thread, then shows it in the grid.
     */
    class AlbumLoadTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        @SuppressWarnings("unchecked")
        protected ArrayList<String> doInBackground(Void... params) {
            ArrayList<String> paths = new ArrayList<String>();
            // A missing path, or one that is not a readable folder, gives an empty album.
            File[] files = path == null ? null : new File(path).listFiles();
            if (files != null) {
                Arrays.sort(files, new NewestFirstComparator(this));
                for (File file : files) {
                    // Subfolders are left out, so the pager only gets files.
                    if (file.isFile()) paths.add(file.getAbsolutePath());
                }
            }
            return paths;
        }

        @Override
        protected void onPostExecute(ArrayList<String> paths) {
            // Replaced on the main thread once loading is done, so the pager never sees a
            // half-built list.
            imagePaths = paths;
            albumGrid.setAdapter(new AlbumGridAdapter(ViewAlbumActivity.this, paths));
        }
    }

    /**
     * One thumbnail per listed file, decoded small with the pager's sampled decoding.
     */
    static class AlbumGridAdapter extends BaseAdapter {
        final ViewAlbumActivity activity;
        final ArrayList<String> paths;

        AlbumGridAdapter(ViewAlbumActivity activity, ArrayList<String> paths) {
            this.activity = activity;
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused, but its layout params and image are set again on every
            // bind.
            ImageView thumb = convertView == null ? new ImageView(activity) : (ImageView) convertView;
            // A third of the screen width: 1080 px gives rows 360 px high, while the width fills
            // the column.
            int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
            thumb.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Decoded again at cell size each time a cell is bound.
            thumb.setImageBitmap(ImagePagerAdapter.decodeSampledBitmap(paths.get(position), size, size));
            return thumb;
        }
    }
}

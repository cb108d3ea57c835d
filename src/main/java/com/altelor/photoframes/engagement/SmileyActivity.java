/*
 * Sticker picker: ImageAdapter counts the files in the chosen assets folder, builds each item's
 * path from the folder, the index and the extension, decodes that asset into each cell and hands
 * taps to SmileyPickClickListener. A close button and a banner strip sit beside the grid.
 */
package com.altelor.photoframes.engagement;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;

/**
 * Grid of the sticker images shipped in the assets folder "pos" (files 0, 1, 2, ... with extension
 * "ext"); a tap returns the chosen one's asset path as "imgPath".
 */
public class SmileyActivity extends AppCompatActivity {
    String extension;
    String tag = "SmileyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smiley);
        // extension must be set before the adapter is made, because getItem reads it for every
        // path; a missing "ext" leaves it null, and every path then ends in "null".
        extension = getIntent().getStringExtra("ext");
        ((GridView) findViewById(R.id.gridSmiley)).setAdapter(new ImageAdapter(this, getIntent().getIntExtra("pos", 1)));
        findViewById(R.id.btnCloseSmiley).setOnClickListener(new SmileyCloseListener(this));
        showBannerAds((LinearLayout) findViewById(R.id.llAds));
    }

    public void showBannerAds(LinearLayout layout) {
        BannerLoader.load(this, layout, tag, new SmileyAdListener(this, layout), new SmileyBannerListener(this, layout));
    }

    static class ImageAdapter extends BaseAdapter {
        final SmileyActivity activity;
        /** The assets folder shown. */
        final int position;
        int count;

        ImageAdapter(SmileyActivity activity, int position) {
            this.activity = activity;
            this.position = position;
            try {
                // Only the number of files is kept, not their names, so the folder must hold files
                // 0 up to count-1 with the same extension; if listing throws, count stays 0 and
                // the grid is empty.
                count = activity.getAssets().list(String.valueOf(position)).length;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int i) {
            // Example: position 2, index 5 and extension ".png" give the asset path "2/5.png".
            return position + "/" + i + activity.extension;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ImageView cell = (ImageView) convertView;
            if (cell == null) {
                cell = new ImageView(activity);
                // A new cell is a square a quarter of the screen width wide; recycled cells keep
                // the size they were first given.
                int size = activity.getResources().getDisplayMetrics().widthPixels / 4;
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // The stream is closed by try-with-resources; if the asset cannot be opened, the error
            // is logged and a recycled cell keeps the image it showed before.
            try (InputStream in = activity.getAssets().open((String) getItem(i))) {
                cell.setImageDrawable(Drawable.createFromStream(in, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is set again on every bind, so a recycled cell reports its current
            // index and not the one it had before.
            cell.setOnClickListener(new SmileyPickClickListener(this, i));
            return cell;
        }
    }
}

/*
 * Supplies the pages of a ViewPager. Each page is an ImageView that fills the pager and shows a
 * downsampled decode of one file path. instantiateItem adds the view to the pager and returns it
 * as its own key, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Static, so every adapter instance and getCount share the list last passed to a constructor.
     */
    public static ArrayList<String> paths;
    Activity activity;

    public ImagePagerAdapter(Activity context,
                             ArrayList<String> fileList) {
        paths = fileList;
        activity = context;
    }

    /**
     * Reads the file twice: the first decode only fills outWidth and outHeight, and the second
     * decodes pixels with the chosen sample size. An IOException on either read returns null.
     */
    public static Bitmap decodeSampledBitmap(String pathName,
                                             int reqWidth, int reqHeight) {
        Bitmap bitmap;
        try {
            BitmapFactory.Options atrs = new BitmapFactory.Options();
            atrs.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(pathName)) {
                BitmapFactory.decodeStream(in, null, atrs);
            }

            // Calculate inSampleSize
            int scale = 1;
            // Doubles the sample size while halving once more still stays at or above both
            // requested sizes. For a 4000x3000 image and 600x440, scale goes 1, 2, 4 and stops
            // because 4000/4/2 = 500 < 600, giving about 1000x750.
            while (atrs.outWidth / scale / 2 >= reqWidth
                    && atrs.outHeight / scale / 2 >= reqHeight)
                scale *= 2;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(pathName)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }

            return bitmap;

        } catch (IOException e)/* Empty catch */ {
        }
        return null;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView touchView = new ImageView(activity);
        touchView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        touchView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = decodeSampledBitmap(paths.get(position), 600, 440);
        touchView.setImageBitmap(bitmap);
        ((ViewPager) container).addView(touchView, 0);
        return touchView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}

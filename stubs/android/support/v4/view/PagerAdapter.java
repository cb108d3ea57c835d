// Stands in for the Android support library's android.support.v4.view.PagerAdapter: the pages a
// ViewPager shows (the View-container methods the app's ImagePagerAdapter overrides).
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;

public abstract class PagerAdapter {
    public abstract int getCount();

    /**
     * Abstract here, unlike the library, where only getCount and isViewFromObject must be
     * overridden.
     */
    public abstract Object instantiateItem(View container, int position);

    public abstract void destroyItem(View container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public Parcelable saveState() {
        return null;
    }
}

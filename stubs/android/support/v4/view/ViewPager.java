// Stands in for the Android support library's android.support.v4.view.ViewPager: shows one page of
// its PagerAdapter at a time (only that page is instantiated); setCurrentItem or a horizontal swipe
// (right to left: next page) changes the page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private Object page;
    private int current;
    private float downX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && page != null) {
            this.adapter.destroyItem(this, current, page);
        }
        this.adapter = adapter;
        page = null;
        current = 0;
        show(0);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Unlike the support ViewPager, which clamps an out-of-range item to the first or last
        // page and scrolls there smoothly, this stub ignores such an item and switches pages at
        // once.
        if (adapter != null && item >= 0 && item < adapter.getCount() && item != current) {
            show(item);
        }
    }

    private void show(int item) {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
        current = item;
        if (adapter != null && item < adapter.getCount()) {
            page = adapter.instantiateItem(this, item);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                setCurrentItem(current + (dx < 0 ? 1 : -1));
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }
}

// Stands in for the Android support library's android.support.v7.widget.LinearLayoutManager: the
// vertical layout of RecyclerView's rows; tells the last row the visible part of the list reaches.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Context ignored; layout is always vertical.
     */
    public LinearLayoutManager(Context context) {
    }

    public int findLastVisibleItemPosition() {
        int n = view == null ? 0 : view.rows.getChildCount();
        for (int i = n - 1; i >= 0; i--) {
            if (view.rows.getChildAt(i).getTop() < view.getScrollY() + view.getHeight()) return i;
        }
        return RecyclerView.NO_POSITION;
    }
}

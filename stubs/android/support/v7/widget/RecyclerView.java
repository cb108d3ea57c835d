// Stands in for the Android support library's android.support.v7.widget.RecyclerView: a vertical
// scrolling list that makes one ViewHolder per adapter item (onCreateViewHolder, again when an item's
// view type changes) and binds it (onBindViewHolder), stacking the item views; notifyDataSetChanged
// rebinds every row. Scrolling, and each change of the rows (as onScrolled(this, 0, 0) posted after it),
// is reported to the OnScrollListeners, so paging by LinearLayoutManager.findLastVisibleItemPosition works.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * The support RecyclerView extends ViewGroup and recycles a few holders for the visible rows; this
 * stub is a ScrollView that keeps every item's view attached.
 */
public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            // The support RecyclerView only requests a layout here and binds on the next layout
            // pass; this stub rebinds every row synchronously, before notifyDataSetChanged
            // returns.
            if (view != null) view.bindRows();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView view;
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final ArrayList<OnScrollListener> listeners = new ArrayList<OnScrollListener>();
    private final Runnable changed = new Runnable() {
        public void run() {
            scrolled(0, 0);
        }
    };
    private Adapter adapter;
    private LayoutManager layout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.view = this;
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.view = null;
        this.adapter = adapter;
        rows.removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.view = this;
            // Rows are bound even when no LayoutManager is set, unlike the support RecyclerView,
            // which skips layout and shows nothing until one is attached.
            bindRows();
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    void bindRows() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            rows.removeViewAt(holders.size());
        }
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (i < holders.size()) {
                    holders.set(i, holder);
                    rows.removeViewAt(i);
                } else {
                    holders.add(holder);
                }
                rows.addView(holder.itemView, i);
            }
            adapter.onBindViewHolder(holder, i);
        }
        removeCallbacks(changed);
        post(changed);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrolled(l - oldl, t - oldt);
    }

    private void scrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<OnScrollListener>(listeners)) {
            l.onScrolled(this, dx, dy);
        }
    }
}

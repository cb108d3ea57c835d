/*
 * Backs a grid of app entries, where each cell shows the entry's name and an icon that Ion loads
 * asynchronously from the entry's icon URL. While the icon loads, the logo drawable is shown, and
 * the error drawable replaces it if loading fails. getView reuses recycled cells through a
 * ViewHolder stored in the view's tag, so findViewById runs only when a cell is first inflated.
 * The adapter keeps the caller's list reference rather than a copy.
 */
package app.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelor.photoframes.engagement.R;

import ads.AppItem;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    Context context;
    /**
     * The empty list is replaced in the constructor, so the adapter reads the caller's list
     * directly.
     */
    ArrayList<AppItem> items = new ArrayList<AppItem>();
    LayoutInflater inflater;

    public GridAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means a fresh cell must be inflated. Otherwise the holder saved in
        // its tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_app, parent, false);
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.txtAppName);
            holder.image = (ImageView) convertView.findViewById(R.id.imgApp);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Name, tag and icon are rebound on every call because a recycled cell still holds the
        // previous position's values.
        holder.name.setText(items.get(position).getName());
        // The app's link rides on the name view's tag, so it travels with the row that shows it.
        holder.name.setTag(items.get(position).getLink());
        Ion.with(holder.image)
                .placeholder(R.drawable.logo)
                .error(R.drawable.icon_error)
                .load(items.get(position).getIconUrl());
        // A new listener is attached on each bind, tied to this holder.
        holder.image.setOnClickListener(new AppClickListener(this, holder));
        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView image;

        private ViewHolder() {
        }
    }

}

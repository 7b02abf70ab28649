/*
 * Shows a list of maps as label and value rows, taking the label from each map's name entry and
 * the value from its content entry. The list is a public field, so callers may replace or edit it
 * directly before refreshing the view.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;

import java.util.List;
import java.util.Map;

public class UserDeviceAdapter extends BaseAdapter {

    private Context context;
    public List<Map> items;

    public UserDeviceAdapter(Context context, List<Map> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_user_device_text, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.notice_title);
            viewHolder.tvDay = (TextView) view.findViewById(R.id.notice_day);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Positions beyond the list return the row without touching its text.
        if (position >= items.size()) {
            return view;
        }

        Map item = items.get(position);
        // Both keys must map to non-null values, since toString is called on them. A name of Brand
        // is shown as Brand: with the colon appended.
        viewHolder.tvTitle.setText(item.get("name").toString() + ":");
        viewHolder.tvDay.setText(item.get("content").toString());

        return view;
    }

    private class ViewHolder {
        TextView tvTitle, tvDay;
    }
}

/*
 * Renders SmSModel.ExpressBean entries as timeline rows, with each bean's accept station as the
 * title and its accept time beneath it. The list passed to the constructor is kept by reference
 * and read on every count and bind, so edits to it show after the list view refreshes. Row 0 gets
 * the highlighted icon and an accent colour, and every later row gets the default icon and grey
 * text.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.SmSModel;

import java.util.List;

public class TimeLineAdapter extends BaseAdapter {

    private Context context;
    private List<SmSModel.ExpressBean> list;

    private LayoutInflater inflater;

    public TimeLineAdapter(Context context, List<SmSModel.ExpressBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the bean at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TimeLineHolder holder;
        // A recycled row already carries its holder in the tag, so inflation and view lookups
        // happen only for fresh rows.
        if (view == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.itemtimeline, null);
            holder = new TimeLineHolder();
            holder.view0 = (View) view.findViewById(R.id.view_0);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        } else {
            holder = (TimeLineHolder) view.getTag();
        }
        String tmp_title = list.get(i).getAcceptStation().toString();
        String tmp_time = list.get(i).getAcceptTime().toString();
        holder.title.setText(tmp_title);
        holder.time.setText(tmp_time);
        // Both branches set the icon and both text colours, so a recycled row that was once row 0
        // is fully reset when it is reused for a later position.
        if (i == 0) {
            holder.image.setImageResource(R.mipmap.logistics);
            holder.title.setTextColor(Color.parseColor("#fe9c00"));
            holder.time.setTextColor(Color.parseColor("#fe9c00"));
        } else {
            holder.image.setImageResource(R.mipmap.logistics_default);
            holder.title.setTextColor(Color.parseColor("#777777"));
            holder.time.setTextColor(Color.parseColor("#777777"));
        }
        return view;
    }

    static class TimeLineHolder {
        private View view0;
        private ImageView image;
        private TextView title;
        private TextView time;
    }
}

/*
 * Shows NoticeModel entries as rows of list_item_user_myactivity, filling the title and the notice
 * time and hiding the tip icon on every row. Rows reuse a ViewHolder kept in the view tag, so
 * recycled rows skip the view lookups.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.NoticeModel;

import java.util.List;

public class MyActivityAdapter extends BaseAdapter {
    private Context context;
    public List<NoticeModel> items;

    public MyActivityAdapter(Context context, List<NoticeModel> items) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder Vh;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A null parent means the root's layout_* attributes are ignored, which the
            // SuppressLint annotation covers.
            view = layoutInflater.inflate(R.layout.list_item_user_myactivity,
                    null);
            Vh = new ViewHolder();
            Vh.tvTitle = (TextView) view.findViewById(R.id.notice_title);
            Vh.tvDay = (TextView) view.findViewById(R.id.notice_day);
            Vh.notice_detil = (TextView) view.findViewById(R.id.notice_detil);
            Vh.show_tips = (ImageView) view.findViewById(R.id.show_tips_notice);
            view.setTag(Vh);
        } else {
            view = convertView;
            Vh = (ViewHolder) view.getTag();
        }
        // A position at or past the list size returns the view unbound rather than letting
        // items.get throw.
        if (position >= items.size()) {
            return view;
        }
        final NoticeModel item = items.get(position);
        Vh.tvTitle.setText(item.getTitle());
        // Hidden on every bind, so no row shows the tip icon.
        Vh.show_tips.setVisibility(View.GONE);
        // The notice's time string is written into notice_detil.
        Vh.notice_detil.setText(item.getNewstime());
        return view;
    }

    private class ViewHolder {
        TextView tvTitle;
        TextView tvDay, notice_detil;
        ImageView show_tips;
    }

}

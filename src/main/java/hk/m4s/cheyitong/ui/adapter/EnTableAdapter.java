/*
 * Renders the name of each enTableModel.ListBean into a recycled TextView. The selection lives
 * only in the public flag field, which callers change before they refresh the adapter.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.enTableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价标签，位置为flag的标签高亮
 */
public class EnTableAdapter extends BaseAdapter {
    public List<enTableModel.ListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * Starts at 0, so the first tag is highlighted before any choice is made. After changing it, a
     * caller must call notifyDataSetChanged so the cells repaint, because getView only runs on a
     * refresh.
     */
    public int flag = 0;

    public EnTableAdapter(Context context, List<enTableModel.ListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_en_table, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.users_name = (TextView) convertView.findViewById(R.id.good_evaluate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.users_name.setText(list.get(position).getName());
        // Both branches set the background and the colour, because a recycled cell may still carry
        // the highlighted style from another position. Example: with flag = 2, cell 2 gets
        // btn_backroud and white text, while cells 0, 1 and 3 get btn_gray_corn and #777777.
        if (flag == position) {
            viewHolder.users_name.setBackgroundResource(R.drawable.btn_backroud);
            viewHolder.users_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.users_name.setBackgroundResource(R.drawable.btn_gray_corn);
            viewHolder.users_name.setTextColor(Color.parseColor("#777777"));
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView users_name;
    }
}

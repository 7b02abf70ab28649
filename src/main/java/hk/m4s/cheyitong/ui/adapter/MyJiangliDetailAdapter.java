/*
 * Lists reward detail entries, one row per JiangLiDetaileModel, showing its time and its price
 * text exactly as given, with no money formatting. Row views are found once and cached in a
 * ViewHolder stored in the row's tag.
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
import hk.m4s.cheyitong.model.JiangLiDetaileModel;

import java.util.List;

public class MyJiangliDetailAdapter extends BaseAdapter {
    public List<JiangLiDetaileModel> items;
    private Context context;
    public MyJiangliDetailAdapter(Context jiangLiActivity, List<JiangLiDetaileModel> items) {
        context = jiangLiActivity;
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_jiangli_detail, null);
            holder = new ViewHolder();
            // The jiangli_time view is kept in the cash_time field. Both texts are overwritten on
            // every bind, so recycled rows show only the current item.
            holder.cash_time = (TextView) view.findViewById(R.id.jiangli_time);
            holder.cash_all = (TextView)view.findViewById(R.id.cash_all);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JiangLiDetaileModel myjiangLiModel = items.get(position);
        holder.cash_time.setText(myjiangLiModel.getTime());
        holder.cash_all.setText(myjiangLiModel.getPrice());
        return view;
    }

    private class ViewHolder {
        TextView cash_time;
        TextView cash_all;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}

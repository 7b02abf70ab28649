/*
 * Lists JiangliModel names as plain text rows and shows the chosen one purely by text colour. The
 * public flag field holds the chosen index. getView compares each position with it and paints the
 * row in one of two colours, so the owner changes flag and then triggers a redraw to move the
 * highlight.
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
import hk.m4s.cheyitong.model.JiangliModel;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponAdapter extends BaseAdapter {

    Context context;
    List<JiangliModel> list = new ArrayList<JiangliModel>();
    LayoutInflater inflater;
    /**
     * -1 matches no position, so every row starts in the unselected colour.
     */
    public int flag = -1;

    public SelectCouponAdapter(Context context, List<JiangliModel> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_coupon_select, viewGroup, false);
            holder.jiangli_name = (TextView) view.findViewById(R.id.jiangli_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        JiangliModel model = list.get(i);
        try {
            holder.jiangli_name.setText(model.getName());
            // Each branch sets a colour, because a recycled TextView would otherwise keep the
            // colour of its previous row.
            if (flag == i) {
                holder.jiangli_name.setTextColor(Color.parseColor("#fe9c00"));
            } else {
                holder.jiangli_name.setTextColor(Color.parseColor("#777777"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return view;
    }

    public static class ViewHolder {
        TextView jiangli_name;
    }


}

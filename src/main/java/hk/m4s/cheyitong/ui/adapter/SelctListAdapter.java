/*
 * Shows JiangliModel names with a tick icon and marks the single row whose index equals the public
 * flag field. No click handling lives here. Whoever owns the adapter sets flag, and the new choice
 * appears only after the rows are rebound, for example through notifyDataSetChanged.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;

import java.util.ArrayList;
import java.util.List;

public class SelctListAdapter extends BaseAdapter {

    Context context;
    List<JiangliModel> list = new ArrayList<JiangliModel>();
    LayoutInflater inflater;
    /**
     * Index of the marked row; -1 matches no position, so at first no row is marked.
     */
    public int flag = -1;

    public SelctListAdapter(Context context, List<JiangliModel> list) {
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
            view = inflater.inflate(R.layout.list_item_jiangli_select, viewGroup, false);
            holder.jiangli_name = (TextView) view.findViewById(R.id.jiangli_name);
            holder.jiangli_on = (ImageView) view.findViewById(R.id.jiangli_on);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //给选择图标设置位置tag
        holder.jiangli_on.setTag(i);
        JiangliModel model = list.get(i);
        // Both branches set a background, so a recycled row never keeps the tick of the item it
        // showed before.
        try {
            holder.jiangli_name.setText(model.getName());
            //根据flag判断是否当前选中项，然后设置样式显示
            if (flag == i) {
                holder.jiangli_on.setBackgroundResource(R.mipmap.choiced);
            } else {
                holder.jiangli_on.setBackgroundResource(R.mipmap.un_choice);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return view;
    }

    public static class ViewHolder {
        TextView jiangli_name;
        ImageView jiangli_on;
    }


}

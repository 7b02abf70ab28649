/*
 * Lays out GridModel brand names as cells from list_item_yougrids, one per item, and highlights
 * the cell whose index equals the public flag field. getView reuses recycled cells through the
 * cached ViewHolder and writes the brand name. It then picks a background and text colour from the
 * flag comparison. The owner changes flag and rebinds the cells to move the highlight.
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
import hk.m4s.cheyitong.model.GridModel;

import java.util.ArrayList;
import java.util.List;

public class ShellYouGridsAdapter extends BaseAdapter {

    Context context;
    /**
     * Public, so the owner can swap or edit the brand list directly before refreshing.
     */
    public List<GridModel> list = new ArrayList<GridModel>();
    LayoutInflater inflater;
    /**
     * -1 matches no index, so every cell starts without the highlight.
     */
    public int flag = -1;

    public ShellYouGridsAdapter(Context context, List<GridModel> list) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_yougrids, viewGroup, false);
            holder.goods_name = (TextView) view.findViewById(R.id.goods_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GridModel model = list.get(i);
        holder.goods_name.setText(model.getBrand_name());

        // Example: with flag 2, cell 2 gets the highlight background and white text, while cells
        // 0, 1 and 3 get the other background and black text.
        if (flag == i) {

            holder.goods_name.setBackgroundResource(R.drawable.btn_ye_backroud);
            holder.goods_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.goods_name.setBackgroundResource(R.drawable.btn_gray_corn);
            holder.goods_name.setTextColor(Color.parseColor("#000000"));
        }


        return view;
    }

    public static class ViewHolder {
        TextView goods_name;
    }


}

/*
 * Shows GridModel brand names as grid cells. At most one cell, the one whose position equals the
 * public flag field, is drawn with the highlighted background and white text. The caller updates
 * flag and refreshes the grid to move the highlight.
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

public class YouGridsAdapter extends BaseAdapter {

    Context context;
    public List<GridModel> list = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Starts at -1, which matches no position, so no cell is highlighted until a caller sets it.
     */
    public int flag = -1;

    public YouGridsAdapter(Context context, List<GridModel> list) {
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
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_yougrids, viewGroup,false);
            viewHolder.goods_name = (TextView) view.findViewById(R.id.goods_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GridModel model = list.get(i);
        viewHolder.goods_name.setText(model.getBrand_name());
        // Each bind sets both the background and the text colour in either branch, so a recycled
        // cell that was highlighted returns to the plain style.
        if (flag == i) {
            viewHolder.goods_name.setBackgroundResource(R.drawable.btn_ye_backroud);
            viewHolder.goods_name.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.goods_name.setBackgroundResource(R.drawable.btn_gray_corn);
            viewHolder.goods_name.setTextColor(Color.parseColor("#000000"));
        }
        return view;
    }

    public static class ViewHolder {
        TextView goods_name;
    }
}

/*
 * Presents card issuers from OildBuyModel.ListBean items with a tick image per row, highlighting
 * the row whose index equals the public flag field. Nothing here responds to taps. The owner
 * updates flag and has the rows rebound, so getView repaints every visible row against the new
 * index. The matching row gets the accent text colour and the chosen image, and all others get the
 * other colour and the unchosen image.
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
import hk.m4s.cheyitong.model.OildBuyModel;

import java.util.ArrayList;
import java.util.List;

public class SelectproOlidAdapter extends BaseAdapter {

    Context context;
    List<OildBuyModel.ListBean> list = new ArrayList<OildBuyModel.ListBean>();
    LayoutInflater inflater;
    /**
     * Starts at -1, which no position equals, so no row is highlighted at first.
     */
    public int flag = -1;

    public SelectproOlidAdapter(Context context, List<OildBuyModel.ListBean> list) {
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
            view = inflater.inflate(R.layout.list_item_select, viewGroup, false);
            holder.jiangli_name = (TextView) view.findViewById(R.id.jiangli_name);
            holder.imageView = (ImageView) view.findViewById(R.id.jiangli_on);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        OildBuyModel.ListBean model = list.get(i);
        // Any exception while binding is printed instead of thrown, and the row, though partly
        // filled, is still returned to the list.
        try {
            holder.jiangli_name.setText(model.getCard_issuer());
            // Setting both the colour and the image in each branch clears leftover styling on
            // recycled rows.
            if (flag == i) {
                holder.jiangli_name.setTextColor(Color.parseColor("#fe9c00"));
                holder.imageView.setImageResource(R.mipmap.choiced);
            } else {
                holder.jiangli_name.setTextColor(Color.parseColor("#777777"));
                holder.imageView.setImageResource(R.mipmap.un_choice);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return view;
    }

    public static class ViewHolder {
        TextView jiangli_name;
        ImageView imageView;
    }


}

/*
 * Shows ReturnOrderDetailModel.ListBean entries as plain text rows, each giving an entry's content
 * and its add time. getView reuses recycled rows through a ViewHolder kept in the view tag and
 * binds text only, with no click handling. The list is held by reference, so changes need
 * notifyDataSetChanged before they show.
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
import hk.m4s.cheyitong.model.ReturnOrderDetailModel;

import java.util.List;

public class ItemSaleAdapter extends BaseAdapter {
    private Context context;
    public List<ReturnOrderDetailModel.ListBean> items;

    int selectNums = 0;


    public ItemSaleAdapter(Context context, List<ReturnOrderDetailModel.ListBean> items) {
        this.context= context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getView(i, null, null);
    }

    @Override
    public long getItemId(int i) {
        // Position serves as the id, so ids are not stable when items change.
        return i;
    }

    private class ViewHolder {
        TextView sale_time,sale_name;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when no view is offered for reuse; after that, the holder in the
        // tag avoids repeated view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_sale, null);
            holder = new ViewHolder();
            holder.sale_time = (TextView) convertView.findViewById(R.id.sale_time);
            holder.sale_name = (TextView) convertView.findViewById(R.id.sale_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReturnOrderDetailModel.ListBean item = items.get(position);

        holder.sale_name.setText(item.getContent());
        holder.sale_time.setText(item.getAdd_time());


        return convertView;
    }






}

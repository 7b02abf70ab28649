/*
 * Shows TableModel entries as text buttons, highlighting those whose select value is "2". Each row
 * holds one TextView, looked up through the ViewHolder type nested in EnTableAdapter. The text and
 * colors are set on every bind.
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
import hk.m4s.cheyitong.model.TableModel;

import java.util.ArrayList;
import java.util.List;

public class EnAdaper extends BaseAdapter {
    public List<TableModel> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    public int flag = - 1;

    public EnAdaper(Context context, List<TableModel> list) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows use EnTableAdapter's ViewHolder, and the cast on reuse expects that same type in
        // the tag.
        EnTableAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_en, parent,   false);
            viewHolder = new EnTableAdapter.ViewHolder();
            viewHolder.users_name = (TextView) convertView.findViewById(R.id.good_evaluate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EnTableAdapter.ViewHolder) convertView.getTag();
        }
        // The row's position is stored in its text view's tag on every bind.
        viewHolder.users_name.setTag(position);
        TableModel couponModel = list.get(position);
        viewHolder.users_name.setText(couponModel.getName());
        // Select "2" gives the btn_backroud background with white text, and any other value gives
        // btn_gray_corn with #777777 text. Both branches set background and color, so a recycled
        // row carries no leftover style.
        if (couponModel.getSelect().equals("2")) {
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

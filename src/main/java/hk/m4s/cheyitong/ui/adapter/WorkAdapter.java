/*
 * Shows WorkBean names as a single-choice list. The row whose position equals the public flags
 * field gets black text and all others get grey. The caller changes flags and then refreshes the
 * list to move the highlight. Because flags starts at 0, the first row is highlighted until it is
 * changed.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.WorkBean;

import java.util.List;

public class WorkAdapter extends BaseAdapter {
    private Context context;
    public List<WorkBean> list;
    public int flags;
    private LayoutInflater flater;
    Bitmap bi = null;

    public WorkAdapter(Context context, List<WorkBean> list) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);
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

    static class ViewHolder {
        public LinearLayout layout;
        public TextView type_name;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row's root layout parameters are not applied.
            view = flater.inflate(R.layout.select_item, null);
            holder.type_name = (TextView) view.findViewById(R.id.item_user);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (list != null) {
            WorkBean bean = list.get(i);
            holder.type_name.setText(bean.getName());
            // With flags set to 2, row 2 is drawn in the selected colour and rows 0, 1, 3 and
            // beyond in grey. Both branches set the colour, so recycled rows are reset.
            if (flags == i) {//选中项文字颜色
                holder.type_name.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.type_name.setTextColor(Color.parseColor("#777777"));
            }
        }
        return view;
    }
}

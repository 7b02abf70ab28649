/*
 * Shows each spec group as a title above a GridView of its values, and keeps each group's chosen
 * value in sel. updateGird seeds sel from a comma-joined string. notifyDataSetChanged resizes sel
 * to the group count and auto-selects any group that has exactly one value. A tap on a value
 * toggles it. Each choice is reported to the host activity through pick, which casts the context.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsSignModel;
import hk.m4s.cheyitong.ui.shop.SlectGoodsSignActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 规格选择：每组一行（组名 + 规格值格子）。点一个值选中/取消并通知页面的update，
 * 只有一个值的组自动选中并通知页面的defulat。
 */
public class StyleGridsAdapter extends android.widget.BaseAdapter {
    /**
     * Replaced by the caller's list. Its order fixes the group index used in sel and pick.
     */
    public List<GoodsSignModel.SpecListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    // 每组选中的值，null 为未选
    String[] sel = new String[0];

    public StyleGridsAdapter(Context context, List<GoodsSignModel.SpecListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 按逗号分隔的已选规格（如 "红,XL"）依次选中各组
     */
    public void updateGird(String colors) {
        // sel is resized to the group count and all earlier choices are dropped.
        sel = new String[list.size()];
        // For example, "红,XL" with two groups gives sel = [红, XL], and ",XL" gives [null, XL].
        // split drops trailing empty parts, so "红," gives [红, null]. Parts beyond the group count
        // are ignored.
        String[] split = colors.split(",");
        for (int i = 0; i < split.length && i < sel.length; i++) {
            sel[i] = split[i].equals("") ? null : split[i];
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // copyOf keeps existing choices and pads new groups with null, or cuts off groups that no
        // longer exist.
        if (sel.length != list.size()) {
            sel = Arrays.copyOf(sel, list.size());
        }
        for (int i = 0; i < sel.length; i++) {
            List<String> values = list.get(i).getList();
            // A group with one value and no choice gets that value, reported with flag 0 and
            // byDefault true. Because sel is then set, later refreshes do not report it again.
            if (sel[i] == null && values != null && values.size() == 1) {
                sel[i] = values.get(0);
                pick(i, sel[i], 0, true);
            }
        }
        // Runs after sel is settled, so the redraw shows the auto-selected values.
        super.notifyDataSetChanged();
    }

    /**
     * 把选择交给页面：flag -1 为取消该组
     */
    protected void pick(int group, String value, int flag, boolean byDefault) {
        // A context that is not SlectGoodsSignActivity throws ClassCastException here.
        SlectGoodsSignActivity activity = (SlectGoodsSignActivity) context;
        if (byDefault) {
            activity.defulat(group, value, flag);
        } else {
            activity.update(group, value, flag);
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_style_grids, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.grid = (GridView) convertView.findViewById(R.id.grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsSignModel.SpecListBean bean = list.get(position);
        holder.title.setText(bean.getName());
        // A group with no value list shows an empty grid.
        final List<String> values = bean.getList() == null ? new ArrayList<String>() : bean.getList();
        // A fresh ArrayAdapter on each bind captures this row's position and values for the
        // highlight and the click.
        holder.grid.setAdapter(new ArrayAdapter<String>(context, R.layout.item_style_value, R.id.text_content, values) {
            @Override
            public View getView(int i, View view, ViewGroup group) {
                TextView text = (TextView) super.getView(i, view, group);
                // The length guard covers the time before updateGird or notifyDataSetChanged sizes
                // sel, when nothing is highlighted.
                boolean on = position < sel.length && values.get(i).equals(sel[position]);
                text.setBackgroundResource(on ? R.drawable.btn_backroud : R.drawable.btn_gray_corn);
                text.setTextColor(Color.parseColor(on ? "#ffffff" : "#777777"));
                return text;
            }
        });
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                String value = values.get(i);
                // Tapping the value already chosen for this group clears it.
                boolean off = value.equals(sel[position]);
                sel[position] = off ? null : value;
                // The flag is the tapped value's index, or -1 when the group was cleared.
                pick(position, value, off ? -1 : i, false);
                // Skips this class's override, so clearing a single-value group is not immediately
                // undone by the auto-selection there.
                StyleGridsAdapter.super.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        GridView grid;
    }
}

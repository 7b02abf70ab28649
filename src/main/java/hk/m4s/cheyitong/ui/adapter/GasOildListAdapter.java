/*
 * Lists top-up levels from LatOildModel.ConfigListBean. Each recycled cell shows the paid amount
 * and, after a 赠送 prefix, the bonus amount, both formatted by MoneyTool.getLocalMoney.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.LatOildModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享加油的充值档位：实付金额与赠送金额
 */
public class GasOildListAdapter extends BaseAdapter {
    public List<LatOildModel.ConfigListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public GasOildListAdapter(Context context, List<LatOildModel.ConfigListBean> list) {
        this.context = context;
        // Holds the caller's list directly; it must be non-null, because getCount calls size on
        // it.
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gas_oild_list, parent, false);
            holder.oildPrice = (TextView) convertView.findViewById(R.id.oildPrice);
            holder.oildSale = (TextView) convertView.findViewById(R.id.oildSale);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LatOildModel.ConfigListBean model = list.get(position);
        // A null amount sets empty text instead of skipping the call, so a recycled cell never
        // keeps the previous row's value. Example: a null card_give_money gives an empty second
        // line with no 赠送 prefix.
        holder.oildPrice.setText(model.getCard_actually_money() == null ? "" : MoneyTool.getLocalMoney(model.getCard_actually_money()));
        holder.oildSale.setText(model.getCard_give_money() == null ? "" : "赠送" + MoneyTool.getLocalMoney(model.getCard_give_money()));
        return convertView;
    }

    static class ViewHolder {
        TextView oildPrice;
        TextView oildSale;
    }
}

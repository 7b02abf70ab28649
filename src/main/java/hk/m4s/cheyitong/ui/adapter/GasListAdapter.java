/*
 * Fills recycled cells from GasModel.ListBean entries. Each cell shows a face value and a
 * 售价-prefixed selling price, both formatted by MoneyTool.getLocalMoney, and the cell at index
 * flags is drawn in the selected style.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GasModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油卡面额格子：面额与售价，位置为flags的格子为选中（-1 未选）
 */
public class GasListAdapter extends BaseAdapter {
    public List<GasModel.ListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * -1 matches no position, so nothing is selected until a caller sets an index and refreshes
     * the adapter.
     */
    public int flags = -1;

    public GasListAdapter(Context context, List<GasModel.ListBean> list) {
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gas_list, parent, false);
            holder.oildPrice = (TextView) convertView.findViewById(R.id.oildPrice);
            holder.oildSale = (TextView) convertView.findViewById(R.id.oildSale);
            holder.btnCorn = (LinearLayout) convertView.findViewById(R.id.btnCorn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GasModel.ListBean model = list.get(position);
        // One colour serves both labels: white on the selected red background, #ff3b30 otherwise.
        // It is set on every call, so a recycled cell loses any earlier selection.
        int color = Color.parseColor(flags == position ? "#ffffff" : "#ff3b30");
        holder.oildPrice.setTextColor(color);
        holder.oildSale.setTextColor(color);
        holder.btnCorn.setBackgroundResource(flags == position ? R.drawable.btn_red_backroud : R.drawable.btn_trustant_corn);
        // 面额/售价为文本时用文本，否则用数字字段
        String money = model.getCard_money() != null ? model.getCard_money() : model.getGas_card_money() + "";
        String sale = model.getCard_actually_money() != null ? model.getCard_actually_money() : model.getGas_actually_money() + "";
        // Example: with card_money null and gas_card_money 50, string concatenation gives money
        // "50". A non-null card_money is used as is, since only null triggers the fallback.
        holder.oildPrice.setText(MoneyTool.getLocalMoney(money));
        // The selling price line always carries the 售价 prefix ahead of the formatted amount.
        holder.oildSale.setText("售价" + MoneyTool.getLocalMoney(sale));
        return convertView;
    }

    static class ViewHolder {
        TextView oildPrice;
        TextView oildSale;
        LinearLayout btnCorn;
    }
}

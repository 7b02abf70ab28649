/*
 * Draws oil card top-up options as price tiles from LatOildModel.ConfigListBean entries. Each tile
 * shows the actual amount to pay and a gift line built from the give amount, both passed through
 * MoneyTool.getLocalMoney. The public flag field names the highlighted tile: that position gets
 * one background with white text, and every other tile gets another background with the accent
 * text colour. The owner moves the highlight by changing flag and having the rows rebound.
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
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.LatOildModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.List;

public class SelectOildAdapter extends BaseAdapter {
    Bitmap bi = null;
    private Context context;
    public List<LatOildModel.ConfigListBean> list;
    private LayoutInflater flater;
    String flags;
    ListView listView;
    /**
     * Defaults to 0, so in a non-empty list the first tile starts highlighted.
     */
    public int flag = 0;


    public SelectOildAdapter(Context context, List<LatOildModel.ConfigListBean> list) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is built on every call. On reuse it is replaced by the one stored in the tag,
        // so only a freshly inflated row fills a new holder.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = flater.inflate(R.layout.list_item_oildmoney, null);
            holder.oildPrice = (TextView) convertView.findViewById(R.id.oildPrice);
            holder.oildSale = (TextView) convertView.findViewById(R.id.oildSale);
            holder.btnCorn = (LinearLayout) convertView.findViewById(R.id.btnCorn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LatOildModel.ConfigListBean model = list.get(position);
        // Both branches set the text colours and the background together, so a recycled tile never
        // mixes selected and unselected styling.
        if (flag == position) {
            holder.oildPrice.setTextColor(Color.parseColor("#ffffff"));
            holder.btnCorn.setBackgroundResource(R.drawable.btn_red_backroud);
            holder.oildSale.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.oildPrice.setTextColor(Color.parseColor("#ff3b30"));
            holder.oildSale.setTextColor(Color.parseColor("#ff3b30"));
            holder.btnCorn.setBackgroundResource(R.drawable.btn_trustant_corn);
        }

        // The actual amount is shown only when card money and actual money are both present;
        // otherwise the price text is cleared so a recycled cell does not keep the old amount.
        if (model.getCard_money() != null && model.getCard_actually_money() != null) {
            holder.oildPrice.setText(MoneyTool.getLocalMoney(model.getCard_actually_money()));
        } else {
            holder.oildPrice.setText("");
        }

        // The gift line is a fixed prefix followed by the formatted give amount, and it is written
        // whatever the price fields hold.
        holder.oildSale.setText("赠送" + MoneyTool.getLocalMoney(model.getCard_give_money()));
        return convertView;
    }

    // 列表显示视图
    static class ViewHolder {
        public TextView oildPrice;
        public TextView oildSale;
        public LinearLayout btnCorn;


    }


}

/*
 * Binds recharge records to rows of list_item_recordrecharge, one RechargeModel.ListBean per row.
 * getView inflates a row only when the list view offers no recycled one. It caches the row's five
 * text views in a ViewHolder stored as the view's tag, then fills them from the record at that
 * position. Both amounts go through MoneyTool.getLocalMoney before display, and the pay way code
 * picks one of two payment labels.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.RechargeModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.List;

public class RechargeRecordListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and held by reference rather than copied, so edits the owner makes to this list
     * appear once the rows are rebound.
     */
    public List<RechargeModel.ListBean> list;
    private LayoutInflater flater;
    public int flags = -1;

    public RechargeRecordListAdapter(Context context, List<RechargeModel.ListBean> list) {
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
        ViewHolder holder;
        // A null convertView means no recycled row is available. Only then are the layout inflated
        // and the lookups done, so scrolling reuses the cached holder instead of calling
        // findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_recordrecharge,
                    null);
            holder.rechargeMoney = (TextView) convertView
                    .findViewById(R.id.rechargeMoney);
            holder.payMoney = (TextView) convertView
                    .findViewById(R.id.payMoney);
            holder.payType = (TextView) convertView
                    .findViewById(R.id.payType);


            holder.payTime = (TextView) convertView
                    .findViewById(R.id.payTime);

            holder.payOrder = (TextView) convertView
                    .findViewById(R.id.payOrder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null) {
            RechargeModel.ListBean model = list.get(position);
            // Appending an empty string turns the recharge amount into a String before it goes to
            // MoneyTool.getLocalMoney; the paid amount on the next line is handled the same way.
            holder.rechargeMoney.setText(MoneyTool.getLocalMoney(model.getOil_card_recharge_money()+""));
            holder.payMoney.setText(MoneyTool.getLocalMoney(model.getOil_card_recharge_actually_money()+""));
            holder.payTime.setText(model.getPay_time());
            holder.payOrder.setText(model.getCard_code());
            // Only the exact string "1" selects the first payment label; any other non-null value,
            // including an empty string, gets the second label.
            if(model.getPay_way().equals("1")){
                holder.payType.setText("微信支付");
            }else{
                holder.payType.setText("支付宝支付");
            }
        }
        return convertView;
    }

    // 列表显示视图
    static class ViewHolder {
        public TextView payMoney;
        public TextView rechargeMoney;
        public TextView payTime;
        public TextView payOrder;
        public TextView payType;



    }

}

/*
 * Shows reward records as list rows. Each ConsumptionModel in the supplied list becomes one row
 * inflated from list_item_jiangli, and a ViewHolder kept in the row's tag lets recycled rows skip
 * the findViewById lookups. The adapter keeps the caller's list object itself, so changes made to
 * that list show after the list view refreshes. getView blanks every field before binding, so a
 * row whose data fails to parse part-way never shows the previous record's values.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ConsumptionModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

public class JiangliRecordListAdapter  extends BaseAdapter {
    Context context;
    /**
     * The empty ArrayList is replaced by the constructor argument. A null argument makes getCount
     * throw, because size() is called on it.
     */
    List<ConsumptionModel> list = new ArrayList<>();
    LayoutInflater inflater;

    public JiangliRecordListAdapter(Context context, List<ConsumptionModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        // The row id is just the position.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JiangliRecordListAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new JiangliRecordListAdapter.ViewHolder();
            // Passing the parent with attachToRoot false lets the row's root layout parameters
            // apply without adding the row to the parent here.
            convertView = inflater.inflate(R.layout.list_item_jiangli, parent, false);
            holder.jiangli_day = (TextView) convertView.findViewById(R.id.jiangli_day);
            holder.jiangli_price = (TextView) convertView.findViewById(R.id.jiangli_price);
            holder.jiangli_all = (TextView) convertView.findViewById(R.id.jiangli_all);
            holder.cashPay = (TextView) convertView.findViewById(R.id.cashPay);
            holder.cash_all = (TextView) convertView.findViewById(R.id.cash_all);
            holder.jiangliTime = (TextView) convertView.findViewById(R.id.jiangliTime);
            convertView.setTag(holder);
        } else {
            holder = (JiangliRecordListAdapter.ViewHolder) convertView.getTag();
        }
        // The item is looked up by position on every bind, because a recycled view may have shown
        // any earlier row.
        final ConsumptionModel item = list.get(position);

            // Blanking first matters because binding stops at the first exception. Without it, a
            // recycled row would keep the previous record's text in the fields that were never
            // reached.
            holder.jiangli_price.setText("");
            holder.jiangli_day.setText("");
            holder.jiangli_all.setText("");
            holder.cash_all.setText("");
            holder.jiangliTime.setText("");
            holder.cashPay.setText("");
            // All fields are bound in one try block. If any parse or equals call throws, every
            // setText after it is skipped and those fields stay empty for this row.
            try {
                // Integer division drops the remainder: an award of "250" shows as 2. A decimal
                // string such as "2.5" throws NumberFormatException instead.
                holder.jiangli_price.setText(""+Integer.parseInt(item.getExpenseAward())/100);  //积分
                holder.jiangli_day.setText("订单编号:"+item.getOrder_id());
                // Sums the three amounts as doubles. For example, "10" + "250" + "5" gives 265.0,
                // which reaches MoneyTool as the string "265.0". The award is added here as
                // stored, not divided by 100 as it is for the points above.
                Double all= Double.parseDouble(item.getExpenseMoney())+Double.parseDouble(item.getExpenseAward())+Double.parseDouble(item.getExpenseCash());
                holder.jiangli_all.setText(MoneyTool.getLocalMoney(""+all));
                holder.cash_all.setText(MoneyTool.getLocalMoney(item.getExpenseMoney()));
                holder.jiangliTime.setText("交易时间:"+item.getPay_time()); //交易时间
                // pay_line codes "0" to "3" map to labels. Any other code leaves the label empty.
                if(item.getPay_line().equals("0")) holder.cashPay.setText("全额代金币");  // 支付方式
                else if(item.getPay_line().equals("1")) holder.cashPay.setText("支付宝");
                else if(item.getPay_line().equals("2")) holder.cashPay.setText("微信");
                else if(item.getPay_line().equals("3")) holder.cashPay.setText("银联");

            } catch (Exception e) {
                // The exception is only logged, and the row keeps whatever was set before the
                // failure.
                e.printStackTrace();
            }

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder {
        TextView jiangli_day;	//订单编号
        TextView jiangli_price;	//积分数
        TextView jiangli_all;	//总金额
        TextView cashPay;       //支付方式
        TextView cash_all;      //代金币
        TextView jiangliTime;   //交易时间
    }
}

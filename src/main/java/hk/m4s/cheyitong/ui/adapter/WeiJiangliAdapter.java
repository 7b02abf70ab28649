/*
 * Lists MyjiangLiModel reward records, showing for each one the arrived, pending, award and actual
 * amounts, the settlement way and the payment time. Every amount passes through
 * MoneyTool.getLocalMoney before display. Every field is set on each bind, so recycled rows carry
 * nothing over from earlier items.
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
import hk.m4s.cheyitong.model.MyjiangLiModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.List;

public class WeiJiangliAdapter extends BaseAdapter {

    private Context context;
    public List<MyjiangLiModel> items;

    public WeiJiangliAdapter(Context context, List<MyjiangLiModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_wei_jisngli, null);
            viewHolder = new ViewHolder();
            viewHolder.cash_time = (TextView) view.findViewById(R.id.cash_time);
            viewHolder.cash_jiangli = (TextView) view.findViewById(R.id.cash_jiangli);
            viewHolder.cash_all = (TextView) view.findViewById(R.id.cash_all);
            viewHolder.jiangli_type = (TextView) view.findViewById(R.id.jiangli_type);
            viewHolder.jiangli_now = (TextView) view.findViewById(R.id.jiangli_now);
            viewHolder.weijiangli = (TextView) view.findViewById(R.id.weijiangli);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // No bounds check is made before items.get, so the position must lie within the list.
        MyjiangLiModel item = items.get(position);
        // jiangli_now shows the arrived award and weijiangli the award not yet arrived.
        // cash_jiangli holds the award count and cash_all the actual money.
        viewHolder.jiangli_now.setText(MoneyTool.getLocalMoney(item.getArriveAward()));
        viewHolder.weijiangli.setText(MoneyTool.getLocalMoney(item.getNoArriveAward()));
        viewHolder.cash_jiangli.setText(MoneyTool.getLocalMoney(item.getAwardCount()));
        viewHolder.cash_all.setText(MoneyTool.getLocalMoney(item.getActualMoney()));
        // A settlement way of 1 gets the first label, and every other value, including an
        // unexpected one, gets the second. getSettlementWay must not return null.
        if (item.getSettlementWay().equals("1")) {
            viewHolder.jiangli_type.setText("维修付款");
        } else {
            viewHolder.jiangli_type.setText("商城购物");
        }
        // When the payment time is null the text is cleared.
        if (item.getPaymentTime() != null) {
            viewHolder.cash_time.setText(item.getPaymentTime());
        } else {
            // Clearing instead of skipping keeps a recycled row from showing an earlier record's
            // time.
            viewHolder.cash_time.setText("");
        }
        return view;
    }

    private class ViewHolder {
        TextView cash_time, cash_jiangli, cash_all, jiangli_type, jiangli_now, weijiangli;
    }
}

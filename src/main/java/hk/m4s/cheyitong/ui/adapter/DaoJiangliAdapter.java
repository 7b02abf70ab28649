/*
 * Shows reward records, one row per MyjiangLiModel, with payment time, paid total, reward total,
 * settlement type, arrived and not-yet-arrived reward, and return time. Money values are formatted
 * by MoneyTool.getLocalMoney. Rows are recycled through a ViewHolder kept in the view's tag.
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

public class DaoJiangliAdapter extends BaseAdapter {
    public List<MyjiangLiModel> items;
    private Context context;

    public DaoJiangliAdapter(Context context, List<MyjiangLiModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns a newly built row view for position i rather than the model object. getView is
        // called with no recycled view and no parent, so each call inflates a fresh row.
        return getView(i, null, null);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the row's position.
        return i;
    }

    /**
     * The lint warning is suppressed because new rows are inflated with a null parent.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A LayoutInflater is obtained from the context for each new row, since the adapter
            // keeps none as a field.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_dao_jisngli, null);
            viewHolder = new ViewHolder();
            viewHolder.cash_time = (TextView) convertView.findViewById(R.id.cash_time);
            viewHolder.cash_jiangli = (TextView) convertView.findViewById(R.id.cash_jiangli);
            viewHolder.cash_all = (TextView) convertView.findViewById(R.id.cash_all);
            viewHolder.jiangli_type = (TextView) convertView.findViewById(R.id.jiangli_type);
            viewHolder.jiangli_now = (TextView) convertView.findViewById(R.id.jiangli_now);
            viewHolder.weijiangli = (TextView) convertView.findViewById(R.id.weijiangli);
            viewHolder.back_time = (TextView) convertView.findViewById(R.id.back_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyjiangLiModel models = items.get(position);
        // jiangli_now shows arriveAward and weijiangli shows noArriveAward, both formatted by
        // MoneyTool so the two parts of the reward read alike.
        viewHolder.jiangli_now.setText(MoneyTool.getLocalMoney(models.getArriveAward()));
        // Payment time and return time are set only when non-null, otherwise the view is cleared
        // to empty text.
        if (models.getPaymentTime() != null) {
            viewHolder.cash_time.setText(models.getPaymentTime());
        } else {
            viewHolder.cash_time.setText("");
        }
        viewHolder.cash_jiangli.setText(MoneyTool.getLocalMoney(models.getAwardCount()));
        viewHolder.cash_all.setText(MoneyTool.getLocalMoney(models.getActualMoney()));
        // Settlement way "1" shows "维修付款"; any other value shows "商城购物".
        if (models.getSettlementWay().equals("1")) {
            viewHolder.jiangli_type.setText("维修付款");
        } else {
            viewHolder.jiangli_type.setText("商城购物");
        }
        viewHolder.weijiangli.setText(MoneyTool.getLocalMoney(models.getNoArriveAward()));
        if (models.getBacktime() != null) {
            viewHolder.back_time.setText(models.getBacktime());
        } else {
            viewHolder.back_time.setText("");
        }
        return convertView;
    }

    /**
     * Child views of one reward row.
     */
    private class ViewHolder {
        TextView cash_time, cash_jiangli, cash_all, jiangli_type, jiangli_now, weijiangli, back_time;
    }

}

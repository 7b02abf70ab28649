/*
 * Shows one row per reward record: payment time, reward amount, actual money, the reward already
 * arrived and still pending, a type label and an optional back time. The money fields pass through
 * MoneyTool.getLocalMoney. Views are found once and cached in a ViewHolder kept in the row's tag.
 * Every text is rewritten on each bind, so a recycled row keeps nothing from its last item.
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

public class MyJiangliAdapter extends BaseAdapter {
    public List<MyjiangLiModel> items;
    private Context context;
    public MyJiangliAdapter(Context jiangLiActivity, List<MyjiangLiModel> items) {
        context = jiangLiActivity;
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, which is what the InflateParams suppression above covers.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_my_jisngli, null);
            holder = new ViewHolder();
            holder.cash_time = (TextView) view.findViewById(R.id.cash_time);
            holder.cash_jiangli = (TextView) view.findViewById(R.id.cash_jiangli);
            holder.cash_all=(TextView)view.findViewById(R.id.cash_all);
            holder.jiangli_type=(TextView)view.findViewById(R.id.jiangli_type);
            holder.jiangli_now=(TextView)view.findViewById(R.id.jiangli_now);
            holder.weijiangli=(TextView)view.findViewById(R.id.weijiangli);
            holder.back_time=(TextView)view.findViewById(R.id.back_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getActualMoney() must not be null here, because it is formatted and also compared with
        // equals just below.
        MyjiangLiModel myjiangLiModel = items.get(position);
        holder.cash_time.setText(myjiangLiModel.getPaymentTime());

        holder.cash_jiangli.setText(MoneyTool.getLocalMoney(myjiangLiModel.getAwardCount()));
        holder.cash_all.setText(MoneyTool.getLocalMoney(myjiangLiModel.getActualMoney()));
        if(myjiangLiModel.getActualMoney().equals("1")){
            holder.jiangli_type.setText("维修付款");
        }else {
            holder.jiangli_type.setText("商城购物");
        }

        holder.jiangli_now.setText(MoneyTool.getLocalMoney(myjiangLiModel.getArriveAward()));
        holder.weijiangli.setText(MoneyTool.getLocalMoney(myjiangLiModel.getNoArriveAward()));
        // back_time is cleared when no back time exists.
        if(myjiangLiModel.getBacktime()!=null){
            holder.back_time.setText(myjiangLiModel.getBacktime());
        }else {
            holder.back_time.setText("");
        }
        return view;
    }

    /**
     * Holds a row's seven text views, looked up once when the row is inflated.
     */
    private class ViewHolder {
        TextView cash_time;
        TextView jiangli_type;
        TextView cash_jiangli;
        TextView cash_all;
        TextView jiangli_now;
        TextView weijiangli;
        TextView back_time;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}

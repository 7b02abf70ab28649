/*
 * Shows order payment records from ConsumptionModel in list_item_cash rows: order number, payee,
 * content, time, payment channel, order kind and amounts. getView resets every text view and then
 * fills them inside one try block. A bad field stops the fill at that point, and the remaining
 * views stay empty instead of showing a recycled row's old values. Rows reuse a ViewHolder from
 * the view tag.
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

public class CashRecordListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<ConsumptionModel> list=new ArrayList<>();


	public CashRecordListAdapter(Context context, List<ConsumptionModel> items) {
		this.context = context;
		this.list = items;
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_cash, parent, false);
			holder.cash_day = (TextView) view
					.findViewById(R.id.cash_day);
			holder.cash_price = (TextView) view
					.findViewById(R.id.cashPrice);
			holder.cashPay = (TextView) view
					.findViewById(R.id.cashPay);
			holder.cashTime = (TextView) view
					.findViewById(R.id.cashTime);
			holder.cashType = (TextView) view
					.findViewById(R.id.cashType);
			holder.cash_company = (TextView) view
					.findViewById(R.id.cash_company);
			holder.cash_detil = (TextView) view
					.findViewById(R.id.cash_detil);
			holder.cash_all= (TextView) view
					.findViewById(R.id.cash_all);
			holder.jiangli_price= (TextView) view
					.findViewById(R.id.jiangli_price);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ConsumptionModel weatherModel = list.get(position);
		// All nine views are cleared first because a recycled row would otherwise keep its
		// previous record's text in any view the fill does not reach before an exception.
		holder.cash_day.setText("");
		holder.cash_price.setText("");
		holder.cashPay.setText("");
		holder.cashTime.setText("");
		holder.cashType.setText("");
		holder.cash_company.setText("");
		holder.cash_detil.setText("");
		holder.cash_all.setText("");
		holder.jiangli_price.setText("");
		try {
			holder.cash_day.setText("订单编号:"+weatherModel.getOrder_id());
			holder.cash_company.setText(weatherModel.getPay_company());
			if(weatherModel.getExpenseAward()!=null) {
				// The award is parsed as an int and divided by 100 with integer division, so "250"
				// shows as 2 and "99" as 0. A value such as "2.5" throws and leaves the rest of
				// the row blank.
				holder.jiangli_price.setText(Integer.parseInt(weatherModel.getExpenseAward())/100+"");
				// The total adds money, award and cash as doubles: "1000", "250" and "50" give
				// 1300.0, which is passed to MoneyTool as "1300.0". A null or non-numeric value
				// among the three throws, so cash_price is set only when all three parse. A null
				// award skips both the award and the total.
				Double d=Double.parseDouble(weatherModel.getExpenseMoney())+Double.parseDouble(weatherModel.getExpenseAward())+Double.parseDouble(weatherModel.getExpenseCash());
				holder.cash_price.setText(MoneyTool.getLocalMoney(d+""));
			}
			holder.cash_detil.setText(weatherModel.getPay_content());
			holder.cash_all.setText(MoneyTool.getLocalMoney(weatherModel.getExpenseMoney()));
			holder.cashTime.setText("交易时间:"+weatherModel.getPay_time());
			// Codes "0" to "3" pick a payment label and any other code leaves it empty. A null pay
			// line throws, which leaves the order-kind label empty too.
			if(weatherModel.getPay_line().equals("0")){
                holder.cashPay.setText("全额代金币");
            }else if(weatherModel.getPay_line().equals("1")){
                holder.cashPay.setText("支付宝");
            }else if(weatherModel.getPay_line().equals("2")){
                holder.cashPay.setText("微信");
            }else if(weatherModel.getPay_line().equals("3")){
                holder.cashPay.setText("银联");
            }

            if(weatherModel.getPay_type().equals("1")){
                holder.cashType.setText("保养");
            }else if(weatherModel.getPay_type().equals("2")){
                holder.cashType.setText("商城");
            }else if(weatherModel.getPay_type().equals("3")){
                holder.cashType.setText("油卡");
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}


	public static class ViewHolder {
		TextView cash_day;
		TextView cash_price;
		TextView cashPay;
		TextView cashTime;
		TextView cashType;
		TextView cash_company;
		TextView cash_detil;
		TextView cash_all;
		TextView jiangli_price;
	}
}

/*
 * Shows payment records from ConsumptionModel in list_item_cashs rows, like CashRecordListAdapter
 * but without the award or the total. Rows reuse a ViewHolder from the view tag. The constructor
 * keeps the caller's list by reference.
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

public class CashRecordsListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<ConsumptionModel> list=new ArrayList<>();

	public CashRecordsListAdapter(Context context, List<ConsumptionModel> items) {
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
			view = inflater.inflate(R.layout.list_item_cashs, parent, false);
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
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
			// getItem and getView both read the list without a bounds check, so a position past
			// its size throws.
			ConsumptionModel weatherModel=list.get(position);
		// Only the two labels are cleared up front. The pay line and pay type checks come last and
		// throw on a null code, so clearing these two first keeps a recycled row's old labels from
		// staying.
		holder.cashPay.setText("");
		holder.cashType.setText("");
		try {
			holder.cash_day.setText("订单编号:"+weatherModel.getOrder_id());
			holder.cash_company.setText(weatherModel.getPay_company());
			// A null expense money clears the price view rather than passing null to
			// MoneyTool.
			if(weatherModel.getExpenseMoney()!=null) {
				holder.cash_price.setText(MoneyTool.getLocalMoney(weatherModel.getExpenseMoney()));
			}else {
				holder.cash_price.setText("");
			}
			holder.cash_detil.setText(weatherModel.getPay_content());
			holder.cashTime.setText("交易时间:"+weatherModel.getPay_time());
			// Codes "0" to "3" pick the channel label and "1" to "3" the order kind; any other
			// code leaves the label empty. A null pay line also skips the pay type step.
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

/*
 * Lists orders awaiting payment in the same row layout as the shipping list: order time, a fixed
 * awaiting-payment label, the total and a nested InnerListView of goods built with
 * ItemWaiteMoneyAdapter. The row position stored in view tags lets each click handler fetch the
 * ShopBean from items at click time. The header opens LookUnprocessedOrderActivity with status "1"
 * and the cancel button opens CancalOrderActivity. The pay button hands the order to a
 * TakeListener, which the activity must register through registerListener before payment taps have
 * any effect.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.ui.order.CancalOrderActivity;
import hk.m4s.cheyitong.ui.order.MyWaiteMoneyActivity;
import hk.m4s.cheyitong.ui.shop.LookUnprocessedOrderActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class MyWaiteMoneyAdapter extends BaseAdapter {
	public List<MyOrderModels.ShopBean> items;

	private MyWaiteMoneyActivity context;

	private List<MyWaiteOrderModel> myjiangLiModelList;
	private ItemWaiteMoneyAdapter adapter;
	/**
	 * Callback for the pay button: the host receives the row position and its bean and decides how
	 * payment proceeds.
	 */
	public interface TakeListener {
		public void onAlert(int position,MyOrderModels.ShopBean model);
	}
	/**
	 * Null until registerListener is called; a later registration replaces the earlier listener.
	 */
	private TakeListener mListener = null;

	private class ViewHolder {
		Button cancle_order;
		TextView order_shop_time,order_shop_totlaprice,order_shop_state;
		Button pay_btn;
		private RelativeLayout header;
		InnerListView itemList;
	}

	public MyWaiteMoneyAdapter(MyWaiteMoneyActivity context, List<MyOrderModels.ShopBean> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the order bean itself, so the position must lie between 0 and getCount() minus 1.
	 */
	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	int selectNums = 0;
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_my_waite_money, null);
			holder = new ViewHolder();
			holder.order_shop_time = (TextView) convertView.findViewById(R.id.order_shop_time);
			holder.order_shop_totlaprice = (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
			holder.cancle_order = (Button) convertView.findViewById(R.id.cancle_order);
			holder.pay_btn = (Button) convertView.findViewById(R.id.pay_btn);
			holder.header = (RelativeLayout) convertView.findViewById(R.id.header);
			holder.itemList = (InnerListView) convertView.findViewById(R.id.itemList);
			holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Tags are rewritten on every bind because a recycled row may now show another order.
		holder.cancle_order.setTag(position);
		holder.pay_btn.setTag(position);
		holder.header.setTag(position);

		final MyOrderModels.ShopBean model = items.get(position);

		holder.header.setVisibility(View.VISIBLE);
		// Shows the creation time after a fixed label; the label, caption and button texts are
		// reset on each bind.
		holder.order_shop_time.setText("下单时间:"+model.getSo_create());
		holder.order_shop_state.setText("等待付款");
		holder.cancle_order.setText("取消订单");
		holder.pay_btn.setText("立即支付");

		// The total is written when a price is present and cleared otherwise.
		if(model.getReality_price() != null ){
			holder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(model.getReality_price()));
		} else {
			holder.order_shop_totlaprice.setText("");
		}

		// A new goods list and child adapter are created per bind, each entry taking its goods_id
		// from evaluate_id and the parent order's id as orderId.
		if(model.getList() != null){
			myjiangLiModelList = new ArrayList<>();
			for (MyOrderModels.ShopBean.GoodsBean sonBeanList : model.getList()) {
				MyWaiteOrderModel jiangLiModel1 = new MyWaiteOrderModel();
				jiangLiModel1.setGoods_id(sonBeanList.getEvaluate_id());
				jiangLiModel1.setName(sonBeanList.getGood_name());
				jiangLiModel1.setPrice(sonBeanList.getGood_price());
				jiangLiModel1.setSize(sonBeanList.getGood_spec());
				jiangLiModel1.setBuyNum(sonBeanList.getGood_num());
				jiangLiModel1.setOrderId(model.getId());
				jiangLiModel1.setImg(sonBeanList.getGood_img());
				myjiangLiModelList.add(jiangLiModel1);
			}
			adapter = new ItemWaiteMoneyAdapter(context,myjiangLiModelList);
			holder.itemList.setAdapter(adapter);
		} else {
			// Clearing the adapter stops a recycled row from showing the previous order's goods.
			holder.itemList.setAdapter(null);
		}



		holder.header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				MyOrderModels.ShopBean model = items.get(position);
				//查看订单
				Intent intent = new Intent(context, LookUnprocessedOrderActivity.class);
				intent.putExtra("orderId",model.getId());
				// Status "1" here, against "2" in the shipping list, tells the detail screen which
				// kind of order it is showing.
				intent.putExtra("statuts","1");
				context.startActivity(intent);
			}
		});

		holder.cancle_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				MyOrderModels.ShopBean model = items.get(position);
				//取消订单
				Intent intent = new Intent(context, CancalOrderActivity.class);
				intent.putExtra("model",model);
				// The type string "1" is sent alongside the bean passed as "model".
				intent.putExtra("type","1");
				context.startActivity(intent);
			}
		});
		holder.pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				MyOrderModels.ShopBean model = items.get(position);
				// Without a registered listener the tap is ignored.
				if (mListener != null) {
					mListener.onAlert(position,model);
				}
			}
		});

		return convertView;
	}

	public void registerListener(TakeListener listener) {
		this.mListener = listener;
	}
}

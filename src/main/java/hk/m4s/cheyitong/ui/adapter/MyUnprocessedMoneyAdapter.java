/*
 * Lists orders waiting for shipment; each row has a header with the order number, a fixed state
 * label, the total and a nested InnerListView of the order's goods built with
 * ItemUnprocessedAdapter. getView converts every goods entry of a MyOrderModels.ShopBean into a
 * MyWaiteOrderModel carrying the order id. It stores the row position in the tags of the header
 * and both buttons, so each click handler fetches the bean from items at click time. Tapping the
 * header opens LookUnprocessedOrderActivity, the cancel button is wired to TuiMoneyActivity, and
 * the pay button sends a shipping reminder through pushcargo.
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

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.order.TuiMoneyActivity;
import hk.m4s.cheyitong.ui.order.UnprocessedMoneyActivity;
import hk.m4s.cheyitong.ui.shop.LookUnprocessedOrderActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MyUnprocessedMoneyAdapter extends BaseAdapter {
	public List<MyOrderModels.ShopBean> items;

	/**
	 * The activity serves as the Context for inflation, for starting activities, for the reminder
	 * request and for the success toast.
	 */
	private UnprocessedMoneyActivity context;

	/**
	 * Both fields are overwritten on every bind, so they only ever refer to the goods list and
	 * child adapter of the row bound most recently.
	 */
	private List<MyWaiteOrderModel> myjiangLiModelList;
	private ItemUnprocessedAdapter adapter;

	private class ViewHolder {
		Button cancle_order;
		TextView order_shop_time,order_shop_totlaprice,order_shop_state;
		Button pay_btn;
		private RelativeLayout header;
		InnerListView itemList;
	}

	public MyUnprocessedMoneyAdapter(UnprocessedMoneyActivity context, List<MyOrderModels.ShopBean> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return this.getView(position, null, null);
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


		// Tags are refreshed on each bind because a recycled row can show a different order than
		// the one it was created for.
		holder.cancle_order.setTag(position);
		holder.pay_btn.setTag(position);
		holder.header.setTag(position);

		final MyOrderModels.ShopBean model = items.get(position);

		// Every row gets the same state label, a hidden cancel button and the reminder caption;
		// these are set on each bind, so nothing from an earlier use of the row remains.
		holder.header.setVisibility(View.VISIBLE);
		holder.order_shop_state.setText("等待发货");
		holder.cancle_order.setVisibility(View.GONE);
		holder.pay_btn.setText("催发货");
		// The header shows the order id after a fixed label, e.g. id 1001 displays as "订单编号:1001".
		holder.order_shop_time.setText("订单编号:"+model.getId());

		// A null paid amount clears the text so a recycled row never keeps another order's total;
		// otherwise the amount is formatted by MoneyTool.getLocalMoney.
		if(model.getActually_money() != null ){
			holder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(model.getActually_money()));
		} else {
			holder.order_shop_totlaprice.setText("");
		}

		// A fresh list and child adapter are built on each bind; the order id is copied onto every
		// goods entry and evaluate_id becomes goods_id, so each nested row carries the order it
		// belongs to.
		if(model.getList() != null){
			myjiangLiModelList = new ArrayList<>();
			for (MyOrderModels.ShopBean.GoodsBean sonBeanList : model.getList()) {
				MyWaiteOrderModel jiangLiModel1 = new MyWaiteOrderModel();
				jiangLiModel1.setOrderId(model.getId());//订单号
				jiangLiModel1.setGoods_id(sonBeanList.getEvaluate_id());
				jiangLiModel1.setName(sonBeanList.getGood_name());
				jiangLiModel1.setPrice(sonBeanList.getGood_price());
				jiangLiModel1.setSize(sonBeanList.getGood_spec());
				jiangLiModel1.setBuyNum(sonBeanList.getGood_num());
				jiangLiModel1.setImg(sonBeanList.getGood_img());
				myjiangLiModelList.add(jiangLiModel1);
			}
			adapter = new ItemUnprocessedAdapter(context,myjiangLiModelList);
			holder.itemList.setAdapter(adapter);
		} else {
			// Clearing the adapter keeps a recycled row from still listing the goods of the order
			// it showed before.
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
				// The detail screen receives the order id and the status string "2" under the key
				// spelled "statuts", which the receiving screen has to read with the same
				// spelling.
				intent.putExtra("statuts","2");
				context.startActivity(intent);
			}
		});

		holder.cancle_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				MyOrderModels.ShopBean model = items.get(position);
				//退款页面
				Intent intent = new Intent(context, TuiMoneyActivity.class);
				intent.putExtra("model",model);
				intent.putExtra("orderId",model.getId());
				intent.putExtra("type","1");
				context.startActivity(intent);
			}
		});
		holder.pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				MyOrderModels.ShopBean model = items.get(position);
				// Only the order id leaves the row; building and sending the request happens in
				// pushcargo.
				pushcargo(model.getId());
			}
		});

		return convertView;
	}

	/**
	 * Sends the shipping reminder: the parameter map holds the device type, the token and userId
	 * read from shared preferences, and the order id, and goes to AccountSerive.pushcargo with the
	 * activity as context. On success a toast confirms the merchant was reminded; the error
	 * callback takes no action.
	 */
	public void pushcargo(String id) {
		Map<String, Object> param = new HashMap<>();
		param.put("device_type", Constant.device_type);
		param.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
		param.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
		param.put("orderId",id);
		AccountSerive.pushcargo(context, param, new ResponseCallback<GoodsCarModel>() {
			@Override
			public void onSuccess(GoodsCarModel data) {
				ToastUtil.toast(context,"提醒商家成功");
			}

			@Override
			public void onError(Response response, int code, String msg, Exception e) {

			}
		});
	}
}

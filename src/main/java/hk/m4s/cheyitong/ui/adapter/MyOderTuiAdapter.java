/*
 * Binds a list of MyOrderModel orders to rows of list_item_tui_shop, showing time, name, price,
 * size, quantity and image. The status label and the captions of the two buttons are chosen from
 * the order's state string, "1" to "5". getView reuses a recycled row through its ViewHolder and
 * stores the row position in the tag of both buttons. Their click listeners read that tag back,
 * fetch the order from items, and start an order activity with the model attached as the "model"
 * extra.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModel;
import hk.m4s.cheyitong.ui.order.CancalOrderActivity;
import hk.m4s.cheyitong.ui.order.OderTuiActivity;
import hk.m4s.cheyitong.ui.order.OrderEnActivity;
import hk.m4s.cheyitong.ui.order.OrderSmSActivity;

import java.util.List;

public class MyOderTuiAdapter extends BaseAdapter {
	/**
	 * Kept by reference from the constructor; getCount, each bind and each click read it live, so
	 * a click acts on whatever order sits at the tagged position when the button is tapped.
	 */
	public List<MyOrderModel> items;

	private Context context;

	/**
	 * Caches the row's child views so a recycled row skips findViewById; one instance is stored as
	 * the row view's tag and fetched back in the else branch below.
	 */
	private class ViewHolder {
		Button cancle_order;
		TextView order_shop_time,order_shop_state,order_shop_name,order_shop_price,order_shop_size,order_shop_num,
				 order_shop_fan,order_shop_buynum,order_shop_totlaprice;
		ImageView order_shop_img;
		Button pay_btn;
	}

	public MyOderTuiAdapter(Context context, List<MyOrderModel> items) {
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

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null root means the layout_* attributes on the row's root element
			// are not applied; the holder is built only for a newly inflated row.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_tui_shop, null);
			holder = new ViewHolder();
			holder.order_shop_time = (TextView) convertView.findViewById(R.id.order_shop_time);
			holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
			holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
			holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
			holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
			holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
			holder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);
			holder.order_shop_buynum = (TextView) convertView.findViewById(R.id.order_shop_buynum);
			holder.order_shop_totlaprice = (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
			holder.cancle_order = (Button) convertView.findViewById(R.id.cancle_order);
			holder.order_shop_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
			holder.pay_btn = (Button) convertView.findViewById(R.id.pay_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Position is written into each button's tag on every bind because a recycled row may now
		// show another order; the listeners below read the tag at click time instead of capturing
		// the position.
		holder.cancle_order.setTag(position);
		holder.pay_btn.setTag(position);
		final MyOrderModel model = items.get(position);
		holder.order_shop_time.setText(model.getTime());
		holder.order_shop_name.setText(model.getName());
		// Price gets a yuan sign and quantity an "x" prefix, e.g. a price of 12.5 and a buy count
		// of 2 show as "¥12.5" and "x2".
		holder.order_shop_price.setText("¥"+model.getPrice());
		holder.order_shop_size.setText(model.getSize());
		holder.order_shop_num.setText("x"+model.getBuyNum());

		try {
			// Glide loads the image center-cropped and shows upload_photo both while loading and
			// when loading fails; an exception thrown while starting the request is printed and
			// the row is still returned.
			Glide.with(context).
					load(model.getImg()).
					apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.upload_photo).error(R.mipmap.upload_photo)).into(holder.order_shop_img);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// getState is called before equals, so a null state throws here; the five branches set the
		// label text, label color and both captions together.
		if(model.getState().equals("1")){//等待付款状态
			holder.order_shop_state.setText("等待付款");
			holder.order_shop_state.setTextColor(Color.parseColor("#fe5a00"));
			holder.cancle_order.setText("取消订单");
			holder.pay_btn.setText("付款");
		}else if(model.getState().equals("2")){
			holder.order_shop_state.setText("已付款未发货");
			holder.order_shop_state.setTextColor(Color.parseColor("#fe5a00"));
			holder.cancle_order.setText("催发货");
			holder.pay_btn.setText("退款");
		}else if(model.getState().equals("3")){
			holder.order_shop_state.setText("已发货待收货");
			holder.order_shop_state.setTextColor(Color.parseColor("#fe5a00"));
			holder.cancle_order.setText("查看物流");
			holder.pay_btn.setText("确认收货");
		}else if(model.getState().equals("4")){//未评价
			// States 4 and 5 share the same status text and color and differ only in the pay
			// button caption.
			holder.order_shop_state.setText("交易成功");
			holder.order_shop_state.setTextColor(Color.parseColor("#ff47aa34"));
			holder.cancle_order.setText("申请退货");
			holder.pay_btn.setText("我要评价");
		}else if(model.getState().equals("5")){//已评价
			holder.order_shop_state.setText("交易成功");
			holder.order_shop_state.setTextColor(Color.parseColor("#ff47aa34"));
			holder.cancle_order.setText("申请退货");
			holder.pay_btn.setText("查看评价");
		}

		holder.cancle_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The boxed Integer tag set during the bind is unboxed back into the row position.
				int position = (int) v.getTag();
				MyOrderModel model = items.get(position);
				// Only states 1, 3, 4 and 5 start an activity from this button, and states 4 and 5
				// both open OderTuiActivity.
				if(model.getState().equals("1")){//等待付款状态
					//取消订单
					Intent intent = new Intent(context, CancalOrderActivity.class);
					// The model goes through putExtra, so MyOrderModel has to remain a type
					// putExtra accepts, such as Serializable or Parcelable.
					intent.putExtra("model",model);
					context.startActivity(intent);
				}else if(model.getState().equals("3")){//待收货状态
					//"查看物流"
					Intent intent = new Intent(context, OrderSmSActivity.class);
					intent.putExtra("model", model);
					context.startActivity(intent);
				}else if(model.getState().equals("4")){
					//退货
					Intent intent = new Intent(context, OderTuiActivity.class);
					intent.putExtra("model",model);
					context.startActivity(intent);
				}else if(model.getState().equals("5")){
					//退货
					Intent intent = new Intent(context, OderTuiActivity.class);
					intent.putExtra("model", model);
					context.startActivity(intent);
				}
			}
		});
		holder.pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				MyOrderModel model = items.get(position);
				// The pay button starts an activity only in state 4, opening the evaluation
				// screen, and in state 2, opening the refund screen; in other states the tap does
				// nothing.
				if(model.getState().equals("4")){//未评价
					//"我要评价"
					Intent intent = new Intent(context, OrderEnActivity.class);
					intent.putExtra("model",model);
					context.startActivity(intent);
				}else if(model.getState().equals("2")){//已付款未发货
					//退款
					Intent intent = new Intent(context, OderTuiActivity.class);
					intent.putExtra("model", model);
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}
}

/*
 * Shows MyOrderModel entries as rows of list_item_look_order, with name, price, size, quantity and
 * first image. Each row has a pay_btn that opens OderTuiActivity for the tapped order. Rows are
 * recycled through a ViewHolder stored in the view tag. The button's tag is rewritten with the
 * current position on every bind, so its listener finds the right item when clicked. The order's
 * state string decides whether the button and its surrounding layout are shown.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModel;
import hk.m4s.cheyitong.ui.order.OderTuiActivity;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.List;

public class LookOderAdapter extends BaseAdapter {
	private Context context;
	public List<MyOrderModel> items;

	public LookOderAdapter(Context context,List<MyOrderModel> items) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder Vh;
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			// A null parent means the root's layout_* attributes are ignored, hence the
			// SuppressLint annotation.
			view = layoutInflater.inflate(R.layout.list_item_look_order, null);
			Vh = new ViewHolder();

			Vh.order_shop_name = (TextView) view
					.findViewById(R.id.order_shop_name);
			Vh.order_shop_price = (TextView) view
					.findViewById(R.id.order_shop_price);
			Vh.order_shop_size = (TextView) view
					.findViewById(R.id.order_shop_size);
			Vh.order_shop_num = (TextView) view
					.findViewById(R.id.order_shop_num);
			Vh.order_shop_fan = (TextView) view
					.findViewById(R.id.order_shop_fan);
			Vh.order_shop_img = (ImageView) view
					.findViewById(R.id.order_shop_img);
			Vh.pay_btn = (Button) view
					.findViewById(R.id.pay_btn);
			Vh.showL = (LinearLayout) view
					.findViewById(R.id.showL);
			view.setTag(Vh);
		} else {
			view = convertView;
			Vh = (ViewHolder) view.getTag();
		}
		// The position must be rewritten on each bind because the listener below reads it to
		// choose which order to open.
		Vh.pay_btn.setTag(position);

		final MyOrderModel item = items.get(position); 
		Vh.order_shop_name.setText(item.getName());  //商品名称

		Vh.order_shop_price.setText(MoneyTool.getLocalMoney(item.getPrice()));
		Vh.order_shop_size.setText(item.getSize());
		// A buyNum of 3 shows as "x3".
		Vh.order_shop_num.setText("x"+item.getBuyNum());//数量
		try {
			String imgu= item.getImg();
			if(imgu != null){
				// Only the first URL of a comma-separated list is loaded: "a.jpg,b.jpg" loads
				// a.jpg.
				String[] d = imgu.split(",");
				Glide.with(context).load(d[0]).apply(RequestOptions
						.centerCropTransform()
						.placeholder(R.mipmap.upload_photo)
						.error(R.mipmap.upload_photo))
						.into(Vh.order_shop_img);
			} else {
				// Cancels any pending Glide load on the recycled view before the placeholder is
				// set, so a late load cannot replace it.
				Glide.with(context).clear(Vh.order_shop_img);
				Vh.order_shop_img.setImageResource(R.mipmap.upload_photo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// States "2" to "6" show both the button and showL; any other state, such as "0" or "1",
		// hides both. The state must be non-null, since equals is called on it outside any try
		// block.
		if (item.getState().equals("2") || item.getState().equals("3")|| item.getState().equals("4")
				|| item.getState().equals("5") ||item.getState().equals("6") ) {
			Vh.pay_btn.setVisibility(View.VISIBLE);  //展示
			Vh.showL.setVisibility(View.VISIBLE);
		} else {
			Vh.showL.setVisibility(View.GONE);
			Vh.pay_btn.setVisibility(View.GONE);
		}

		Vh.pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position comes from the tag set during the latest bind, not from the
				// position this getView call received.
				int tag = (Integer) v.getTag();
				final MyOrderModel item = items.get(tag);
				Intent intent = new Intent(context, OderTuiActivity.class);
				// The whole model is put in the intent, so MyOrderModel must be Serializable or
				// Parcelable for this putExtra call to compile.
				intent.putExtra("model", item);
				// The receiving screen gets the raw state string as its type.
				intent.putExtra("type", item.getState());
				context.startActivity(intent);
			}
		});
		return view;
	}

	private class ViewHolder {
		TextView order_shop_name;
		TextView order_shop_price;
		TextView order_shop_size;
		TextView order_shop_num;
		TextView order_shop_fan;
		TextView order_shop_time;
		ImageView order_shop_img;
		Button pay_btn;
		LinearLayout showL;
	}

}

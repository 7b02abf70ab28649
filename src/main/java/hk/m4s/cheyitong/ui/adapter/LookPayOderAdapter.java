/*
 * Shows the goods of an order as read-only rows that reuse list_item_look_order. Each
 * OrderDetailModel.GoodsInfoBean gets its name, price, spec, quantity, first image and a gift
 * marker, and no click handling is attached. A ViewHolder cached in the row tag avoids repeated
 * findViewById calls on recycled rows. The caller's list is held directly, so its contents decide
 * the count and order of rows.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import hk.m4s.cheyitong.model.OrderDetailModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.List;

public class LookPayOderAdapter extends BaseAdapter {
	private Context context;
	public List<OrderDetailModel.GoodsInfoBean> items;
 
	public LookPayOderAdapter(Context context, List<OrderDetailModel.GoodsInfoBean> items) {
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
			// A null parent means the root layout's layout_* attributes are ignored, which the
			// SuppressLint annotation covers.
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
			Vh.giftImg = (ImageView) view
					.findViewById(R.id.giftImg);
			Vh.showL = (LinearLayout) view
					.findViewById(R.id.showL);
			view.setTag(Vh);
		} else {
			view = convertView;
			Vh = (ViewHolder) view.getTag();
		}


		final OrderDetailModel.GoodsInfoBean item = items.get(position);

		// A null entry is skipped, so a recycled row keeps the values it showed before.
		if (item != null) {

				if (item.getGood_name()!=null)
					Vh.order_shop_name.setText(item.getGood_name());
				else
					Vh.order_shop_name.setText("");
				Vh.order_shop_price.setText(MoneyTool.getLocalMoney(item.getGood_price()));
				Vh.order_shop_size.setText(item.getGood_spec());
				// A good_num of 2 shows as "x2".
				Vh.order_shop_num.setText("x"+item.getGood_num() );

				// "LP" prefix marks a gift item
				if (item.getGoodsDetailsId() != null && item.getGoodsDetailsId().startsWith("LP")){
					// Visibility is set in both branches because recycled rows would otherwise
					// keep the previous row's gift marker. A null id counts as not a gift.
					Vh.giftImg.setVisibility(View.VISIBLE);
				}else {
					Vh.giftImg.setVisibility(View.GONE);
				}

				try {
					String imgu= item.getGood_img();
					if(imgu != null){
						// Only the first comma-separated URL is shown: "a.jpg,b.jpg" loads a.jpg.
						String[] d = imgu.split(",");
						Glide.with(context).load(d[0]).apply(RequestOptions
								.centerCropTransform()
								.placeholder(R.mipmap.upload_photo)
								.error(R.mipmap.upload_photo))
								.into(Vh.order_shop_img);
					} else {
						// Clears any pending Glide request on this recycled ImageView so it cannot
						// replace the placeholder set next.
						Glide.with(context).clear(Vh.order_shop_img);
						Vh.order_shop_img.setImageResource(R.mipmap.upload_photo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

		}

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
		ImageView giftImg;
		Button pay_btn;
		LinearLayout showL;
	}

}

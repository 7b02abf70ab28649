/*
 * Shows the goods of an order as list_order_goods rows, one per GoodsModel. getView inflates a row
 * once and caches its views in a ViewHolder kept in the row's tag. On each bind it fills name,
 * price, spec text, quantity and image from the model at that position. Rows are grouped by shop:
 * a header with the model's name shows only where the shop id starts a new run, so the list is
 * expected to be ordered by shop.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

	/**
	 * 列表信息
	 */
	public List<GoodsModel> list = new ArrayList<>();
	/**
	 * 上下文
	 */
	Context context;
	/**
	 * 布局Inflater
	 */
	LayoutInflater inflater;

	public OrderGoodsAdapter(Context context, List<GoodsModel> list) {
		this.context = context;
		this.list = list;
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled convertView already carries its holder in its tag, so only a new row pays for
		// inflation and the findViewById lookups.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_order_goods, parent, false);
			holder.goods_name = convertView.findViewById(R.id.order_shop_name);
			holder.goods_price = convertView.findViewById(R.id.order_shop_price);
			holder.order_shop_size = convertView.findViewById(R.id.order_shop_size);
			holder.goods_img = convertView.findViewById(R.id.order_shop_img);
			holder.order_shop_num =  convertView.findViewById(R.id.order_shop_num);
			holder.tvHeader = convertView.findViewById(R.id.header);
			holder.headLay = convertView.findViewById(R.id.headLay);
			holder.pay_order_num = convertView.findViewById(R.id.pay_order_num);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GoodsModel model = list.get(position);

		// Traced for shop ids s1, s1, null, s2: the headers are shown, hidden, hidden, shown. A
		// null id after the first row always hides the header. On the first row, or where the id
		// differs from the row before, an empty or null id still hides it.
		if (position != 0
				&& (model.getShop_id() == null || model.getShop_id().equals(
				list.get(position - 1).getShop_id()))) {
			holder.headLay.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(model.getShop_id())) {
				holder.headLay.setVisibility(View.GONE);
			} else {
				holder.headLay.setVisibility(View.VISIBLE);
				holder.tvHeader.setText(model.getName());
			}
		}
		holder.goods_name.setText(model.getGoods_name());
		// Without a price the row shows fixed zero text instead of going through MoneyTool.
		if(model.getPrice()!=null){
			holder.goods_price.setText(MoneyTool.getLocalMoney(model.getPrice()));
		}
		else{
			holder.goods_price.setText("¥ 0.0");
		}
		holder.order_shop_size.setText(model.getProty());
		// The quantity gets an x prefix, so 3 shows as x3.
		holder.order_shop_num.setText("x"+model.getGoods_number());
		// Only the first comma-separated entry loads. For "a.jpg,b.jpg" that is "a.jpg". A null
		// images string throws here and is caught, and the row shows upload_photo.
		try {
			String image = model.getImages();
			String[] split = image.split(",");
			if (split != null) {
				Glide.with(context).load(split[0]).apply(RequestOptions.centerCropTransform().error(R.mipmap.default2)).into(holder.goods_img);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing cancels any load still pending for this recycled ImageView, so that load
			// cannot replace the fallback image afterwards.
			Glide.with(context).clear(holder.goods_img);
			holder.goods_img.setImageResource(R.mipmap.upload_photo);
		}

		return convertView;
	}

	/**
	 * Holds the row's views so they are looked up only when the row is inflated; every later bind
	 * of that recycled view reuses it.
	 */
	public static class ViewHolder {
		TextView			goods_name, goods_price; // 公共属性
		TextView			order_shop_size,order_shop_num;// 个人商品属性
		ImageView			goods_img, show_img;
		TextView tvHeader,pay_order_num;
		LinearLayout headLay;

	}

}

/*
 * Lists the goods of a taken order, one list_item_take_order row per GoodsModel. Only the shop
 * header is bound here. It shows the model's name on the first row of each run of equal shop ids
 * and is hidden on the rest, so the list is expected to be ordered by shop. Views are found once
 * per inflated row and cached in a ViewHolder kept in its tag.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品列表替配器
 *
 */
public class OrderTakeGoodsAdapter extends BaseAdapter {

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

	public OrderTakeGoodsAdapter(Context context, List<GoodsModel> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_take_order, parent, false);
			holder.tvHeader = convertView.findViewById(R.id.header);
			holder.headLay = convertView.findViewById(R.id.headLay);
			holder.orderList = convertView.findViewById(R.id.orderList);
			holder.click_pay_coupon = convertView.findViewById(R.id.click_pay_coupon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GoodsModel model = list.get(position);

		// For shop ids a, a, b the headers are shown, hidden, shown. A null id after the first row
		// hides the header, and an empty or null id never gets one.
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



		return convertView;
	}

	/**
	 * Caches the row's views; a recycled row takes it from the tag instead of looking the views up
	 * again.
	 */
	public static class ViewHolder {
		TextView			goods_name, goods_price, order_shop_size; // 公共属性
		TextView pay_order_num;
		TextView tvHeader,order_shop_num,payScore;
		LinearLayout headLay;
		RelativeLayout click_pay_coupon;
		InnerListView orderList;

	}
}

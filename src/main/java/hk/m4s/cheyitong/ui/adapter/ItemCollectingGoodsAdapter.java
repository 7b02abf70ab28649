/*
 * Lists goods in the collecting-goods screen, showing name, formatted price, size, quantity and
 * the first of the item's images. Order ids that begin with "LP" get a gift icon. Clicking a row's
 * goEvent area opens GoodsEventActivity with the goods id, and for "LP" orders it also adds
 * goods_type "1". The row position travels in the goEvent view's tag so that the click handler can
 * find the item.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.ui.order.CollectingGoodsActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.List;

public class ItemCollectingGoodsAdapter extends BaseAdapter{
	public List<MyWaiteOrderModel> items;
	/**
	 * Typed as the activity because it also serves as the Context for inflating, for Glide and for
	 * startActivity.
	 */
	private CollectingGoodsActivity context;
	int selectNums = 0;
	public ItemCollectingGoodsAdapter(CollectingGoodsActivity context, List<MyWaiteOrderModel> items) {
		this.items = items;
		this.context = context;
	}
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return getView(position, null, null);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;

		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_my_waite_money, null);
			holder = new ViewHolder();

			holder.order_shop_state = (TextView) view
					.findViewById(R.id.order_shop_state);

			holder.order_shop_name = (TextView) view
					.findViewById(R.id.order_shop_name);
			holder.order_shop_price = (TextView) view
					.findViewById(R.id.order_shop_price);
			holder.order_shop_size = (TextView) view
					.findViewById(R.id.order_shop_size);
			holder.order_shop_num = (TextView) view
					.findViewById(R.id.order_shop_num);
			holder.order_shop_fan = (TextView) view
					.findViewById(R.id.order_shop_fan);
			holder.order_shop_buynum = (TextView) view
					.findViewById(R.id.order_shop_buynum);
			holder.order_shop_img = (ImageView) view
					.findViewById(R.id.order_shop_img);
			holder.goEvent = (RelativeLayout)view.findViewById(R.id.goEvent);
			holder.giftImg = (ImageView)view.findViewById(R.id.giftImg);


			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set again on every bind because recycled views change position, and the click handler
		// looks up the item through this tag.
		holder.goEvent.setTag(position);
		final MyWaiteOrderModel m = items.get(position);
		holder.order_shop_name.setText(m.getName());
		holder.order_shop_price.setText(MoneyTool.getLocalMoney(m.getPrice()));
		holder.order_shop_size.setText(m.getSize());
		// Quantity is prefixed with "x", so a buy count of 2 shows "x2". The gift check below is
		// outside the try block and needs an orderId of at least two characters, because a shorter
		// or null id throws.
		holder.order_shop_num.setText("x" + m.getBuyNum());

		// 订单号以"LP"开头时显示礼品标识
		if(m.getOrderId().substring(0,2).equals("LP")){
			holder.giftImg.setVisibility(View.VISIBLE);
		}else {
			holder.giftImg.setVisibility(View.GONE);
		}
		try {

		// Only the first of the comma-separated image URLs is shown; for example, "a.jpg,b.jpg"
		// loads a.jpg. A null image string shows the error image; a load failure is caught and
		// printed, and the row is still returned.
		String []imgs = m.getImg() == null ? new String[]{null} : m.getImg().split(",");
		if(imgs != null) {
			Glide.with(context).load(imgs[0])
					.apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.upload_photo).error(R.mipmap.upload_photo))
					.into(holder.order_shop_img);
		}
		}catch (Exception e){
			e.printStackTrace();
		}

		holder.goEvent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the position from the tag rather than a captured variable, so a recycled
				// view opens the item it now shows.
				int position = (int) view.getTag();
				MyWaiteOrderModel m = items.get(position);
				Intent it = new Intent(context,GoodsEventActivity.class);
				// Only "LP" orders add goods_type "1", and other orders send goods_id alone.
				if(m.getOrderId().substring(0,2).equals("LP")){
					it.putExtra("goods_type","1");
				}
				it.putExtra("goods_id",m.getGoods_id());
				context.startActivity(it);
			}
		});
		return view;
	}
	private class ViewHolder {
		private RelativeLayout header;
		TextView order_shop_state;

		TextView order_shop_name;
		TextView order_shop_price;
		TextView order_shop_size;
		TextView order_shop_time;
		TextView order_shop_num;
		TextView order_shop_fan;
		TextView order_shop_buynum;
		ImageView order_shop_img;
		TextView order_shop_totlaprice;
		InnerListView itemList;
		Button pay_btn;
		Button cancle_order;
		RelativeLayout goEvent;
		ImageView giftImg;

	}
}

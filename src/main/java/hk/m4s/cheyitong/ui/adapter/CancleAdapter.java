/*
 * Shows the goods lines of an order. Each row shows the name, the unit price and the total (both
 * formatted by MoneyTool), the specification, the quantity and an image. Rows are recycled through
 * a ViewHolder kept in the row's tag. Tapping a row's goEvent area reads the position stored on
 * that area, looks up the order line and opens GoodsEventActivity with its goods_id. The items
 * list is stored by reference, so callers that change it must refresh the adapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.List;

public class CancleAdapter extends BaseAdapter {
     public List<MyWaiteOrderModel> items;
    private Context context;
    int selectNums = 0;

	public CancleAdapter(Context context, List<MyWaiteOrderModel> items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		// getItem returns a newly inflated and bound row View for the position, built with a null
		// parent, rather than the MyWaiteOrderModel itself.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its child views are cached once. A recycled row takes its
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_waite_money, null);
			viewHolder = new ViewHolder();
      
			viewHolder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
			viewHolder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
			viewHolder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
			viewHolder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
			viewHolder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);

			viewHolder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);


			viewHolder.order_shop_buynum = (TextView) convertView.findViewById(R.id.order_shop_buynum);
			viewHolder.order_shop_totlaprice = (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
			viewHolder.order_shop_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
			viewHolder.goEvent = (RelativeLayout) convertView.findViewById(R.id.goEvent);
	      
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The tag holds this row's current position; the click listener reads it when the click
		// happens.
		viewHolder.goEvent.setTag(position);
		/**
		 * name String itemId String 物品id price String 物品单价 buyNum String 购买数量 size String
		 * 规格 img String 图片
		 */
		final MyWaiteOrderModel waite = items.get(position);
		viewHolder.order_shop_name.setText(waite.getName());
		viewHolder.order_shop_price.setText(MoneyTool.getLocalMoney(waite.getPrice()));
		viewHolder.order_shop_size.setText(waite.getSize());
		// With no total price, the field is cleared.
		if (waite.getTotalPrice()!= null) {
			viewHolder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(waite.getTotalPrice()));
		} else {
			viewHolder.order_shop_totlaprice.setText("");
		}
		// The quantity is prefixed with "x". For example, a buyNum of 3 shows "x3".
		viewHolder.order_shop_num.setText("x"+waite.getBuyNum());
		try {
			// The upload_photo image is shown while the image loads and again if the load fails.
			Glide.with(context).load(waite.getImg())
					.apply(RequestOptions.centerCropTransform()
							.placeholder(R.mipmap.upload_photo)
							.error(R.mipmap.upload_photo))
					.into(viewHolder.order_shop_img);
		} catch (Exception e) {
			e.printStackTrace();
		}

		viewHolder.goEvent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag was stored as an int and comes back boxed, so it is cast to Integer and
				// unboxed.
				int position = (Integer) v.getTag();
				MyWaiteOrderModel model = items.get(position);
				Intent intent = new Intent(context, GoodsEventActivity.class);
				intent.putExtra("goods_id", model.getGoods_id());
				context.startActivity(intent);
				
			}
		});
		
	    return convertView;
	}
	  /**
	   * The holder caches a row's child views after the first lookup, so a recycled row does not
	   * search for them again.
	   */
	  private class ViewHolder{
		    private TextView order_shop_name;
		    private TextView order_shop_price;
		    private TextView order_shop_size;
		    private TextView order_shop_num;
		    private TextView order_shop_totlaprice;
		   private TextView       order_shop_state;

		  private TextView  order_shop_fan;
		  private TextView       order_shop_time;
		  private Button        cancle_order ;
		  private ImageView order_shop_img;
		  private TextView order_shop_buynum;
		    private Button pay_btn;
		    InnerListView itemList;
		    RelativeLayout goEvent;
		    private RelativeLayout header;

	  }
	
}

/*
 * Binds a list of goods items to rows showing name, price, struck-through market price, sales
 * count, evaluation percentage with a matching star rating, evaluation count and first image.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag, so child views are
 * looked up only when a row is first inflated. Every bind then writes each shown field again for
 * the current item. The list passed to the constructor is held by reference, and getCount and
 * getItem read it directly.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ShopGoodsListModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

public class NoticeGoodsAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument; the empty list only holds until construction finishes.
	 */
	public List<ShopGoodsListModel.ListBean> list = new ArrayList<>();
	Context context;
	LayoutInflater inflater;

	public NoticeGoodsAdapter(Context context,
							  List<ShopGoodsListModel.ListBean> l) {
		this.context = context;
		this.list = l;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing the parent with attachToRoot false gives the row the parent's layout params
			// without attaching it, since the list view adds the row itself.
			convertView = inflater.inflate(R.layout.list_item_notice_goods,
					parent, false);

			holder.goods_name = convertView.findViewById(R.id.goods_name);
			holder.goods_price = convertView.findViewById(R.id.goods_price);
			holder.goods_rebate = convertView.findViewById(R.id.goods_rebate);
			holder.goods_num = convertView.findViewById(R.id.goods_num);
			holder.goods_goodsnum = convertView.findViewById(R.id.goods_goodsnum);
			holder.goods_en_num = convertView.findViewById(R.id.goods_en_num);
			holder.goods_img = convertView.findViewById(R.id.goods_img);
			holder.rc_rate = convertView.findViewById(R.id.rc_rate);
			holder.goods_old_price = convertView.findViewById(R.id.goods_old_price);



			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ShopGoodsListModel.ListBean m = list.get(position);


		holder.goods_name.setText(m.getGoods_name());
		holder.goods_price.setText(MoneyTool.getLocalMoney(m.getPrice()));

		//中划线
		holder.goods_old_price.getPaint().setFlags(holder.goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// With no market price the text is cleared, so a recycled row does not keep what it
		// showed before.
		if(m.getGoods_market_price()!=null){
			holder.goods_old_price.setText(MoneyTool.getLocalMoney(m.getGoods_market_price()));
		}else{
			holder.goods_old_price.setText("");
		}


		holder.goods_num.setText(m.getGoods_sell_count());
		holder.goods_goodsnum.setText(m.getEvaluate()+"%");

		// The evaluation is a percentage and the bar runs from 0 to 5, so the value is divided by
		// 20: "85" gives 4.25 stars. "100" and "100.0" are matched as strings and set to 5
		// directly. With a null evaluation the rating bar is not touched.
		if(m.getEvaluate()!=null){
			if(m.getEvaluate().equals("100.0")){
				holder.rc_rate.setRating(5);
			}else if(m.getEvaluate().equals("100")){
				holder.rc_rate.setRating(5);
			}else{
				Float f=Float.parseFloat(m.getEvaluate())/20;
				holder.rc_rate.setRating(f);
			}
		}




		holder.goods_en_num.setText(m.getEvaluate_number());


		try {
			//加载图片
			String imgs = m.getImages();
			// Images holds comma-separated URLs, and only the first is loaded, center-cropped,
			// with a default picture on error. With null images no load starts, and exceptions
			// from the split or the load are printed so the row is still returned.
			if(imgs!=null){
				String[] urls=imgs.split(",");
				Glide.with(context).load(urls[0]).apply(RequestOptions.centerCropTransform().error(R.mipmap.default1)).into(holder.goods_img);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	public static class ViewHolder {

		TextView goods_name;
		TextView goods_price;
		TextView goods_rebate;
		TextView goods_num;
		TextView goods_goodsnum;
		TextView goods_en_num;
		RatingBar rc_rate;
		TextView goods_old_price;



		ImageView goods_img;



	}
}

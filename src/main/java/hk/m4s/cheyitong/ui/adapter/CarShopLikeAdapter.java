/*
 * Lists goods from ShopModel.ListGoodsBean in list_item_goods rows with name, price and one image.
 * Rows are recycled through a ViewHolder in the view tag. The public list field is the caller's
 * list, so changes to it show once the adapter is notified.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ShopModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

public class CarShopLikeAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<ShopModel.ListGoodsBean> list=new ArrayList<>();

	public CarShopLikeAdapter(Context context, List<ShopModel.ListGoodsBean> items) {
		this.context = context;
		this.list = items;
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
		// All items report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_goods, parent, false);
			holder.goods_name = (TextView) view
					.findViewById(R.id.goods_name);
			holder.goods_price = (TextView) view
					.findViewById(R.id.goods_price);
			holder.goods_img = (ImageView) view
					.findViewById(R.id.goods_img);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ShopModel.ListGoodsBean model=list.get(position);
		holder.goods_name.setText(model.getGoods_name());
		// A null price shows a fixed zero amount with a ¥ sign and does not call MoneyTool.
		if(model.getPrice()!=null){
		holder.goods_price.setText(MoneyTool.getLocalMoney(model.getPrice()));
		}else {
			holder.goods_price.setText("\u00A5 0.0");
		}
		//下载图片
		try {
			// Only the first comma-separated entry is loaded, and a null images field shows
			// default2.
			String img=model.getImages();
			if(img!=null){
			String[] imgs=img.split(",");
			// skipMemoryCache(true) keeps these images out of Glide's memory cache, so a rebound
			// row loads its image again from the disk cache or the network. default2 shows while
			// loading and on failure.
			Glide.with(context).load(imgs[0]).apply(RequestOptions.centerCropTransform().skipMemoryCache(true).placeholder(R.mipmap.default2).error(R.mipmap.default2)).into(holder.goods_img);
		}else{
			// Clearing any pending request on the recycled view stops an earlier row's image from
			// landing over default2.
			Glide.with(context).clear(holder.goods_img);
			holder.goods_img.setImageResource(R.mipmap.default2);
		}}catch (Exception e){
			e.printStackTrace();
		}

		return view;
	}


	public static class ViewHolder {
		TextView goods_name;
		TextView goods_price;
		ImageView goods_img;
	}
}

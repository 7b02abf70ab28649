/*
 * Fills a grid of goods categories from ShopModel.ListGoodsTypeBean, one cell per item from
 * list_item_car_shop_gird with a name and an icon loaded by Glide. Cells are recycled through a
 * ViewHolder in the view tag. The list field is public and is the caller's list by reference.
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

import java.util.ArrayList;
import java.util.List;

public class CarShopGirdAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<ShopModel.ListGoodsTypeBean> list=new ArrayList<>();

	public CarShopGirdAdapter(Context context, List<ShopModel.ListGoodsTypeBean> items) {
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
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_car_shop_gird, parent, false);
			holder.grid_name = (TextView) view
					.findViewById(R.id.grid_name);
			holder.grid_img = (ImageView) view
					.findViewById(R.id.grid_img);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ShopModel.ListGoodsTypeBean model=list.get(position);
		// The name is set outside the try, so it shows even if the icon step throws.
		holder.grid_name.setText(model.getName());
		try {
			// A null icon shows default1. Otherwise only the first comma-separated entry
			// is used. default1 shows only on failure; there is no placeholder while loading.
			String img=model.getIcon();
			if(img!=null){
				String[] imgs=img.split(",");
			Glide.with(context).load(imgs[0]).apply(RequestOptions.centerCropTransform().error(R.mipmap.default1)).into(holder.grid_img);
		}else{
			// The pending Glide request for this recycled view is cleared first. Otherwise an
			// image still loading for an earlier row could finish and replace the default icon.
			Glide.with(context).clear(holder.grid_img);
			holder.grid_img.setImageResource(R.mipmap.default1);
		}}catch (Exception e){
			e.printStackTrace();
		}

		return view;
	}


	public static class ViewHolder {
		TextView grid_name;
		ImageView grid_img;
	}
}

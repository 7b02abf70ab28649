/*
 * Binds a list of ConsumptionModel entries to article-style rows from list_item_caredu, showing
 * title, name and publish time plus either one image or up to three. getView reuses recycled rows
 * through a ViewHolder stored in the view tag. It then picks the single-image or the multi-image
 * block from how many comma-separated entries the image string holds. The constructor keeps the
 * caller's list by reference, so the caller changes that list and then notifies the adapter. Glide
 * loads every image with the same centre-crop, placeholder and error picture.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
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
import hk.m4s.cheyitong.model.ConsumptionModel;

import java.util.ArrayList;
import java.util.List;

public class CarEduAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	/**
	 * The constructor replaces this list, so getCount and getView read whatever list the caller
	 * handed in.
	 */
	List<ConsumptionModel> list=new ArrayList<>();

	public CarEduAdapter(Context context, List<ConsumptionModel> items) {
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
		// The row id is just the position, so an id does not follow an item when the list changes
		// order.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A null view means no recycled row is available. The layout is inflated once and its
		// child views are cached in the holder, so later binds skip findViewById.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_caredu, parent, false);
			holder.carNewsTitle = (TextView) view
					.findViewById(R.id.carNewsTitle);
			holder.carNewsAutor = (TextView) view
					.findViewById(R.id.carNewsAutor);
			holder.carNewsTime = (TextView) view
					.findViewById(R.id.carNewsTime);
			holder.threeImg = (LinearLayout) view
					.findViewById(R.id.threeImg);
			holder.carNewsImg = (ImageView) view
					.findViewById(R.id.carNewsImg);
			holder.carNewsImg1 = (ImageView) view
					.findViewById(R.id.carNewsImg1);
			holder.carNewsImg2 = (ImageView) view
					.findViewById(R.id.carNewsImg2);
			holder.carNewsImg3 = (ImageView) view
					.findViewById(R.id.carNewsImg3);
			holder.oneImg = (LinearLayout) view
					.findViewById(R.id.oneImg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ConsumptionModel weatherModel = list.get(position);
		// The text fields are set before the image block on purpose. An image failure is caught
		// by the inner try and leaves title, author and time on the row.
		try {
			holder.carNewsTitle.setText(weatherModel.getTitle());
			holder.carNewsAutor.setText(weatherModel.getName());
			holder.carNewsTime.setText(weatherModel.getPublic_time());

			try {
				String s=weatherModel.getImage();
				// A null image string is turned into an empty one, which splits to a single empty
				// entry and goes to the one-image branch.
				String[] strs=(s==null?"":s).split(",");
				if(strs!=null) {
					// Both container visibilities are set on every bind because the row may be
					// recycled from a row that used the other layout. With "a.jpg,b.jpg" the
					// three-image block shows with the third slot hidden. With "a,b,c,d" only a, b
					// and c are loaded and later entries are ignored.
					if(strs.length>1){
						holder.oneImg.setVisibility(View.GONE);
						holder.threeImg.setVisibility(View.VISIBLE);
						if(strs.length==2){
						// The third slot is hidden on every bind, since a recycled row may have
						// left it visible.
						holder.carNewsImg3.setVisibility(View.GONE);
							Glide.with(context).load(strs[0]).apply(RequestOptions.centerCropTransform()
									.placeholder(R.mipmap.device_list_no_img)
									.error(R.mipmap.device_list_no_img)).into(holder.carNewsImg1);
							Glide.with(context).load(strs[1]).apply(RequestOptions.centerCropTransform()
									.placeholder(R.mipmap.device_list_no_img)
									.error(R.mipmap.device_list_no_img)).into(holder.carNewsImg2);
						}else{
							holder.carNewsImg3.setVisibility(View.VISIBLE);
							Glide.with(context).load(strs[0]).apply(RequestOptions.centerCropTransform()
									.placeholder(R.mipmap.device_list_no_img)
									.error(R.mipmap.device_list_no_img)).into(holder.carNewsImg1);
							Glide.with(context).load(strs[1]).apply(RequestOptions.centerCropTransform()
									.placeholder(R.mipmap.device_list_no_img)
									.error(R.mipmap.device_list_no_img)).into(holder.carNewsImg2);
							Glide.with(context).load(strs[2]).apply(RequestOptions.centerCropTransform()
									.placeholder(R.mipmap.device_list_no_img)
									.error(R.mipmap.device_list_no_img)).into(holder.carNewsImg3);

						}
					}else {
						// A single entry, meaning any string without a comma, uses the one large
						// image view.
						holder.oneImg.setVisibility(View.VISIBLE);
						holder.threeImg.setVisibility(View.GONE);
						Glide.with(context).load(strs[0]).apply(RequestOptions.centerCropTransform()
								.placeholder(R.mipmap.device_list_no_img)
								.error(R.mipmap.device_list_no_img)).into(holder.carNewsImg);
					}
				}else
				{
					holder.oneImg.setVisibility(View.VISIBLE);
					holder.threeImg.setVisibility(View.GONE);
					Glide.with(context).load(strs[0]).apply(RequestOptions.centerCropTransform()
							.placeholder(R.mipmap.device_list_no_img)
							.error(R.mipmap.device_list_no_img)).into(holder.carNewsImg);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	public static class ViewHolder {
		TextView carNewsTitle;
		TextView carNewsAutor;
		TextView carNewsTime;
		ImageView carNewsImg;
		ImageView carNewsImg1;
		ImageView carNewsImg2;
		ImageView carNewsImg3;
		LinearLayout threeImg;
		LinearLayout oneImg;
	}
}

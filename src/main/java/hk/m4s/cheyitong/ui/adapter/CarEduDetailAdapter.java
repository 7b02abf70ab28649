/*
 * Binds CarEduDModel.GoodsBean items to rows from list_item_caredude, showing the goods name, the
 * sale price formatted by MoneyTool and one image loaded with Glide. Rows are recycled through a
 * ViewHolder kept in the view tag. The constructor keeps the caller's list by reference.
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
import hk.m4s.cheyitong.model.CarEduDModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

public class CarEduDetailAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<CarEduDModel.GoodsBean> list=new ArrayList<>();


	public CarEduDetailAdapter(Context context, List<CarEduDModel.GoodsBean> items) {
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
		// Ids equal positions, so they change when items move.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Inflating against the parent with attachToRoot false keeps the row's layout params
			// and leaves attaching the row to the list.
			view = inflater.inflate(R.layout.list_item_caredude, parent, false);
			holder.carNewsTitle = (TextView) view
					.findViewById(R.id.carNewsTitle);
			holder.carNewsSale = (TextView) view
					.findViewById(R.id.carNewsSale);
			holder.carNewsMoney = (TextView) view
					.findViewById(R.id.carNewsMoney);
			holder.carNewsImg = (ImageView) view
					.findViewById(R.id.carNewsImg);
			holder.oneImg = (LinearLayout) view
					.findViewById(R.id.oneImg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		CarEduDModel.GoodsBean weatherModel = list.get(position);
		try {
			holder.carNewsTitle.setText(weatherModel.getGoods_name());
			// The sale price string goes straight into MoneyTool. An exception there is caught by
			// the outer try, which leaves the title set and skips the image load for this bind.
			holder.carNewsMoney.setText(MoneyTool.getLocalMoney(weatherModel.getGoods_sale_price()));

			try {
				// Only the first entry is loaded, so "x.jpg,y.jpg" shows x.jpg. A null images
				// field loads the no-image picture, and title and price stay set.
				String s=weatherModel.getImages();
				String[] strs=s==null?new String[]{null}:s.split(",");
				if(strs!=null) {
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
		TextView carNewsSale;
		TextView carNewsMoney;
		ImageView carNewsImg;
		LinearLayout oneImg;
	}
}

/*
 * Shows the user's fuel cards, one item_owner_oild row per OildModel.ListBean. Each bind loads the
 * card image with Glide, fit-centered, with default1 on error. A card with a non-empty card_code
 * shows only its image. A card without one also shows the bgColor layer and the cardNum text with
 * a pending-activation label.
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
import hk.m4s.cheyitong.model.OildModel;

import java.util.List;

public class OwnerOildListAdapter extends BaseAdapter {
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 布局
	 */
	private LayoutInflater		flater;
	public List<OildModel.ListBean> list;

	public OwnerOildListAdapter(Context context, List<OildModel.ListBean> list) {
		this.context = context;
		this.list = list;
		this.flater = LayoutInflater.from(context);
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
		// Ids are the positions themselves.
		return position;
	}

	public int flags = -1;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = flater.inflate(R.layout.item_owner_oild, null);
			holder.oidlImage = convertView.findViewById(R.id.oidlImage);
			holder.cardNum = convertView.findViewById(R.id.cardNum);
			holder.bgColor = convertView.findViewById(R.id.bgColor);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (list != null) {
			OildModel.ListBean model = list.get(position);
			try {
				// An exception while starting the load is only printed, and the activation state
				// below is still bound.
				Glide.with(context).load(model.getCard_image()).apply(RequestOptions.fitCenterTransform().error(R.mipmap.default1)).into(holder.oidlImage);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Both views get a visibility in each branch, so a recycled row that showed a pending
			// card drops its overlay once it shows an active one. A null code and an empty code
			// both count as pending.
			if(model.getCard_code()!=null && !model.getCard_code().equals("")){
				holder.cardNum.setVisibility(View.GONE);
				holder.bgColor.setVisibility(View.GONE);
			}
			else {
				holder.cardNum.setVisibility(View.VISIBLE);
				holder.bgColor.setVisibility(View.VISIBLE);
				holder.cardNum.setText("待激活");
			}

		}
		return convertView;
	}



	static class ViewHolder {
		public TextView cardNum,nowMoneyTx;
		public LinearLayout bgBackGround,bgColor;
		public ImageView oidlImage;
	}

}

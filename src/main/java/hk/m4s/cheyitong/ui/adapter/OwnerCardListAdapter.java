/*
 * Shows the user's gift cards, one item_owner_card row per GiftModel.ListBean. Each bind loads the
 * card image with Glide, fit-centered, with default1 on error. It then fills the number line with
 * a pending-activation label when is_active is "0", and otherwise with the card number split into
 * blocks.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import hk.m4s.cheyitong.model.GiftModel;

import java.util.List;

public class OwnerCardListAdapter extends BaseAdapter {
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 布局
	 */
	private LayoutInflater		flater;
	public List<GiftModel.ListBean> list;

	public OwnerCardListAdapter(Context context, List<GiftModel.ListBean> list) {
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
			convertView = flater.inflate(R.layout.item_owner_card, null);
			holder.oidlImage = convertView.findViewById(R.id.oidlImage);
			holder.cardNum = convertView.findViewById(R.id.cardNum);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (list != null) {
			GiftModel.ListBean model = list.get(position);
			try {
				// An exception while starting the load is only printed, and binding goes on to the
				// number line.
				Glide.with(context).load(model.getCard_image()).apply(RequestOptions.fitCenterTransform().error(R.mipmap.default1)).into(holder.oidlImage);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(model.getIs_active().equals("0")){
				holder.cardNum.setText("待激活");
				// The text color is set in both branches so a recycled row never keeps the other
				// branch's color.
				holder.cardNum.setTextColor(Color.parseColor("#ff3b30"));
			}
			else {
				holder.cardNum.setTextColor(Color.parseColor("#fe5a00"));
				// Each full block of four characters gets two tabs after it, and a shorter tail is
				// left as is, so 123456 becomes 1234, two tabs, then 56.
				holder.cardNum.setText(model.getCard_number().replaceAll("(.{4})", "$1\t\t"));
			}

		}
		return convertView;
	}



	static class ViewHolder {
		public TextView cardNum,nowMoneyTx;
		public LinearLayout bgBackGround;
		public ImageView oidlImage;
	}

}

/*
 * Shows fuel-coupon items in one of two modes chosen by the public flag. With flag 1, rows show a
 * light style with the validity date, the remark and two action buttons; any other value gives a
 * dark style with the time and place of use. The row's position is stored as the tag of both
 * buttons. The click listeners, set again on each bind, read that tag and the flag at click time
 * to pick the item and the screen to open. The chosen item goes to the next screen as the "model"
 * extra.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.ui.gift.MyOlideUsedDetailActivity;
import hk.m4s.cheyitong.ui.gift.OildStationActivity;
import hk.m4s.cheyitong.ui.user.InputPayPasDilogActivity;

import java.util.ArrayList;
import java.util.List;

public class OildAdapter extends BaseAdapter {
	public List<OildModel.ListBean> list = new ArrayList<>();
	/**
	 * Read both when binding and when clicking; rows already drawn keep their style until the
	 * adapter is refreshed.
	 */
	public int flag = 1;
	Context context;
	LayoutInflater inflater;

	public OildAdapter(Context context,
					   List<OildModel.ListBean> l) {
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

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_item_oild,
						parent, false);
				holder.olidPrice = convertView.findViewById(R.id.olidPrice);
				holder.oildTime = convertView.findViewById(R.id.oildTime);
				holder.lookCode = convertView.findViewById(R.id.lookCode);
				holder.oildStation = convertView.findViewById(R.id.oildStation);
				holder.oildRemark = convertView.findViewById(R.id.oildRemark);
				holder.topBg = convertView.findViewById(R.id.topBg);
				holder.bottomBg = convertView.findViewById(R.id.bottomBg);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

		// Tags carry the current position, so a recycled button leads to the item now shown and
		// not to the one it was first bound to.
		holder.lookCode.setTag(position);
		holder.oildStation.setTag(position);
			final OildModel.ListBean m = list.get(position);

			holder.olidPrice.setText(m.getGas_name());
			if(flag==1){
				holder.topBg.setBackgroundResource(R.drawable.btn_top_backroud);
				holder.bottomBg.setBackgroundResource(R.drawable.btn_bottom_backroud);
				holder.lookCode.setText("查看券码");
				holder.oildStation.setVisibility(View.VISIBLE);
				// Time type "1" marks a coupon with no end date; any other value shows the end
				// time.
				if(m.getTime_type().equals("1")){
					holder.oildTime.setText("有效期截止: 永久有效");
				}else{
					holder.oildTime.setText("有效期截止:" + m.getEnd_time());
				}
				holder.oildRemark.setVisibility(View.VISIBLE);
			}else{
				// Used mode hides the station button and the remark and replaces the expiry line
				// with the time and place of use.
				holder.topBg.setBackgroundResource(R.drawable.btn_top_black_backroud);
				holder.bottomBg.setBackgroundResource(R.drawable.btn_bottom_black_backroud);
				holder.lookCode.setText("已使用");
				holder.oildStation.setVisibility(View.GONE);
				holder.oildRemark.setVisibility(View.GONE);
				holder.oildTime.setText("于"+m.getUse_time()+"在"+m.getCompany_name()+"使用");
			}

			// The remark is set in both modes, even while hidden, so the text is current once the
			// row is shown again.
			holder.oildRemark.setText(m.getGas_remark());


		holder.lookCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int p=(int)view.getTag();

				OildModel.ListBean m = list.get(p);
				// Flag 1 opens InputPayPasDilogActivity for the item; any other value opens
				// MyOlideUsedDetailActivity.
				Intent it = null;
				if(flag==1){
					it = new Intent(context, InputPayPasDilogActivity.class);
				}else{
					it = new Intent(context, MyOlideUsedDetailActivity.class);
				}

				it.putExtra("model", m);

				context.startActivity(it);

			}
		});


		// Opens OildStationActivity with the item found through the tagged position.
		holder.oildStation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int p=(int)view.getTag();

				OildModel.ListBean m = list.get(p);
				Intent it = new Intent(context, OildStationActivity.class);
				it.putExtra("model", m);
				context.startActivity(it);

			}
		});

			return convertView;
		}

	public static class ViewHolder {
		TextView olidPrice;
		TextView oildTime;
		TextView lookCode;
		TextView oildStation;
		TextView oildRemark;

		RelativeLayout topBg;
		RelativeLayout bottomBg;

	}
}

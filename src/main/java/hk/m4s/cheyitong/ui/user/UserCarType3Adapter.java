/*
 * Renders car styles for UserCarType3Activity, grouping rows under year headers and tracking one
 * selected row. Selection is shared through the activity's static fields: carTypeId decides which
 * row shows the selected image, and ivIcon points at that row's image view so a tap can reset the
 * old one.
 */
package hk.m4s.cheyitong.ui.user;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;

import java.util.ArrayList;

public class UserCarType3Adapter extends BaseAdapter {

	private UserCarType3Activity context;
	private ArrayList<UserCarType3> items;
	private String name;
	
	public UserCarType3Adapter(UserCarType3Activity context, ArrayList<UserCarType3> items) {
		this.context = context;
		this.items = items;
		// The prefix is captured once here, so taps build carTypeNameTmp from the value it had
		// when the adapter was made.
		this.name = UserCarType3Activity.carTypeNameTmp;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_user_car_type3, null);
			ViewHolder holder = new ViewHolder();
			holder.tvYear = (TextView)convertView.findViewById(R.id.user_car_type3_year);
			holder.tvName = (TextView)convertView.findViewById(R.id.user_car_type3_name);
			holder.ivIcon = (ImageView)convertView.findViewById(R.id.user_car_type3_icon);
			convertView.setTag(holder);
		}
		if (position >= items.size()) {
			return convertView;
		}
		final UserCarType3 item = items.get(position);
		TextView tvYear = ((ViewHolder)convertView.getTag()).tvYear;
		// show the year header only for the first item of each year
		if (position == 0 || !items.get(position-1).year.equals(item.year)) {
			// Example: years 2019, 2019, 2018 give headers on rows 0 and 2, while row 1 hides its
			// header.
			tvYear.setText(item.year + "款");
			tvYear.setVisibility(View.VISIBLE);
		} else {
			tvYear.setVisibility(View.GONE);
		}
		((ViewHolder)convertView.getTag()).tvName.setText(item.name);
		final ImageView ivIcon = ((ViewHolder)convertView.getTag()).ivIcon;
		// String.valueOf lets a null id be compared as the text "null" instead of throwing.
		if (String.valueOf(item.id).equals(String.valueOf(UserCarType3Activity.carTypeId))) {
			ivIcon.setImageResource(R.mipmap.user_car_select1);
			UserCarType3Activity.ivIcon = ivIcon;
		} else {
			ivIcon.setImageResource(R.mipmap.user_car_select);
			// A recycled view can move from the selected row to another one; clearing the pointer
			// here stops ivIcon from naming a view that now shows an unselected row.
			if (UserCarType3Activity.ivIcon == ivIcon) {
				UserCarType3Activity.ivIcon = null;
			}
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCarType3Activity.carTypeNameTmp = name + "/" + item.name;
				UserCarType3Activity.carTypeId = item.id;
				// Resets the previous highlight through the shared pointer instead of redrawing
				// the list, then marks this row.
				if (UserCarType3Activity.ivIcon != null) {
					UserCarType3Activity.ivIcon.setImageResource(R.mipmap.user_car_select);
				}
				ivIcon.setImageResource(R.mipmap.user_car_select1);
				UserCarType3Activity.ivIcon = ivIcon;
			}
		});
		return convertView;
	}
	
	private class ViewHolder {
		TextView tvYear;
		TextView tvName;
		ImageView ivIcon;
	}
}

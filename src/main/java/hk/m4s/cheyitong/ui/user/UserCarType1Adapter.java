/*
 * Binds UserCarType1 brands to rows of UserCarType1Activity's brand list. Each row shows a letter
 * header at the start of each run of equal letters, a logo read from the car_icons asset folder,
 * and the brand name. Tapping a row writes the brand into static fields of UserCarType1Activity,
 * UserCarType2Activity and UserCarType3Activity, then starts UserCarType2Activity and passes on
 * the caller's "selectCarType" extra.
 */
package hk.m4s.cheyitong.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class UserCarType1Adapter extends BaseAdapter {

	private UserCarType1Activity context;
	private ArrayList<UserCarType1> items;

	public UserCarType1Adapter(UserCarType1Activity context, ArrayList<UserCarType1> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a newly built row view rather than the brand object.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows are recycled; a new row is inflated only when none is supplied, and its child views
		// are cached in a ViewHolder tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_car_type1, null);
			ViewHolder holder = new ViewHolder();

			holder.tvAbc = (TextView) convertView.findViewById(R.id.user_car_type1_abc);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.user_car_type1_icon);
			holder.tvName = (TextView) convertView.findViewById(R.id.user_car_type1_name);
			convertView.setTag(holder);
		}

		// For a position past the end, the view is returned without binding.
		if (position >= items.size()) {
			return convertView;
		}

		final UserCarType1 item = items.get(position);
		
		//abc
		TextView tvAbc = ((ViewHolder) convertView.getTag()).tvAbc;
		// With letters A, A, B, rows 0 and 2 show A and B and row 1 hides its header; GONE has to
		// be set explicitly because a recycled row may have shown one.
		if (position == 0 || !items.get(position - 1).abc.equals(item.abc)) {
			tvAbc.setText(item.abc);
			tvAbc.setVisibility(View.VISIBLE);
		} else {
			tvAbc.setVisibility(View.GONE);
		}
		//logo
		ImageView ivLogo = ((ViewHolder) convertView.getTag()).ivLogo;
		InputStream is = null;
		try {
			is = context.getAssets().open("car_icons/" + item.logo);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the asset could not be opened, the ImageView keeps whatever bitmap the recycled row
		// already had.
		if (is != null) {
			try {
				// Math.round(36.6f) is 37, so each logo is scaled to 37 by 37 pixels without
				// filtering.
				int s = Math.round(36.6f);
				ivLogo.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeStream(is), s, s, false));
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		//name
		TextView tvName = ((ViewHolder) convertView.getTag()).tvName;
		tvName.setText(item.name);
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        // The names from any earlier pick are blanked before this brand's name and logo
		        // are stored.
		        UserCarType3Activity.carTypeName = "";
		        UserCarType2Activity.carName = "";
		        UserCarType2Activity.carTypeTmp = item.name;
		        UserCarType3Activity.carTypeNameTmp = item.name;
		        UserCarType3Activity.logo = item.logo;
		        // The brand's series list is handed over by reference through this static field,
		        // not through the intent.
		        UserCarType1Activity.carType2s = item.cb;

		        Intent intent = new Intent(context, UserCarType2Activity.class);
				intent.putExtra("selectCarType", context.getIntent().getStringExtra("selectCarType"));
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	private class ViewHolder {

		public TextView tvAbc;
		public ImageView ivLogo;
		public TextView tvName;
		
	}

}

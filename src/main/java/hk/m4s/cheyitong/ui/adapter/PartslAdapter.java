/*
 * Shows repair parts as a grid of toggle cells, one grid_item_repair_parts view per projectModle.
 * The inflated root itself is used as the TextView. Its background and text color follow the
 * model's state, and "1" is drawn as checked.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.projectModle;

import java.util.List;

public class PartslAdapter extends BaseAdapter {

	private Context							context;
	private List<projectModle> items;

	public PartslAdapter(Context context, List<projectModle> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns a newly built cell view for the position, not the projectModle.
		return this.getView(arg0, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_repair_parts, null);
		}
		// A position past the end returns the view unfilled instead of throwing.
		if (position >= items.size()) {
			return convertView;
		}
		projectModle modle = items.get(position);
		// The cast holds only while the layout's root is a TextView.
		TextView textView = (TextView) convertView;
		textView.setText(modle.getName());
		// The position stored on the cell ties it to its projectModle.
		textView.setTag(position);
		if (modle.getState().equals("1")) {
			textView.setBackgroundResource(R.drawable.checked_backroud);
			textView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			textView.setBackgroundResource(R.drawable.check_backroud);
			textView.setTextColor(Color.parseColor("#000000"));
		}
		return convertView;
	}

}

/*
 * Shows a list of brand names in which at most one row is highlighted. The public flag field holds
 * the highlighted position. getView gives that row one background with white text and gives every
 * other row another background with black text. A change to flag shows only when rows are drawn
 * again, for example after notifyDataSetChanged.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GridModel;

import java.util.ArrayList;
import java.util.List;

public class GridsAdapter extends BaseAdapter {
	public List<GridModel> list = new ArrayList<GridModel>();
	/**
	 * The value -1 matches no position, so no row starts highlighted. The field is public so that
	 * outside code can pick the row.
	 */
	public int flag = -1;
	Context context;
	LayoutInflater inflater;

	public GridsAdapter(Context context, List<GridModel> list) {
		this.context = context;
		this.list = list;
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
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with the parent but attachToRoot false keeps the layout params from the
			// parent while the adapter view still does the attaching.
			convertView = inflater.inflate(R.layout.list_item_grids, parent,
					false);
			holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GridModel m = list.get(position);
		holder.goods_name.setText(m.getBrand_name());

		// Both branches set the background and the colour because a recycled view may still carry
		// the highlight from the row it last showed.
		if (flag == position) {
			holder.goods_name.setBackgroundResource(R.drawable.btn_ye_backroud);
			holder.goods_name.setTextColor(Color.parseColor("#ffffff"));
		} else {
			holder.goods_name.setBackgroundResource(R.drawable.btn_gray_corn);
			holder.goods_name.setTextColor(Color.parseColor("#000000"));
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView goods_name;
	}
}

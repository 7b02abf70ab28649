/*
 * Shows each string of a fixed array as one grid cell from grid_item_car_province, reusing cells
 * through a ViewHolder in the view tag.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;

public class CarProvinceGridViewAdapter extends BaseAdapter {
	private String[] items;
	private Activity context;
	
	public CarProvinceGridViewAdapter(Activity context,String[] items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns a freshly inflated cell View for the position, built by getView with no recycled
		// view, not the String from the array.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder=new ViewHolder();
			// Inflated with no parent, so layout_ attributes on the cell's root are not resolved
			// against one; the lint warning for this is suppressed above.
			convertView=LayoutInflater.from(context).inflate(R.layout.grid_item_car_province, null);
			holder.pro_text= (TextView) convertView.findViewById(R.id.pro_text);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		String t=items[position];
		holder.pro_text.setText(t);

		return convertView;
	}
     public static class ViewHolder{
		TextView pro_text;
	}

}

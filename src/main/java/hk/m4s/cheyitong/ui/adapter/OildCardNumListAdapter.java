/*
 * Lists card-number entries by name and highlights the entry whose position equals flag. The
 * caller sets flag and refreshes the adapter. The default -1 matches no position, so at first no
 * row is highlighted.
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
import hk.m4s.cheyitong.model.OildNumModel;

import java.util.List;

public class OildCardNumListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater flater;

	public List<OildNumModel> list;
	public int flag=-1;

	public OildCardNumListAdapter(Context context, List<OildNumModel> list) {
		this.context = context;
		this.list = list;
		flater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int posotion) {
		return list.get(posotion);
	}

	@Override
	public long getItemId(int posotion) {
		// The position doubles as the item id.
		return posotion;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the layout params on the row's XML root are not
			// applied.
			convertView = flater.inflate(R.layout.list_item_cardnum, null);
			holder.couponName = (TextView) convertView
					 .findViewById(R.id.goods_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The selected row is black and all others grey; both branches set a color because a
		// recycled row may still carry the other one.
		if(flag==position){
			holder.couponName.setTextColor(Color.parseColor("#000000"));
		}else{
			holder.couponName.setTextColor(Color.parseColor("#777777"));
		}

		
		if (list!=null) {
			OildNumModel model=list.get(position);
			holder.couponName.setText(model.getName());

		}
		return convertView;
	}
	static class ViewHolder {
		public  TextView couponName;

	}

}

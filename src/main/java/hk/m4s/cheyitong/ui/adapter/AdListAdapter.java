/*
 * Lists LatModel entries with company name and address, and marks with the adYes image at most one
 * row, the one whose position equals flag.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.LatModel;

import java.util.List;

public class AdListAdapter extends BaseAdapter {
	private LayoutInflater flater;
	String flags;
	ListView listView;
	private Context 	context;
	public List<LatModel> list;
	Bitmap bi = null;
	/**
	 * Selected row position, set by callers; -1 matches no position, so no row is marked until it
	 * changes.
	 */
	public int flag = -1;
	public AdListAdapter(Context context, List<LatModel> list) {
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
		return position;
	}


	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		// The item is read before the view is bound, so position must be below list.size().
		final LatModel user = list.get(position);
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = flater.inflate(R.layout.list_item_adlat, null);
			holder.latName = (TextView) contentView.findViewById(R.id.latName);
			holder.latAd = (TextView) contentView.findViewById(R.id.latAd);
			holder.adYes = (ImageView) contentView.findViewById(R.id.adYes);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// Both branches are needed because a recycled row may still show the mark from another
		// position; with flag 2, adYes shows on row 2 and is hidden on rows 0, 1 and 3.
		if(flag ==position){
			holder.adYes.setVisibility(View.VISIBLE);
		}else{
			holder.adYes.setVisibility(View.GONE);
		}
		// A null company name clears the recycled row's earlier text.
		if(user.getCompanyName() !=null){
			holder.latName.setText(user.getCompanyName());
		}else{
			holder.latName.setText("");
		}

		holder.latAd.setText(user.getAddress());
		return contentView;
	}

	static class ViewHolder {
		public TextView latName;
		public TextView latAd;
		public ImageView adYes;
	}

}

/*
 * Shows one image per row for a list of fuel entries, loaded with Glide from each entry's image
 * URL. Rows are recycled through a ViewHolder stored in the view tag. The list is held by
 * reference and read again on every bind, so changes to it show after the adapter is refreshed.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildListModel;

import java.util.List;

public class OildListAdapter extends BaseAdapter {
	Bitmap bi=null;
	private LayoutInflater flater;
	private Context context;
	private ProgressDialog progress;
	public List<OildListModel.OilListBean> list;
	String flags;
	ListView listView;

	public OildListAdapter(Context context, List<OildListModel.OilListBean> list) {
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the layout params on the row's XML root are not
			// applied.
			convertView = flater.inflate(R.layout.list_item_oildlist, null);
			holder.assembleImg = convertView
					.findViewById(R.id.oildImg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list!=null) {
			OildListModel.OilListBean model=list.get(position);
			// Exceptions thrown while the load is started are printed, and the row is still
			// returned.
			try {
				// A null URL clears the row's image, so a recycled row does not keep its previous image.
				if(model.getImg()!=null){
					Glide.with(context).load(model.getImg()).into(holder.assembleImg);
				} else {
					Glide.with(context).load((String) null).into(holder.assembleImg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		

		}
		return convertView;
	}

	static class ViewHolder {
		public ImageView assembleImg;

	}

}

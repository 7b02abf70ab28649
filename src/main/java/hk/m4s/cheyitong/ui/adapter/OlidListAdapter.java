/*
 * Shows fuel cards as images with a check icon and lets the user mark one card. A card's isDefault
 * value "2" is the marked state and "1" the unmarked state. Tapping a check icon toggles that
 * card, sets every other card to "1" and refreshes the list so each row redraws its icon. After
 * any tap at most one card holds "2". The position travels in the icon's tag so the listener acts
 * on the card the row now shows.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildModel;

import java.util.List;

public class OlidListAdapter extends BaseAdapter {
	Bitmap bi = null;
	private LayoutInflater flater;
	private Activity context;
	private ProgressDialog progress;
	public List<OildModel.ListBean> list;
	String flags;
	ListView listView;

	public OlidListAdapter(Activity context, List<OildModel.ListBean> list) {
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
		return posotion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = flater.inflate(R.layout.list_item_addolid, null);
			holder.olidCheck = (ImageView) convertView
					 .findViewById(R.id.olidCheck);
			holder.img = convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.olidCheck.setTag(position);

		if (list!=null) {
			OildModel.ListBean m=list.get(position);
			try {
				// fitCenter scales the card image to fit inside the view without cropping.
				Glide.with(context).load(m.getCard_image()).apply(RequestOptions.fitCenterTransform()).into(holder.img);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Value "1" shows oildchoice; any other value, including "2", shows oildchoiced.
			if (m.getIsDefault().equals("1")) {
				holder.olidCheck.setImageResource(R.mipmap.oildchoice);
			}else{
				holder.olidCheck.setImageResource(R.mipmap.oildchoiced);
			}
		
		}
		
		holder.olidCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int p=(int)v.getTag();
				OildModel.ListBean model= list.get(p);
				// Example with three cards where card 1 holds "2": tapping card 0 sets it to "2"
				// and cards 1 and 2 to "1". Tapping card 1 instead sets it to "1" and leaves no
				// card marked.
				for(int i=0;i<list.size();i++){
					if(p==i){
						if(model.getIsDefault().equals("2")){
							//选中 变为未选中
							list.get(p).setIsDefault("1");
							notifyDataSetChanged();
						}else{
							//未选中 变为选中
							list.get(i).setIsDefault("2");
							notifyDataSetChanged();
						}
					}else{
						//其余变为未选中
						list.get(i).setIsDefault("1");
						notifyDataSetChanged();
					}
				}
				
			}
		});
		
		

		return convertView;
	}

	static class ViewHolder {
		 public ImageView olidCheck;
		 ImageView img;
	}

}

/*
 * Shows delivery addresses with name, phone, address and a default icon, plus edit, default and
 * delete buttons on each row. Edit opens AddAddressActivity with the row's model. The default
 * button rewrites isDefault across the list, where "1" means default and "2" means not, and
 * reports the clicked address through setState. Delete asks the server and changes the list only
 * after it succeeds. Each button holds its row position as a tag, so the click code reads the row
 * index at click time.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.ui.event.AddressChageMessageEvent;
import hk.m4s.cheyitong.ui.user.AddAddressActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddressListAdapter extends BaseAdapter {
	private LayoutInflater flater;
	String flags;
	ListView listView;
	private ProgressDialog progress;
	private Activity context;
	public List<AddressModel> list;
	Bitmap bi = null;
	public AddressListAdapter(Activity context, List<AddressModel> list) {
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
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = flater.inflate(R.layout.list_item_address, null);
			holder.phone = (TextView) contentView.findViewById(R.id.user_phone);
			holder.address_ad = (TextView) contentView.findViewById(R.id.user_adrress);
			holder.marketname = (TextView) contentView.findViewById(R.id.shop_user_name);
			holder.shop_et = (TextView) contentView.findViewById(R.id.shop_et);
			holder.shop_adrress_check = (TextView) contentView.findViewById(R.id.shop_adrress_check);
			holder.shop_delete = (TextView) contentView.findViewById(R.id.shop_delet);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// Tags are reset on every bind because a recycled row may have held another position; the
		// listeners read the tag, not the captured position.
		holder.shop_delete.setTag(position);
		holder.shop_et.setTag(position);
		holder.shop_adrress_check.setTag(position);
		if (list != null) {
			final AddressModel user = list.get(position);
			holder.marketname.setText(user.getName());
			holder.phone.setText(user.getPhone());
			holder.address_ad.setText(user.getAddress());
			// isDefault must be non-null here; "1" shows the choiced icon and any other value
			// shows the un_choice icon.
			if (user.getIsDefault().equals("1")) {
				Drawable leftabout;
				leftabout = context.getResources().getDrawable(R.mipmap.choiced);
				// setCompoundDrawables draws with the drawable's own bounds, so the bounds are
				// first set to its minimum size; without them the icon would have zero size.
				leftabout.setBounds(0, 0, leftabout.getMinimumWidth(), leftabout.getMinimumHeight());
				holder.shop_adrress_check.setCompoundDrawables(leftabout, null, null, null);//只放左边
			} else {
				Drawable leftabout;
				leftabout = context.getResources().getDrawable(R.mipmap.un_choice);
				leftabout.setBounds(0, 0, leftabout.getMinimumWidth(), leftabout.getMinimumHeight());
				holder.shop_adrress_check.setCompoundDrawables(leftabout, null, null, null);//只放左边
			}
		}
		holder.shop_et.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Integer tag set during binding is unboxed back to the row index.
				int position = (int)  v.getTag();
				AddressModel adressModel =list.get(position);
				Intent intent = new Intent(context, AddAddressActivity.class);
				intent.putExtra("addressModel", adressModel);
				intent.putExtra("title_name","修改收货地址");
				intent.putExtra("updateState","2");// 2修改
				context.startActivity(intent);
			}
		});

		holder.shop_adrress_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int) v.getTag();
				AddressModel addressModel =list.get(position);
				// Every row is rewritten. With three rows and a click on row 1 marked "2", row 1
				// becomes "1" and rows 0 and 2 become "2"; if row 1 was already "1", all three
				// become "2". setState runs once, for the clicked row, in both cases, and the list
				// is redrawn before the server answers.
				for(int i=0;i<list.size();i++){
					if(position==i){
						if(addressModel.getIsDefault().equals("2")){
							list.get(position).setIsDefault("1");
							notifyDataSetChanged();//设置默认1  未设置是2
							setState(addressModel.getId(), addressModel);//设置默认1  未设置是2
						}else{
							list.get(i).setIsDefault("2");
							notifyDataSetChanged();//设置默认1  未设置是2
							setState(addressModel.getId(), addressModel);//设置默认1  未设置是2
						}
					}else{
						list.get(i).setIsDefault("2");
						notifyDataSetChanged();//设置默认1  未设置是2
					}
				}

			}
		});

		holder.shop_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete request is sent, and the row is removed from the list once the
				// server confirms it.
				int position = (int) v.getTag();
				AddressModel oilUser = list.get(position);
				deleteAdress(oilUser.getId());
			}
		});


		return contentView;
	}

	public void setState(String id, final AddressModel addressModel) {
		// Sends the address id with the stored credentials. On success an AddressChageMessageEvent
		// carrying the clicked model is posted on the default EventBus; on error nothing happens
		// and the local isDefault change stays.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		map.put("id", id);
		AddressService.expressAddressState(context, map, new ResponseCallback<AddressModel>() {
			@Override
			public void onSuccess(AddressModel result) {
				EventBus.getDefault().post(new AddressChageMessageEvent(addressModel));
			}

			@Override
			public void onError(Response response, int code, String msg, Exception e) {

			}
		});
	}

	/**
	 * On success the row with this id is removed from the list. On error the list is left as is.
	 */
	public void deleteAdress(final String id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		map.put("id", id);
		AddressService.expressAddressDel(context, map, new ResponseCallback<AddressModel>() {
			@Override
			public void onSuccess(AddressModel addressModel) {
				// Matching by id rather than by the clicked position finds the right row even if
				// rows moved while the request was pending. break stops after the first match, so
				// removing during the loop neither skips a row nor runs past the end.
				for (int i = 0; i < list.size(); i++) {
					if (id.equals(list.get(i).getId())) {
						list.remove(i);
						notifyDataSetChanged();
						break;
					}
				}
			}

			@Override
			public void onError(Response response, int code, String msg, Exception e) {

			}
		});
	}

	/**
	 * Holds the row's views, so getView can bind a recycled row without looking them up again.
	 */
	static class ViewHolder {
		public TextView marketname;
		public TextView phone;
		public TextView address_ad;

		public TextView shop_et;
		public TextView shop_adrress_check;
		public TextView shop_delete;
	}

}

/*
 * Lists vote goods with name, a price formatted by MoneyTool and the first image. A tap on a row's
 * goAssable button sends a vote through voteJoin. The vote is sent only when a longitude is stored
 * in preferences; otherwise a toast asks the user to check location. The button carries its row
 * position as a tag, so the click code reads the current row at click time.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AssmbleEventModel;
import hk.m4s.cheyitong.model.AssmbleModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class AssmbleFutureListAdapter extends BaseAdapter {
	private LayoutInflater flater;
	String flags;
	ListView listView;
	private ProgressDialog progress;
	private Context context;
	public List<AssmbleModel.VoteListBean.GoodsListBean> list;
	Bitmap bi = null;
	public AssmbleFutureListAdapter(Context context, List<AssmbleModel.VoteListBean.GoodsListBean> list) {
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
			contentView = flater.inflate(R.layout.list_item_assmblefuture, null);
			holder.assembleImg = (ImageView) contentView.findViewById(R.id.goods_name);
			holder.assablePrice = (TextView) contentView.findViewById(R.id.assablePrice);
			holder.goAssable = (TextView) contentView.findViewById(R.id.goAssable);
			holder.assembleName = (TextView) contentView.findViewById(R.id.assmbleFureName);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// Reset on each bind because a recycled row may have shown another position.
		holder.goAssable.setTag(position);
		if (list != null) {
			final AssmbleModel.VoteListBean.GoodsListBean user = list.get(position);
			holder.assembleName.setText(user.getGoods_name());
			holder.assablePrice.setText(MoneyTool.getLocalMoney(user.getGoods_sale_price()));
			try {
				if(user.getImages() !=null) {
					// images is a comma-separated string and only the first entry is loaded, with
					// default1 shown if the load fails; for "a.jpg,b.jpg" only "a.jpg" is loaded.
					Glide.with(context).load(user.getImages().split(",")[0]).apply(RequestOptions.centerCropTransform().error(R.mipmap.default1)).into(holder.assembleImg);
				} else {
					// Clearing first cancels any Glide request still aimed at this recycled view,
					// so an older image cannot replace the default1 placeholder.
					Glide.with(context).clear(holder.assembleImg);
					holder.assembleImg.setImageResource(R.mipmap.default1);
				}
			} catch (Exception e) {
				// Any exception from the image code is printed, and the row keeps the text already
				// set.
				e.printStackTrace();
			}
		}

		holder.goAssable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (int)  v.getTag();
				AssmbleModel.VoteListBean.GoodsListBean assmbleModel = (AssmbleModel.VoteListBean.GoodsListBean) AssmbleFutureListAdapter.this.list.get(position);
				// Only longitude is checked for null or empty; latitude is sent as stored.
				if (SharedPreferencesUtils.getSharedPreferences("Longitude", "") != null && !SharedPreferencesUtils.getSharedPreferences("Longitude", "").equals("")) {
					// The id is turned into a string by concatenation with an empty string.
					voteJoin(assmbleModel.getId() +"");
				}else{
					ToastUtil.toast(context, "请检查定位是否准确");
				}
			}
		});
		return contentView;
	}


	public void voteJoin(String id) {
		// Sends the stored userId, token and phone, the goods id as vote_goods_id, and the stored
		// longitude and latitude as lng and lat. Success shows a toast; errors are ignored, so a
		// failed vote shows no message from this adapter.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_type", Constant.device_type);
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("phone", SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, ""));
		map.put("vote_goods_id", id);
		map.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude", ""));
		map.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude", ""));
		AccountSerive.voteJoin(context, map, new ResponseCallback<AssmbleEventModel>() {
			@Override
			public void onSuccess(AssmbleEventModel model) {
				ToastUtil.toast(context, "投票成功");
			}

			@Override
			public void onError(Response response, int code, String msg, Exception e) {

			}
		});
	}



	static class ViewHolder {
		public ImageView assembleImg;
		public TextView assablePrice;
		public TextView assableOldPrice;
		public TextView assableNum;
		public TextView goAssable;
		public TextView assembleName;
		LinearLayout headerGao;
		TextView gaoText;
	}

}

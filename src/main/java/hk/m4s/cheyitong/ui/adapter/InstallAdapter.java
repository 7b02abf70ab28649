/*
 * Lists install tasks. Each row shows the goods name, creation time, task number, a state label
 * and an image, plus a timeline that can be expanded and is built from the task's log string.
 * Whether a row is expanded is kept in each bean's showState. Clicking the detail icon flips that
 * value and redraws the list. Clicking the install button passes the row's position and bean to
 * the TakeListener given to registerListener. Both click handlers read the position from the
 * clicked view's tag, which getView sets again on every bind.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.utils.AppTools;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ImageModle;
import hk.m4s.cheyitong.model.InstallModel;
import hk.m4s.cheyitong.model.SmSModel;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 安装列表
 */

public class InstallAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list itself, and the click handler changes showState on its beans in
	 * place.
	 */
	public List<InstallModel.ListBean> list = new ArrayList<InstallModel.ListBean>();
	Context context;
	LayoutInflater inflater;
	/**
	 * Stays null until registerListener is called, and install button clicks do nothing while it
	 * is null.
	 */
	private TakeListener mListener = null;
	/**
	 * Rebuilt for every row that has a log and overwritten by the next such row, so it only holds
	 * the entries of the row bound last.
	 */
	private List<SmSModel.ExpressBean> lists;
	private List<ImageModle> imgs;
	private InstallLineAdapter gvAdapter;
	InstallLineAdapter installLineAdapter;
	public InstallAdapter(Context context, List<InstallModel.ListBean> list) {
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
		ViewHolder holder ;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_look_install, parent,
					false);
			holder.installName = (TextView)convertView.findViewById(R.id.installName);
			holder.install_time = (TextView) convertView.findViewById(R.id.install_time);
			holder.install_num = (TextView) convertView.findViewById(R.id.install_num);
			holder.install_state = (TextView) convertView.findViewById(R.id.install_state);
			holder.installImg = (ImageView)convertView.findViewById(R.id.installImg);
			holder.installDetail = (ImageView)convertView.findViewById(R.id.installDetail);
			holder.install_shop = (TextView)convertView.findViewById(R.id.install_shop);
			holder.timelist = (InnerListView) convertView.findViewById(R.id.timelist);
			holder.showL = (LinearLayout)convertView.findViewById(R.id.showL);
			holder.installBtn = (Button)convertView.findViewById(R.id.installBtn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Tags are set again on every bind because a recycled row view moves between positions.
		// The handlers read these tags rather than the position at the time they were made.
		holder.installDetail.setTag(position);
		holder.installBtn.setTag(position);
		InstallModel.ListBean m = list.get(position);
		holder.installName.setText(m.getGood_name());
		holder.install_time.setText(AppTools.getStrTime(m.getCreate_time()));
		// States 1 and 2 show the install button and state 3 hides it. Any other value sets
		// neither the text nor the button, so the row keeps whatever the recycled view showed
		// before.
		if(m.getTask_state() == 1) {
			holder.install_state.setText("待派工");
			holder.installBtn.setVisibility(View.VISIBLE);
		}else if(m.getTask_state() == 2){
			holder.install_state.setText("已派工");
			holder.installBtn.setVisibility(View.VISIBLE);
		}else if(m.getTask_state() == 3){
			holder.install_state.setText("安装完成");
			holder.installBtn.setVisibility(View.GONE);
		}
		holder.install_num.setText(m.getTask_show_id());
		try {
			// A showState of 1 means collapsed, with the detail layout gone and the down icon
			// shown. Any other value shows it expanded with the up icon.
			if(m.getShowState() == 1){
				holder.showL.setVisibility(View.GONE);
				holder.installDetail.setImageResource(R.mipmap.down);
			}else{
				holder.showL.setVisibility(View.VISIBLE);
				holder.installDetail.setImageResource(R.mipmap.up);
			}
			// For a null image, clearing Glide stops a load started for this view's earlier row
			// from landing here after the placeholder is set.
			if(m.getGood_img() != null) {
				Glide.with(context).load(m.getGood_img())
						.apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.device_list_no_img).error(R.mipmap.device_list_no_img))
						.into(holder.installImg);
			} else {
				Glide.with(context).clear(holder.installImg);
				holder.installImg.setImageResource(R.mipmap.device_list_no_img);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// Records keep their order. For example "9:00time已派工||11:00time安装完成" gives two entries,
		// and InstallLineAdapter draws the first one highlighted.
		if(m.getLogList() != null){
			lists = new ArrayList<>();
			// 每条记录以"||"分隔，记录内以"time"分隔时间与内容
			String[] arr = m.getLogList().split("\\|\\|");
			for (int i = 0; i < arr.length;i++){
				SmSModel.ExpressBean bean = new SmSModel.ExpressBean();;
				// The part before "time" is the time and the part after it is the content. For
				// example, "10:00time已派工" gives time 10:00 and content 已派工. A record without
				// "time" is skipped.
				String[] parts = arr[i].split("time", -1);
				if (parts.length < 2) {
					continue;
				}
				bean.setAcceptStation(parts[1]);
				bean.setAcceptTime(parts[0]);
				lists.add(bean);
			}
			installLineAdapter = new InstallLineAdapter(context,lists);
			holder.timelist.setAdapter(installLineAdapter);
		} else {
			holder.timelist.setAdapter(new InstallLineAdapter(context, new ArrayList<SmSModel.ExpressBean>()));
		}


		/**
		 * 点击展开或收起详情
		 */
		holder.installDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips showState between 1 and 2, and any value other than 1 becomes 1, which is
				// collapsed. notifyDataSetChanged then redraws the rows, and getView applies the
				// new visibility and icon.
				int postion = (int) view.getTag();
				InstallModel.ListBean m = list.get(postion);
				if(m.getShowState() == 1){
					m.setShowState(2);
				}else{
					m.setShowState(1);
				}
				list.set(postion,m);
				InstallAdapter.this.notifyDataSetChanged();
			}
		});
		/**
		 * 点击安装按钮，通知监听器
		 */
		holder.installBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The position comes from the tag set in getView, so it points to the row this
				// view shows now.
				int postion = (int) view.getTag();
				InstallModel.ListBean m = list.get(postion);
				if(mListener != null){
					mListener.onAlert(postion,m);
				}
			}
		});
		return convertView;
	}
	/**
	 * 注册一个点击事件监听器
	 */
	public void registerListener(TakeListener listener)
	{
		mListener = listener;
	}
	/**
	 * 安装按钮点击回调
	 */
	public interface TakeListener
	{
		public void onAlert(int position, InstallModel.ListBean bean);
	}
	public class ViewHolder {
		TextView installName ;
		TextView install_time;
		TextView install_num;
		TextView install_state;
		ImageView installImg;
		ImageView installDetail;
		TextView install_shop;
		InnerListView timelist;
		LinearLayout showL;
		Button installBtn;

	}
}

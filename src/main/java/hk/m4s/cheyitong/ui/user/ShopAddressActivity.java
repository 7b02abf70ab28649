/*
 * Lists the user's shipping addresses in a paged pull-to-refresh list and opens the add-address
 * screen. Every onResume and every refresh resets pageNum to 1 and calls getData("1"), which
 * replaces the list. Load-more increments pageNum and calls getData("2"), which appends. Comparing
 * the reply size with pageSize decides whether load-more stays available, and onLoad stops the
 * list's indicators after each reply.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.AddressModelResult;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.ui.adapter.AddressListAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class ShopAddressActivity extends UeBaseActivity implements View.OnClickListener,VListView.IXListViewListener{
	private Button add;
	/**
	 * Backs the adapter; getData clears this list or appends to it in place and then notifies the
	 * adapter.
	 */
	private List<AddressModel> list=new ArrayList<AddressModel>();
	private VListView shop_listView;
	private AddressListAdapter adpter;
	private TextView shop_adrress_check;
	private ImageButton backs;
	private TextView shop_et;
	private TextView shop_delete;
	private LinearLayout show_img;
	private Context context;
	private String checked="1";
	/**
	 * Page number to request next, starting at 1.
	 */
	private int pageNum=1;
	private int pageSize=10;//页面大小
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_shop_address);
		hiddenFooter();
		hiddenNewMessage();
		showGoBackBtn();
		setTitleText("管理收货地址");
		context=this;
		initView();
	}
	public void initView(){
		add=(Button) findViewById(R.id.add_btn); 
		shop_listView=(VListView) findViewById(R.id.address_list);
		add.setOnClickListener(this);
		adpter=new AddressListAdapter(this,list);
		shop_listView.setAdapter(adpter);
		// Load-more starts switched off until a full first page arrives.
		shop_listView.removeFooterView();
		shop_listView.setPullLoadEnable(false);
	}
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.add_btn:
				Intent intent=new Intent(this,AddAddressActivity.class);
				intent.putExtra("title_name", "添加新地址");
				intent.putExtra("updateState", "1");
				startActivity(intent);
			 break;
		 }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume refreshes the list after the user returns from the add-address
		// screen.
		pageNum=1;
		getData("1");
	}
	
	public void getData(final String refreshType) {
		Map<String, Object> maps = new HashMap<String, Object>();

		maps.put("device_type", Constant.device_type);
		maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		maps.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		maps.put("pageNum", pageNum);
		maps.put("pageSize", pageSize);
		AddressService.expressAddressList(context, maps,
				new ResponseCallback<AddressModelResult>() {
					@Override
					public void onSuccess(AddressModelResult entity) {
						// The indicators stop before the null check, so they also stop when the
						// reply has no list.
						ShopAddressActivity.this.onLoad();
						if (entity.getList() != null) {
							switch (refreshType) {
							case "1":
								list.clear();
								list.addAll(entity.getList());
								// With pageSize 10, for example, a reply of 7 addresses removes
								// the footer and disables load-more, while exactly 10 keeps it on.
								if (entity.getList().size() < pageSize) {
									shop_listView.removeFooterView();
									shop_listView.setPullLoadEnable(false);
								} else {
									shop_listView.showFooterView();
									shop_listView.setPullLoadEnable(true);
								}
								break;
							case "2":
								list.addAll(entity.getList());
								// A short appended page ends paging; a full page leaves the footer
								// as it was.
								if (entity.getList().size() < pageSize) {
									shop_listView.removeFooterView();
									shop_listView.setPullLoadEnable(false);
								}
								break;
							default:
								break;
							}
							adpter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(Response response, int code, String msg, Exception e) {
						ShopAddressActivity.this.onLoad();
						if (refreshType.equals("2")) {
							// Undoes the increment made by onLoadMore so the next load-more asks
							// for the same page again.
							pageNum--;
						}
					}
				});
	}

	/**
	 * Stops both the refresh and load-more animations and stamps the refresh time as yyyy-MM-dd
	 * HH:mm:ss in the China locale.
	 */
	private void onLoad() {
		shop_listView.stopRefresh();
		shop_listView.stopLoadMore();
		Date timeNow = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		String time = format.format(timeNow);
		shop_listView.setRefreshTime(time);
	}

	@Override
	public void onRefresh() {
		// Re-enables load-more before reloading; getData("1") turns it off again if the first page
		// is short.
		shop_listView.setPullLoadEnable(true);
		pageNum=1;
		getData("1");

	}

	@Override
	public void onLoadMore() {
		shop_listView.setPullRefreshEnable(true);
		pageNum++;
		getData("2");

	}
}

/*
 * Shows the user's saved delivery addresses in a paged, pull-to-refresh VListView and opens
 * AddAddressActivity to add a new one. getData requests one page of pageSize entries from
 * AddressService.expressAddressList. Type "1" replaces the list contents and type "2" appends, and
 * the adapter holds the same list instance, so notifyDataSetChanged shows the result. onResume,
 * onRefresh and onLoadMore set pageNum before calling getData, and onLoad stops the refresh and
 * load-more indicators after each response.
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

public class SelectAddressActivity extends UeBaseActivity implements View.OnClickListener,VListView.IXListViewListener{
	private VListView shop_listView;
	private Button add;
	private ImageButton backs;
	private Context context;
	/**
	 * Handed to the adapter in initView, so it must be changed in place with clear and addAll;
	 * assigning a new list would leave the adapter showing the old one.
	 */
	private List<AddressModel> list = new ArrayList<>();
	private AddressListAdapter adpter;
	private LinearLayout show_img;
	private TextView shop_adrress_check,shop_delete,shop_et;
	private String checked = "1";
	
	
	/**
	 * Page index starting at 1; onLoadMore increments it before fetching, and a failed load-more
	 * decrements it again so that a retry asks for the same page.
	 */
	private int pageNum = 1;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_shop_address);
		hiddenFooter();
		hiddenNewMessage();
		showGoBackBtn();
		setTitleText("管理收货地址");
		context = this;
		initView();
	}

	public void initView(){
		add = (Button) findViewById(R.id.add_btn);
		shop_listView =  (VListView) findViewById(R.id.address_list);
		add.setOnClickListener(this);
		adpter = new AddressListAdapter(this, list);
		shop_listView.setAdapter(adpter);
		// Load-more stays off until a response shows a full page.
		shop_listView.removeFooterView();
		shop_listView.setPullLoadEnable(false);
		
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.add_btn){
			Intent intent = new Intent(this, AddAddressActivity.class);
			intent.putExtra("title_name", "添加新地址");
			intent.putExtra("updateState", "1");
			startActivity(intent);
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading page 1 in replace mode on every resume picks up an address added in
		// AddAddressActivity without duplicating entries already shown.
		pageNum = 1;
		getData("1");
	}
	public void getData(final String Type) {
		Map<String,Object> map =new HashMap<String,Object>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
		map.put("pageNum", pageNum);
		map.put("pageSize", pageSize);
		AddressService.expressAddressList(context,map, new ResponseCallback<AddressModelResult>() {
			@Override
			public void onSuccess(AddressModelResult model) {
				onLoad();
				// A response without a list changes nothing and skips the adapter update, although
				// onLoad has already stopped the indicators.
				if(model.getList() != null) {
					switch (Type) {
						case "1":
							list.clear();
							list.addAll(model.getList());
							// A short page means there are no more: 7 results with pageSize 10
							// hide the footer and disable load-more, while exactly 10 keep
							// load-more on even if the next page then turns out empty.
							if (model.getList().size() < pageSize) {
								shop_listView.removeFooterView();
								shop_listView.setPullLoadEnable(false);
							} else {
								shop_listView.showFooterView();
								shop_listView.setPullLoadEnable(true);
							}
							break;
						case "2":
							// Appended pages can switch load-more off but never back on; only a
							// replace load re-enables it.
							list.addAll(model.getList());
							if (model.getList().size() < pageSize) {
								shop_listView.removeFooterView();
								shop_listView.setPullLoadEnable(false);
							}
							break;
					}
					adpter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Response response, int errorCode, String msg, Exception e) {
				onLoad();
				if (Type.equals("2")) {
					// Undoes the increment from onLoadMore, so pageNum again names the last page
					// that loaded.
					pageNum--;
				}
			}
		});
	}

	private void onLoad() {
		shop_listView.stopRefresh();
		shop_listView.stopLoadMore();
		Date date = new Date(System.currentTimeMillis());
		// The current time in this pattern becomes the list's last-refresh label.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		shop_listView.setRefreshTime(format.format(date));
	}
	
	@Override
	public void onRefresh() {
		shop_listView.setPullLoadEnable(true);
		pageNum = 1;
		getData("1");
	}

	@Override
	public void onLoadMore() {
		shop_listView.setPullRefreshEnable(true);
		pageNum++;
		getData("2");
	}

}

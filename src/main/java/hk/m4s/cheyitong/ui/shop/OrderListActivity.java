/*
 * Runs the oil-card purchase screen. onCreate reads the card's unit price, face value, maximum
 * count and freight from the launching Intent. It then starts two requests: one loads card issuers
 * for the saved province and city, the other loads the province/city/district tree into three
 * wheels. onClick drives the rest: the quantity buttons and the include-card toggle recompute the
 * displayed total through priceText, a shared overlay (show_layout) serves the coupon and issuer
 * lists according to clickType, and a separate wheel panel (select_pro) picks a new scope that
 * re-queries issuers. The region arrays filled by provincesAll must exist before updateCities,
 * updateAreas or onChanged read them.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.kankan.wheel.widget.OnWheelChangedListener;
import framework.common.kankan.wheel.widget.WheelView;
import framework.common.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zanetwork.core.ResponseCallbacks;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.CityModel;
import hk.m4s.cheyitong.model.DistrictModel;
import hk.m4s.cheyitong.model.OildBuyModel;
import hk.m4s.cheyitong.model.ProModel;
import hk.m4s.cheyitong.model.ProvinceModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.SelectCouponAdapter;
import hk.m4s.cheyitong.ui.adapter.SelectOlidAdapter;
import hk.m4s.cheyitong.ui.adapter.SelectproOlidAdapter;
import hk.m4s.cheyitong.ui.user.ShopAddressActivity;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoTopDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 购买油卡界面
 */

public class OrderListActivity extends UeBaseActivity implements OnWheelChangedListener {

	/**
	 * Activity context handed to the adapter, the dialog, toasts and service calls.
	 */
	private Context context;

	// 点击支付方式弹出的框
	private BottomtoTopDialog bottomtoTopDialog;

	/**
	 * Views bound in onCreate; selct_price shows the order total and payOlidPrice the card
	 * subtotal.
	 */
	private TextView pay_type_text,btn_cancle,
			payPrice, pay_order_yun, pay_order_coupon, selct_price, buyOlid, num_text, olid_name,pro_name,btn_sure;

	private Button btn_canle, btn_confirm;

	private SelectCouponAdapter jiangliListAdapter;

	private SelectOlidAdapter olidAdapter;

	private SelectproOlidAdapter selectproOlidAdapter;

	/**
	 * Issuer rows returned by findOilIssuer; this same list instance backs olidAdapter, so it is
	 * cleared and refilled in place and then notified rather than replaced.
	 */
	private List<OildBuyModel.ListBean> olidList = new ArrayList<>();

	private ListView jiangli_list, olid_list;

	private EditText pay_order_score;

	private String jiangliName = "50", freight;

	/**
	 * showLin is 1 while the card counts in the total and 2 after buyOlid toggles it off;
	 * clickType records what the overlay serves (1 coupons, 2 issuer list, 3 scope), and btn_sure
	 * and btn_cancle act on it.
	 */
	private int showLin = 1, clickType = 1;

	private LinearLayout showOild;

	private RelativeLayout show_layout,click_pay_type,select_pro;

	private TextView oildPrice, payOlidPrice;

	/**
	 * Raw Intent extras; oilPrice and oilCount are parsed as numbers in onCreate, so a missing or
	 * non-numeric value fails there, and oilCount also serves as the upper bound for num.
	 */
	private String oilValue, oilPrice, oilCount, moneyTotal,orderId;

	/**
	 * Pending choices from the overlay; olidName stays "" until an issuer row is tapped, and
	 * take_buy stops while it is empty.
	 */
	private String couponName = "", olidName = "",proName="";

	/**
	 * oildTotale is set to oilPrice * num in onCreate and on each quantity change.
	 */
	private Double totale = 0.0, oildTotale = 100.0;
	/**
	 * Selected card quantity, kept between 1 and the oilCount extra by the plus and minus buttons.
	 */
	int num = 1;
	/**
	 * Copied from the "show" Intent extra in onCreate.
	 */
	private String show = "1";

	/**
	 * Binds views, reads the extras and derives the initial card subtotal: for example, an
	 * oilPrice of "95.5" and an oilCount of "2" give num 2 and oildTotale 191.0. The wheels are
	 * looked up in setUpViews before provincesAll is sent, because its callback fills them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_order_list);
		hiddenFooter();
		showGoBackBtn();
		context = this;
		show = getIntent().getStringExtra("show");
		setTitleText("购买油卡");
		// onClickListener is a field initializer, so it already exists when onCreate passes it to
		// the dialog.
		bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);
		pay_type_text = (TextView) findViewById(R.id.pay_order_name);
		oildPrice = (TextView) findViewById(R.id.oildPrice);
		btn_cancle=(TextView)findViewById(R.id.btn_cancle);
		payPrice = (TextView) findViewById(R.id.payPrice);
		olid_name = (TextView) findViewById(R.id.olid_name);
		pro_name=(TextView)findViewById(R.id.pro_name);
		btn_sure=(TextView)findViewById(R.id.btn_sure);
		select_pro=(RelativeLayout)findViewById(R.id.select_pro);
		AppManager.getAppManager().addActivity(this);
		pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
		pay_order_score = (EditText) findViewById(R.id.pay_order_score);

		pay_order_coupon = (TextView) findViewById(R.id.pay_order_coupon);
		payOlidPrice = (TextView) findViewById(R.id.payOlidPrice);
		selct_price = (TextView) findViewById(R.id.selct_price);
		buyOlid = (TextView) findViewById(R.id.buyOlid);
		num_text = (TextView) findViewById(R.id.num_text);
		showOild = (LinearLayout) findViewById(R.id.showOild);
		show_layout = (RelativeLayout) findViewById(R.id.show_layout);

		olid_list = (ListView) findViewById(R.id.olid_list);
		olid_list.setOnItemClickListener(clickItem);

		oilValue = getIntent().getStringExtra("oilValue");
		oilPrice = getIntent().getStringExtra("oilPrice");
		oilCount = getIntent().getStringExtra("oilCount");
		moneyTotal = getIntent().getStringExtra("moneyTotal");
		orderId = getIntent().getStringExtra("orderId");
		freight=getIntent().getStringExtra("freight");

		num_text.setText(oilCount);
		num = Integer.parseInt(oilCount);
		oildTotale = Double.parseDouble(oilPrice) * num;
		oildPrice.setText(MoneyTool.getLocalMoney(oilValue));
		// Shows the same oilPrice times oilCount product that oildTotale holds, formatted by
		// MoneyTool.
		payOlidPrice.setText(MoneyTool.getLocalMoney(Double.parseDouble(oilPrice) * Integer.parseInt(oilCount) + ""));

		olidAdapter = new SelectOlidAdapter(context, olidList);
		olid_list.setAdapter(olidAdapter);

		// The saved names become the current scope, so take_buy passes its province check at
		// first; once the region wheels load, updateCities replaces them with the names at the
		// wheel positions.
		mCurrentProviceName= SharedPreferencesUtils.getSharedPreferences(Constant.pro,"");
		mCurrentCityName=SharedPreferencesUtils.getSharedPreferences(Constant.city,"");

		pro_name.setText(mCurrentProviceName+" "+mCurrentCityName);
		setUpViews();
		 // clickPro is still 1 here, so this first query sends the saved province and city rather
		 // than a wheel selection.
		 findOilIssuer();
		 provincesAll();


	}

	/**
	 * Single click handler for the layout buttons, dispatched by view id; quantity, overlay mode
	 * and include-card state live in fields that these cases share.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.click_add:
				Intent in = new Intent(OrderListActivity.this, ShopAddressActivity.class);
				startActivity(in);
				break;

			case R.id.click_pay_type:
				bottomtoTopDialog.show();
				break;

			case R.id.clickCoupon:
				clickType = 1;
				olid_list.setVisibility(View.GONE);
				show_layout.setVisibility(View.VISIBLE);
				break;

			case R.id.click_select_olid:
				clickType = 2;
				olid_list.setVisibility(View.VISIBLE);
				show_layout.setVisibility(View.VISIBLE);

				break;

			case R.id.num_add:
				num++;
				// The plus button is capped at the oilCount extra: with oilCount 3 and num 3, a
				// press makes num 4, this check resets it to 3 and shows a toast, and oildTotale
				// keeps its value for 3.
				if(num>Integer.parseInt(oilCount)){
					ToastUtil.toast(context,"购买数量以最大");
					num=Integer.parseInt(oilCount);
					num_text.setText(String.valueOf(num));
				}else {
					num_text.setText(String.valueOf(num));
					oildTotale = Double.parseDouble(oilPrice) * num;
					payOlidPrice.setText(MoneyTool.getLocalMoney(Double.parseDouble(oilPrice) * num + ""));
				}

				if (showLin == 1) {
					// The shown total is totale plus the card subtotal plus the freight, all in
					// cents, formatted by MoneyTool.
					selct_price.setText(priceText(totale + oildTotale));
				} else {
					// With the card excluded, only totale plus the freight is shown.
					selct_price.setText(priceText(totale));

				}
				break;

			case R.id.num_reduce:
				num--;
				// The minus button floors num at 1 and returns before recomputing, because num
				// could only have been 1 already, so the subtotal for 1 is still shown.
				if (num < 1) {
					num = 1;
					ToastUtil.toast(context, "数量最少为1");
					num_text.setText(String.valueOf(num));
					return;
				}

				// Example: oilPrice "100" with num dropping from 3 to 2 gives oildTotale 200.0;
				// with showLin 1, totale 0.0 and freight "10", the total text is built from 210.0.
				oildTotale = Double.parseDouble(oilPrice) * num;
				payOlidPrice.setText(MoneyTool.getLocalMoney(Double.parseDouble(oilPrice) * num + ""));

				num_text.setText(String.valueOf(num));
				if (showLin == 1) {
					selct_price.setText(priceText(totale + oildTotale));
				} else {
					selct_price.setText(priceText(totale));
				}
				break;
			// Flips showLin between 1 and 2, hides or shows the card section and swaps the left
			// checkbox icon; setBounds is needed because setCompoundDrawables draws a drawable
			// using the bounds it already has.
			case R.id.buyOlid://是否购买油卡
				if (showLin == 1) {
					showOild.setVisibility(View.GONE);
					showLin = 2;
					Drawable drawable= getResources().getDrawable(R.mipmap.select_no);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					buyOlid.setCompoundDrawables(drawable, null, null, null);
				} else {
					showLin = 1;
					showOild.setVisibility(View.VISIBLE);

					Drawable drawable= getResources().getDrawable(R.mipmap.select_yes);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					buyOlid.setCompoundDrawables(drawable, null, null, null);

				}
				if (showLin == 1) {
					selct_price.setText(priceText(totale + oildTotale));
				} else {
					selct_price.setText(priceText(totale));
				}
				break;


			// Checks that a scope province and an issuer were chosen, showing a toast and
			// returning on the first empty one; when both are set the case ends with no further
			// action.
			case R.id.take_buy://校验适用范围和油卡是否已选择
				if(mCurrentProviceName.equals("")){
					ToastUtil.toast(context,"请选择适用范围");
					return;
				}
				if (olidName.equals("")) {
					ToastUtil.toast(context, "请选择油卡");
					return;
				}


				break;

			// Closes the overlay and copies the pending name into the label for the issuer list
			// (clickType 2) or the scope (3); in coupon mode nothing is copied.
			case R.id.btn_sure:
				show_layout.setVisibility(View.GONE);
				if (clickType == 2) {
					olid_name.setText(olidName);
				} else if (clickType == 3) {
					pro_name.setText(proName);
				}

				break;

			// Closes the overlay and discards the pending choice for the current clickType; any
			// value other than 1 or 2 clears the scope name.
			case R.id.btn_cancle:

				show_layout.setVisibility(View.GONE);

				if (clickType == 1) {
					pay_order_coupon.setText("");
					couponName = "";
				} else if(clickType==2) {
					olidName = "";
					olid_name.setText("");
				}else{
					proName="";
					pro_name.setText("");
				}

				break;

			// Opening the scope panel sets clickPro to 2; from then on, city-wheel changes refresh
			// the districts and findOilIssuer sends the wheel selection instead of the saved
			// location.
			case R.id.click_pro_olid://选择适用范围
				clickType = 3;
				clickPro=2;
				select_pro.setVisibility(View.VISIBLE);
				break;

			// Clears the current province and city, so take_buy reports a missing scope until
			// turning the wheels sets them again through updateCities or updateAreas.
			case R.id.btn_procanle:

				select_pro.setVisibility(View.GONE);
				mCurrentProviceName="";
				mCurrentCityName="";

				pro_name.setText("");
				break;

			// Shows the wheel's current province and city and re-queries issuers for them, which
			// replaces olidList and, on error, also clears the chosen issuer.
			case R.id.btn_proconfirm:

				select_pro.setVisibility(View.GONE);
				pro_name.setText(mCurrentProviceName+" "+mCurrentCityName);
				findOilIssuer();
				break;
		}
	}

	/**
	 * Formats amount plus the freight extra, counting a null or empty freight as 0: amount 200.0
	 * with freight "12.5" formats "212.5".
	 */
	private CharSequence priceText(double amount) {
		double fee = freight == null || freight.equals("") ? 0 : Double.parseDouble(freight);
		return MoneyTool.getLocalMoney(amount + fee + "");
	}

	//查询油卡发行点
	public void findOilIssuer(){
		// Asks for card issuers in a province and city, identifying the user by the saved userId
		// and token; clickPro 1 sends the saved location, and any other value sends
		// mCurrentProviceName and mCurrentCityName.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("device_type", Constant.device_type);
		params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
		params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

		if(clickPro==1){
			params.put("province",SharedPreferencesUtils.getSharedPreferences(Constant.pro, ""));
			params.put("citys",SharedPreferencesUtils.getSharedPreferences(Constant.city, ""));
		}else {
			params.put("province",mCurrentProviceName);
			params.put("citys",mCurrentCityName);
		}

		AccountSerive.findOilIssuer(context, params, new ResponseCallback<OildBuyModel>() {
			@Override
			public void onSuccess(OildBuyModel responseInfo) {
				// Clearing first makes each response replace the rows rather than append to them;
				// a null list leaves the adapter empty.
				olidList.clear();
				if(responseInfo.getList()!=null){
					olidList.addAll(responseInfo.getList());
				}
				olidAdapter.notifyDataSetChanged();

			}

			@Override
			public void onError(Response response, int errorCode, String msg, Exception e) {
				// On failure the issuer list is emptied and the chosen issuer is reset as well, so
				// no selection remains whose row is no longer listed.
				olidList.clear();
				olidAdapter.notifyDataSetChanged();
				olidName = "";
				olid_name.setText("");
			}

		});

	}





	//油卡列表选择
	AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

		// Taps count only while the overlay is in issuer mode; the adapter's flag marks the tapped
		// position, and the issuer name waits in olidName until btn_sure copies it to olid_name.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (clickType == 2) {
				OildBuyModel.ListBean model = olidList.get(position);
				olidAdapter.flag = position;
				olidAdapter.notifyDataSetChanged();
				olidName = model.getCard_issuer();

			}
		}
	};

	// 支付方式对话框的点击事件
	View.OnClickListener onClickListener = new View.OnClickListener() {

		// Handles the payment-method dialog: each of the three method buttons writes its label
		// into pay_type_text and dismisses the dialog, btn_cancel only dismisses it, and no
		// payment is started here.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

				case R.id.btn_cancel:
					if (bottomtoTopDialog != null) {
						bottomtoTopDialog.dismiss();
					}
					break;

				case R.id.btn_wx:
					pay_type_text.setText("微信支付");
					if (bottomtoTopDialog != null) {
						bottomtoTopDialog.dismiss();
					}
					break;

				case R.id.btn_zf:
					pay_type_text.setText("支付宝支付");
					if (bottomtoTopDialog != null) {
						bottomtoTopDialog.dismiss();
					}
					break;

				case R.id.btn_bank:
					pay_type_text.setText("银联支付");
					if (bottomtoTopDialog != null) {
						bottomtoTopDialog.dismiss();
					}
					break;

				default:
					break;
			}
		}
	};


	/**
	 * Called by each wheel registered in setUpListener. A province change rebuilds the city and
	 * district wheels; a city change rebuilds districts only once the scope panel has been opened
	 * (clickPro 2); a district change looks up the name and ID at newValue in the maps keyed by
	 * the current city name.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			if(clickPro==2){
				updateAreas();
			}

		} else if (wheel == mViewDistrict) {
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
			mCurrentDistrictID=mDistrictDatasIdMap.get(mCurrentCityName)[newValue];
		}
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		// Takes the city wheel position and picks the current city name and ID from the province's
		// arrays, then fills the district wheel and selects its first entry; if the province has
		// no entry or no cities, nothing changes.
		int pCurrent = mViewCity.getCurrentItem();
		if(mCitisDatasMap.containsKey(mCurrentProviceName)){

			if(mCitisDatasMap.get(mCurrentProviceName).length>0){
				mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
				// 如果无当前市信息，强制赋值为""
				String[] areas = mDistrictDatasMap.get(mCurrentCityName);
				mCurrentCityID=mCitisIdsMap.get(mCurrentProviceName)[pCurrent];
				String[] areaIds = mDistrictDatasIdMap.get(mCurrentCityName);
				// An empty district array leaves both district name and ID as "", while a city
				// missing from the map gets one blank wheel entry from the null check below.
				mCurrentDistrictID = areaIds != null && areaIds.length > 0 ? areaIds[0] : "";
				if (areas == null) {
					areas = new String[] { "" };
				}
				mCurrentDistrictName = areas.length > 0 ? areas[0] : "";
				mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
				mViewDistrict.setCurrentItem(0);
			}
		}

	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		// Reads the province wheel position into the current province name and ID, loads that
		// province's cities into the city wheel at position 0 and calls updateAreas, so the first
		// city of a newly chosen province becomes current. It needs mProvinceDatas and
		// mProvinceIds from provincesAll; a province with no map entry shows one blank city.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		mProvinceId=mProvinceIds[pCurrent];

		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas,mProvinceIds;
	/**
	 * key - 省 value - 市ID
	 */
	protected Map<String, String[]> mCitisIdsMap = new HashMap<String, String[]>();
	/**
	 * key - 省 value - 市
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * key - 市 values - 区
	 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/**
	 * District IDs keyed by city name, parallel to mDistrictDatasMap, so the same index gives a
	 * district's name and its ID.
	 */
	protected Map<String, String[]> mDistrictDatasIdMap = new HashMap<String, String[]>();
	/**
	 * 当前省、市的名称
	 */
	protected String mCurrentProviceName,mCurrentCityName;
	/**
	 * 当前区的名称
	 */
	protected String mCurrentDistrictName = "";
	/**
	 * 当前省、市、区的ID
	 */
	protected String mProvinceId = "";
	/**
	 * IDs of the current city and district, set by updateAreas and onChanged together with the
	 * names.
	 */
	protected String mCurrentCityID = "";
	protected String mCurrentDistrictID = "";

	/**
	 * 省列表
	 */
	private List<ProvinceModel> proList;
	/**
	 * 市列表
	 */
	private List<CityModel> cityList;
	/**
	 * 区列表
	 */
	private List<DistrictModel> disList;

	/**
	 * 当前更新的类型
	 */
	private String updateState = "1";

	private String id = "";

	//加载省市区数据
	public void provincesAll(){
		// Sends the saved region-data version, or "0" when none is stored. A response with a list
		// stores its version, rebuilds the region arrays and maps, fills the wheels and caches the
		// whole response. A response without a list falls back to the object cached by an earlier
		// success; if none exists the wheels stay empty, and errors are ignored.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		params.put("device_type", Constant.device_type);
		if(SharedPreferencesUtils.getSharedPreferences("version","")==null||SharedPreferencesUtils.getSharedPreferences("version","").equals("")){
			params.put("version", "0");
		}else{
			params.put("version", SharedPreferencesUtils.getSharedPreferences("version",""));
		}
		MyService.provincesAll(OrderListActivity.this, params, new ResponseCallbacks<ProModel>() {
			@Override
			public void onSuccesss(Response response, ProModel responseInfo) {
				if(responseInfo.getList()!=null){
					SharedPreferencesUtils.addgetSharedPreferences("version",responseInfo.getVersion());
					// Province names and IDs are parallel arrays indexed like the province wheel,
					// so wheel position i maps to mProvinceIds[i].
					mProvinceDatas = new String[responseInfo.getList().size()];
					mProvinceIds=new String[responseInfo.getList().size()];
					for(int i=0;i<responseInfo.getList().size();i++){
						ProModel.ListBean proListModel=responseInfo.getList().get(i);
						mProvinceDatas[i]=proListModel.getProvince();
						mProvinceIds[i]=proListModel.getProvinceid();
						//获取城市
						String[] ciat=new String[proListModel.getCities().size()];
						String[] citid=new String[proListModel.getCities().size()];
						for(int j=0;j<proListModel.getCities().size();j++){
							ProModel.ListBean.CitiesBean city=proListModel.getCities().get(j);
							ciat[j]=city.getCity();
							citid[j]=city.getCityid();
							if(city.getAreas().size()>0){
								//获取区
								String[] area=new String[city.getAreas().size()];
								String[] Areaid=new String[city.getAreas().size()];
								for(int k=0;k<city.getAreas().size();k++){
									ProModel.ListBean.CitiesBean.AreasBean listModel=city.getAreas().get(k);
									area[k]=listModel.getArea();
									Areaid[k]=listModel.getAreaid();
								}
								// District maps are keyed by city name, so a later city with the
								// same name in another province replaces the earlier entry; cities
								// without areas get empty arrays rather than no entry.
								mDistrictDatasMap.put(city.getCity(),area);
								mDistrictDatasIdMap.put(city.getCity(),Areaid);
							}else{
								String[] area=new String[0];
								String[] Areaid=new String[0];
								mDistrictDatasMap.put(city.getCity(),area);
								mDistrictDatasIdMap.put(city.getCity(),Areaid);
							}

						}
						// City maps are keyed by province name, with names and IDs at matching
						// indexes.
						mCitisDatasMap.put(proListModel.getProvince(),ciat);
						mCitisIdsMap.put(proListModel.getProvince(),citid);
					}


					// After this block the current province, city and district are those at the
					// wheels' current positions, replacing the saved names read in onCreate;
					// setUpData repeats the adapter and row-count setup and refreshes the wheels
					// again.
					mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(OrderListActivity.this, mProvinceDatas));
					mViewProvince.setVisibleItems(7);
					mViewCity.setVisibleItems(7);
					updateCities();
					setUpListener();
					setUpData();

					//存储数据
					SharedPreferencesUtils.saveObject(responseInfo);

				}else{
					proModelsList.clear();
					if(SharedPreferencesUtils.readObject()!=null){
						// The object written by saveObject after an earlier success is cast back
						// to ProModel and rebuilt with the same steps as a fresh response.
						ProModel proModelsList=(ProModel)SharedPreferencesUtils.readObject();

						mProvinceDatas = new String[proModelsList.getList().size()];
						mProvinceIds=new String[proModelsList.getList().size()];
						for(int i=0;i<proModelsList.getList().size();i++){
							ProModel.ListBean proListModel=proModelsList.getList().get(i);
							mProvinceDatas[i]=proListModel.getProvince();
							mProvinceIds[i]=proListModel.getProvinceid();
							//获取城市
							String[] ciat=new String[proListModel.getCities().size()];
							String[] citid=new String[proListModel.getCities().size()];
							for(int j=0;j<proListModel.getCities().size();j++){
								ProModel.ListBean.CitiesBean city=proListModel.getCities().get(j);
								ciat[j]=city.getCity();
								citid[j]=city.getCityid();
								if(city.getAreas().size()>0){
									//获取区
									String[] area=new String[city.getAreas().size()];
									String[] Areaid=new String[city.getAreas().size()];
									for(int k=0;k<city.getAreas().size();k++){
										ProModel.ListBean.CitiesBean.AreasBean listModel=city.getAreas().get(k);
										area[k]=listModel.getArea();
										Areaid[k]=listModel.getAreaid();
									}
									mDistrictDatasMap.put(city.getCity(),area);
									mDistrictDatasIdMap.put(city.getCity(),Areaid);
								}else{
									String[] area=new String[0];
									String[] Areaid=new String[0];
									mDistrictDatasMap.put(city.getCity(),area);
									mDistrictDatasIdMap.put(city.getCity(),Areaid);
								}

							}
							mCitisDatasMap.put(proListModel.getProvince(),ciat);
							mCitisIdsMap.put(proListModel.getProvince(),citid);
						}


						mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(OrderListActivity.this, mProvinceDatas));
						mViewProvince.setVisibleItems(7);
						mViewCity.setVisibleItems(7);
						updateCities();
						setUpListener();
						setUpData();

					}

				}

			}

			@Override
			public void onError(Response response, int errorCode, String msg, Exception e) {

			}
		});
	}

	List<ProModel.ListBean> proModelsList=new ArrayList<>();
	/**
	 * clickPro is 1 until the scope panel is opened and 2 afterwards; it selects the location
	 * source in findOilIssuer and gates district refreshes in onChanged.
	 */
	int clickPro=1;
	/**
	 * 地址
	 *
	 */

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;

	/**
	 * 初始化wheel控件
	 */
	private void setUpViews() {
		// Looks up the three wheels; provincesAll's callback and every update method use these
		// fields, so this runs in onCreate before that request is sent.
		mViewProvince = (WheelView) findViewById(R.id.id_provinces);
		mViewCity = (WheelView) findViewById(R.id.id_citys);
		mViewDistrict = (WheelView) findViewById(R.id.id_districts);
	}

	/**
	 * 设置wheel控件数据
	 */
	private void setUpData() {
		// Applies the province array to its wheel, shows seven rows on each wheel and refreshes
		// cities and districts; mProvinceDatas must already be built.
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	/**
	 * 设置改变wheel事件监听
	 */
	private void setUpListener() {
		// Registers the activity as the change listener on all three wheels, routing their changes
		// to onChanged; each successful provincesAll branch calls it after its first updateCities.
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
	}

}

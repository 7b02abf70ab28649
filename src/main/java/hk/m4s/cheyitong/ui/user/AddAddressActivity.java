/*
 * Runs a form screen that creates or edits a contact address with a name, phone, detail text, a
 * default flag and a province/city/district region, then sends it through AddressService. onCreate
 * lays out the screen and calls initView, which registers clicks and, in edit mode, fills the
 * fields and region ids from a serialized AddressModel. CityPickerView's selection callback writes
 * the current region names and ids that putAddress or updateAddress later send. A submit click
 * first runs judNull, which copies the trimmed input into fields. getPro and provincesAll fill
 * shared name/id arrays and maps for the wheel views that setUpViews binds.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.cache.CacheData;
import framework.common.cache.CacheManager;
import framework.common.kankan.wheel.widget.WheelView;
import framework.common.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zanetwork.core.ResponseCallbacks;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.CityModel;
import hk.m4s.cheyitong.model.DistrictModel;
import hk.m4s.cheyitong.model.ProModel;
import hk.m4s.cheyitong.model.ProvinceModel;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.event.AddressSelectMessageEvent;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles its own clicks: every clickable view registered in initView routes to onClick, which
 * switches on the view id.
 */
public class AddAddressActivity extends UeBaseActivity implements View.OnClickListener {

    private InputMethodManager imm;
    private Context context;
    private ProgressDialog progress;
    private TextView title;
    private EditText add_user, add_phone, add_address;
    private String username;
    private String phone;
    private String address;
    private RelativeLayout select_province, select_pro;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView add_pro;
    private Button show_comfirm;
    private ListView shop_listView;
    private String pro;
    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * Kept in step with state: "1" pairs with the anto_login image and "2" with the un_login
     * image; both the toggle in onClick and edit-mode loading set the two together.
     */
    private String checked = "1";
    /**
     * 所有省的code
     */
    protected String[] mProvinceIds;

    private List<ProvinceModel> proList;
    private List<CityModel> cityList;
    private List<DistrictModel> disList;
    private Button btn_confirm, btn_canle;
    /**
     * Sent as isDefault by both requests; it starts at "1", so a new address goes out with "1"
     * unless the user toggles check_address.
     */
    private String state = "1";
    private String states;
    private ImageView check_address;
    private Gson mGson;

    /**
     * Keyed by province name and parallel to mCitisDatasMap: index j of both arrays refers to the
     * same city.
     */
    protected Map<String, String[]> mCitisIdsMap = new HashMap<String, String[]>();
    /**
     * key - 省 values - 市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    /**
     * Parallel to mDistrictDatasMap and keyed by city name. A city with no areas maps to empty
     * arrays rather than a missing key, and two cities sharing a name keep only the arrays put
     * last.
     */
    protected Map<String, String[]> mDistrictDatasIdMap = new HashMap<String, String[]>();
    /**
     * 当前城市名称
     */
    protected String mCurrentCityName;
    /**
     * 当前区域名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前省名称
     */
    protected String mCurrentProviceName;

    /**
     * The three ids start as empty strings so a request carries "" rather than null until edit
     * mode or the picker sets them.
     */
    protected String mProvinceId = "";
    protected String mCurrentCityID = "";
    protected String mCurrentDistrictID = "";

    private String province_key;
    private String city_key;
    private String area_key;
    /**
     * Replaced in initView by the "updateState" extra; at submit "1" selects putAddress and any
     * other value selects updateAddress.
     */
    private String updateState = "1";
    /**
     * Server id of the address being edited, sent only by updateAddress; it stays "" when adding.
     */
    private String id = "";

    /**
     * Only cleared, in the fallback branch of provincesAll; nothing in this class adds to it.
     */
    List<ProModel.ListBean> proModelsList = new ArrayList<>();

    /**
     * Built with the field initializers, but init(activity) in onCreate must run before setConfig
     * or showCityPicker are used in onClick.
     */
    CityPickerView mPicker=new CityPickerView();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The picker is given the activity here, ahead of any click that configures and shows it.
        mPicker.init(AddAddressActivity.this);


        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The layout must be set before initView and setUpViews, because all of their findViewById
        // lookups resolve against it.
        baseSetContentView(R.layout.activity_add_address);
        hiddenFooter();
        showGoBackBtn();
        imm = (InputMethodManager) AddAddressActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        // The caller picks the screen title through the "title_name" extra.
        setTitleText(getIntent().getStringExtra("title_name"));
        initView();
        // Wheel views are bound after initView, so they exist before getPro, provincesAll or
        // setUpData touch them.
        setUpViews();

    }

    /**
     * Binds the form views and registers this activity as the click listener for the two
     * wheel-panel buttons, the default toggle, the submit button and the region row, before any
     * edit-mode prefilling.
     */
    public void initView() {
        show_comfirm = (Button) findViewById(R.id.show_comfirm);
        check_address = (ImageView) findViewById(R.id.check_address);
        add_pro = (TextView) findViewById(R.id.add_province);
        select_province = (RelativeLayout) findViewById(R.id.select_province);
        add_user = (EditText) findViewById(R.id.add_user);
        add_phone = (EditText) findViewById(R.id.add_phone);
        add_address = (EditText) findViewById(R.id.add_address);
        select_pro = (RelativeLayout) findViewById(R.id.select_pro);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_canle = (Button) findViewById(R.id.btn_canle);
        btn_confirm.setOnClickListener(this);
        btn_canle.setOnClickListener(this);
        check_address.setOnClickListener(this);
        show_comfirm.setOnClickListener(this);
        select_province.setOnClickListener(this);
        // equals is called on the extra directly, so callers must always pass "updateState".
        updateState = getIntent().getStringExtra("updateState");
        // Only "2" loads an existing address; any other value leaves the form empty and, at
        // submit, is treated as an add.
        if (updateState.equals("2")) {
            AddressModel addressModel = (AddressModel) getIntent().getSerializableExtra("addressModel");
            if (addressModel != null) {
                id = addressModel.getId();
                add_user.setText(addressModel.getName());
                if (addressModel.getPhone() != null) {
                    add_phone.setText(addressModel.getPhone());
                }
                if (addressModel.getAddress() != null) {
                    add_address.setText(addressModel.getAddress());
                }
                // isDefault "2" selects the un_login image and state "2"; any other non-null value
                // selects anto_login and "1"; null keeps the field defaults.
                if (addressModel.getIsDefault() != null) {
                    if (addressModel.getIsDefault().equals("2")) {
                        state = "2";
                        checked = "2";
                        Drawable drawable = getResources().getDrawable(
                                R.mipmap.un_login);
                        check_address.setImageDrawable(drawable);
                    } else {
                        checked = "1";
                        state = "1";
                        Drawable drawable = getResources().getDrawable(
                                R.mipmap.anto_login);
                        check_address.setImageDrawable(drawable);
                    }
                }
                // Parts are joined with no separator. With all three present the label is
                // province+city+area; with only province and city it is those two; otherwise it
                // joins whichever of province and area is non-null, or is empty.
                if (addressModel.getProvince() != null && addressModel.getCity() != null && addressModel.getArea() != null) {
                    add_pro.setText(addressModel.getProvince() + addressModel.getCity() + addressModel.getArea());
                } else if (addressModel.getProvince() != null && addressModel.getCity() != null) {
                    add_pro.setText(addressModel.getProvince() + addressModel.getCity());
                } else {
                    add_pro.setText((addressModel.getProvince() != null ? addressModel.getProvince() : "")
                            + (addressModel.getArea() != null ? addressModel.getArea() : ""));
                }

                // Stored ids are kept so an edit submitted without reopening the picker resends
                // the same region; the current name fields are not filled here.
                mProvinceId = addressModel.getProvinceid();
                mCurrentCityID = addressModel.getCityid();
                mCurrentDistrictID = addressModel.getAreaid();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel only hides the wheel panel and brings back the submit button; names and ids
            // are left as they were.
            case R.id.btn_canle:
                show_comfirm.setVisibility(View.VISIBLE);
                select_pro.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                select_pro.setVisibility(View.GONE);
                show_comfirm.setVisibility(View.VISIBLE);
                // The label is rebuilt from the current names separated by single spaces, e.g.
                // names A, B and C give "A B C".
                add_pro.setText(mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName);
                break;
            case R.id.check_address:
                // Each tap flips checked and state together between "1" and "2" and swaps the
                // image to match.
                if (checked.equals("1")) {
                    state = "2";
                    checked = "2";
                    Drawable drawable = getResources().getDrawable(
                            R.mipmap.un_login);
                    check_address.setImageDrawable(drawable);
                } else {
                    checked = "1";
                    state = "1";
                    Drawable drawable = getResources().getDrawable(
                            R.mipmap.anto_login);
                    check_address.setImageDrawable(drawable);
                }
                break;
            case R.id.select_province:
                // The submit button is hidden while the picker is open; onSelected makes it
                // visible again.
                show_comfirm.setVisibility(View.GONE);
                // The keyboard is hidden only when the input method is active and a focused view
                // with a window token exists.
                if (imm.isActive() && AddAddressActivity.this.getCurrentFocus() != null) {
                    if (AddAddressActivity.this.getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(AddAddressActivity.this.getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                   //添加默认的配置，不需要自己定义
                CityConfig cityConfig = new CityConfig.Builder().build();

                // The picker opens on a saved province, city and district read from shared
                // preferences (keys Constant.pro, Constant.city and "district"); each empty or
                // null value falls back to a fixed name.
                if(SharedPreferencesUtils.getSharedPreferences(Constant.pro, "")!=null
                        &&!SharedPreferencesUtils.getSharedPreferences(Constant.pro, "").equals("")) {
                    cityConfig.setDefaultProvinceName(SharedPreferencesUtils.getSharedPreferences(Constant.pro, ""));
                }else {
                    cityConfig.setDefaultProvinceName("北京市");
                }
                if(SharedPreferencesUtils.getSharedPreferences(Constant.city, "")!=null
                        &&!SharedPreferencesUtils.getSharedPreferences(Constant.city, "").equals("")) {
                    cityConfig.setDefaultCityName(SharedPreferencesUtils.getSharedPreferences(Constant.city, ""));
                }else {
                    cityConfig.setDefaultCityName("北京市");
                }
                if(SharedPreferencesUtils.getSharedPreferences("district", "")!=null
                        &&!SharedPreferencesUtils.getSharedPreferences("district", "").equals("")) {
                    cityConfig.setDefaultDistrict(SharedPreferencesUtils.getSharedPreferences("district", ""));
                }else {
                    cityConfig.setDefaultDistrict("东城区");
                }


                // Configuration is applied before the listener is set and the picker is shown.
                mPicker.setConfig(cityConfig);

                // A new listener replaces the previous one on every click of the row, so only one
                // selection callback is active.
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        show_comfirm.setVisibility(View.VISIBLE);
                        // Only the levels the picker actually returns overwrite the current name
                        // and id. A null province or city keeps its earlier value, including an id
                        // loaded in edit mode, while a null district clears the district name and id.
                        if(province != null){
                            mCurrentProviceName = province.getName();
                            mProvinceId = province.getId();

                        }
                        if(city != null){
                            mCurrentCityName = city.getName();
                            mCurrentCityID = city.getId();
                        }
                        if(district != null){
                            mCurrentDistrictName = district.getName();
                            mCurrentDistrictID = district.getId();
                        } else {
                            mCurrentDistrictName = "";
                            mCurrentDistrictID = "";
                        }

                        add_pro.setText(mCurrentProviceName+" "+mCurrentCityName+" "+mCurrentDistrictName);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only shows a toast; the region label and ids keep their
                        // earlier values.
                        ToastUtils.showLongToast(AddAddressActivity.this, "已取消");
                    }
                });
                mPicker.showCityPicker();


                break;
            case R.id.show_comfirm:
                // A local InputMethodManager shadows the field here; unlike the region branch, the
                // keyboard is hidden whenever any view has focus, without checking isActive.
                InputMethodManager imm = (InputMethodManager) AddAddressActivity.this
                        .getSystemService(AddAddressActivity.this.INPUT_METHOD_SERVICE);
                if (AddAddressActivity.this.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(AddAddressActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Nothing is sent unless judNull passes, and only then are the username, phone and
                // address fields filled for the call below.
                if (judNull()) {

                    // "1" creates a new address; any other updateState value updates the one
                    // identified by id.
                    if (updateState.equals("1")) {
                        putAddress(username, phone, address);
                    } else {
                        updateAddress(username, phone, address);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and returns false.
     * For example, an empty name with a bad phone shows only the name message. The region check
     * only requires a non-empty label, not non-empty ids. Only when all pass are the trimmed
     * values stored in username, phone and address.
     */
    public boolean judNull() {
        if (add_user.getText().toString().trim().equals("")) {
            ToastUtil.toast(context, "请输入姓名");
            return false;
        } else if (add_phone.getText().toString().trim().equals("")) {
            ToastUtil.toast(context, "请输入联系电话");
            return false;
        } else if (!AppTools.isMobileNO(add_phone.getText().toString().trim())) {
            ToastUtil.toast(context, "请输入正确电话号码");
            return false;
        } else if (add_address.getText().toString().trim().equals("")) {
            ToastUtil.toast(context, "请输入详细地址");
            return false;
        } else if (add_pro.getText().toString().trim().equals("")) {
            ToastUtil.toast(context, "请选择省市区");
            return false;
        } else {
            username = add_user.getText().toString().trim();
            phone = add_phone.getText().toString().trim();
            address = add_address.getText().toString().trim();
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the form as a parameter map; token and userId come from shared preferences with "" as
     * default, and the region ids and isDefault come from the shared fields. The parameters shadow
     * the fields of the same names.
     */
    public void putAddress(final String username, final String phone, final String address) {
        Map<String, Object> arg = new HashMap<String, Object>();
        arg.put("device_type", Constant.device_type);
        arg.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        arg.put("name", username);
        arg.put("phone", phone);
        arg.put("address", address);
        arg.put("provinceid", mProvinceId);
        arg.put("cityid", mCurrentCityID);
        arg.put("areaid", mCurrentDistrictID);
        arg.put("isDefault", state);
        arg.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        AddressService.expressAddressAdd(context, arg, new ResponseCallback<AddressModel>() {
            @Override
            public void onSuccess(AddressModel list) {
                // The created address is posted on the default EventBus before finish, so
                // subscribers receive the returned model even though this screen closes. In
                // onError nothing happens and the screen stays open.
                EventBus.getDefault().post(new AddressSelectMessageEvent(list));
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Builds the same map as putAddress plus the edited address id. On success it only finishes,
     * with no event posted; on error the screen stays open.
     */
    public void updateAddress(final String username, final String phone, final String address) {
        Map<String, Object> arg = new HashMap<String, Object>();
        arg.put("device_type", Constant.device_type);
        arg.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        arg.put("name", username);
        arg.put("phone", phone);
        arg.put("address", address);
        arg.put("id", id);
        arg.put("provinceid", mProvinceId);
        arg.put("cityid", mCurrentCityID);
        arg.put("areaid", mCurrentDistrictID);
        arg.put("isDefault", state);
        arg.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        AddressService.expressAddressUpdate(context, arg, new ResponseCallback<AddressModel>() {
            @Override
            public void onSuccess(AddressModel list) {
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Rebuilds the region data from the JSON cached under "key_pro", expected as an object whose
     * "code" is the string "0" and whose "data" holds a "list" of provinces, each with "cities"
     * and each city with "areas". A numeric code is returned by get as a number and does not equal
     * "0".
     */
    public void getPro() {
        // The model lists are recreated on each call, but the maps are never cleared, so repeated
        // calls overwrite entries by name and keep any others.
        cityList = new ArrayList<CityModel>();
        proList = new ArrayList<ProvinceModel>();
        disList = new ArrayList<DistrictModel>();
        CacheData cachePro = CacheManager.getInstance().getCache("key_pro");
        // With no cache entry the method returns before touching any wheel.
        if (cachePro == null) {
            return;
        }
        String JsonData = (String) cachePro.getData();
        if (JsonData != null) {
            try {
                // An empty cached string also returns without calling setUpData.
                if ("".equals(JsonData)) {
                    return;
                } else {
                    org.json.JSONObject jsonR = new org.json.JSONObject(JsonData);
                    org.json.JSONObject result = jsonR.getJSONObject("data");
                    if (jsonR.get("code").equals("0")) {
                        org.json.JSONArray jsonProvinces = result.getJSONArray("list");
                        // Both arrays have one slot per province; a province without "provinceid"
                        // leaves a null id at its index.
                        mProvinceDatas = new String[jsonProvinces.length()];
                        mProvinceIds = new String[jsonProvinces.length()];
                        for (int i = 0; i < jsonProvinces.length(); i++) {
                            org.json.JSONObject jsonP = jsonProvinces.getJSONObject(i);// 每个省的json对象
                            mProvinceDatas[i] = jsonP.getString("province");// 省名字

                            ProvinceModel provinceModel = new ProvinceModel();
                            provinceModel.setName(jsonP.getString("province"));
                            if (jsonP.has("provinceid")) {
                                mProvinceIds[i] = jsonP.getString("provinceid");// 省id
                                provinceModel.setPro_key(jsonP.getString("provinceid"));
                            }
                            if (jsonP.has("cities")) {// 判断有无市
                                org.json.JSONArray jsonCityArr = jsonP.getJSONArray("cities");
                                String[] cityNames = new String[jsonCityArr.length()];// 当前省市的名字集合
                                String[] cityIds = new String[jsonCityArr.length()];
                                for (int j = 0; j < jsonCityArr.length(); j++) {
                                    org.json.JSONObject jsonCityObj = jsonCityArr.getJSONObject(j);// 每个市的json对象
                                    cityNames[j] = jsonCityObj.getString("city");// 市名字
                                    cityIds[j] = jsonCityObj.getString("cityid");// 市id
                                    CityModel cityModel = new CityModel();
                                    cityModel.setName(jsonCityObj.getString("city"));
                                    cityModel.setCity_id(jsonCityObj.getString("cityid"));
                                    cityList.add(cityModel);


                                    if (jsonCityObj.has("areas")) {
                                        org.json.JSONArray jsonDiss = jsonCityObj.getJSONArray("areas");
                                        String[] diss = new String[jsonDiss.length()];// 当前市的所属县的名字集合
                                        String[] dissIds = new String[jsonDiss.length()];

                                        for (int k = 0; k < jsonDiss.length(); k++) {
                                            org.json.JSONObject jsonCouObj = jsonDiss.getJSONObject(k);
                                            diss[k] = jsonCouObj.getString("area");
                                            dissIds[k] = jsonCouObj.getString("areaid");
                                            DistrictModel districtModel = new DistrictModel();
                                            districtModel.setName(jsonCouObj.getString("area"));
                                            // The area id is stored through setZipcode on the
                                            // district model.
                                            districtModel.setZipcode(jsonCouObj.getString("areaid"));
                                            disList.add(districtModel);
                                        }
                                        mDistrictDatasMap.put(jsonCityObj.getString("city"), diss);
                                        mDistrictDatasIdMap.put(jsonCityObj.getString("city"), dissIds);
                                    } else {
                                        String[] emptyDistricts = new String[0];
                                        String[] emptyDistrictsIds = new String[0];
                                        mDistrictDatasMap.put(jsonCityObj.getString("city"), emptyDistricts);
                                        mDistrictDatasIdMap.put(jsonCityObj.getString("city"), emptyDistrictsIds);
                                    }

                                }
                                mCitisDatasMap.put(jsonP.getString("province"), cityNames);
                                mCitisIdsMap.put(jsonP.getString("province"), cityIds);
                                // The same cityList instance, holding the cities of every province
                                // parsed so far, is set on each province model.
                                provinceModel.setCityList(cityList);
                            }
                            proList.add(provinceModel);
                        }
                        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(
                                AddAddressActivity.this, mProvinceDatas));
                        mViewProvince.setVisibleItems(7);
                        mViewCity.setVisibleItems(7);
                    }
                }
            } catch (Exception e) {
                // Any JSON error is printed and ends parsing; arrays and maps keep whatever was
                // filled before it.
                e.printStackTrace();
            }
            // Runs whenever the cached string is non-empty, including after an exception or a code
            // other than "0".
            setUpData();
        }
    }

    /**
     * Must run before getPro, provincesAll or setUpData, since all of them dereference these
     * wheels.
     */
    private void setUpViews() {
        mViewProvince = (WheelView) findViewById(R.id.id_provinces);
        mViewCity = (WheelView) findViewById(R.id.id_citys);
        mViewDistrict = (WheelView) findViewById(R.id.id_districts);
    }

    /**
     * 设置省市区数据
     */
    private void setUpData() {
        // 添加地区适配器
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        // Only the province wheel gets an adapter here; the city and district wheels only get a
        // visible count of seven.
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
    }



    /**
     * Requests all regions, sending the version saved in shared preferences, or "0" when none is
     * saved. A response with a list is parsed and saved; one without a list falls back to the last
     * saved ProModel.
     */
    public void provincesAll() {
        Map<String, Object> arg = new HashMap<String, Object>();
        arg.put("device_type", Constant.device_type);
        arg.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        if(SharedPreferencesUtils.getSharedPreferences("version", "")!=null
                && !SharedPreferencesUtils.getSharedPreferences("version", "").equals("")){
            arg.put("version", SharedPreferencesUtils.getSharedPreferences("version", ""));
        }else {
            arg.put("version", "0");
        }

        MyService.provincesAll(this, arg, new ResponseCallbacks<ProModel>() {
            @Override
            public void onSuccesss(Response response, ProModel list) {
                if (list.getList() != null) {
                    // The returned version is stored before parsing, so the next request sends it.
                    SharedPreferencesUtils.addgetSharedPreferences("version",list.getVersion());
                    // Same parse as the fallback branch below: for each province, its city names
                    // and ids go into mCitisDatasMap and mCitisIdsMap, and each city's area names
                    // and ids go into the district maps, keyed by name.
                    mProvinceDatas = new String[list.getList().size()];
                    mProvinceIds = new String[list.getList().size()];
                    for (int i = 0; i < list.getList().size(); i++) {
                        ProModel.ListBean listBean = list.getList().get(i);
                        //获取所有省进行保存
                         mProvinceDatas[i] = listBean.getProvince();
                        // 这个ID是代表省的ID
                        mProvinceIds[i] = listBean.getProvinceid();
                        // 省下边所有市
                        String[] cityNames = new String[listBean.getCities().size()];
                        // 省下边所有市的ID
                        String[] cityIds = new String[listBean.getCities().size()];
                        for (int j = 0; j < listBean.getCities().size(); j++) {
                            ProModel.ListBean.CitiesBean cityListBean = listBean.getCities().get(j);
                            // 市的名字
                            cityNames[j] = cityListBean.getCity();
                            // 市的ID
                            cityIds[j] = cityListBean.getCityid();

                            // getAreas must be non-null for every city; an empty list maps the
                            // city to empty arrays.
                            if (cityListBean.getAreas().size() > 0) {
                                // 县的名字
                                String[] diss = new String[cityListBean.getAreas().size()];
                                // 县的ID
                                String[] dissIds = new String[cityListBean.getAreas().size()];

                                for (int k = 0; k < cityListBean.getAreas().size(); k++) {
                                    // 获取县
                                    ProModel.ListBean.CitiesBean.AreasBean areasBean = cityListBean.getAreas().get(k);
                                    // 县名字  例如：排水峪乡  榆阳镇   东城区
                                    diss[k] = areasBean.getArea();
                                    // 县ID 例如：610802011  610802000   110101
                                    dissIds[k] = areasBean.getAreaid();
                                }
                                //这里保存的是当前市下边的县名字数组和市名的键值对
                                mDistrictDatasMap.put(cityListBean.getCity(), diss);
                                // 这里保存的是当前市下边的县ID和市名的键值对
                                mDistrictDatasIdMap.put(cityListBean.getCity(), dissIds);
                            } else {
                                String[] emptyDistricts = new String[0];
                                String[] emptyDistrictsIds = new String[0];
                                mDistrictDatasMap.put(cityListBean.getCity(), emptyDistricts);
                                mDistrictDatasIdMap.put(cityListBean.getCity(), emptyDistrictsIds);
                            }
                        }
                        // 这里保存的是当前省下边的市的名字和省名字的键值对
                        mCitisDatasMap.put(listBean.getProvince(), cityNames);
                        //这里保存的是当前省下边的市ID和省名字的键值对
                        mCitisIdsMap.put(listBean.getProvince(), cityIds);
                    }
                    mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(
                            AddAddressActivity.this, mProvinceDatas));
                    mViewProvince.setVisibleItems(7);
                    mViewCity.setVisibleItems(7);
                    setUpData();
                    // The whole response object is saved after parsing, and this saved copy is
                    // what the fallback branch rebuilds from.
                    SharedPreferencesUtils.saveObject(list);
                } else {
                    // The list is cleared here but never refilled by this method.
                    proModelsList.clear();
                    // With nothing saved, the branch changes no arrays, maps or wheels.
                    if (SharedPreferencesUtils.readObject() != null) {
                        ProModel responseModel = (ProModel) SharedPreferencesUtils.readObject();
                        mProvinceDatas = new String[responseModel.getList().size()];
                        mProvinceIds = new String[responseModel.getList().size()];
                        for (int i = 0; i < responseModel.getList().size(); i++) {
                            ProModel.ListBean listBean = responseModel.getList().get(i);
                            //获取所有省进行保存
                            mProvinceDatas[i] = listBean.getProvince();
                            // 这个ID是代表省的ID
                            mProvinceIds[i] = listBean.getProvinceid();
                            // 省下边所有市
                            String[] cityNames = new String[listBean.getCities().size()];
                            // 省下边所有市的ID
                            String[] cityIds = new String[listBean.getCities().size()];
                            for (int j = 0; j < listBean.getCities().size(); j++) {
                                ProModel.ListBean.CitiesBean cityListBean = listBean.getCities().get(j);
                                // 市的名字
                                cityNames[j] = cityListBean.getCity();
                                // 市的ID
                                cityIds[j] = cityListBean.getCityid();

                                if (cityListBean.getAreas().size() > 0) {
                                    // 县的名字
                                    String[] diss = new String[cityListBean.getAreas().size()];
                                    // 县的ID
                                    String[] dissIds = new String[cityListBean.getAreas().size()];

                                    for (int k = 0; k < cityListBean.getAreas().size(); k++) {
                                        // 获取县
                                        ProModel.ListBean.CitiesBean.AreasBean areasBean = cityListBean.getAreas().get(k);
                                        // 县名字  例如：排水峪乡  榆阳镇   东城区
                                        diss[k] = areasBean.getArea();
                                        // 县ID 例如：610802011  610802000   110101
                                        dissIds[k] = areasBean.getAreaid();
                                    }
                                    //这里保存的是当前市下边的县名字数组和市名的键值对
                                    mDistrictDatasMap.put(cityListBean.getCity(), diss);
                                    // 这里保存的是当前市下边的县ID和市名的键值对
                                    mDistrictDatasIdMap.put(cityListBean.getCity(), dissIds);
                                } else {
                                    String[] emptyDistricts = new String[0];
                                    String[] emptyDistrictsIds = new String[0];
                                    mDistrictDatasMap.put(cityListBean.getCity(), emptyDistricts);
                                    mDistrictDatasIdMap.put(cityListBean.getCity(), emptyDistrictsIds);
                                }
                            }
                            // 这里保存的是当前省下边的市的名字和省名字的键值对
                            mCitisDatasMap.put(listBean.getProvince(), cityNames);
                            //这里保存的是当前省下边的市ID和省名字的键值对
                            mCitisIdsMap.put(listBean.getProvince(), cityIds);
                        }
                        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(
                                AddAddressActivity.this, mProvinceDatas));
                        mViewProvince.setVisibleItems(7);
                        mViewCity.setVisibleItems(7);
                        setUpData();


                    }
                }

            }

            // Errors are ignored, so earlier arrays, maps and wheel adapters stay as they were.
            @Override
            public void onError(Response response, int i, String s, Exception e) {

            }
        });

    }



}

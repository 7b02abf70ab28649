/*
 * Shows gas stations near the device on a map and lets the user pick an oil option and book it.
 * onCreate starts a location request; the first fix centres the map, stops location and calls
 * agency, which loads the station list and the option list. agency fills the grid's list,
 * preselects the first option into src_id, and places one marker per station with its bean
 * attached, which getInfoWindow reads back. A tap handled by onClick sends src_id and the stored
 * coordinates through reserveAdd, which either shows a success alert or opens the fuel card
 * activation screen.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.LatOildModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.SelectOildAdapter;
import hk.m4s.cheyitong.utils.LocationCallBack;
import hk.m4s.cheyitong.utils.LocationUtils;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.InnerGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class OildMapShareActivity extends UeBaseActivity implements AMap.OnMarkerClickListener,AMap.InfoWindowAdapter, LocationCallBack, OnItemClickListener {

    private AMap aMap;
    private Context context;
    private MapView mapView;
    /**
     * Id of the chosen option, set by a grid tap or preselected from the first option after a
     * load; onClick refuses to book while it is null or empty.
     */
    private String src_id;
    SelectOildAdapter selectOildAdapter;
    /**
     * Device position from the latest fix; it stays null until the location callback runs.
     */
    private LatLng latlng;
    private TextView mjTx;
    private String is_kt = "1";
    List<LatOildModel.GasListBean> latModelList = new ArrayList<>();
    /**
     * The same instance handed to the adapter in onCreate, so agency refills it in place with
     * clear and addAll rather than assigning a new list.
     */
    List<LatOildModel.ConfigListBean> oildListList = new ArrayList<>();
    InnerGridView gridView;
    private UiSettings mUiSettings;
    /**
     * Boxed coordinates stay null until the first fix, and reserveAdd sends whatever they hold at
     * that moment.
     */
    Double lng;
    Double lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_map_share);
        hiddenFooter();
        setTitleText("共享加油");
        context = this;
        showGoBackBtn();
        // The callback is registered before startLocation, so the first fix reaches
        // AMapLocationListenerCallBack on this activity.
        LocationUtils.getInstance().initLocation(this, this);
        LocationUtils.getInstance().startLocation();
        mjTx = (TextView) findViewById(R.id.tipsText);
        mapView = (MapView) findViewById(R.id.map);
        gridView = (InnerGridView) findViewById(R.id.gridView);
        // The MapView must get its onCreate before init calls getMap on it.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        selectOildAdapter = new SelectOildAdapter(context, oildListList);
        gridView.setAdapter(selectOildAdapter);
        init();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position in the adapter's flag field and redraws the grid,
                // then takes that option's id as the booking id.
                selectOildAdapter.flag = position;
                selectOildAdapter.notifyDataSetChanged();
                LatOildModel.ConfigListBean configListBean = oildListList.get(position);
                src_id = configListBean.getId() + "";
            }
        });
    }

    /**
     * The null check means getMap and the map setup run only once, even if init is called again.
     */
    void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        aMap.setInfoWindowAdapter(this);// 添加显示infowindow监听事件
        mUiSettings.setMyLocationButtonEnabled(false);
        // 定位模式：跟随
        aMap.setMyLocationType(2);
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Location is stopped before teardown, because each fix moves the map camera and starts a
        // network request.
        LocationUtils.getInstance().stopLocation();
        super.onDestroy();
        mapView.onDestroy();
    }
    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each marker. The cast holds for the markers added in
        // agency, which attach their GasListBean with setObject.
        View view = getLayoutInflater().inflate(R.layout.custom_oild_window, null);
        LatOildModel.GasListBean addressModel = (LatOildModel.GasListBean) marker.getObject();
        TextView tx1 = (TextView) view.findViewById(R.id.map_olid_name);
        TextView tx2 = (TextView) view.findViewById(R.id.map_olid_km);
        float distance = AMapUtils
                .calculateLineDistance(marker.getPosition(), latlng);
        tx1.setText(addressModel.getName());
        tx2.setText(addressModel.getAddress());
        return view;
    }
    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the full window from getInfoWindow in use.
        return null;
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker handling, which shows the info window
        // built above.
        return false;
    }

    @Override
    public void AMapLocationListenerCallBack(AMapLocation aMapLocation) {
        Log.e("经纬度>>>",
                aMapLocation.getLatitude() + ">>>>" + aMapLocation.getLongitude() +
                        "省>>>" + aMapLocation.getProvince() + "市>>>" +
                        aMapLocation.getCity() + "区>>" + aMapLocation.getDistrict());
        // Only a fix with error code 0 is saved to preferences. The camera move and station
        // request below still run for any result.
        if (aMapLocation.getErrorCode() == 0) {
            SharedPreferencesUtils.addgetSharedPreferences(Constant.city, aMapLocation.getCity());
            SharedPreferencesUtils.addgetSharedPreferences(Constant.pro, aMapLocation.getProvince());
            SharedPreferencesUtils.addgetSharedPreferences("Longitude", aMapLocation.getLongitude() + "");
            SharedPreferencesUtils.addgetSharedPreferences("Latitude", aMapLocation.getLatitude() + "");
        }
        latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        //将地图的中心移动到定位点
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        //地图的缩放
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
        // Stopping right after the first callback makes this a one-shot fix, so the camera is
        // centred and the stations are fetched once.
        LocationUtils.getInstance().stopLocation();
        lng = aMapLocation.getLongitude();
        lat = aMapLocation.getLatitude();
        agency(aMapLocation.getProvince(), aMapLocation.getLongitude(), aMapLocation.getLatitude());
    }

    public void agency(String province, Double longitude, Double latitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        // Both lists are cleared before refilling, so a repeated load replaces the grid contents
        // instead of adding to them.
        map.put("size", "3000");
        map.put("lng", longitude);
        map.put("lat", latitude);
        AccountSerive.findGasaddress(this, map, new ResponseCallback<LatOildModel>() {
            @Override
            public void onSuccess(LatOildModel result) {
                latModelList.clear();
                oildListList.clear();
                // The tips text is shown only when the notice field is present and not an empty
                // string.
                if (result.getGasNoticeList() != null && !result.getGasNoticeList().equals("")) {
                    mjTx.setVisibility(View.VISIBLE);
                } else {
                    mjTx.setVisibility(View.GONE);
                }
                if (result.getConfigList() != null) {
                    oildListList.addAll(result.getConfigList());
                    selectOildAdapter.notifyDataSetChanged();
                    // With an empty option list, src_id keeps any earlier value. For example,
                    // after a load with no options, an id picked before is still sent.
                    if (!oildListList.isEmpty()) {
                        LatOildModel.ConfigListBean configListBean = oildListList.get(0);
                        src_id = configListBean.getId() + "";
                    }
                }
                if (result.getGasList() != null) {
                    // The station list is taken by reference from the result rather than copied
                    // into the old list.
                    latModelList = result.getGasList();
                    for (int i = 0; i < latModelList.size(); i++) {
                        LatOildModel.GasListBean addressModel = latModelList.get(i);
                        // Stations without a latitude get no marker. Double.parseDouble throws on
                        // null or non-numeric text, so both coordinates must be numeric strings.
                        if (addressModel.getLat() != null) {
                            LatLng marker1 = new LatLng(Double.parseDouble(addressModel.getLat()), Double.parseDouble(addressModel.getLng()));
                            Marker marker = aMap.addMarker(new MarkerOptions().position(marker1)
                                    .title((addressModel.getName()))
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gps_point))));
                            // Attaching the bean lets getInfoWindow show this station's name and
                            // address when the marker is tapped.
                            marker.setObject(addressModel);
                        }
                    }
                }
            }

            @Override
            public void onError(final Response error, final int errorType, final String msg, final Exception e) {
            }
        });
    }

    @Override
    public void onItemClick(Object result, int position) {
        if (position == -1) return;
    }
    /**
     * Handles taps on the view with id mjTx. Booking goes ahead only when an option id is set;
     * otherwise a toast asks the user to choose.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mjTx:
                if (src_id == null || src_id.equals("")) {
                    ToastUtil.toast(context, "请选择预约");
                    return;
                }
                reserveAdd();
                break;
        }
    }
    /**
     * Posts the selected option id together with the coordinates saved from the last fix.
     */
    public void reserveAdd() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("user_id", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("src_id", src_id);
        map.put("lng", lng);
        map.put("lat", lat);
        AccountSerive.reserveAdd(this, map, new ResponseCallback<LatOildModel>() {
            @Override
            public void onSuccess(LatOildModel result) {
                // An is_activition of "1" shows the server's success message in an alert. Any
                // other value opens the activation screen.
                if (result.getIs_activition().equals("1")) {
                    new AlertView("约惠成功", result.getSuccess_msg(), "取消", new String[]{"确定"}, null, OildMapShareActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                        }
                    }).setCancelable(true).show();
                } else {
                    Intent it = new Intent(OildMapShareActivity.this, FuelCardActivationActivity.class);
                    // The whole option list goes along with the chosen id. Passing it as a
                    // Serializable extra requires its elements to be serializable as well.
                    it.putExtra("list", (Serializable) oildListList);
                    it.putExtra("recId", src_id);
                    startActivity(it);
                }
            }

            @Override
            public void onError(final Response error, final int errorType, final String msg, final Exception e) {
            }
        });
    }
}

/*
 * Shows gas stations on an AMap map around the device's position. onCreate starts a location
 * request and forwards the MapView lifecycle. When the location arrives, the callback saves city,
 * province and coordinates to preferences, centers the map at zoom 14, stops locating and requests
 * the stations for that city. Each station with a latitude becomes a marker that carries its model
 * object. getInfoWindow builds the popup from that object, showing the distance from the device
 * and offering navigation through Baidu, Amap or Google Maps. The is_kt value from the response is
 * forwarded to BuyOlidActivity.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.LatModelOilResult;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.gift.BuyOlidActivity;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.LocationCallBack;
import hk.m4s.cheyitong.utils.LocationUtils;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 地图
 *
 */
public class OildMapActivity extends UeBaseActivity implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,LocationCallBack {
    private AMap aMap;
    /**
     * Set only in the location callback, which assigns it before requesting stations, so every
     * marker's info window has a position to measure from.
     */
    private LatLng latlng;
    private UiSettings mUiSettings;
    private MapView mapView;
    private TextView mjTx;
    private Context context;
    List<LatModelOilResult.ListBean> latModelList = new ArrayList<>();
    /**
     * Replaced by each station response; "1" triggers the not-yet-open toast, and the latest value
     * is passed on when buying a card.
     */
    private String is_kt = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_map);
        hiddenFooter();
        setTitleText("一码通");
        context = this;
        showGoBackBtn();

        // Must be initialised before starting; results come back through
        // AMapLocationListenerCallBack because this activity is the callback.
        LocationUtils.getInstance().initLocation(this,this);
        LocationUtils.getInstance().startLocation();

        mjTx = (TextView) findViewById(R.id.mjTx);
        mapView = (MapView) findViewById(R.id.map);
        // The map view needs the saved state before getMap is used, and the lifecycle methods
        // below forward each event to it.
        mapView.onCreate(savedInstanceState);
        init();

    }
    void init() {
        // The guard makes map setup run only once even if init is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            setUpMap();
        }
    }
    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式

        mUiSettings.setMyLocationButtonEnabled(false);// 是否显示默认的定位按钮
        aMap.setMyLocationType(2);// 设置定位的类型为 跟随模式
    }
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also stops locating here in case no location ever arrived to stop it in the callback.
        LocationUtils.getInstance().stopLocation();
        mapView.onDestroy();
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default handling in place, which opens the info window
        // built by getInfoWindow.
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each call; because getInfoContents returns null, this view
        // is the whole window.
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_oild_info_window, null);
        // The model attached to the marker in agency.
        final LatModelOilResult.ListBean model = (LatModelOilResult.ListBean) marker.getObject();
        TextView map_olid_name = (TextView) infoWindow.findViewById(R.id.map_olid_name);
        TextView map_olid_phone = (TextView) infoWindow.findViewById(R.id.map_olid_phone);
        TextView lookNext = (TextView) infoWindow.findViewById(R.id.lookNext);
        TextView map_olid_km = (TextView) infoWindow.findViewById(R.id.map_olid_km);
        TextView map_olid_go = (TextView) infoWindow.findViewById(R.id.map_olid_go);
        ImageView oildImg = (ImageView) infoWindow.findViewById(R.id.oildImg);

        // Straight-line distance in meters between the station and the last device fix.
        float dis = AMapUtils.calculateLineDistance(marker.getPosition(), latlng);

        map_olid_name.setText(model.getCompany_name());
        map_olid_phone.setText(model.getCompany_link_phone());
        lookNext.setText(model.getDetail_location());
        try {
            Glide.with(context).load(model.getCompany_image()).apply(
                    RequestOptions.centerCropTransform().error(R.mipmap.default2)
            ).into(oildImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map_olid_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apps are tried in the order Baidu, Amap, then Google Maps, and the first one
                // installed is launched.
                if (AppTools.isAvilible(context, "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        // Destination coordinates and station name, driving mode, and the city
                        // saved by the location callback as the region.
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                + model.getLat() + "," + model.getLng() + "|name:"
                                + model.getCompany_name() + "&mode=driving" + "&region=" + SharedPreferencesUtils.getSharedPreferences(Constant.city,"")+ ""
                                + "&src=" + model.getCompany_name() + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        context.startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else if (AppTools.isAvilible(context, "com.autonavi.minimap")) {//传入指定应用包名
                    try {
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + model.getCompany_name()
                                + "&poiname=" + model.getCompany_name() + "&lat="
                                + model.getLat() + "&lon=" + model.getLng() + "&dev=0");
                        context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (AppTools.isAvilible(context, "com.google.android.apps.maps")) {
                    try {
                        String url = "google.navigation:q=" + model.getLat() + "," + model.getLng() + ", + Sydney +Australia";
                        Uri gmmIntentUri = Uri.parse(url);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        context.startActivity(mapIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {//未安装
                    ToastUtil.toast(context, "请先安装地图应用");
                }
            }
        });
        // For example 850.456 shows "850.46m", and 2345 becomes 2.345 and shows "2.35Km".
        if (dis < 1000) {
            map_olid_km.setText(String.format("%.2f", dis) + "m");
        } else {
            float round = dis / 1000;
            map_olid_km.setText(String.format("%.2f", round) + "Km");
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
    @Override
    public void AMapLocationListenerCallBack(AMapLocation mapLocation) {
        Log.e("经纬度>>>", mapLocation.getLatitude() + ">>>>" + mapLocation.getLongitude() + "省>>>" + mapLocation.getProvince()
                + "市>>>" + mapLocation.getCity() + "区>>"+mapLocation.getDistrict());
        // The city is saved to preferences under the key Constant.city. Other screens and the
        // Baidu navigation region read it.
        if (mapLocation.getErrorCode() == 0) {
            SharedPreferencesUtils.addgetSharedPreferences(Constant.city,mapLocation.getCity());
            SharedPreferencesUtils.addgetSharedPreferences(Constant.pro,mapLocation.getProvince());
            SharedPreferencesUtils.addgetSharedPreferences("Longitude",mapLocation.getLongitude()+"");
            SharedPreferencesUtils.addgetSharedPreferences("Latitude",mapLocation.getLatitude()+"");
        }
        LatLng latLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
        latlng = latLng;
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));//移动地图到当前位置
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        setCityText(mapLocation.getCity());
        // Stopped after the first fix, so the station request runs once per screen.
        LocationUtils.getInstance().stopLocation();
        agency(mapLocation.getProvince(),mapLocation.getCity());
    }
    public void agency(String province,String city){
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("cityName", city);
        AccountSerive.findGasList(this, params, new ResponseCallback<LatModelOilResult>() {
            @Override
            public void onSuccess(LatModelOilResult response) {
                latModelList.clear();
                is_kt = response.getIs_kt();
                // "1" means the city is not yet served, and a toast says so; any stations returned
                // are still placed.
                if (is_kt.equals("1")){
                    ToastUtil.toasts(context,"当前城市还未开通业务,小二正在快马加鞭地与当地加油站沟通");
                }
                if (response.getList()!=null){
                    latModelList = response.getList();
                for (int i = 0;i<latModelList.size();i++){
                    LatModelOilResult.ListBean model = latModelList.get(i);
                    // Only the latitude is null-checked; both lat and lng must be numeric strings
                    // or parseDouble throws.
                    if (model.getLat()!=null){
                        LatLng latLng = new LatLng(Double.parseDouble(model.getLat()), Double.parseDouble(model.getLng()));
                        Marker marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(model.getCompany_name())
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(OildMapActivity.this.getResources(), R.mipmap.gps_point))));
                        // Links the model to the marker so getInfoWindow can read it back.
                        marker.setObject(model);
                    }
                }
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }
    /**
     * mjTx opens card management in MyOlidActivity; goOrder opens BuyOlidActivity with the latest
     * is_kt.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mjTx:
                startActivity(new Intent(this,MyOlidActivity.class));
             //管理加油卡
                break;
            case R.id.goOrder:
                Intent intent = new Intent(this,BuyOlidActivity.class);
                intent.putExtra("is_kt",is_kt);
                startActivity(intent);
                //购买加油卡
                break;
        }
    }
}

/*
 * Shows repair stores of a chosen company type as markers on an AMap map, around the user's
 * current position. onCreate starts a one-shot location fix and requests the type list at the same
 * time. Whichever of the two finishes last calls agency, which fetches the stores near lat/lng and
 * adds one marker per store, with its LatModel attached. Tapping a type row clears the map and
 * reloads stores for that type. Tapping a marker opens the view built by getInfoWindow, which
 * shows the distance, a navigation button and a details link.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.CompanyTypeModel;
import hk.m4s.cheyitong.model.LatModel;
import hk.m4s.cheyitong.model.LatModelResult;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.CompanyTypeAdapter;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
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
 * 维修门店
 */
public class RepaireMapActivity extends UeBaseActivity implements
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, LocationCallBack {

    private MapView mapView;
    private UiSettings mUiSettings;
    private Context context;
    private com.amap.api.maps.AMap aMap;
    /**
     * Both stay null until the first location callback; companyTypeList's callback checks lat to
     * tell whether a position has arrived yet.
     */
    Double lat, lng;
    /**
     * Replaced by the response's list on each successful agency call, so it always holds the
     * stores of the last request.
     */
    List<LatModel> latModelList = new ArrayList<>();
    private ListView typeList;
    /**
     * The user's last fixed position, set by the location callback; getInfoWindow measures each
     * store's distance from it.
     */
    private LatLng latlng;
    private CompanyTypeAdapter companyTypeAdapter;
    /**
     * The same list instance is handed to companyTypeAdapter, so it is always changed in place
     * (clear/addAll) and never reassigned.
     */
    private List<CompanyTypeModel.ListBean> companyTypeList = new ArrayList<>();
    /**
     * Set once to the first type's id when the type list arrives; tapping another row does not
     * change it.
     */
    private String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_map);
        hiddenFooter();
        setTitleText("车赢门");
        typeList = (ListView) findViewById(R.id.typeList);
        context = RepaireMapActivity.this;
        showGoBackBtn();
        // The location callback moves aMap's camera, so aMap must be set by init below before the
        // first fix is delivered.
        LocationUtils.getInstance().initLocation(this, this);
        LocationUtils.getInstance().startLocation();
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate before init calls getMap; the lifecycle overrides
        // below forward the remaining events.
        mapView.onCreate(savedInstanceState);
        init();

        companyTypeAdapter = new CompanyTypeAdapter(context, companyTypeList);
        typeList.setAdapter(companyTypeAdapter);
        typeList.setOnItemClickListener(clickItems);
        companyTypeList();
    }

    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // flag marks the highlighted row; the adapter reads it on the refresh that
            // notifyDataSetChanged triggers.
            CompanyTypeModel.ListBean repairModel = companyTypeList.get(position);
            companyTypeAdapter.flag = position;
            companyTypeAdapter.notifyDataSetChanged();
            if (aMap != null) {
                // Removes the previous type's markers before agency adds markers for the tapped
                // type.
                aMap.clear();
            }
            agency(repairModel.getId()+"");
        }
    };

    /**
     * 初始化AMap对象
     */
    void init() {
        // Guard so the map is fetched and configured only once.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            //设置地图模式 普通模式（默认）传入值： 支持矢量底图，支持3D渲染。 ：AMap.MAP_TYPE_NORMAL  卫星模式  支持卫星影像底图，不支持3D效果  MAP_TYPE_SATELLITE  导航模式 支持3D渲染  MAP_TYPE_NAVI
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // With this activity as the adapter, getInfoWindow below supplies the whole popup for
        // every marker.
        aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setInfoWindowAdapter(this);// 添加显示infowindow监听事件
        mUiSettings.setMyLocationButtonEnabled(false); //true显示默认的定位按钮，false隐藏定位按钮，默认true
        // Shows the user's own position on the map, but the default locate button is hidden on the
        // line above.
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.strokeColor(android.R.color.transparent);
        aMap.setMyLocationStyle(myLocationStyle);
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
        super.onDestroy();
        LocationUtils.getInstance().stopLocation();
        mapView.onDestroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A fresh view is inflated each time a popup opens, so its listeners always capture the
        // tapped marker's model.
        View view = getLayoutInflater().inflate(
                R.layout.custom_info_window, null);

        // The LatModel was attached to the marker with setObject in agency.
        final LatModel model = (LatModel) marker.getObject();
        TextView map_popup_name = (TextView) view
                .findViewById(R.id.map_popup_name);
        TextView map_popup_phone = (TextView) view
                .findViewById(R.id.map_popup_phone);
        TextView lookNext_popup = (TextView) view
                .findViewById(R.id.lookNext);

        TextView map_popup_km = (TextView) view
                .findViewById(R.id.map_popup_km);
        TextView map_popup_go = (TextView) view
                .findViewById(R.id.map_popup_go);
        ImageView mapImg = (ImageView) view
                .findViewById(R.id.mapImg);
        // Straight-line distance in meters from the store to the user's fixed position.
        float distance = AMapUtils.calculateLineDistance(marker.getPosition(), latlng);
        map_popup_name.setText(model.getCompanyName());
        map_popup_phone.setText(model.getLinkphone());
        try {
            Glide.with(context).load(model.getCompanyLOGO()).apply(RequestOptions.centerCropTransform().error(R.mipmap.default2)).into(mapImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map_popup_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is tried with Baidu Maps first, then the AMap app, then Google Maps.
                // If none of them is installed, a toast is shown instead. The Baidu URI also
                // passes the city that the location callback saved.
                if (AppTools.isAvilible(context, "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + model.getLat() + "," + model.getLng() +   //终点
                                "|name:" + model.getCompanyName() +         //目的地名称
                                "&mode=driving&" +          //导航路线方式
                                "region=" +
                                SharedPreferencesUtils.getSharedPreferences(Constant.city, "") +
                                "&src=" + model.getCompanyName() + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        context.startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else if (AppTools.isAvilible(context, "com.autonavi.minimap")) {
                    try {
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" +
                                "" + model.getCompanyName() + "&poiname=" +
                                "" + model.getCompanyName() +
                                "&lat=" + model.getLat() +
                                "&lon=" + model.getLng() + "&dev=0");
                        context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (AppTools.isAvilible(context, "com.google.android.apps.maps")) {
                    try {
                        Uri mUri = Uri.parse("google.navigation:q=" + model.getLat() + "," + model.getLng() + ", + Sydney +Australia");
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        mIntent.setPackage("com.google.android.apps.maps");
                        context.startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.toast(context, "请先安装地图应用");
                }
            }
        });

        lookNext_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store's detail page in WebViewActivity, passing the store's URL and
                // garage id as extras.
                Intent intent = new Intent(RepaireMapActivity.this, WebViewActivity.class);
                intent.putExtra("title", "商家详情");
                intent.putExtra("show", "3");
                intent.putExtra("url", model.getURL());
                intent.putExtra("garageId", ""+model.getGarageId());
                startActivity(intent);

            }
        });

        // Values under 1000 m are shown in meters, others in kilometers with two decimals. For
        // example 850.4 becomes "850.40m", and 2345.6 becomes 2.3456, shown as "2.35Km".
        if (distance < 1000) {
            map_popup_km.setText(String.format("%.2f", distance) + "m");
        } else {
            distance = distance / 1000;
            map_popup_km.setText(String.format("%.2f", distance) + "Km");
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here is fine, because getInfoWindow already returns the whole popup view.
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map still runs its default handling
        // and shows the popup.
        return false;
    }

    /*
     * 定位回调
     * */
    @Override
    public void AMapLocationListenerCallBack(AMapLocation amapLocation) {

        Log.e("经纬度>>>", amapLocation.getLatitude() + ">>>>" + amapLocation.getLongitude() + "省>>>" + amapLocation.getProvince() + "市>>>" + amapLocation.getCity() + "区>>" + amapLocation.getDistrict());

        // The city, province and coordinates are saved only on a successful fix (error code 0);
        // the camera and lat/lng below are updated either way.
        if (amapLocation.getErrorCode() == 0) {
            SharedPreferencesUtils.addgetSharedPreferences(Constant.city, amapLocation.getCity());
            SharedPreferencesUtils.addgetSharedPreferences(Constant.pro, amapLocation.getProvince());
            // Coordinates are saved as strings.
            SharedPreferencesUtils.addgetSharedPreferences("Longitude", amapLocation.getLongitude() + "");
            SharedPreferencesUtils.addgetSharedPreferences("Latitude", amapLocation.getLatitude() + "");
        }
        //设置定位蓝点显示的位置
        latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        //设置定位位置到中的地位
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        //设置地图的缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        if (amapLocation.getCity() != null) {
            setCityText(amapLocation.getCity());
        }

        // Setting lat here is what lets the type-list callback go on and request stores.
        lat = amapLocation.getLatitude();
        lng = amapLocation.getLongitude();

        // typeId is set only when the type list has already returned. Otherwise companyTypeList's
        // callback requests the first type's stores once it arrives.
        if (typeId != null) {

            agency(typeId);
        }
        // Stopped after the first callback, so the position is fixed only once per screen.
        LocationUtils.getInstance().stopLocation();
    }

    //维修站信息

    public void agency(String typeId) {
        // Requests up to 100 stores of the given type near lat/lng.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("size", "100");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("typeId", typeId);
        AccountSerive.companyTypeLists(RepaireMapActivity.this, params, new ResponseCallback<LatModelResult>() {

            @Override
            public void onSuccess(LatModelResult latModResult) {
                // Clears the previous result list before it is replaced; if getList is null the
                // list stays empty and no markers are added.
                latModelList.clear();
                if (latModResult.getList() != null) {
                    latModelList = latModResult.getList();
                    for (int i = 0; i < latModelList.size(); i++) {
                        LatModel model = latModelList.get(i);
                        // Coordinates come as strings, so a value that is not numeric throws
                        // NumberFormatException here and stops the rest of the loop.
                        LatLng latLng = new LatLng(Double.parseDouble(model.getLat()), Double.parseDouble(model.getLng()));
                        // setObject attaches the model to the marker, which getInfoWindow reads
                        // back when that marker is tapped.
                        aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(model.getCompanyName())
                                .icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gps_point)))).setObject(model);

                    }
                }
            }

            // Errors are ignored, and the map keeps whatever markers it already has.
            @Override
            public void onError(Response response, int code,
                                String msg, Exception e) {

            }
        });

    }

    /**
     * Loads the list of company types shown in typeList.
     */
    public void companyTypeList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.companyTypeList(context, params, new ResponseCallback<CompanyTypeModel>() {

            @Override
            public void onSuccess(CompanyTypeModel companyTypeModel) {
                // The shared list is changed in place so the adapter shows the new rows.
                companyTypeList.clear();
                if (companyTypeModel.getList() != null) {
                    companyTypeList.addAll(companyTypeModel.getList());
                }
                // Highlights the first row, matching the typeId chosen below.
                companyTypeAdapter.flag = 0;
                companyTypeAdapter.notifyDataSetChanged();
                if (companyTypeList.size() > 0) {
                    typeId = ""+companyTypeList.get(0).getId();
                    // If there is no fix yet, the location callback will call agency with this
                    // typeId once the fix arrives.
                    if (lat != null) {
                        agency(typeId);
                    }
                }
            }

            // Errors are ignored; typeId stays null, so the location callback will not request
            // stores either.
            @Override
            public void onError(Response response, int code,
                                String msg, Exception e) {

            }
        });

    }
}

/*
 * Shows nearby businesses of a chosen type on a map inside a bottom sheet, alongside a type list,
 * a business list, a scrolling message line and shortcut buttons. onActivityCreated must call
 * mapView.onCreate before initView, because init takes the AMap from that view. findBaseView then
 * looks up the views, registers with EventBus and sets up the map. When a token is stored, onStart
 * (and each CheMessageEvent) calls companyTypeList, which picks the first type and, given a stored
 * latitude, calls agency to add markers and list rows. getInfoWindow builds each marker's popup
 * from the LatModel that agency attached to it.
 */
package hk.m4s.cheyitong.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.sunfusheng.marqueeview.MarqueeView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zbar.CaptureActivity;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AcountMoney;
import hk.m4s.cheyitong.model.CompanyTypeModel;
import hk.m4s.cheyitong.model.LatModel;
import hk.m4s.cheyitong.model.LatModelResult;
import hk.m4s.cheyitong.model.MessageModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.AdListAdapter;
import hk.m4s.cheyitong.ui.adapter.CompanyTypeAdapter;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.cheyitong.CarEduClassActivity;
import hk.m4s.cheyitong.ui.event.CheMessageEvent;
import hk.m4s.cheyitong.ui.gift.GoOildActivity;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.FTextView;
import hk.m4s.cheyitong.views.MyMapView;
import hk.m4s.cheyitong.views.MyScrollView;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener, marker click listener and info window adapter, so
 * setUpMap and findBaseView register `this` for all three roles.
 */
public class CheYiFragment extends Fragment implements View.OnClickListener, AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter {
    private Context context;
    private LayoutInflater inflater;
    private TextView carEdu, scoreBtn, acBtn;
    private InnerListView typeList;
    private ListView adList;
    private String typeId;
    private int pageNum = 0;
    private int pageSize = 10;
    private AMap aMap;
    private MapView mapView;
    private MyMapView map_container;
    /**
     * The user's position, read from the stored Latitude and Longitude preferences; popup
     * distances and the locate button use it, and it stays null until a non-empty latitude has
     * been stored.
     */
    private LatLng latlng;
    private MyScrollView scrollView;
    private ImageView pay_btn, loctionBtn;
    Double lat, lng;
    FTextView mTextView;
    /**
     * Businesses of the current type; agency replaces this reference with the response list and
     * gives that same list to a new AdListAdapter, so row positions in clickItem index straight
     * into it.
     */
    List<LatModel> latModelList = new ArrayList<>();
    private UiSettings mUiSettings;
    private String cloumId = "0";
    private CompanyTypeAdapter companyTypeAdapter;
    private AdListAdapter adListAdapter;
    /**
     * Filled in place by companyTypeList() so the adapter created in findBaseView keeps seeing the
     * same list object; clickItems reads it by row position.
     */
    private List<CompanyTypeModel.ListBean> companyTypeList = new ArrayList<>();
    private View bottomSheet;
    //定义一个BottomSheetBehavior对象
    private BottomSheetBehavior<View> behavior;
    private LinearLayout acOnclick, titelL;
    int state = 1;
    private ImageView cUp;
    private MarqueeView text_message;
    /**
     * The marquee click passes this whole list to the activity screen as an extra.
     */
    private List<AcountMoney.Garage> garageList = new ArrayList<>();
    private LinearLayout look_all_jiang, jiangli_layout, cash_layout;
    private List<String> activityInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map view lives in the activity's layout, and its onCreate has to run before initView
        // because init calls mapView.getMap.
        mapView = getActivity().findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 必须要写
        initView();
    }

    private void initView() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        findBaseView();
    }

    private void findBaseView() {
        pay_btn = getActivity().findViewById(R.id.pay_btn);
        loctionBtn = getActivity().findViewById(R.id.loctionBtn);
        cUp = getActivity().findViewById(R.id.cUp);
        text_message = getActivity().findViewById(R.id.text_message);
        scoreBtn = getActivity().findViewById(R.id.scoreBtn);
        acBtn = getActivity().findViewById(R.id.acBtn);
        typeList = getActivity().findViewById(R.id.typeList);
        adList = getActivity().findViewById(R.id.adList);
        mTextView = getActivity().findViewById(R.id.feTx);
        carEdu = getActivity().findViewById(R.id.carEdu);
        titelL = getActivity().findViewById(R.id.titelL);
        acOnclick = getActivity().findViewById(R.id.acOnclick);
        mTextView.setSelected(true);
        // Paired with the unregister in onDestroyView; addNum starts receiving events from this
        // point.
        EventBus.getDefault().register(this);
        // Map setup comes before the listeners are attached, so aMap exists by the time a list
        // click or the locate button uses it.
        init();
        loctionBtn.setOnClickListener(this);
        pay_btn.setOnClickListener(this);
        scoreBtn.setOnClickListener(this);
        acBtn.setOnClickListener(this);
        carEdu.setOnClickListener(this);
        // The adapter's flag holds the highlighted row; clickItems and companyTypeList update it
        // and then notify the adapter.
        companyTypeAdapter = new CompanyTypeAdapter(context, companyTypeList);
        typeList.setAdapter(companyTypeAdapter);
        typeList.setOnItemClickListener(clickItems);
        adList.setOnItemClickListener(clickItem);
        adList.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //canScrollVertically(-1)判断列表是否还能向上滚动
                if (!adList.canScrollVertically(-1)) {
                    //允许父布局拦截触摸事件
                    adList.requestDisallowInterceptTouchEvent(false);
                } else {
                    //禁止父布局拦截触摸事件
                    adList.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event to the list's own handling, so it still scrolls
                // and delivers item clicks.
                return false;
            }

        });

        text_message.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                AcountMoney.Garage garage = garageList.get(position);
                Intent intent = new Intent(getActivity(), CheActiActivity.class);
                intent.putExtra("title", "活动");
                intent.putExtra("show", "1");
                // The cast lets the list go through the Serializable overload of putExtra; it
                // holds at runtime because the field is an ArrayList.
                intent.putExtra("activityList", (Serializable) garageList);
                startActivity(intent);
            }
        });
        bottomSheet = getActivity().findViewById(R.id.bottom_sheet);
        // The behavior is taken from the bottom sheet view, so that view must sit in a layout that
        // supports BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // While the sheet is dragged the title bar is hidden, and it returns only once the
                // sheet settles collapsed; the arrow icon points down when expanded and up when
                // collapsed.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING: //STATE_DRAGGING:拖动中
                        titelL.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: //STATE_EXPANDED:完全展开
                        cUp.setImageResource(R.mipmap.weixiudown);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED://STATE_COLLAPSED:闭合状态
                        cUp.setImageResource(R.mipmap.weixiuup);
                        titelL.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Handles a tap on a business type: highlights that row, removes the previous type's markers
     * and loads the new type. The clear is needed because agency only adds markers and never
     * removes them.
     */
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CompanyTypeModel.ListBean companyTypeModel = companyTypeList.get(position);
            companyTypeAdapter.flag = position;
            companyTypeAdapter.notifyDataSetChanged();
            if (null != aMap) {
                aMap.clear();
            }
            agency(companyTypeModel.getId()+"");
        }
    };
    /**
     * Handles a tap on a business row: highlights it and moves the camera to that business at zoom
     * 15, parsing the stored coordinate strings, e.g. "22.3" and "114.1" become LatLng(22.3,
     * 114.1).
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LatModel latModel = latModelList.get(position);
            adListAdapter.flag = position;
            adListAdapter.notifyDataSetChanged();
            LatLng body = new LatLng(Double.parseDouble(latModel.getLat()), Double.parseDouble(latModel.getLng()));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(body, 15));
        }
    };

    /**
     * 初始化AMap对象
     */
    void init() {
        // The null check makes map setup run once per fragment instance, even if init is reached
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            setUpMap();
        }
    }


    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setInfoWindowAdapter(this);

        mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
        myLocationStyle.radiusFillColor(android.R.color.transparent);// 自定义精度范围的圆形填充颜色
        myLocationStyle.strokeColor(android.R.color.transparent);//自定义精度范围的圆形边框颜色
        aMap.setMyLocationStyle(myLocationStyle);

        // When a latitude string is stored, the longitude is assumed to be stored with it, and
        // both are parsed as doubles to seed latlng before any network response.
        if (SharedPreferencesUtils.getSharedPreferences("Latitude", "") != null &&
                !SharedPreferencesUtils.getSharedPreferences("Latitude", "").equals("")) {
            latlng = new LatLng(Double.parseDouble(SharedPreferencesUtils.getSharedPreferences("Latitude", "")),
                    Double.parseDouble(SharedPreferencesUtils.getSharedPreferences("Longitude", "")));
        }
        // Only the zoom is set here; the one-shot locate mode chosen above is what centres the
        // view.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));//设置缩放级别
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // MapView must be told about each host lifecycle change; onResume, onPause,
        // onSaveInstanceState and onDestroy forward them.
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
    public void onDestroyView() {
        // Unregistering with the view keeps addNum from touching views that no longer exist;
        // findBaseView registers again when the view is next created.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    /**
     * 自定义marker的infowindow窗口
     */
    @Override
    public View getInfoWindow(Marker marker) {

        // A fresh popup layout is inflated on every call, so no views are shared between markers.
        View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window, null);
        // The object was attached with setObject in agency, so each marker carries its own
        // LatModel.
        LatModel latModel = (LatModel) marker.getObject();

        TextView mapNameTv = infoWindow.findViewById(R.id.map_popup_name);
        TextView mapPhoneTx = infoWindow.findViewById(R.id.map_popup_phone);
        TextView lookNext = infoWindow.findViewById(R.id.lookNext);
        TextView mapKmTx = infoWindow.findViewById(R.id.map_popup_km);
        TextView mapGoTx = infoWindow.findViewById(R.id.map_popup_go);
        ImageView mapImg = infoWindow.findViewById(R.id.mapImg);
        // Straight-line distance in metres between the business and the stored user position in
        // latlng.
        float BrandNewDiatance = AMapUtils.calculateLineDistance(marker.getPosition(), latlng);
        mapNameTv.setText(latModel.getCompanyName());
        mapPhoneTx.setText(latModel.getLinkphone());
        try {
            Glide.with(context)
                    .load(latModel.getCompanyLOGO())
                    .apply(RequestOptions
                            .centerCropTransform()
                            .error(R.mipmap.default2))
                    .into(mapImg);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Tries navigation apps by package name in a fixed order; the first one installed gets an
        // intent to that business's coordinates, and if none is installed a toast is shown.
        mapGoTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 依次尝试百度地图、高德地图、谷歌地图进行导航
                if (AppTools.isAvilible(context, "com.baidu.BaiduMap")) {
                    try {
                        // Parses an intent URI that carries the destination coordinates and name,
                        // driving mode, and the stored city as the region; a malformed URI is only
                        // logged.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + latModel.getLat() + "," + latModel.getLng() + "|name:" +
                                latModel.getCompanyName() +        //终点
                                "&mode=driving&" +          //导航路线方式
                                "region=" + SharedPreferencesUtils.getSharedPreferences(Constant.city, "") + "&" +
                                "src=" + latModel.getCompanyName() + "#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        context.startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else if (AppTools.isAvilible(context, "com.autonavi.minimap")) {
                    try {
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" +
                                latModel.getCompanyName() + "&poiname=" + latModel.getCompanyName() +
                                "&lat=" + latModel.getLat() + "&lon=" + latModel.getLng() + "&dev=0");
                        context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (AppTools.isAvilible(context, "com.google.android.apps.maps")) {
                    try {
                        Uri mUri = Uri.parse("google.navigation:q=" + latModel.getLat() + "," + latModel.getLng()
                                + ", + Sydney +Australia");
                        // Create a Uri from an intent string. Use the result to create an Intent.
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);

                        // Attempt to start an activity that can handle the Intent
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
        // Opens the business detail page in the web view, passing its URL and garage id as a
        // string.
        lookNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "商家详情");
                intent.putExtra("show", "3");
                intent.putExtra("url", latModel.getURL());
                intent.putExtra("garageId", "" + latModel.getGarageId());
                startActivity(intent);
            }
        });
        // Under 1000 m the distance is shown in metres, otherwise in kilometres: 850 becomes
        // "850.00m" and 2500 becomes "2.50Km".
        if (BrandNewDiatance < 1000) {
            mapKmTx.setText(String.format("%.2f", BrandNewDiatance) + "m");
        } else {
            mapKmTx.setText(String.format("%.2f", BrandNewDiatance / 1000) + "Km");
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a view, the whole popup is custom and this
        // content-only hook is not needed.
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map's default marker handling run, which shows the info window
        // built above.
        return false;
    }

    /**
     * 获取附近指定类型的商家并在地图上标注
     */
    public void agency(String typeId) {
        // The request sends the token, a page size of 100, the stored coordinates as strings and
        // the type id; an empty token or coordinates are sent as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("size", "100");
        params.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude", ""));
        params.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude", ""));
        params.put("typeId", typeId);
        AccountSerive.companyTypeLists(context, params, new ResponseCallback<LatModelResult>() {
            @Override
            public void onSuccess(LatModelResult latModelResult) {
                // The old list is cleared and then replaced by the response list; when the
                // response has no list, the cleared list remains and the adapter shows no rows.
                latModelList.clear();
                if (latModelResult.getList() != null) {
                    latModelList = latModelResult.getList();
                    for (int i = 0; i < latModelList.size(); i++) {
                        LatModel latModel = latModelList.get(i);
                        LatLng body = new LatLng(Double.parseDouble(latModel.getLat()), Double.parseDouble(latModel
                                .getLng()));
                        // Each marker gets the LatModel through setObject, which getInfoWindow
                        // reads back to fill the popup.
                        aMap.addMarker(new MarkerOptions().position(body).title(latModel.getCompanyName()).icon
                                (BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R
                                        .mipmap.gps_point)))).setObject(latModel);
                    }
                }
                // A new adapter is built for each response, so the list rows match latModelList
                // and the markers from the same call.
                adListAdapter = new AdListAdapter(context, latModelList);
                adList.setAdapter(adListAdapter);
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * 获取公司类型列表接口
     */
    public void companyTypeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.companyTypeList(context, params, new ResponseCallback<CompanyTypeModel>() {
            @Override
            public void onSuccess(CompanyTypeModel companyTypeModels) {
                // Cleared and refilled in place rather than reassigned, because companyTypeAdapter
                // holds this list object.
                companyTypeList.clear();
                if (companyTypeModels.getList() != null) {
                    companyTypeList.addAll(companyTypeModels.getList());
                }
                // The highlight returns to row 0, matching the first type that is loaded below.
                companyTypeAdapter.flag = 0;
                companyTypeAdapter.notifyDataSetChanged();
                if (companyTypeList.size() > 0) {
                    // If the response has no types, typeId keeps its previous value, which is null
                    // on the first call and otherwise the last type chosen here.
                    typeId = companyTypeList.get(0).getId()+"";
                }
                // Businesses are only fetched when a non-empty latitude is stored; latlng is
                // refreshed first so popup distances use the current stored position.
                if (null != typeId && SharedPreferencesUtils.getSharedPreferences("Latitude", "") != null) {
                    if (!SharedPreferencesUtils.getSharedPreferences("Latitude", "").equals("")) {
                        latlng = new LatLng(Double.parseDouble(SharedPreferencesUtils.getSharedPreferences("Latitude", "")),
                                Double.parseDouble(SharedPreferencesUtils.getSharedPreferences("Longitude", "")));
                        if (null != aMap) {
                            // Old markers are removed before agency adds the new type's markers.
                            aMap.clear();
                        }
                        agency(typeId);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }


    /**
     * 获取消息列表接口
     */
    public void messageList() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.messageList(context, params, new ResponseCallback<MessageModel>() {
            @Override
            public void onSuccess(MessageModel companyTypeModels) {
                // The ticker shows the message list's toString output as a single string.
                mTextView.setText(companyTypeModels.getList().toString());
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marquee flipping follows onStart and onStop, so it only runs while the fragment is
        // started.
        text_message.startFlipping();
        // Both lists load only when a token is stored; with no token the map keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
            companyTypeList();
            messageList();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        text_message.stopFlipping();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loctionBtn:
                if (latlng != null) {
                    // Zooms to street level (20) on the stored user position; the tap does nothing
                    // until latlng has been set.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 20));
                }
                break;
            case R.id.carEdu:
                Intent intenEdu = new Intent(getActivity(), CarEduClassActivity.class);
                startActivity(intenEdu);
                break;
            case R.id.pay_btn:
                // Scanning needs a token; without one the user is sent to the login screen
                // instead.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                }

                break;
            case R.id.scoreBtn:
                Intent intentOild = new Intent(getActivity(), GoOildActivity.class);
                startActivity(intentOild);
                break;
            case R.id.acBtn:
                Intent intentAc = new Intent(getActivity(), CheActiActivity.class);
                intentAc.putExtra("title", "活动");
                intentAc.putExtra("show", "1");
                startActivity(intentAc);
                break;
            default:
                break;
        }
    }

    private void jumpToLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so it can update views; unlike onStart, it reloads both lists
     * without checking for a token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNum(CheMessageEvent cartMessageEvent) {
        companyTypeList();
        messageList();
    }
}

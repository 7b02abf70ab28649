/*
 * Wraps one shared AMap location client in a lazily created singleton and keeps the latest
 * successful fix in public static fields for the rest of the app. A caller runs initLocation with
 * a context and a callback, then startLocation, which swaps in a single-shot option before
 * starting. stopLocation and destroyLocation release the client, so initLocation must run again
 * before the next start. Each result goes to the caller's callback first. On success it is then
 * written to lat, lon and city, and it is logged through getLocationStr, which shares a static
 * date formatter with formatUTC under the class lock.
 */
package hk.m4s.cheyitong.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocationUtils {

	/**
	 * Shared by formatUTC and set to each call's pattern; the static synchronized methods keep two
	 * threads from changing its pattern while another is formatting.
	 */
	private static SimpleDateFormat sdf;
    private static LocationUtils instance;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    
    private LocationCallBack locationCallBack;

    public static final String KEY_URL = "URL";
    public static final String URL_H5LOCATION = "file:///android_asset/location.html";

    /** 开始定位 */
    public static final int MSG_LOCATION_START = 0;
    /** 定位完成 */
    public static final int MSG_LOCATION_FINISH = 1;
    /** 停止定位 */
    public static final int MSG_LOCATION_STOP = 2;
    
	/**
	 * Empty until the first fix with error code 0, then the degree value turned into a string.
	 */
	public static String lat = "";
	public static String lon = "";
	/**
	 * These defaults stand until a successful fix overwrites city; this class never writes
	 * provice.
	 */
	public static String city = "西安市";
	public static String provice = "陕西省";

    /** 
     * 获取实例 
     * */  
    public static LocationUtils getInstance(){  
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each building one.
        if(instance == null)  
        {  
			synchronized (LocationUtils.class) { 
				if(instance == null)   
				{  
					instance = new LocationUtils(); 
				}
			}
        }  
        return instance;  
    }
	
	/**
	 * Must run before startLocation, since it creates the client that startLocation uses. The
	 * stored callback is invoked for every result, null included, so it must not be null. The
	 * continuous default option set here is replaced when startLocation sets its own option.
	 */
	public void initLocation(Context context,LocationCallBack locationCallBack){
		this.locationCallBack=locationCallBack;
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(getDefaultOption());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
	}
	
	/**
	 * A non-null result with error code 0 overwrites lat/lon/city; a failed result leaves them. The
	 * callback runs before the fields update, so inside it they still hold the previous fix. A
	 * null result leaves them unchanged.
	 */
	AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
				locationCallBack.AMapLocationListenerCallBack(loc);
				if (loc.getErrorCode() == 0) {
					LocationUtils.lat=loc.getLatitude()+"";
					LocationUtils.lon=loc.getLongitude()+"";
					LocationUtils.city=loc.getCity();
				}
                Log.e("定位结果", getLocationStr(loc));
            } else {
            	locationCallBack.AMapLocationListenerCallBack(null);
            }
        }
    };
    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Continuous mode: a fix every 2 s with a reverse-geocoded address and a 30 s network
        // timeout.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
		//设置定位模式为高精度模式
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置是否gps优先
		mOption.setGpsFirst(false);
		//设置网络请求超时时间为30秒
		mOption.setHttpTimeOut(30000);
		//设置定位间隔为2秒
		mOption.setInterval(2000);
		//设置是否返回逆地理地址信息
		mOption.setNeedAddress(true);
		//设置是否单次定位
		mOption.setOnceLocation(false);
		//设置是否等待wifi刷新
		mOption.setOnceLocationLatest(false);
		//设置是否使用传感器
		mOption.setSensorEnable(false);
		//设置是否开启wifi扫描
		mOption.setWifiScan(true);
		//设置是否使用缓存定位
		mOption.setLocationCacheEnable(true);
		// This is a static setter on the option class, so the HTTP protocol applies to all clients
		// rather than to mOption alone.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;
    }

    /**
     * 获取一次定位结果
     */
    private void resetOption()
    {

		    //设置是否返回逆地理地址信息
		    locationOption.setNeedAddress(true);

		    //设置是否gps优先
		    locationOption.setGpsFirst(false);

		    //设置是否使用缓存定位
		    locationOption.setLocationCacheEnable(true);

		    //设置是否单次定位
		    locationOption.setOnceLocation(true);

		    //设置是否等待wifi刷新
		    locationOption.setOnceLocationLatest(true);

		    //设置是否使用传感器
		    locationOption.setSensorEnable(false);

		    // The literal strings are never empty, so both blocks always run: the interval becomes
		    // 1000 ms and the HTTP timeout 3000 ms.
		    if(!TextUtils.isEmpty("1000"))
		    {
		        try
		        {
		            //设置发送定位请求的间隔，单位ms
		            locationOption.setInterval(Long.valueOf("1000"));

		        } catch (Throwable e)
		        {
		            e.printStackTrace();
		        }
		    }

		    if(!TextUtils.isEmpty("3000"))
		    {
		        try
		        {
		            //设置网络请求超时时间，单位ms
		            locationOption.setHttpTimeOut(Long.valueOf("3000"));

		        } catch (Throwable e)
		        {
		            e.printStackTrace();
		        }
		    }
    }
    
    /**
     * 开始定位
     */
    public void startLocation(){
        // Turns the reused locationOption into a single fix that waits for a fresh wifi scan, so
        // each call asks for one new result rather than a stream.
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
     // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation(){
        // 停止定位
        if(null != locationClient){
        	locationClient.stopLocation();
        	locationClient.onDestroy();
            // Stops and destroys the client, then drops the reference, so the next start
            // needs initLocation.
            locationClient = null;
        }
    }

    /**
     * 销毁定位
     */
    public void destroyLocation(){
        if (null != locationClient) {
        	locationClient.onDestroy();
        	locationClient = null;
        	// A fresh option replaces the old one, so a later initLocation and startLocation on
        	// this singleton still has an option to reset.
        	locationOption = new AMapLocationClientOption();
        }
    }
    
    /**
     * 获取定位信息
     */
    public synchronized static String getLocationStr(AMapLocation loc){
        // A null result yields null. Otherwise the text has one block for success or one for
        // failure, and both end with the callback time.
        if(null == loc){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if(loc.getErrorCode() == 0){
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + loc.getLocationType() + "\n");
            sb.append("经    度    : " + loc.getLongitude() + "\n");
            sb.append("纬    度    : " + loc.getLatitude() + "\n");
            sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + loc.getProvider() + "\n");
    
            sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + loc.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            sb.append("星    数    : " + loc.getSatellites() + "\n");
            sb.append("国    家    : " + loc.getCountry() + "\n");
            sb.append("省            : " + loc.getProvince() + "\n");
            sb.append("市            : " + loc.getCity() + "\n");
            sb.append("城市编码 : " + loc.getCityCode() + "\n");
            sb.append("区            : " + loc.getDistrict() + "\n");
            sb.append("区域 码   : " + loc.getAdCode() + "\n");
            sb.append("地    址    : " + loc.getAddress() + "\n");
            sb.append("兴趣点    : " + loc.getPoiName() + "\n");
            //定位完成的时间
            sb.append("定位时间: " + formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + loc.getErrorCode() + "\n");
            sb.append("错误信息:" + loc.getErrorInfo() + "\n");
            sb.append("错误描述:" + loc.getLocationDetail() + "\n");
        }
        sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        return sb.toString();
    }
    
    /**
     * 格式化时间
     * @param time long
     * @param format String
     * @return String
     */
    public synchronized static String formatUTC(long time, String format) {
        if(TextUtils.isEmpty(format)){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // If the pattern is rejected while the formatter is built, sdf stays null and the method
        // returns the text "NULL"; the next call tries building it again.
        if(null == sdf) {
            try {
            	sdf = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
        	sdf.applyPattern(format);
        }
        return null == sdf ? "NULL" : sdf.format(time);
    }
}

// Stand-in for the AMap location SDK's AMapLocationClientOption (stubs/): how often and how a client reports fixes.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    /**
     * The stub client reads only gpsFirst, interval, needAddress and onceLocation; the location
     * mode, timeout, Wi-Fi scan, sensor, cache and latest-fix settings are stored but change
     * nothing here, unlike in the SDK.
     */
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean gpsFirst;
    long httpTimeOut = 30000;
    long interval = 2000;
    boolean needAddress = true;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean sensorEnable;
    boolean wifiScan = true;
    boolean locationCacheEnable = true;

    public static void setLocationProtocol(AMapLocationProtocol p) {
        protocol = p;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean b) {
        gpsFirst = b;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long ms) {
        httpTimeOut = ms;
        return this;
    }

    public AMapLocationClientOption setInterval(long ms) {
        interval = Math.max(1000, ms);
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean b) {
        needAddress = b;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean b) {
        onceLocation = b;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean b) {
        onceLocationLatest = b;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean b) {
        sensorEnable = b;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean b) {
        wifiScan = b;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean b) {
        locationCacheEnable = b;
        return this;
    }
}

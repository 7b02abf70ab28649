package hk.m4s.cheyitong.utils;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果回调，定位失败时 location 为 null。
 */
public interface LocationCallBack {
    void AMapLocationListenerCallBack(AMapLocation location);
}

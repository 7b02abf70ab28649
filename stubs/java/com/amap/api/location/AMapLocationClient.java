// Stand-in for the AMap location SDK's AMapLocationClient (stubs/): reports the device's last known fix from Android's LocationManager, with the address from Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = locate();
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The first fix is delivered on the main thread right after this call returns. */
    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Only fixes the platform has already cached are read, so a device that has not located
     * recently gets the no-fix error here even where the SDK would go on to obtain a new position.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best;
        try {
            Location gps = lastKnown(manager, LocationManager.GPS_PROVIDER);
            Location net = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
            best = gps == null ? net : net == null || option.gpsFirst || gps.getTime() >= net.getTime() ? gps : net;
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.errorCode = AMapLocation.ERROR_CODE_NO_PERMISSION;
            failed.errorInfo = "缺少定位权限";
            failed.locationDetail = e.getMessage() == null ? "" : e.getMessage();
            return failed;
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.errorCode = AMapLocation.ERROR_CODE_NO_FIX;
            failed.errorInfo = "定位失败";
            failed.locationDetail = "no last known location from the GPS or network provider";
            return failed;
        }
        AMapLocation fix = new AMapLocation(best);
        fix.locationType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
        // The cityCode and adCode fields are never filled in this stub, so they stay empty,
        // whereas the SDK returns them along with the address.
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    fix.country = nz(a.getCountryName());
                    fix.province = nz(a.getAdminArea());
                    fix.city = nz(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                    fix.district = nz(a.getSubLocality());
                    fix.address = nz(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                    fix.poiName = nz(a.getFeatureName());
                }
            } catch (Exception e) {
                fix.locationDetail = "geocoder: " + e.getMessage();
            }
        }
        return fix;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager == null ? null : manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}

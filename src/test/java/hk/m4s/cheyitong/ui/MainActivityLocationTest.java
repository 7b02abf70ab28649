/*
 * Checks that opening MainActivity stores the device's GPS fix and its geocoded city and province
 * in shared preferences. The @Config shadow replaces Geocoder for the tests of this class. The
 * test puts a last known GPS fix into the shadow LocationManager before the screen opens. It then
 * polls preferences until the latitude appears and checks all four stored values.
 */
package hk.m4s.cheyitong.ui;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = MainActivityLocationTest.ShenzhenGeocoder.class)
public class MainActivityLocationTest extends AppTest {

    /** The device's geocoder, which places every fix in Shenzhen. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so any isPresent check lets the lookup go ahead.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            return Collections.singletonList(a);
        }
    }

    @Test
    public void openingStoresTheDevicesFix() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        open(MainActivity.class, null);
        // Polls on the latitude alone; the other three values are asserted once it is stored.
        waitFor("the fix", () -> !SharedPreferencesUtils.getSharedPreferences("Latitude", "").isEmpty());
        // Stored as the decimal string of the double, e.g. 22.54 becomes "22.54".
        assertEquals("22.54", SharedPreferencesUtils.getSharedPreferences("Latitude", ""));
        assertEquals("113.95", SharedPreferencesUtils.getSharedPreferences("Longitude", ""));
        assertEquals("深圳市", SharedPreferencesUtils.getSharedPreferences(Constant.city, ""));
        assertEquals("广东省", SharedPreferencesUtils.getSharedPreferences(Constant.pro, ""));
    }
}

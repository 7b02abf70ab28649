/*
 * Checks two MainActivity routes in Robolectric. In the first, a tap on a garage marker shows the
 * garage's name and distance and opens its detail page. In the second, the activity buttons list
 * garage news and platform activities whose rows open web pages. locate writes a GPS fix into the
 * shadow LocationManager, so it must run before the screen that reads the location opens. inDialog
 * searches only the most recently shown dialog.
 */
package hk.m4s.cheyitong.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarServicesTest extends AppTest {

    /** The device's last GPS fix, which the AMap location stand-in reports. */
    public static void locate(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Without this the fix keeps a time of 0.
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The view showing the given text in the dialog on show (an AlertView or the payment sheet), or null. */
    public static View inDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case;
        // getLatestDialog is the most recently shown dialog.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The first match in tree order, or null if nothing matched.
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void aNearbyGarageOnTheMapOpensItsDetailPage() throws Exception {
        signIn();
        // The distances shown on the map popup are measured from this point.
        locate(22.5405, 113.9530);
        MainActivity main = open(MainActivity.class, null);
        final AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        // At least two markers are needed because the second one, index 1, is tapped next; the
        // marker order decides which garage opens.
        waitFor("the garages", () -> map.getMapScreenMarkers().size() >= 2);
        map.performMarkerClick(map.getMapScreenMarkers().get(1));
        assertEquals("福田快修中心", text(main, R.id.map_popup_name));
        // The distance from the fix set above to that garage, as the popup formats it.
        assertEquals("10.78Km", text(main, R.id.map_popup_km));
        click(main, R.id.lookNext);
        WebViewActivity page = next(main, WebViewActivity.class);
        // The page receives the garage's id both as an extra and in the loaded URL path.
        assertEquals("3", page.getIntent().getStringExtra("show"));
        assertEquals("2", page.getIntent().getStringExtra("garageId"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/page/n/2"));
    }

    @Test
    public void activitiesOpenTheirPages() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.acBtn);
        CheActiActivity garageNews = next(main, CheActiActivity.class);
        final ListView news = garageNews.findViewById(R.id.vlist);
        // Waits until all four news rows have loaded, since the row at position 1 is clicked next.
        waitFor("the garage news", () -> news.getAdapter().getCount() == 4);
        // Clicks the second row; the null view and id 0 are passed as is.
        news.performItemClick(null, 1, 0);
        assertTrue(next(garageNews, WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/page/n/1"));
        // Waits on the fragment's static list before ActiActivity opens, whose list is then
        // clicked at once without a wait of its own.
        waitFor("the shop's activities", () -> CarShopFragment.activityList.size() == 2);
        click(main, R.id.acOnclik);
        ActiActivity platform = next(main, ActiActivity.class);
        ((ListView) platform.findViewById(R.id.vlist)).performItemClick(null, 1, 0);
        assertTrue(next(platform, WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/page/a/2"));
    }
}

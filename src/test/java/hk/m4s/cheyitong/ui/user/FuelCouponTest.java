/*
 * Tests buying a fuel coupon from the station map and the empty states of the user's coupon list.
 * The class-level Config puts in the geocoder shadow from MainActivityLocationTest, and locate
 * sets the device position, which together decide the city whose stations and coupons load.
 * Markers, coupons and tips all arrive after server replies, so each check waits for its state
 * before acting on it.
 */
package hk.m4s.cheyitong.ui.user;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.ui.MainActivityLocationTest;
import hk.m4s.cheyitong.ui.gift.BuyOlidActivity;
import hk.m4s.cheyitong.ui.gift.OrderOildActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static hk.m4s.cheyitong.ui.CarServicesTest.inDialog;
import static hk.m4s.cheyitong.ui.CarServicesTest.locate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@Config(shadows = MainActivityLocationTest.ShenzhenGeocoder.class)
public class FuelCouponTest extends AppTest {

    @Test
    public void aCouponOfTheCityBoughtWithAlipayStaysUnpaid() throws Exception {
        signIn();
        locate(22.5405, 113.9530);
        OildMapActivity map = open(OildMapActivity.class, null);
        final AMap stations = ((MapView) map.findViewById(R.id.map)).getMap();
        // The markers arrive after a server reply; two stations are expected in this city.
        waitFor("the city's stations", () -> stations.getMapScreenMarkers().size() == 2);
        stations.performMarkerClick(stations.getMapScreenMarkers().get(0));
        assertEquals("中国石化 科技园加油站", text(map, R.id.map_olid_name));
        click(map, R.id.goOrder);
        BuyOlidActivity buy = next(map, BuyOlidActivity.class);
        assertEquals(View.GONE, buy.findViewById(R.id.showV).getVisibility());
        final ListView coupons = buy.findViewById(R.id.vlist);
        waitFor("the city's coupons", () -> coupons.getAdapter().getCount() == 2);
        // Taps the buy button of the second coupon's row.
        coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.buyNow).performClick();
        final OrderOildActivity order = next(buy, OrderOildActivity.class);
        click(order, R.id.num_add);
        assertEquals("¥376.00", text(order, R.id.payOlidPrice));
        click(order, R.id.click_select_olid);
        // inDialog finds the view with that label in the payment choice dialog.
        inDialog("支付宝支付").performClick();
        click(order, R.id.take_buy);
        // The wait ends only when the failure toast is showing and the order screen has closed as
        // well.
        waitFor("Alipay's answer", () -> "支付失败".equals(toast()) && order.isFinishing());
    }

    @Test
    public void myCouponsAreEmptyInBothTabsAndLeadToTheStationMap() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.click_myolid);
        final MyOlidActivity mine = next(main, MyOlidActivity.class);
        final View none = mine.findViewById(R.id.showOlidTips);
        waitFor("no unused coupons", () -> none.getVisibility() == View.VISIBLE && mine.findViewById(R.id.vlist).getVisibility() == View.GONE);
        // The tip is hidden by hand so the next wait proves the second tab shows it again and did
        // not just keep it from the first tab.
        none.setVisibility(View.GONE);
        ((TabLayout) mine.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor("no used coupons", () -> none.getVisibility() == View.VISIBLE);
        click(mine, R.id.showOlidTips);
        // Tapping the empty tip leads to the station map.
        assertNotNull(next(mine, OildMapActivity.class));
    }
}

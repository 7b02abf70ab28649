/*
 * Tests that booking a fuel plan on the station map without a subscription leads to a paid
 * activation, and that leaving it unpaid changes nothing. The geocoder shadow and locate set up
 * the location the map screen reads. reserve then waits for the station marker and the two plans,
 * picks the second plan and books it. After the failed Alipay payment, a second booking must again
 * lead to the activation screen.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.widget.GridView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.MainActivityLocationTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static hk.m4s.cheyitong.ui.CarServicesTest.inDialog;
import static hk.m4s.cheyitong.ui.CarServicesTest.locate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = MainActivityLocationTest.ShenzhenGeocoder.class)
public class OildMapShareActivityTest extends AppTest {

    private static OildMapShareActivity reserve() throws Exception {
        OildMapShareActivity map = open(OildMapShareActivity.class, null);
        final AMap stations = ((MapView) map.findViewById(R.id.map)).getMap();
        final GridView plans = map.findViewById(R.id.gridView);
        // One marker on screen and two plans must both be present, so the plan tap does not run
        // before the screen has loaded.
        waitFor("the stations and plans", () -> stations.getMapScreenMarkers().size() == 1 && plans.getAdapter().getCount() == 2);
        plans.performItemClick(null, 1, 0);
        click(map, R.id.mjTx);
        return map;
    }

    @Test
    public void bookingUnsubscribedLeadsToAnActivationThatStaysUnpaid() throws Exception {
        signIn();
        locate(22.5405, 113.9530);
        OildMapShareActivity map = reserve();
        // The city name saved in preferences comes from the shadowed geocoder resolving the
        // planted location.
        assertEquals("深圳市", SharedPreferencesUtils.getSharedPreferences(Constant.city, ""));
        // peekNextStartedActivity leaves the intent in place, so next can still read the
        // activation screen afterwards.
        waitFor("the reservation", () -> shadowOf(map).peekNextStartedActivity() != null);
        final FuelCardActivationActivity activation = next(map, FuelCardActivationActivity.class);
        assertEquals("702", activation.getIntent().getStringExtra("recId"));
        waitFor("the fee", () -> text(activation, R.id.payText).equals("¥9.90"));
        click(activation, R.id.replenOlidBtn);
        inDialog("支付宝支付").performClick();
        waitFor("Alipay's answer", () -> "支付失败".equals(toast()) && activation.isFinishing());
        // Reserving again must still open FuelCardActivationActivity, which shows that the failed
        // payment did not activate the subscription.
        final OildMapShareActivity again = reserve();
        waitFor("the second reservation", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertNotNull(next(again, FuelCardActivationActivity.class));
    }
}

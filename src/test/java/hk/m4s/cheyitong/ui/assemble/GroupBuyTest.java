/*
 * Robolectric tests of the group-buy flow: the list reached from the shop tab, a group's detail
 * and spec picker, its order confirmation, voting on upcoming group buys, and the review shown on
 * a group's detail. Each test first signs in, either directly or through MyOrdersTest.account().
 * Screens are then reached through two helpers. groupBuys plants a GPS fix and waits for the app
 * to store it before opening the list. confirmTheFirstGroupBuy walks from that list to the order
 * confirmation. Results are checked on the screens and against the server's order list.
 */
package hk.m4s.cheyitong.ui.assemble;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.ui.order.MyOrdersTest;
import hk.m4s.cheyitong.ui.order.OrderEnActivity;
import hk.m4s.cheyitong.ui.shop.ShopCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static hk.m4s.cheyitong.ui.ShopHomeTest.shopTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class GroupBuyTest extends ShopCase {

    @Test
    public void groupBuyPickSpecDeliverAndPay() throws Exception {
        // The order needs a delivery address, so one is added before the confirmation screen opens
        // in pickup mode.
        signIn();
        addAddress();
        final AssembleListAc confirm = confirmTheFirstGroupBuy();
        // takeButton switches from pickup to delivery. The wait needs both conditions: the default
        // address 张三 replaces the garage name, and the total is filled in.
        click(confirm, R.id.takeButton);
        waitFor("the delivery address", () -> text(confirm, R.id.user_name).equals("张三") && text(confirm, R.id.pay_order_num).startsWith("¥"));
        String total = text(confirm, R.id.pay_order_num);
        click(confirm, R.id.take_buy);
        // btn_ok confirms the payment dialog. The payment is expected to fail, so the order is
        // left in state "1".
        click(confirm, R.id.btn_ok);
        waitFor("the payment", () -> "支付失败".equals(toast()));
        MyOrderModels.ShopBean order = orders("1").getList().get(0);
        assertEquals("1", order.getState());
        // reality_price is read in cents. For example, 36900 / 100.0 formats with "%.2f" as
        // 369.00, so the screen total must read ¥369.00.
        assertEquals(total, "¥" + String.format("%.2f", Integer.parseInt(order.getReality_price()) / 100.0));
    }

    @Test
    public void coinsTypedOnTheGroupBuyOrderAreTakenOffOnce() throws Exception {
        // ¥0.20 of reward coins: 洗车液 paid with the new-user coupon, shipped and received.
        MyOrdersTest.account();
        // Buying and receiving the goods in state "6" is what earns the reward coins used below.
        MyOrdersTest.buy("6");
        final AssembleListAc confirm = confirmTheFirstGroupBuy();
        // 1 yuan is asked for, the ¥0.20 the user has is used, and taken off the ¥369.00 once.
        type(confirm, R.id.payScore, "1");
        // Asking for more coins than the user holds uses only the ¥0.20 they have: 369.00 − 0.20 =
        // 368.80. A second deduction would show ¥368.60.
        assertEquals("¥368.80", text(confirm, R.id.pay_order_num));
    }

    @Test
    public void voteForAnUpcomingGroupBuy() throws Exception {
        signIn();
        final AssembleAc groups = groupBuys();
        final AdapterView<?> future = groups.findViewById(R.id.assembleFListView);
        // The upcoming list, assembleFListView, is separate from the running list used in
        // confirmTheFirstGroupBuy and holds three goods.
        waitFor("the vote goods", () -> future.getAdapter().getCount() == 3);
        row(future, 1).findViewById(R.id.goAssable).performClick();
        waitFor("the vote", () -> "投票成功".equals(toast()));
        // Clearing the shown toasts keeps the next wait from matching the earlier 投票成功 toast.
        ShadowToast.reset();
        row(future, 2).findViewById(R.id.goAssable).performClick();
        // A second vote in the same period, even for a different item, is refused.
        waitFor("the refusal", () -> "本期您已投过票".equals(toast()));
    }

    @Test
    public void theGroupDetailShowsTheReviewersPicture() throws Exception {
        // A received 洗车液 line, reviewed on OrderEnActivity for goods 101, the second group buy's goods.
        MyOrdersTest.account();
        MyOrdersTest.buy("6");
        Intent line = new Intent().putExtra("goodsId", "101")
                .putExtra("evaluate_id", orders("6").getList().get(0).getList().get(0).getEvaluate_id());
        OrderEnActivity review = open(OrderEnActivity.class, line);
        type(review, R.id.add_en, "好用");
        click(review, R.id.home_send_order);
        // The screen finishing is taken as the sign that the review was accepted.
        waitFor("the review", review::isFinishing);
        // goods_id "2" is the group whose goods is 101, so the review written above should appear
        // on it.
        final AssembleEventActivity detail = open(AssembleEventActivity.class, new Intent().putExtra("goods_id", "2"));
        waitFor("the review on the group details", () -> text(detail, R.id.goods_info).equals("好用"));
        // A non-null drawable shows that the reviewer's picture was loaded into user_img.
        assertNotNull(((ImageView) detail.findViewById(R.id.user_img)).getDrawable());
    }

    /** The first group buy, its first spec bought, up to the order confirmation in pickup mode. */
    private static AssembleListAc confirmTheFirstGroupBuy() throws Exception {
        final AssembleAc groups = groupBuys();
        final AdapterView<?> list = groups.findViewById(R.id.assembleListView);
        // The running list must hold exactly two group buys before row 0 is tapped, so the row
        // exists when it is used.
        waitFor("the group buys", () -> list.getAdapter().getCount() == 2);
        row(list, 0).findViewById(R.id.goAssable).performClick();
        final AssembleEventActivity detail = next(groups, AssembleEventActivity.class);
        waitFor("the group details", () -> text(detail, R.id.shop_name).equals("70迈 行车记录仪 A500S 拼团"));
        // The group price is checked before a spec is chosen and again after, at the second check.
        assertEquals("¥369.00", text(detail, R.id.goods_price));
        click(detail, R.id.next_sign);
        AssembleSlectGoodsSignActivity picker = next(detail, AssembleSlectGoodsSignActivity.class);
        // pickSpec is given row 0 then row 1, each with entry 0, on the picker screen.
        pickSpec(picker, 0, 0);
        pickSpec(picker, 1, 0);
        // selct_car closes the picker and returns to the detail. The unchanged ¥369.00 shows that
        // the chosen spec did not change the price.
        click(picker, R.id.selct_car);
        assertEquals("¥369.00", text(detail, R.id.goods_price));
        click(detail, R.id.selct_buy);
        final AssembleListAc confirm = next(detail, AssembleListAc.class);
        // The confirmation opens in pickup mode, so the garage contact 王师傅 is shown in user_name
        // until the test switches to delivery.
        waitFor("the pickup garage", () -> text(confirm, R.id.user_name).equals("王师傅"));
        return confirm;
    }

    /** The group buys, opened from the shop tab's group-buy block. */
    private static AssembleAc groupBuys() throws Exception {
        // The permission and the last known fix are set before MainActivity opens, so its location
        // lookup can find a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5405);
        fix.setLongitude(113.953);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = open(MainActivity.class, null);
        // The stored Longitude preference becoming non-empty shows that the app read the fix. The
        // shop tab is only opened after that.
        waitFor("the location", () -> !SharedPreferencesUtils.getSharedPreferences("Longitude", "").isEmpty());
        shopTab(main);
        // The group-buy block threrrM must be visible before its entry click3 is tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.threrrM).getVisibility());
        click(main, R.id.click3);
        return next(main, AssembleAc.class);
    }
}

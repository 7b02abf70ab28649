/*
 * Robolectric tests for the goods detail screen, the spec picker opened from it, coupon taking,
 * and direct purchase through the confirm screen. The detail helper opens a goods page and waits
 * for its name to load. buyNow chains detail, the picker and the confirm screen, and waits until
 * the payable amount is shown. useWelcomeCoupon applies the first shop's only usable coupon and is
 * also used by GoodsCarActivityTest. Results are checked both on screen and by querying the
 * backend for coupons and orders by state.
 */
package hk.m4s.cheyitong.ui.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.CouponModel;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.service.user.MyService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsEventActivityTest extends ShopCase {

    static GoodsEventActivity detail(String goodsId) throws Exception {
        final GoodsEventActivity goods = open(GoodsEventActivity.class, new Intent().putExtra("goods_id", goodsId));
        // A non-empty goods name means the detail request has returned, so later reads of price
        // and coupon fields see loaded data.
        waitFor("the goods details", () -> !text(goods, R.id.shop_name).isEmpty());
        return goods;
    }

    /** Buy now from the goods detail: picks a spec value and a count, and confirms. */
    static OrderSuresActivity buyNow(String goodsId, int spec, int count) throws Exception {
        GoodsEventActivity goods = detail(goodsId);
        click(goods, R.id.selct_buy);
        SlectGoodsSignActivity picker = next(goods, SlectGoodsSignActivity.class);
        pickSpec(picker, 0, spec);
        // The loop starts at 1 because the picker starts at a count of 1, so it taps add count − 1
        // times.
        for (int i = 1; i < count; i++) {
            click(picker, R.id.num_add);
        }
        click(picker, R.id.selct_car);
        final OrderSuresActivity order = next(picker, OrderSuresActivity.class);
        waitFor("the order totals", () -> !text(order, R.id.pay_order_num).isEmpty());
        return order;
    }

    @Test
    public void detailShowsGoodsImagesCouponsAndReviews() throws Exception {
        final GoodsEventActivity goods = detail("301");
        assertEquals("70迈 行车记录仪 A500S", text(goods, R.id.shop_name));
        assertEquals("¥459.00", text(goods, R.id.goods_price));
        assertEquals("2.7K高清 前后双录", text(goods, R.id.shopDetails));
        assertEquals("无门槛", text(goods, R.id.coupon1));
        assertEquals("满200元可用", text(goods, R.id.coupon2));
        waitFor("the reviews", () -> text(goods, R.id.pEnNum).equals("用户评价(0)"));
        // The banner's first child holds the image pages; tapping the first page opens the image
        // viewer with all three URLs of goods 301.
        ViewGroup pages = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals(3, shadowOf(goods).getNextStartedActivity().getStringArrayExtra("imgUrl").length);
        click(goods, R.id.goEnBtn);
        assertEquals("301", next(goods, EnActivity.class).getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void takeCouponFromTheDetail() throws Exception {
        signIn();
        GoodsEventActivity goods = detail("201");
        click(goods, R.id.takeCoupon);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View tyre = withText(sheet.getWindow().getDecorView(), "轮胎节券");
        View take = withText((View) tyre.getParent(), "领取");
        // Checks that the 领取 button is laid out with a width and ends inside its coupon row.
        assertTrue(take.getWidth() > 0 && take.getRight() <= ((View) tyre.getParent()).getWidth());
        take.performClick();
        waitFor("the coupon", () -> "领取成功".equals(toast()));
        final Map<String, Object> m = params();
        m.put("use_state", "0");
        // The backend is queried with use_state 0 to confirm that the taken coupon now belongs to
        // the user.
        CouponModel mine = await(c -> MyService.getCoupon(RuntimeEnvironment.getApplication(), m, c));
        assertTrue(mine.getList().stream().anyMatch(c -> "轮胎节券".equals(c.getCoupon_name())));
        View welcome = withText(sheet.getWindow().getDecorView(), "新人专享券");
        // The welcome coupon is already held, so taking it again must be refused.
        withText((View) welcome.getParent(), "领取").performClick();
        waitFor("the refusal", () -> "您已领取过该优惠券".equals(toast()));
    }

    @Test
    public void addToCartUpdatesTheBadge() throws Exception {
        signIn();
        addToCart("101", "10101", 1);
        final GoodsEventActivity goods = detail("102");
        // The badge starts at 1 from the line added before the page opens.
        waitFor("the cart badge", () -> text(goods, R.id.showGoodsCarRed).equals("1"));
        click(goods, R.id.selct_car);
        final SlectGoodsSignActivity picker = next(goods, SlectGoodsSignActivity.class);
        waitFor("the only spec picked", () -> text(picker, R.id.prices).equals("¥329.00"));
        click(picker, R.id.selct_car);
        // The badge updates to 2 before the picker's result is delivered; delivering the result
        // must not change it.
        waitFor("the badge", () -> text(goods, R.id.showGoodsCarRed).equals("2"));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(goods).receiveResult(shadowOf(goods).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("2", text(goods, R.id.showGoodsCarRed));
        // Reopening the detail checks that the count of 2 comes from the server, not only from the
        // earlier screen's state.
        final GoodsEventActivity again = detail("102");
        waitFor("the server's cart count", () -> text(again, R.id.showGoodsCarRed).equals("2"));
    }

    @Test
    public void buyNowByWeChatLeavesTheOrderUnpaid() throws Exception {
        signIn();
        addAddress();
        // Spec 1 of goods 101 costs ¥119, so two come to 2 × 119 = ¥238.00.
        OrderSuresActivity order = buyNow("101", 1, 2);
        assertEquals("¥238.00", text(order, R.id.pay_order_num));
        assertEquals("张三", text(order, R.id.user_name));
        click(order, R.id.take_buy);
        // Without the WeChat client the payment stops, and the order must stay unpaid in state 1
        // with nothing in state 2.
        waitFor("the payment", () -> "微信客户端未安装".equals(toast()));
        MyOrderModels unpaid = orders("1");
        assertEquals(1, unpaid.getList().size());
        assertEquals("1", unpaid.getList().get(0).getState());
        assertEquals(0, orders("2").getList().size());
    }

    @Test
    public void confirmTotalIsPricesTimesCountsPlusFreightMinusCoupon() throws Exception {
        signIn();
        addAddress();
        OrderSuresActivity order = buyNow("103", 0, 2);
        // Two of goods 103 are ¥98.00 in goods; the payable ¥108.00 adds ¥10 freight, and the
        // coupon then takes off 20 to give ¥88.00.
        assertEquals("¥98.00", text(order, R.id.pay_order_total));
        assertEquals("¥108.00", text(order, R.id.pay_order_num));
        useWelcomeCoupon(order);
        assertEquals("¥88.00", text(order, R.id.pay_order_num));

        order = buyNow("502", 0, 1);
        assertEquals("¥19.90", text(order, R.id.pay_order_num));
        useWelcomeCoupon(order);
        // The ¥20 coupon exceeds the ¥19.90 payable, and the amount shows ¥0.00 rather than a
        // negative value.
        assertEquals("¥0.00", text(order, R.id.pay_order_num));
        // A zero payable opens the pay-success screen directly, and the order reaches state 2.
        click(order, R.id.take_buy);
        final PaySucessActivity paid = started(order, PaySucessActivity.class);
        waitFor("the payment result", () -> text(paid, R.id.tips_order).equals("支付成功"));
        assertEquals("2", orders("2").getList().get(0).getState());
    }

    /** Opens the shop's coupons on the confirm screen and applies the ¥20 welcome coupon. */
    static void useWelcomeCoupon(OrderSuresActivity order) throws Exception {
        row((AdapterView<?>) order.findViewById(R.id.goodsList), 0).findViewById(R.id.click_pay_coupon).performClick();
        final AdapterView<?> coupons = order.findViewById(R.id.jiangli_list);
        // Waiting for exactly one entry means the first shop must have a single usable coupon,
        // which is then picked by index 0.
        waitFor("the usable coupons", () -> coupons.getAdapter().getCount() == 1);
        row(coupons, 0).findViewById(R.id.jiangli_on).performClick();
        click(order, R.id.btn_sure);
    }
}

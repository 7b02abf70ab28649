package hk.m4s.cheyitong.ui.shop;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GoodsCarActivityTest extends ShopCase {

    static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void cartChangesCountSpecAndLinesAndChecksOut() throws Exception {
        signIn();
        addToCart("101", "10101", 1);
        addToCart("402", "40201", 2);
        final GoodsCarActivity cart = open(GoodsCarActivity.class, null);
        final AdapterView<?> lines = cart.findViewById(R.id.vlist);
        waitFor("the cart", () -> lines.getAdapter().getCount() == 2);
        assertEquals("购物车(2)", text(cart, R.id.ue_base_title));
        assertEquals("¥429.00", text(cart, R.id.selct_price));
        assertEquals("去结算(2)", text(cart, R.id.selct_buy));
        row(lines, 0).findViewById(R.id.car_shop_select).performClick();
        assertEquals("去结算(1)", text(cart, R.id.selct_buy));

        row(lines, 1).findViewById(R.id.num_add).performClick();
        waitFor("the new count", () -> "修改成功".equals(toast()));
        assertEquals("¥45.00", text(cart, R.id.selct_price));

        row(lines, 0).findViewById(R.id.car_update).performClick();
        SlectGoodsSignActivity picker = next(cart, SlectGoodsSignActivity.class);
        pickSpec(picker, 0, 1);
        ShadowToast.reset();
        click(picker, R.id.selct_car);
        waitFor("the new spec", () -> "修改成功".equals(toast()));
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), null);
        waitFor("the reloaded cart", () -> rowText(lines, 0, R.id.order_shop_price).equals("¥119.00"));
        assertEquals("3", rowText(lines, 1, R.id.order_shop_num));

        row(lines, 0).findViewById(R.id.car_delete).performClick();
        waitFor("the deletion", () -> text(cart, R.id.ue_base_title).equals("购物车(1)"));
        click(cart, R.id.selct_buy);
        Activity order = next(cart, OrderSuresActivity.class);
        waitFor("the order totals", () -> text(order, R.id.pay_order_total).equals("¥45.00"));
    }
}

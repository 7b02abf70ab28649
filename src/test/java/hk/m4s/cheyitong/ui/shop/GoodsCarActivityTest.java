/*
 * Robolectric tests that drive the shopping cart and order-confirmation screens against the test
 * backend set up by ShopCase. Each test signs in, seeds cart lines or addresses, opens a screen
 * and waits on UI text or adapter counts before asserting. The tests check totals, the ticked
 * count on the checkout button, spec and count edits, deletion, stock refusal and address paging.
 * The checkOut helper and GoodsEventActivityTest.useWelcomeCoupon are shared with the sibling test
 * class, which uses checkOut to reach the confirm screen.
 */
package hk.m4s.cheyitong.ui.shop;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.user.ShowAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static hk.m4s.cheyitong.ui.shop.GoodsEventActivityTest.useWelcomeCoupon;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GoodsCarActivityTest extends ShopCase {

    /**
     * Reads the text of a view inside the row at the given position, so callers can check one
     * line's price or count without walking the row layout themselves.
     */
    static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void cartChangesCountSpecAndLinesAndChecksOut() throws Exception {
        signIn();
        // Goods 101 is ¥399 each and 402 is ¥15 each, so the cart starts at 399 + 2 × 15 = ¥429.00
        // with both lines ticked.
        addToCart("101", "10101", 1);
        addToCart("402", "40201", 2);
        final GoodsCarActivity cart = open(GoodsCarActivity.class, null);
        final AdapterView<?> lines = cart.findViewById(R.id.vlist);
        waitFor("the cart", () -> lines.getAdapter().getCount() == 2);
        assertEquals("购物车(2)", text(cart, R.id.ue_base_title));
        assertEquals("¥429.00", text(cart, R.id.selct_price));
        assertEquals("去结算(2)", text(cart, R.id.selct_buy));
        // Unticking row 0 drops the checkout count to 1 and leaves only the ¥15 line in the total.
        row(lines, 0).findViewById(R.id.car_shop_select).performClick();
        assertEquals("去结算(1)", text(cart, R.id.selct_buy));

        // Row 1 goes from 2 to 3; with row 0 unticked the total becomes 3 × 15 = ¥45.00.
        row(lines, 1).findViewById(R.id.num_add).performClick();
        waitFor("the new count", () -> "修改成功".equals(toast()));
        assertEquals("¥45.00", text(cart, R.id.selct_price));

        row(lines, 0).findViewById(R.id.car_update).performClick();
        SlectGoodsSignActivity picker = next(cart, SlectGoodsSignActivity.class);
        pickSpec(picker, 0, 1);
        // The count change already left a 修改成功 toast, so it is cleared here; otherwise the next
        // wait would pass before the spec update finishes.
        ShadowToast.reset();
        click(picker, R.id.selct_car);
        waitFor("the new spec", () -> "修改成功".equals(toast()));
        // Robolectric does not route the picker's result back by itself, so it is handed to the
        // cart here to trigger the reload that shows the new spec price.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), null);
        waitFor("the reloaded cart", () -> rowText(lines, 0, R.id.order_shop_price).equals("¥119.00"));
        assertEquals("3", rowText(lines, 1, R.id.order_shop_num));

        // Deleting row 0 leaves only the ¥15 × 3 line, which is why the confirm screen's total is
        // ¥45.00.
        row(lines, 0).findViewById(R.id.car_delete).performClick();
        waitFor("the deletion", () -> text(cart, R.id.ue_base_title).equals("购物车(1)"));
        click(cart, R.id.selct_buy);
        Activity order = next(cart, OrderSuresActivity.class);
        waitFor("the order totals", () -> text(order, R.id.pay_order_total).equals("¥45.00"));
    }

    @Test
    public void addingPastTheStockKeepsTheOldCount() throws Exception {
        signIn();
        // Fifty of goods 101 cost 50 × 399 = ¥19950.00; one more is refused, and both the row
        // count and the total must stay unchanged.
        addToCart("101", "10101", 50);
        final GoodsCarActivity cart = open(GoodsCarActivity.class, null);
        final AdapterView<?> lines = cart.findViewById(R.id.vlist);
        waitFor("the cart", () -> lines.getAdapter().getCount() == 1);
        row(lines, 0).findViewById(R.id.num_add).performClick();
        waitFor("the refusal", () -> "库存不足".equals(toast()));
        assertEquals("50", rowText(lines, 0, R.id.order_shop_num));
        assertEquals("¥19950.00", text(cart, R.id.selct_price));
    }

    @Test
    public void tickingEveryLineAgainTicksSelectAll() throws Exception {
        signIn();
        addToCart("101", "10101", 1);
        addToCart("402", "40201", 2);
        final GoodsCarActivity cart = open(GoodsCarActivity.class, null);
        final AdapterView<?> lines = cart.findViewById(R.id.vlist);
        waitFor("the cart", () -> lines.getAdapter().getCount() == 2);
        // Unticking and then reticking the same line must bring the checkout count back to 2 and
        // restore the select-all icon.
        row(lines, 0).findViewById(R.id.car_shop_select).performClick();
        row(lines, 0).findViewById(R.id.car_shop_select).performClick();
        assertEquals("去结算(2)", text(cart, R.id.selct_buy));
        TextView all = cart.findViewById(R.id.selct_all);
        // The icon is identified by the resource it was inflated from, read through its shadow,
        // because Drawable instances cannot be compared directly.
        int icon = shadowOf(all.getCompoundDrawables()[0]).getCreatedFromResId();
        assertEquals("anto_login", cart.getResources().getResourceEntryName(icon));
    }

    @Test
    public void pickingTheAddressKeepsTheCoupon() throws Exception {
        signIn();
        addAddress();
        addToCart("103", "10301", 2);
        final OrderSuresActivity order = checkOut();
        // Two of goods 103 come to ¥108.00 payable before any coupon; the welcome coupon lowers it
        // to ¥88.00.
        waitFor("the order totals", () -> text(order, R.id.pay_order_num).equals("¥108.00"));
        useWelcomeCoupon(order);
        assertEquals("¥88.00", text(order, R.id.pay_order_num));
        click(order, R.id.click_add);
        ShowAddressActivity addresses = next(order, ShowAddressActivity.class);
        final AdapterView<?> places = addresses.findViewById(R.id.address_list);
        waitFor("the addresses", () -> places.getAdapter().getCount() == 2);
        // Picking another address returns to the confirm screen; the payable amount must still
        // include the coupon discount afterwards.
        places.performItemClick(row(places, 1), 1, 0);
        settle();
        assertEquals("¥88.00", text(order, R.id.pay_order_num));
    }

    @Test
    public void theAddressListLoadsMore() throws Exception {
        signIn();
        for (int i = 0; i < 11; i++) {
            addAddress();
        }
        ShowAddressActivity addresses = open(ShowAddressActivity.class, null);
        final ListView places = addresses.findViewById(R.id.address_list);
        // The ListView wraps its adapter in a HeaderViewListAdapter, so counts are read from the
        // inner adapter and exclude header and footer rows.
        final Adapter shown = ((HeaderViewListAdapter) places.getAdapter()).getWrappedAdapter();
        // Eleven addresses load as a first page of 10, and the 11th appears only after loading
        // more.
        waitFor("the first page", () -> shown.getCount() == 10);
        loadMore(places);
        waitFor("the second page", () -> shown.getCount() == 11);
    }

    @Test
    public void categoryCouponIsNotOfferedToAnotherShop() throws Exception {
        signIn();
        addAddress();
        addToCart("101", "10101", 1);
        addToCart("501", "50101", 2);
        final OrderSuresActivity order = checkOut();
        waitFor("the order totals", () -> !text(order, R.id.pay_order_num).isEmpty());
        final AdapterView<?> shops = order.findViewById(R.id.goodsList);
        final AdapterView<?> coupons = order.findViewById(R.id.jiangli_list);
        row(shops, 0).findViewById(R.id.click_pay_coupon).performClick();
        // The first shop (goods 101) offers two coupons, including the category coupon; the second
        // shop's list must offer only the welcome coupon.
        waitFor("the oil shop's coupons", () -> coupons.getAdapter().getCount() == 2);
        assertEquals("机油满减券", rowText(coupons, 1, R.id.jiangli_name));
        click(order, R.id.btn_cancle);
        row(shops, 1).findViewById(R.id.click_pay_coupon).performClick();
        assertEquals(1, coupons.getAdapter().getCount());
        assertEquals("新人专享券", rowText(coupons, 0, R.id.jiangli_name));
    }

    /** Opens the cart with every line ticked and taps 去结算. */
    static OrderSuresActivity checkOut() throws Exception {
        final GoodsCarActivity cart = open(GoodsCarActivity.class, null);
        // The regex waits for a nonzero single-digit count, so checkout only goes ahead once at
        // least one line has loaded ticked.
        waitFor("the cart", () -> text(cart, R.id.selct_buy).matches("去结算\\([1-9]\\)"));
        click(cart, R.id.selct_buy);
        return next(cart, OrderSuresActivity.class);
    }
}

/*
 * Exchanges a gift through the shop screens and checks the order it creates. The account is signed
 * in, given an address, and bound to a garage with an invitation code, which gives it one gift
 * card. The test then follows the gift list, the goods detail, the spec picker, order confirmation
 * and payment, and finally the order view. The gift's total and its spec price are both ¥0.00. The
 * server must then list the order in state "2".
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.ui.shop.LookUnprocessedOrderActivity;
import hk.m4s.cheyitong.ui.shop.OrderSureActivity;
import hk.m4s.cheyitong.ui.shop.PaySucessActivity;
import hk.m4s.cheyitong.ui.shop.ShopCase;
import hk.m4s.cheyitong.ui.shop.SlectGoodsSignActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class GiftExchangeTest extends ShopCase {

    @Test
    public void exchangeAGiftAndLookAtTheOrder() throws Exception {
        signIn();
        addAddress();
        final Map<String, Object> bind = params();
        bind.put("garage_id", "1");
        bind.put("invitationCode", "NS1001");
        // The type witness is needed because await takes a lambda whose callback type cannot be
        // inferred from its body.
        ShopCase.<GiftModel>await(c -> AccountSerive.userBandingCompany(RuntimeEnvironment.getApplication(), bind, c));

        final GiftActivity gifts = open(GiftActivity.class, new Intent().putExtra("title", "赠品兑换"));
        // The header must show one card and one free gift before a gift is tapped.
        waitFor("the gifts", () -> text(gifts, R.id.giftT).equals("您目前有1张礼品卡,可以免费兑换1个礼品"));
        AdapterView<?> hot = gifts.findViewById(R.id.hotListView);
        // The hot list is clicked with the row view its adapter built, at position 0.
        hot.performItemClick(row(hot, 0), 0, 0);
        final GoodsEventActivity goods = next(gifts, GoodsEventActivity.class);
        waitFor("the gift details", () -> text(goods, R.id.shop_name).equals("赠品 便携洗车水枪"));
        assertEquals("立即兑换", text(goods, R.id.selct_buy));
        click(goods, R.id.selct_buy);
        final SlectGoodsSignActivity picker = next(goods, SlectGoodsSignActivity.class);
        // The gift has a single spec that is picked by itself, so its price is shown without any
        // tap.
        waitFor("the only spec picked", () -> text(picker, R.id.prices).equals("¥0.00"));
        click(picker, R.id.selct_car);
        final OrderSureActivity order = next(picker, OrderSureActivity.class);
        // pay_order_num is looked up under the parent of the 商品总计 label, so the value read is the
        // total beside that label.
        final TextView total = ((View) withText(order.getWindow().getDecorView(), "商品总计").getParent()).findViewById(R.id.pay_order_num);
        waitFor("the address and freight", () -> total.getText().toString().equals("¥0.00"));
        assertEquals("张三", text(order, R.id.user_name));
        click(order, R.id.take_buy);
        // Paying a ¥0.00 order starts the result screen directly, with no payment dialog.
        final PaySucessActivity paid = started(order, PaySucessActivity.class);
        waitFor("the payment result", () -> text(paid, R.id.tips_order).equals("支付成功"));
        click(paid, R.id.look_order);
        final LookUnprocessedOrderActivity look = next(paid, LookUnprocessedOrderActivity.class);
        final AdapterView<?> lines = look.findViewById(R.id.lookListView);
        waitFor("the order", () -> lines.getAdapter().getCount() == 1);
        assertEquals("赠品 便携洗车水枪", ((TextView) row(lines, 0).findViewById(R.id.order_shop_name)).getText().toString());
        assertEquals("收货人:  张三", text(look, R.id.user_name));
        // A paid order not yet shipped is in state "2".
        assertEquals("2", orders("2").getList().get(0).getState());
    }
}

/*
 * Drives WXPayEntryActivity's payment reply through two app flows: a garage payment from
 * PaySureActivity, and a fuel-coupon order from BuyOlidActivity to OrderOildActivity. Robolectric
 * has no WeChat client, so each flow stops at the "client not installed" toast, and the test then
 * plays WeChat's reply itself. The reply goes into the static WXPayEntryActivity.refreshFlag,
 * which the paying screen acts on only when it resumes. That is why every reply is followed by
 * pause().resume(), and why the flag is reset after each test.
 */
package hk.m4s.cheyitong.wxapi;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.cheyitong.GiftDialogAc;
import hk.m4s.cheyitong.ui.cheyitong.PaySureActivity;
import hk.m4s.cheyitong.ui.gift.BuyOlidActivity;
import hk.m4s.cheyitong.ui.gift.OrderOildActivity;
import hk.m4s.cheyitong.ui.shop.ChePaySucessActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static hk.m4s.cheyitong.ui.CarServicesTest.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WXPayEntryActivityTest extends AppTest {

    /** WeChat's reply to a payment, as WXPayEntryActivity receives it. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A fresh WXPayEntryActivity is created for each reply, and onResp is called on it
        // directly, as WeChat would call it.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
    }

    @After
    public void noReplyLeftPending() {
        // The flag is static, so an unhandled reply from one test would otherwise reach the next
        // test's screens.
        WXPayEntryActivity.refreshFlag = -1;
    }

    @Test
    public void aPaidReplyOpensTheGarageResultWhichTheServerStillCallsUnpaid() throws Exception {
        signIn();
        ActivityController<PaySureActivity> screen = Robolectric.buildActivity(PaySureActivity.class, new Intent()
                .putExtra("isBinding", "1").putExtra("annotationMsg", "").putExtra("giftList", new ArrayList<>())
                .putExtra("garageId", "1").putExtra("invitationCode", "NS1001")).setup();
        final PaySureActivity pay = screen.get();
        type(pay, R.id.saoMoney, "300");
        click(pay, R.id.click_pay_type);
        // Chooses "微信支付" (WeChat Pay) in the payment-type dialog, so that pressing pay goes down
        // the WeChat path.
        inDialog("微信支付").performClick();
        click(pay, R.id.pay_btn);
        // The first screen that the pay button opens is the gift dialog; confirming it at sureBtn
        // continues the payment.
        waitFor("the gift check", () -> shadowOf(pay).peekNextStartedActivity() != null);
        click(next(pay, GiftDialogAc.class), R.id.sureBtn);
        waitFor("the WeChat order", () -> "微信客户端未安装".equals(toast()));
        weChatAnswers(0);
        // A reply with errCode 0 (paid) sets the flag to 1.
        assertEquals(1, WXPayEntryActivity.refreshFlag);
        // Only on resume does PaySureActivity read the flag and open ChePaySucessActivity.
        screen.pause().resume();
        final ChePaySucessActivity result = next(pay, ChePaySucessActivity.class);
        waitFor("the server's answer", () -> text(result, R.id.tips_order).equals("支付失败"));
        assertEquals("微信支付", text(result, R.id.moneyPayType));
        weChatAnswers(0);
        // A second paid reply, which arrives while the result screen is up, brings up the "微信支付成功"
        // (WeChat Pay succeeded) dialog.
        assertNotNull(inDialog("微信支付成功"));
    }

    @Test
    public void aCouponOrderChecksAPaidReplyWithTheServerAndClosesOnACancelledOne() throws Exception {
        signIn();
        SharedPreferencesUtils.addgetSharedPreferences(Constant.city, "深圳市");
        BuyOlidActivity buy = open(BuyOlidActivity.class, new Intent().putExtra("is_kt", "0"));
        final ListView coupons = buy.findViewById(R.id.vlist);
        waitFor("the coupons", () -> coupons.getAdapter().getCount() == 2);
        // The row is built through the adapter to get at its buy button, because the list itself
        // may not have laid out its children.
        coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.buyNow).performClick();
        // The intent that BuyOlidActivity started is replayed under a controller, so that the
        // order screen can be paused and resumed.
        ActivityController<OrderOildActivity> screen = Robolectric.buildActivity(OrderOildActivity.class,
                shadowOf(buy).getNextStartedActivity()).setup();
        final OrderOildActivity order = screen.get();
        click(order, R.id.click_select_olid);
        inDialog("微信支付").performClick();
        click(order, R.id.take_buy);
        waitFor("the WeChat order", () -> "微信客户端未安装".equals(toast()));
        weChatAnswers(0);
        screen.pause().resume();
        // As with the garage payment, the server still says unpaid, so the order screen shows a
        // "payment failed" toast and opens no other screen.
        waitFor("the server's answer", () -> "支付失败".equals(toast()));
        assertNull(shadowOf(order).getNextStartedActivity());
        weChatAnswers(-2);
        // A cancelled reply (errCode -2) sets the flag to 2. When the order screen resumes, it
        // closes itself.
        assertEquals(2, WXPayEntryActivity.refreshFlag);
        screen.pause().resume();
        assertEquals(true, order.isFinishing());
    }
}

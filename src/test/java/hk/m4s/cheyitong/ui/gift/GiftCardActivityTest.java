/*
 * Tests the gift-card screen reached from the me tab. An inactive gift card is activated from its
 * row and then recharged, the gift detail shows its counts and gift goods, and opening a fuel card
 * ends with a failed payment. exchangeForGiftCard creates the inactive card through service calls.
 * It binds a garage, adds an address, and exchanges the gift for goods 603. openCards keeps the
 * screen's controller in a field. closeCards then tears the screen down after each test.
 */
package hk.m4s.cheyitong.ui.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static hk.m4s.cheyitong.ui.cheyitong.OildCardActivityTest.payWithAlipay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GiftCardActivityTest extends AppTest {
    private ActivityController<GiftCardActivity> cards;

    /** The me tab's gift-card entry; the screen is closed after the test so that it hears no later activation. */
    private GiftCardActivity openCards() {
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
        click(main, R.id.click_myCard);
        // The screen is built from the intent MainActivity started. The controller is kept in a
        // field so that closeCards can destroy it later.
        cards = Robolectric.buildActivity(GiftCardActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return cards.get();
    }

    @After
    public void closeCards() {
        // The null check covers tests that fail before openCards runs.
        if (cards != null) cards.pause().stop().destroy();
    }

    /** Clicks the view showing that text under root. */
    private static boolean tap(View root, String label) {
        // The search is depth-first and matches only an exact label on a TextView, which includes
        // buttons. If a match does not handle the click, performClick returns false and the search
        // moves on to later views.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root.performClick();
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            if (tap(((ViewGroup) root).getChildAt(i), label)) return true;
        return false;
    }

    /** Binds a garage (one gift) and exchanges it for the fuel-card gift goods, which leaves an inactive gift card. */
    private static void exchangeForGiftCard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, Object> bind = params(), addr = params(), order = params();
        bind.put("garage_id", "1");
        bind.put("invitationCode", "NS1001");
        GiftModel[] bound = new GiftModel[1];
        AccountSerive.userBandingCompany(app, bind, callback(bound, 0));
        waitFor("binding", () -> bound[0] != null);
        // k and v are parallel arrays of equal length, paired by index into the address
        // parameters.
        String[] k = {"name", "phone", "address", "provinceid", "cityid", "areaid"}, v = {"张三", "13800000000", "科技园1号", "440000", "440300", "440305"};
        for (int i = 0; i < k.length; i++) addr.put(k[i], v[i]);
        AddressModel[] a = new AddressModel[1];
        AddressService.expressAddressAdd(app, addr, callback(a, 0));
        waitFor("the address", () -> a[0] != null);
        // The exchange order uses the id of the address just created.
        order.put("addressId", a[0].getId());
        order.put("goodsId", "603");
        order.put("skuId", "60301");
        order.put("count", 1);
        OrderPaymentModel[] paid = new OrderPaymentModel[1];
        AccountSerive.orderGiftPay(app, order, callback(paid, 0));
        waitFor("the exchange", () -> paid[0] != null);
    }

    private static String row(ListView list, int i) {
        // Passing null as convertView makes the adapter build a fresh row, so the text read
        // matches the current data.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.cardNum)).getText().toString();
    }

    @Test
    public void anInactiveCardIsActivatedFromTheListThenRecharged() throws Exception {
        signIn();
        exchangeForGiftCard();
        GiftCardActivity screen = openCards();
        ListView list = screen.findViewById(R.id.listView);
        waitFor("the cards", () -> list.getAdapter().getCount() == 1);
        // An inactive card shows 待激活 in place of its number.
        assertEquals("待激活", row(list, 0));
        shadowOf(list).performItemClick(0);
        ActivationDialogAc dialog = next(screen, ActivationDialogAc.class);
        View root = dialog.findViewById(android.R.id.content);
        tap(root, "确定");
        // Confirming with an empty field gives only a prompt toast, and the dialog stays open for
        // the next attempt.
        assertEquals("请输入加油卡卡号", toast());
        ((EditText) ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(1)).setText("1000111122223333");
        tap(root, "确定");
        assertTrue(dialog.isFinishing());
        // The activated number is shown in groups of four digits, each followed by two tabs. For
        // example, 1000111122223333 is shown as 1000\t\t1111\t\t2222\t\t3333\t\t.
        waitFor("the activated card", () -> row(list, 0).equals("1000\t\t1111\t\t2222\t\t3333\t\t"));
        assertEquals("激活成功", toast());
        // Once activated, the same row opens recharge instead of the activation dialog.
        shadowOf(list).performItemClick(0);
        ReplenishmentOfFuelCardActivity recharge = next(screen, ReplenishmentOfFuelCardActivity.class);
        assertEquals("1000111122223333", text(recharge, R.id.numText));
        assertEquals("¥965.00", payWithAlipay(recharge, 1));
    }

    @Test
    public void theDetailShowsTheGiftCountsAndGiftGoods() throws Exception {
        signIn();
        exchangeForGiftCard();
        GiftCardActivity screen = openCards();
        waitFor("the cards", () -> ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        click(screen, R.id.giftTips);
        GiftCardDetaileActivity detail = next(screen, GiftCardDetaileActivity.class);
        // After one exchange, weiNum reads 0 and usedNum reads 1, matching the single gift
        // obtained from the binding.
        assertEquals("0", text(detail, R.id.weiNum));
        assertEquals("1", text(detail, R.id.usedNum));
        GridView goods = detail.findViewById(R.id.moreGiftListView);
        waitFor("the gift goods", () -> goods.getAdapter().getCount() == 3);
        shadowOf(goods).performItemClick(0);
        // The gift goods is expected to be started with goods_type "1".
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("goods_type"));
    }

    @Test
    public void openingAFuelCardStaysUnpaidWithoutAPayment() throws Exception {
        signIn();
        GiftCardActivity screen = openCards();
        click(screen, R.id.addOildBtn);
        AddOlidActivity add = next(screen, AddOlidActivity.class);
        ListView list = add.findViewById(R.id.address_list);
        waitFor("the fuel cards", () -> list.getAdapter().getCount() == 2);
        click(add, R.id.add_btn);
        // Tapping add with no card ticked only gives a prompt.
        assertEquals("请选择要开通的加油卡", toast());
        // The row's checkbox is clicked on a view built by the adapter, not on a view inside the
        // list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.olidCheck).performClick();
        click(add, R.id.add_btn);
        CultivateOildActivity open = next(add, CultivateOildActivity.class);
        assertEquals("¥495.00元", text(open, R.id.first_recharge_sale));
        click(open, R.id.cultivateBtn);
        // The first dialog asks for confirmation, and the dialog shown after it is the payment
        // dialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.btn_zf).performClick();
        waitFor("the payment", open::isFinishing);
        assertEquals("支付失败", toast());
        // The success screen is opened directly with card, type and amount extras, because the
        // payment above never succeeds.
        CultivateSucessActivity done = open(CultivateSucessActivity.class, new Intent().putExtra("cardId", "801").putExtra("type", "2").putExtra("money", "1500"));
        waitFor("the recharge options", () -> ((GridView) done.findViewById(R.id.pay_money_gird)).getAdapter() != null);
    }
}

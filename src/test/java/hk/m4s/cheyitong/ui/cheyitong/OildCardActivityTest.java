/*
 * Tests the fuel-card screen, where an activation or a recharge is paid with Alipay and the
 * payment fails. tapCard opens the card list, waits for its two cards and taps one. payWithAlipay
 * chooses an amount, pays, and waits for both the failure toast and the screen closing. After a
 * failed payment the tests reopen the list to check that nothing changed: the card still leads to
 * activation, or the recharge record list is still empty. payWithAlipay is public so that
 * GiftCardActivityTest can reuse it.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.gift.RechargeRecordActivity;
import hk.m4s.cheyitong.ui.gift.ReplenishmentOfFuelCardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static hk.m4s.cheyitong.ui.CarServicesTest.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class OildCardActivityTest extends AppTest {
    private static final String CARD_NO = "1000113300001234567";

    private static OildCardActivity tapCard(int position) throws Exception {
        OildCardActivity cards = open(OildCardActivity.class, null);
        final ListView list = cards.findViewById(R.id.listView);
        // Waiting for both cards keeps the click from reaching the list before its adapter has
        // rows.
        waitFor("the cards", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, position, 0);
        return cards;
    }

    /** Picks an amount and pays with Alipay, which answers unpaid; returns the amount shown. */
    public static String payWithAlipay(final android.app.Activity screen, int amount) throws Exception {
        final GridView amounts = screen.findViewById(R.id.cardGrid);
        waitFor("the amounts", () -> amounts.getAdapter().getCount() == 2);
        amounts.performItemClick(null, amount, 0);
        // The price is read after the amount is chosen and before paying, because the screen
        // closes once the payment fails.
        String shown = text(screen, R.id.payText);
        click(screen, R.id.replenOlidBtn);
        inDialog("支付宝支付").performClick();
        // Both the toast and the finishing screen are required, so the helper only returns after
        // the failure has been fully handled.
        waitFor("Alipay's answer", () -> "支付失败".equals(toast()) && screen.isFinishing());
        return shown;
    }

    @Test
    public void anActivationLeftUnpaidLeavesTheCardInactive() throws Exception {
        signIn();
        ReFuelCardActivationActivity activation = next(tapCard(0), ReFuelCardActivationActivity.class);
        type(activation, R.id.numText, CARD_NO);
        assertEquals("¥495.00", payWithAlipay(activation, 0));
        // Tapping the first card again still opens activation, which shows that the unpaid
        // activation left the card inactive.
        assertNotNull(next(tapCard(0), ReFuelCardActivationActivity.class));
    }

    @Test
    public void aRechargeLeftUnpaidLeavesNoRecord() throws Exception {
        signIn();
        Map<String, Object> card = params();
        card.put("UserGasCardId", 801);
        card.put("cardNum", CARD_NO);
        // The one-element array lets the callback store the reply. A non-null entry is what the
        // wait watches for.
        final GiftModel[] done = new GiftModel[1];
        // The card is activated directly through the service, so that tapping it opens the
        // recharge screen instead of activation.
        AccountSerive.acitvictionCard(RuntimeEnvironment.getApplication(), card, callback(done, 0));
        waitFor("the activation", () -> done[0] != null);
        ReplenishmentOfFuelCardActivity recharge = next(tapCard(0), ReplenishmentOfFuelCardActivity.class);
        assertEquals(CARD_NO, text(recharge, R.id.numText));
        // Amount position 1 is chosen here, while the activation test uses position 0.
        assertEquals("¥965.00", payWithAlipay(recharge, 1));
        recharge = next(tapCard(0), ReplenishmentOfFuelCardActivity.class);
        // The title bar's right text opens the recharge records.
        recharge.getRightTextView().performClick();
        final RechargeRecordActivity records = next(recharge, RechargeRecordActivity.class);
        // showTips is visible only when the record list is empty, so it shows that the unpaid
        // recharge left no record.
        waitFor("the empty record list", () -> records.findViewById(R.id.showTips).getVisibility() == View.VISIBLE);
    }
}

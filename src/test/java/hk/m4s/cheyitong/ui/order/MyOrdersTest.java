/*
 * Tests the order screens: lists by state, order details, payment, cancellation, receipt, reviews,
 * after-sales requests and gift installations. Most tests first build server state through the
 * helpers. account signs in and stores the default address id in the static address field. buy
 * uses that field, so account must run first. call sends one service request and waits for its
 * reply. The tests then open a screen the way MyFragment does, read rows built by its adapter, and
 * tap them with tap. tap checks that the click was handled and runs pending main-thread work
 * before the test continues.
 */
package hk.m4s.cheyitong.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.ui.shop.LookEnOrderActivity;
import hk.m4s.cheyitong.ui.shop.LookUnprocessedOrderActivity;
import hk.m4s.cheyitong.ui.shop.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MyOrdersTest extends AppTest {

    @Test
    public void theMeTabOpensMyOrdersByStatus() throws Exception {
        // A paid order makes the 待发货 badge read 1 and fills the paid list. The shipped list stays
        // empty.
        order("2");
        final MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
        waitFor("the badge", () -> text(main, R.id.dfhNum).equals("1"));
        click(main, R.id.main_waite_fahuo);
        UnprocessedMoneyActivity paid = next(main, UnprocessedMoneyActivity.class);
        waitFor("the paid order", () -> rows(paid, R.id.vlist) == 1);
        assertEquals("等待发货", text(row(paid, R.id.vlist, 0), R.id.order_shop_state));
        click(main, R.id.main_waite_shouhuo);
        CollectingGoodsActivity shipped = next(main, CollectingGoodsActivity.class);
        // show_img is the placeholder shown when the list has no rows.
        waitFor("the placeholder", () -> shipped.findViewById(R.id.show_img).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(shipped, R.id.vlist));
    }

    @Test
    public void theOrderHeaderOpensItsDetail() throws Exception {
        order("2");
        // State "0" opens the all-orders list.
        MyoderActivity list = list(MyoderActivity.class, "0", 1);
        row(list, R.id.vlist, 0).findViewById(R.id.header).performClick();
        final LookUnprocessedOrderActivity detail = next(list, LookUnprocessedOrderActivity.class);
        waitFor("the detail", () -> text(detail, R.id.user_address).equals("广东省深圳市南山区科技园1号"));
        assertEquals("收货人:  张三", text(detail, R.id.user_name));
        // quandixian_money is expected to read ¥15.00 for the order.
        assertEquals("¥15.00", text(detail, R.id.quandixian_money));
        // On a paid detail the bottom button reads 催发货 and sends a reminder to the seller.
        assertEquals("催发货", text(detail, R.id.order_send_time));
        assertEquals(1, ((ListView) detail.findViewById(R.id.lookListView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_send_time).getVisibility());
        click(detail, R.id.order_send_time);
        waitFor("the reminder", () -> "提醒商家成功".equals(toast()));
    }

    @Test
    public void payingAPendingOrderWithAlipayLeavesItUnpaid() throws Exception {
        order("1");
        MyoderActivity list = list(MyoderActivity.class, "0", 1);
        tap(row(list, R.id.vlist, 0), R.id.pay_btn);
        final OrderPayActivity pay = next(list, OrderPayActivity.class);
        waitFor("the amount", () -> text(pay, R.id.payOlidPrice).equals("¥15.00"));
        click(pay, R.id.click_pay_type);
        // The pay-type dialog offers 支付宝支付. The order is then submitted with 提交, and the payment
        // fails.
        press("支付宝支付");
        click(pay, R.id.take_buy);
        press("提交");
        waitFor("the payment", () -> "支付失败".equals(toast()));
        assertEquals(1, orders("1").size());
    }

    @Test
    public void cancellingAnUnpaidOrderRemovesIt() throws Exception {
        order("1");
        MyWaiteMoneyActivity list = list(MyWaiteMoneyActivity.class, "1", 1);
        tap(row(list, R.id.vlist, 0), R.id.cancle_order);
        cancel(next(list, CancalOrderActivity.class));
        // State "0" lists every order, so an empty list shows that the cancelled order is gone.
        assertTrue(orders("0").isEmpty());
    }

    @Test
    public void theReasonStillShownAfterReopeningThePickerIsSent() throws Exception {
        String id = order("1");
        MyWaiteMoneyActivity list = list(MyWaiteMoneyActivity.class, "1", 1);
        tap(row(list, R.id.vlist, 0), R.id.cancle_order);
        CancalOrderActivity c = next(list, CancalOrderActivity.class);
        // The reason picker is opened, given a reason, opened again, and closed with btn_cancle.
        // The earlier reason must survive this.
        click(c, R.id.clcik_order);
        firstReason(c);
        click(c, R.id.clcik_order);
        click(c, R.id.btn_cancle);
        ListView goods = c.findViewById(R.id.cancelList);
        // The last row of cancelList shows the chosen reason.
        String shown = text(goods.getAdapter().getView(goods.getAdapter().getCount() - 1, null, goods), R.id.cancle_text);
        assertEquals("我不想买了", shown);
        click(c, R.id.cancle_ok);
        waitFor("the cancellation", c::isFinishing);
        // The reason stored for the order id must equal the text that was shown.
        assertEquals(shown, cancelReason(id));
    }

    @Test
    public void remindingTheSellerGetsTheOrderShipped() throws Exception {
        order("2");
        // On the paid list, pay_btn sends the reminder, and the server ships the order when it
        // gets one.
        tap(row(list(UnprocessedMoneyActivity.class, "2", 1), R.id.vlist, 0), R.id.pay_btn);
        waitFor("the reminder", () -> "提醒商家成功".equals(toast()));
        assertEquals(1, orders("3").size());
    }

    @Test
    public void trackingAShippedOrderFromAllOrders() throws Exception {
        order("3");
        MyoderActivity list = list(MyoderActivity.class, "0", 1);
        tap(row(list, R.id.vlist, 0), R.id.pay_btn);
        final OrderSmSActivity track = next(list, OrderSmSActivity.class);
        // A waybill starting with SF and one timeline entry are expected for the shipped order.
        waitFor("the waybill", () -> text(track, R.id.order_sms_num).startsWith("SF"));
        assertEquals(1, rows(track, R.id.timelist));
    }

    @Test
    public void confirmingReceipt() throws Exception {
        order("3");
        final CollectingGoodsActivity list = list(CollectingGoodsActivity.class, "3", 1);
        // On the shipped list, cancle_order confirms receipt, which moves the order to state "6".
        tap(row(list, R.id.vlist, 0), R.id.cancle_order);
        waitFor("the confirmation", list::isFinishing);
        assertEquals(1, orders("6").size());
    }

    @Test
    public void deletingAFinishedOrder() throws Exception {
        order("6");
        final MyoderActivity list = list(MyoderActivity.class, "0", 1);
        // On a received order in the all-orders list, cancle_order deletes the order.
        tap(row(list, R.id.vlist, 0), R.id.cancle_order);
        waitFor("the list without it", () -> rows(list, R.id.vlist) == 0);
        assertTrue(orders("0").isEmpty());
    }

    @Test
    public void reviewingABoughtItem() throws Exception {
        // The order id is appended to the review text, so the text is unique to this run's order
        // and the match against the comment list cannot be an older review.
        String words = "洗得很干净" + order("6");
        MyoderEnValueActivity list = list(MyoderEnValueActivity.class, "6", 1);
        tap(item(row(list, R.id.vlist, 0), 0), R.id.enBtn);
        final OrderEnActivity review = next(list, OrderEnActivity.class);
        final AdapterView<?> tags = review.findViewById(R.id.enYin);
        waitFor("the tags", () -> tags.getAdapter().getCount() > 1);
        // Picking the second tag requires at least two tags, which is why the wait above checks
        // for more than one.
        tags.performItemClick(null, 1, 1);
        type(review, R.id.add_en, words);
        click(review, R.id.home_send_order);
        waitFor("the review", review::isFinishing);
        // The newest comment on goods 402 under tabsKey "2" must be this review.
        assertEquals(words, call(AccountSerive::getcommentList, "commentObject", "402", "tabsKey", "2").getList().get(0).getContent());
    }

    @Test
    public void applyingForAReturnOpensMyAfterSales() throws Exception {
        final TuiMoneyActivity money = refundForm();
        firstReason(money);
        click(money, R.id.home_send_order);
        waitFor("the refund request", money::isFinishing);
        // The refund just sent is the newest after-sales request, and its type is "1".
        assertEquals("1", call(MyService::findUserReturnOrder).getList().get(0).getType());
        // A second, received order is made for the return-goods request, which is expected to be
        // listed as already agreed by the seller.
        OderTuiActivity choose = afterSalesChoices("6");
        click(choose, R.id.click_tui_huo);
        final TuiShopActivity form = next(choose, TuiShopActivity.class);
        click(form, R.id.click_repair);
        firstReason(form);
        click(form, R.id.home_send_order);
        waitFor("the request", form::isFinishing);
        final MyTuioderActivity mine = next(form, MyTuioderActivity.class);
        waitFor("the request listed", () -> rows(mine, R.id.vlist) == 1);
        assertEquals("商家已同意", text(row(mine, R.id.vlist, 0), R.id.orderState));
    }

    @Test
    public void aPhotoAttachedToARefundIsRemovedOnConfirm() throws Exception {
        TuiMoneyActivity money = refundForm();
        final AdapterView<?> photos = money.findViewById(R.id.noScrollgridview);
        // The first grid cell opens a menu, whose second entry 从图库选择 starts the gallery picker.
        photos.performItemClick(null, 0, 0);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("从图库选择", menu.getItemAtPosition(1));
        menu.performItemClick(null, 1, 1);
        Intent pick = shadowOf(money).getNextStartedActivityForResult().intent;
        pickPhoto(money, pick, "goods.png");
        // The grid grows from one cell to two once the picked photo is uploaded.
        waitFor("the photo uploaded", () -> photos.getAdapter().getCount() == 2);
        photos.performItemClick(null, 0, 0);
        // Tapping the photo and confirming with 确定 removes it, and the grid returns to one cell.
        press("确定");
        assertEquals(1, photos.getAdapter().getCount());
    }

    @Test
    public void moreAfterSalesRequestsLoadBelowTheFirstPage() throws Exception {
        afterSales("3");
        // Ten more copies of the request are made, so the first page holds ten rows and loading
        // more brings the count to 11.
        copyLatestReturn(10);
        final MyTuioderActivity mine = list(MyTuioderActivity.class, "5", 10);
        loadMore(mine.findViewById(R.id.vlist));
        waitFor("the second page", () -> rows(mine, R.id.vlist) == 11);
    }

    @Test
    public void sendingBackAnExchangeUntilTheNewGoodsArrive() throws Exception {
        afterSales("3");
        MyTuioderActivity mine = list(MyTuioderActivity.class, "5", 1);
        tap(row(mine, R.id.vlist, 0), R.id.pay_btn);
        final HuanGoodsHandleActivity waybill = next(mine, HuanGoodsHandleActivity.class);
        waitFor("the companies", () -> rows(waybill, R.id.jiangli_list) > 0);
        click(waybill, R.id.click_pay_type);
        // Passing 0 to tap clicks the company row itself, not a child view.
        tap(row(waybill, R.id.jiangli_list, 0), 0);
        click(waybill, R.id.btn_sure);
        // The waybill number is typed only after a company has been chosen and confirmed.
        type(waybill, R.id.pay_order_num, "SF20240001");
        click(waybill, R.id.pay_ok_btn);
        waitFor("the waybill", waybill::isFinishing);
        final MyTuioderActivity again = list(MyTuioderActivity.class, "5", 1);
        // A reopened list shows the state after the waybill is sent. The row's cancle_order button
        // then confirms that the new goods arrived.
        assertEquals("商家已重新发货", text(row(again, R.id.vlist, 0), R.id.orderState));
        tap(row(again, R.id.vlist, 0), R.id.cancle_order);
        waitFor("the exchange done", () -> text(row(again, R.id.vlist, 0), R.id.orderState).equals("换货结束"));
    }

    @Test
    public void confirmingTheInstallationOfAnExchangedGift() throws Exception {
        account();
        // Binding the garage gives the gift that is then exchanged for goods 602, which needs
        // installing.
        call(AccountSerive::userBandingCompany, "garage_id", "1", "invitationCode", "NS1001");
        call(AccountSerive::orderGiftPay, "type", "1", "goodsId", "602", "skuId", "60201", "count", "1", "addressId", address, "payType", "0");
        View task = row(installs(), R.id.vlist1, 0);
        assertEquals("赠品 车载手机支架", text(task, R.id.installName));
        assertEquals("待派工", text(task, R.id.install_state));
        tap(task, R.id.installBtn);
        press("确定");
        final MyTuioderActivity again = installs();
        // onRefresh is called inside the condition, so the list is reloaded on each check until
        // the task reads 安装完成.
        waitFor("the finished task", () -> { again.onRefresh(); return text(row(again, R.id.vlist1, 0), R.id.install_state).equals("安装完成"); });
        // A finished task no longer shows its confirm button.
        assertEquals(View.GONE, row(again, R.id.vlist1, 0).findViewById(R.id.installBtn).getVisibility());
    }

    @Test
    public void allOrdersButtonsFollowTheOrderState() throws Exception {
        order("6");
        String unpaid = buy("1");
        // Two orders are listed. The test takes row 0 to be the unpaid one and row 1 the received
        // one.
        MyoderActivity list = list(MyoderActivity.class, "0", 2);
        View pending = row(list, R.id.vlist, 0), done = row(list, R.id.vlist, 1);
        // started checks the screen each button opens and returns its intent, so the extras can be
        // compared: statuts, orderId, goPay and type.
        assertEquals("1", started(list, pending, R.id.header, LookUnprocessedOrderActivity.class).getStringExtra("statuts"));
        Intent pay = started(list, pending, R.id.pay_btn, OrderPayActivity.class);
        assertEquals(unpaid, pay.getStringExtra("orderId"));
        assertEquals("2", pay.getStringExtra("goPay"));
        assertEquals("1", started(list, pending, R.id.cancle_order, CancalOrderActivity.class).getStringExtra("type"));
        assertEquals("等待评价", text(done, R.id.order_shop_state));
        assertEquals("6", started(list, done, R.id.header, LookEnOrderActivity.class).getStringExtra("statuts"));
        View line = item(done, 0);
        assertEquals("我要评价", text(line, R.id.enBtn));
        Intent review = started(list, line, R.id.enBtn, OrderEnActivity.class);
        assertEquals("402", review.getStringExtra("goodsId"));
        // The review intent must carry the evaluate_id of the received order's first goods line.
        assertEquals(orders("6").get(0).getList().get(0).getEvaluate_id(), review.getStringExtra("evaluate_id"));
    }

    @Test
    public void orderDetailButtonsFollowTheState() throws Exception {
        order("3");
        CollectingGoodsActivity shipped = list(CollectingGoodsActivity.class, "3", 1);
        tap(row(shipped, R.id.vlist, 0), R.id.header);
        final LookUnprocessedOrderActivity receive = next(shipped, LookUnprocessedOrderActivity.class);
        // A shipped order's detail shows 确认收货, which confirms receipt and closes the screen.
        assertEquals("确认收货", text(receive, R.id.order_send_time));
        assertEquals(View.VISIBLE, receive.findViewById(R.id.order_send_time).getVisibility());
        click(receive, R.id.order_send_time);
        waitFor("the receipt", receive::isFinishing);
        assertEquals(1, orders("6").size());
        MyoderActivity all = list(MyoderActivity.class, "0", 1);
        tap(row(all, R.id.vlist, 0), R.id.header);
        final LookEnOrderActivity finished = next(all, LookEnOrderActivity.class);
        // A received order opens LookEnOrderActivity, whose cancelOrder button reads 删除订单 and
        // deletes the order.
        assertEquals(View.VISIBLE, finished.findViewById(R.id.cancelOrder).getVisibility());
        assertEquals("删除订单", text(finished, R.id.cancelOrder));
        click(finished, R.id.cancelOrder);
        waitFor("the deletion", finished::isFinishing);
        assertTrue(orders("0").isEmpty());
        // A new unpaid order follows in the same account, so the 立即支付 and cancel buttons of the
        // detail are checked last.
        buy("1");
        MyWaiteMoneyActivity unpaid = list(MyWaiteMoneyActivity.class, "1", 1);
        tap(row(unpaid, R.id.vlist, 0), R.id.header);
        final LookUnprocessedOrderActivity detail = next(unpaid, LookUnprocessedOrderActivity.class);
        waitFor("the detail", () -> text(detail, R.id.order_send_time).equals("立即支付") && rows(detail, R.id.lookListView) == 1);
        // The detail's pay button opens OrderPayActivity with show "1", unlike the list's pay
        // button.
        assertEquals("1", started(detail, detail.findViewById(android.R.id.content), R.id.order_send_time, OrderPayActivity.class).getStringExtra("show"));
        click(detail, R.id.cancelOrder);
        cancel(next(detail, CancalOrderActivity.class));
        // Cancelling from the detail screen also finishes that detail screen.
        assertTrue(detail.isFinishing());
        assertTrue(orders("1").isEmpty());
    }

    @Test
    public void afterSalesChoicesForAReceivedItem() throws Exception {
        OderTuiActivity choose = afterSalesChoices("6");
        click(choose, R.id.click_tui_money);
        // After receipt, refund-only is refused with a toast, and nothing is started.
        assertEquals("收到货后该选项不可选", toast());
        assertNull(shadowOf(choose).getNextStartedActivity());
        click(choose, R.id.click_huan);
        final HuanShopActivity exchange = next(choose, HuanShopActivity.class);
        waitFor("the reasons", () -> rows(exchange, R.id.jiangli_list) > 0);
        click(exchange, R.id.click_repair);
        firstReason(exchange);
        click(exchange, R.id.home_send_order);
        waitFor("the request", exchange::isFinishing);
        // An exchange request is stored with type "3".
        assertEquals("3", call(MyService::findUserReturnOrder).getList().get(0).getType());
    }

    @Test
    public void afterSalesRowButtonsFollowTheStatus() throws Exception {
        afterSales("2");
        final MyTuioderActivity mine = list(MyTuioderActivity.class, "5", 1);
        View request = row(mine, R.id.vlist, 0);
        // A request of type "2" shows 上传物流 on its main button.
        assertEquals("上传物流", text(request, R.id.pay_btn));
        started(mine, request, R.id.pay_btn, HuanGoodsHandleActivity.class);
        started(mine, request, R.id.header, OderDetailActivity.class);
        tap(request, R.id.cancle_order);
        // Cancelling a request turns its cancle_order button into 删除订单. Tapping that button again
        // removes the row.
        waitFor("the cancellation", () -> text(row(mine, R.id.vlist, 0), R.id.cancle_order).equals("删除订单"));
        tap(row(mine, R.id.vlist, 0), R.id.cancle_order);
        waitFor("the list without it", () -> rows(mine, R.id.vlist) == 0);
    }

    @Test
    public void payingFromThePendingListStaysUnpaidWithoutWeChat() throws Exception {
        order("1");
        tap(row(list(MyWaiteMoneyActivity.class, "1", 1), R.id.vlist, 0), R.id.pay_btn);
        // From the pending list, pay_btn pays with WeChat. The toast reports that the client is
        // missing, and the order stays in state "1".
        waitFor("the payment", () -> "微信客户端未安装".equals(toast()));
        assertEquals(1, orders("1").size());
    }

    // ---- helpers ----

    private static String address;

    /** A new account with an address and one order of 洗车液, brought to the state: "1" unpaid, "2" paid, "3" shipped, "6" received. */
    static String order(String state) throws Exception {
        account();
        return buy(state);
    }

    /** A new account with a default address. */
    public static void account() throws Exception {
        signIn();
        address = call(AddressService::expressAddressAdd, "name", "张三", "phone", "13800000000", "address", "科技园1号",
                "provinceid", "440000", "cityid", "440300", "areaid", "440305", "isDefault", "1").getId();
    }

    /** Places an order as OrderSuresActivity does; with the new-user coupon it is paid at once, and the server ships on a reminder. */
    public static String buy(String state) throws Exception {
        // An empty coupon leaves state "1" unpaid. Any other state takes the first coupon offered
        // for goods 402.
        String coupon = state.equals("1") ? "" : call(AccountSerive::indexSelect, "goods_list", "402", "category_id", "4").getList().get(0).getCoupon_id();
        // goodsArray is a JSON list of shops. Here it holds one shop with one line: goods 402, sku
        // 40201, count 1.
        String goods = "[{\"shop\":\"1\",\"userCouponId\":\"" + coupon + "\",\"list\":[{\"goodsId\":\"402\",\"skuId\":\"40201\",\"count\":\"1\",\"award\":\"0\"}]}]";
        String id = call(AccountSerive::orderPaymentList, "type", "1", "addressId", address, "payType", "1", "goodsArray", goods).getOrder_id();
        // The comparison is on strings, so it orders the single-character states used here: "3"
        // and "6" are pushed to shipment, while "1" and "2" are not.
        if (state.compareTo("3") >= 0) {
            call(AccountSerive::pushcargo, "orderId", id);
        }
        if (state.equals("6")) {
            // Received orders are set to status 6 only after the shipment push above.
            call(AccountSerive::updateOrderStatus, "orderId", id, "status", "6");
        }
        return id;
    }

    /** A new order in the state, 全部订单 → 申请售后: the after-sales choices. */
    static OderTuiActivity afterSalesChoices(String state) throws Exception {
        order(state);
        MyoderActivity list = list(MyoderActivity.class, "0", 1);
        // butbtn on the first goods line of the first order opens the after-sales choices.
        tap(item(row(list, R.id.vlist, 0), 0), R.id.butbtn);
        return next(list, OderTuiActivity.class);
    }

    /** A paid order not yet shipped, 全部订单 → 申请售后 → 退款: the refund form. */
    static TuiMoneyActivity refundForm() throws Exception {
        OderTuiActivity refund = afterSalesChoices("2");
        click(refund, R.id.click_tui_money);
        return next(refund, TuiMoneyActivity.class);
    }

    /** A received order with an after-sales request of the type, sent as the request screens send it. */
    static void afterSales(String type) throws Exception {
        order("6");
        MyOrderModels.ShopBean o = orders("6").get(0);
        // The request is for the first goods line of the first received order, with a fixed cause.
        call(MyService::ReturnInsert, "orderId", o.getId(), "goodsDetailsId", o.getList().get(0).getGoodsDetailsId(), "type", type, "cause", "尺寸不合适");
    }

    /** MyTuioderActivity opened as MyFragment opens it, switched to its 安装记录 tab with one task listed. */
    static MyTuioderActivity installs() throws Exception {
        final MyTuioderActivity mine = open(MyTuioderActivity.class, new Intent().putExtra("title", "退换/退货").putExtra("state", "5"));
        ((TabLayout) mine.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor("the task", () -> rows(mine, R.id.vlist1) == 1);
        return mine;
    }

    static List<MyOrderModels.ShopBean> orders(String state) throws Exception {
        return call(MyService::findOrderListByUsers, "state", state).getList();
    }

    /**
     * The signature matches the app's static service methods, so they can be passed to call as
     * method references.
     */
    interface Service<T> {
        void send(Context c, Map<String, Object> p, ResponseCallback<T> cb);
    }

    /** Sends a request through an app service with params() and the given pairs, and waits for the reply. */
    @SuppressWarnings("unchecked")
    static <T> T call(Service<T> service, Object... pairs) throws Exception {
        Map<String, Object> p = params();
        // pairs alternate key then value. An odd count reads past the end of the array and throws.
        for (int i = 0; i < pairs.length; i += 2) {
            p.put((String) pairs[i], pairs[i + 1]);
        }
        // out[1] is set separately from the result, so the wait can tell that a reply arrived even
        // when the result is null.
        final Object[] out = new Object[2];
        service.send(RuntimeEnvironment.getApplication(), p, new ResponseCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out[0] = t;
                out[1] = true;
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // A refused request fails the test, with the server's message.
                fail("request refused: " + msg);
            }
        });
        waitFor("the reply", () -> out[1] != null);
        return (T) out[0];
    }

    /** Opens an order list as MyFragment does and waits for its rows. */
    static <T extends Activity> T list(Class<T> screen, String state, final int n) throws Exception {
        final T a = open(screen, new Intent().putExtra("title", "订单").putExtra("state", state));
        // The wait counts data rows only, so headers and footers do not affect n.
        waitFor("the rows", () -> rows(a, R.id.vlist) == n);
        return a;
    }

    static int rows(Activity a, int listId) {
        ListView l = a.findViewById(listId);
        // A missing adapter counts as 0 rows. For example, an adapter count of 12 with one header
        // and one footer gives 10 rows.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** The row at pos, made by the list's adapter as the list makes it. */
    static View row(Activity a, int listId, int pos) {
        ListView l = a.findViewById(listId);
        // The header count is added, so pos 0 is the first data row. Passing null as convertView
        // builds a fresh row.
        return l.getAdapter().getView(l.getHeaderViewsCount() + pos, null, l);
    }

    /** A goods line of an order row. */
    static View item(View row, int pos) {
        ListView l = row.findViewById(R.id.itemList);
        return l.getAdapter().getView(pos, null, l);
    }

    /** Clicks the view with the id inside v (0: v itself). */
    static void tap(View v, int id) {
        // The assertion requires the click to be handled. Idling the main looper then runs work
        // the click posted before the test goes on.
        assertTrue((id == 0 ? v : v.findViewById(id)).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks and returns the screen it asks for, which must be the given one. */
    static Intent started(Activity from, View v, int id, Class<?> screen) {
        tap(v, id);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Clicks the button with the label in the dialog in front. */
    static void press(String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case. The
        // first match found is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0), 0);
    }

    /** Ticks the first reason of the picker and confirms it. */
    static void firstReason(Activity a) throws Exception {
        // The reason rows must exist before the first one is ticked. btn_sure then confirms the
        // choice.
        waitFor("the reasons", () -> rows(a, R.id.jiangli_list) > 0);
        tap(row(a, R.id.jiangli_list, 0), R.id.jiangli_on);
        click(a, R.id.btn_sure);
    }

    static void cancel(CancalOrderActivity c) throws Exception {
        click(c, R.id.clcik_order);
        firstReason(c);
        click(c, R.id.cancle_ok);
        // The screen finishing is taken as the end of the cancellation.
        waitFor("the cancellation", c::isFinishing);
    }
}

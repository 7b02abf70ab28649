/*
 * Shows the details of one order and offers two action buttons whose meaning depends on the order
 * state passed in. onCreate stores the order id from the launching intent and calls findBaseView.
 * findBaseView binds the views, reads the state extra to choose which sections and button labels
 * show, and then requests the order through findOrderDetails. The success callback fills the
 * address, times, money rows, payment method, an optional item card and the goods list, and keeps
 * three money strings. onClick passes those strings to the payment screen, or sends a button to
 * another screen or to the updateOrderStatus or pushcargo requests, depending on the state.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.AppTools;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.OrderDetailModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.LookPayOderAdapter;
import hk.m4s.cheyitong.ui.order.CancalOrderActivity;
import hk.m4s.cheyitong.ui.order.TuiMoneyActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookUnprocessedReturnOrderActivity extends UeBaseActivity {

    private Context mContext;
    private LinearLayout topTips, payTimeLayout, orderNumLayout, sendTimeLayout,  oildLayout;
    private TextView tipText, cancelOrder, order_send_time, orderNum, orderTime, user_name, user_phone,
            user_address,
            quandixian_money, dixian_money,
            order_create_time, pay_order_name, order_pay_time, pay_order_num,
            pay_time, order_shop_name, order_shop_price, order_shop_num, order_num , jiangli_sc;
    private RelativeLayout scLayout, quandixianLayout, dixianLayout;
    private InnerListView lookListView;

    private LookPayOderAdapter lookOderAdapter;
    /**
     * Goods rows shown in lookListView. The adapter is built around this list, the success
     * callback appends to it, and onClick passes the whole list on as the model extra. Because the
     * callback appends rather than replaces, a second call to findOrderDetails would list the
     * goods twice.
     */
    private List<OrderDetailModel.GoodsInfoBean> modelList = new ArrayList<>();
    private TextView pay_order_score, pay_order_yun;
    private ImageView order_shop_img;
    /**
     * Read from the launching intent in findBaseView. onClick only checks whether it is set: if so
     * it forwards it with show 2, otherwise it sends show 1.
     */
    String oilMoney;
    /**
     * Set in onCreate to the activity being created, so it refers to the most recently created
     * instance.
     */
    public static LookUnprocessedReturnOrderActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_moneyorder_look);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单详情");
        mContext = this;
        // The order id must be read before findBaseView runs, because findBaseView starts the
        // detail request that sends it.
        orderId = getIntent().getStringExtra("orderId");
        instance = this;
        findBaseView();
    }

    /**
     * Order state from the statuts extra. The values 1, 2 and 3 change the layout and the button
     * actions. Null hides the tips and order number rows and makes onClick return at once. Any
     * other value leaves those rows as the layout inflates them.
     */
    private String state;

    public void findBaseView() {

        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        tipText = (TextView) findViewById(R.id.tipText);

        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        cancelOrder = (TextView) findViewById(R.id.cancelOrder);
        order_send_time = (TextView) findViewById(R.id.order_send_time);
        orderNum = (TextView) findViewById(R.id.orderNum);
        orderTime = (TextView) findViewById(R.id.orderTime);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        pay_order_score = (TextView) findViewById(R.id.pay_order_score);
        pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
        quandixian_money = (TextView) findViewById(R.id.quandixian_money);
        dixian_money = (TextView) findViewById(R.id.dixian_money);
        jiangli_sc = (TextView) findViewById(R.id.jiangli_sc);
        order_num = (TextView) findViewById(R.id.order_num);
        order_create_time = (TextView) findViewById(R.id.order_create_time);
        pay_order_name = (TextView) findViewById(R.id.pay_order_name);
        order_pay_time = (TextView) findViewById(R.id.order_pay_time);
        pay_order_num = (TextView) findViewById(R.id.pay_order_num);
        pay_time = (TextView) findViewById(R.id.pay_time);
        orderNumLayout = (LinearLayout) findViewById(R.id.orderNumLayout);
        sendTimeLayout = (LinearLayout) findViewById(R.id.sendTimeLayout);
        topTips = (LinearLayout) findViewById(R.id.topTips);
        payTimeLayout = (LinearLayout) findViewById(R.id.payTimeLayout);
        lookListView = (InnerListView) findViewById(R.id.lookListView);
        oildLayout = (LinearLayout) findViewById(R.id.oildLayout);
        quandixianLayout = (RelativeLayout) findViewById(R.id.quandixianLayout);
        dixianLayout = (RelativeLayout) findViewById(R.id.dixianLayout);
        scLayout = (RelativeLayout) findViewById(R.id.scLayout);
        oilMoney = getIntent().getStringExtra("oilMoney");
        state = getIntent().getStringExtra("statuts");
        if (state != null) {
            // State 1 hides the order number row, shows the tips and pay time rows with the
            // waiting-for-payment icon, and labels the buttons for cancelling and paying.
            if (state.equals("1")) {
                orderNumLayout.setVisibility(View.GONE);
                topTips.setVisibility(View.VISIBLE);
                payTimeLayout.setVisibility(View.VISIBLE);
                tipText.setText("等待付款");
                Drawable drawable = getResources().getDrawable(R.mipmap.waitmoneyimg);
                ///这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tipText.setCompoundDrawables(drawable, null, null, null);
                cancelOrder.setText("取消订单");
                order_send_time.setText("立即支付");

            } else if (state.equals("2")) {
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                topTips.setVisibility(View.GONE);
                cancelOrder.setText("申请售后");
                order_send_time.setText("催发货");
            } else if (state.equals("3")) {
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                topTips.setVisibility(View.VISIBLE);
                tipText.setText("等待收货");
                Drawable drawable = getResources().getDrawable(R.mipmap.waitegoodsimg);
                ///这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tipText.setCompoundDrawables(drawable, null, null, null);
                cancelOrder.setText("查看物流");
                order_send_time.setText("确认收货");
            }
        } else {
            topTips.setVisibility(View.GONE);
            orderNumLayout.setVisibility(View.GONE);
        }
        // The request is sent before the adapter exists. The adapter is created and attached just
        // after, and the success callback later fills modelList and calls notifyDataSetChanged on
        // it.
        findOrderDetails();
        lookOderAdapter = new LookPayOderAdapter(mContext, modelList);
        lookListView.setAdapter(lookOderAdapter);
    }

    public void findOrderDetails() {
        // Each request in this class sends the device type, the saved token and user id (an empty
        // string when none is saved) and the order id.
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("orderId", orderId);
        MyService.findOrderDetails(mContext, params, new ResponseCallback<OrderDetailModel>() {

            @Override
            public void onSuccess(OrderDetailModel response) {

                // The address line joins province, city and area, skipping each one that is null,
                // and then always appends the street address. For example, province A, a null
                // city, area C and address D give ACD.
                if (response.getAddressInfo() != null) {
                    user_name.setText("收货人:  " + response.getAddressInfo().getName());
                    user_phone.setText(response.getAddressInfo().getPhone());
                    String location = "";
                    if (response.getAddressInfo().getProvince() != null) {
                        location = response.getAddressInfo().getProvince();
                    }
                    if (response.getAddressInfo().getCity() != null) {
                        location = location + response.getAddressInfo().getCity();
                    }
                    if (response.getAddressInfo().getArea() != null) {
                        location = location + response.getAddressInfo().getArea();
                    }
                    location = location + response.getAddressInfo().getAddress();
                    user_address.setText(location);

                }

                if (response.getOrderInfo() != null) {

                    // The add time is shown twice, in orderNum and order_create_time. close_time
                    // is parsed as a long and formatted by AppTools.secondToTime.
                    orderNum.setText(AppTools.getStrTimes(response.getOrderInfo().getAdd_time()));
                    String close_time = response.getOrderInfo().getClose_time();
                    orderTime.setText(AppTools.secondToTime(Long.parseLong(close_time)));
                    order_create_time.setText(AppTools.getStrTimes(response.getOrderInfo().getAdd_time()));
                    // Each money value is shown only when present and non-empty. Otherwise the
                    // view keeps its layout text and the matching field keeps its 0.0 default. The
                    // order_money value is stored in actual_money, which onClick forwards
                    // unchanged.
                    if (response.getOrderInfo().getOrder_money() != null && !response.getOrderInfo().getOrder_money().equals("")) {
                        pay_order_score.setText(MoneyTool.getLocalMoney(response.getOrderInfo().getOrder_money()));

                        actual_money = response.getOrderInfo().getOrder_money();
                    }
                    if (response.getOrderInfo().getActual_money() != null && !response.getOrderInfo().getActual_money().equals("")) {
                        pay_order_num.setText(MoneyTool.getLocalMoney(response.getOrderInfo().getActual_money()));
                    }
                    // Freight is shown with a leading plus sign and kept in yunMoney for the
                    // payment screen.
                    if (response.getOrderInfo().getFreight() != null && !response.getOrderInfo().getFreight().equals("")) {
                        pay_order_yun.setText("+" + MoneyTool.getLocalMoney(response.getOrderInfo().getFreight()));
                        yunMoney = response.getOrderInfo().getFreight();
                    }

                    // The coupon and award deduction rows appear only when their value is present
                    // and non-empty, so an order without them shows neither row.
                    if (response.getOrderInfo().getCoupon_arrive() != null && !response.getOrderInfo().getCoupon_arrive().equals("")) {
                        quandixianLayout.setVisibility(View.VISIBLE);
                        quandixian_money.setText(MoneyTool.getLocalMoney(response.getOrderInfo().getCoupon_arrive()));
                    } else {
                        quandixianLayout.setVisibility(View.GONE);
                    }
                    if (response.getOrderInfo().getAward_arrive() != null && !response.getOrderInfo().getAward_arrive().equals("")) {
                        dixianLayout.setVisibility(View.VISIBLE);
                        dixian_money.setText(MoneyTool.getLocalMoney(response.getOrderInfo().getAward_arrive()));
                    } else {
                        dixianLayout.setVisibility(View.GONE);
                    }

                    // Payment code 2 and code 1 each get their own label, and any other code shows
                    // two dashes. A null code leaves the label untouched.
                    if (response.getOrderInfo().getPayment() != null) {
                        if (response.getOrderInfo().getPayment().equals("2")) {
                            pay_order_name.setText("支付宝支付");
                        } else if (response.getOrderInfo().getPayment().equals("1")) {
                            pay_order_name.setText("微信支付");
                        } else {
                            pay_order_name.setText("--");
                        }

                    }
                    if (response.getOrderInfo().getPayment_time() != null && !response.getOrderInfo().getPayment_time().equals("")) {
                        pay_time.setText(AppTools.getStrTimes(response.getOrderInfo().getPayment_time()));
                    }
                    if (response.getOrderInfo().getOrder_number() != null) {
                        order_num.setText(response.getOrderInfo().getOrder_number());
                    }
                    // When oil ratio data is present, the single item card shows its company,
                    // nominal value and count (a count of 3 shows as x3), with the image loaded by
                    // Glide. scLayout is hidden in both branches.
                    if (response.getOilRatio() != null && !response.getOilRatio().equals("")) {
                        scLayout.setVisibility(View.GONE);
                        oildLayout.setVisibility(View.VISIBLE);
                        order_shop_name.setText(response.getOilRatio().getCompany());
                        order_shop_price.setText(MoneyTool.getLocalMoney(response.getOilRatio().getNominal_value()));
                        order_shop_num.setText("x" + response.getOilRatio().getCount());
                        // An exception from the image load is only printed, so the money rows and
                        // goods list below are still filled.
                        try {
                            Glide.with(mContext)
                                    .load(response.getOilRatio().getImg())
                                    .apply(RequestOptions.centerCropTransform()
                                            .placeholder(R.mipmap.upload_photo)
                                            .error(R.mipmap.upload_photo)).
                                    into(order_shop_img);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        oildLayout.setVisibility(View.GONE);
                        scLayout.setVisibility(View.GONE);
                    }

                    // The actual money is shown in both pay_order_num and order_pay_time, and it
                    // is kept as totalMoney for the payment screen.
                    if (response.getOrderInfo().getActual_money() != null && !response.getOrderInfo().getActual_money().equals("")) {
                        order_pay_time.setText(MoneyTool.getLocalMoney(response.getOrderInfo().getActual_money()));
                        totalMoney = response.getOrderInfo().getActual_money();
                    }

                    // Goods are appended to the list the adapter holds, and notifyDataSetChanged
                    // makes the list view redraw with them.
                    if (response.getGoodsInfo() != null) {
                        modelList.addAll(response.getGoodsInfo());
                        lookOderAdapter.notifyDataSetChanged();
                    }

                }
            }


            // Failures are ignored here: the views keep their inflated state and the money fields
            // keep their defaults.
            @Override
            public void onError(okhttp3.Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * These defaults mean the payment screen always receives a value, even when the response
     * lacked the matching field.
     */
    String totalMoney = "0.0";
    String yunMoney = "0.0";
    String actual_money = "0.0";
    String orderId;

    /**
     * Click handler for the two action buttons, chosen by view id. What each button does depends
     * on the state read in findBaseView.
     */
    public void onClick(View v) {
        int vId = v.getId();
        Intent intent = null;
        if (state == null) return;
        switch (vId) {
            case R.id.cancelOrder:
                // Both buttons need the "statuts" extra: without it, state is null and the click
                // does nothing. For state "3" no intent is built, so this button starts nothing.
                if (state.equals("1")) {
                    intent = new Intent(LookUnprocessedReturnOrderActivity.this, CancalOrderActivity.class);
                } else if (state.equals("2")) {
                    intent = new Intent(LookUnprocessedReturnOrderActivity.this, TuiMoneyActivity.class);
                }
                // modelList is initialised at its declaration, and the cast holds because the list
                // is an ArrayList. Both target screens receive the same goods, order id and type
                // 2.
                if (intent != null && modelList != null) {
                    intent.putExtra("model", (Serializable) modelList);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }


                break;
            // The right button pays, reminds, or confirms receipt, for states 1, 2 and 3.
            case R.id.order_send_time:
                if (state.equals("1")) {
                    // With an oilMoney extra of 50, the intent carries show 2 and oilMoney 50.
                    // Without it, the intent carries show 1. goPay is always 2 here.
                    intent = new Intent(this, OrderPayActivity.class);
                    intent.putExtra("totalMoney", totalMoney);
                    intent.putExtra("yunMoney", yunMoney);
                    intent.putExtra("actual_money", actual_money);
                    intent.putExtra("orderId", orderId);
                    if (oilMoney != null) {
                        intent.putExtra("show", "2");
                        intent.putExtra("oilMoney", oilMoney);
                    } else {
                        intent.putExtra("show", "1");
                    }
                    intent.putExtra("goPay", "2");
                    startActivity(intent);
                } else if (state.equals("2")) {
                    pushcargo(orderId);
                } else if (state.equals("3")) {
                    updateOrderStatus();
                }
                break;

        }
    }

    /**
     * Sends status 6 for this order. On success the activity closes, and on error nothing happens.
     */
    public void updateOrderStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("orderId", orderId);
        // The status value is fixed, so this request serves only the state 3 receipt action in
        // onClick.
        params.put("status", "6");
        AccountSerive.updateOrderStatus(mContext, params, new ResponseCallback<JiangliModel>() {

            @Override
            public void onSuccess(JiangliModel jiangliModel) {
                finish();
            }

            @Override
            public void onError(okhttp3.Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Asks the server to remind the seller about this order and shows a toast on success.
     */
    public void pushcargo(final String orderid) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // The id goes under the key orderid here, while the other requests in this class use
        // orderId.
        params.put("orderid", orderid);
        AccountSerive.pushcargo(mContext, params, new ResponseCallback<GoodsCarModel>() {

            @Override
            public void onSuccess(GoodsCarModel model) {
                // Only the success path gives feedback. On error the user sees nothing.
                ToastUtil.toast(mContext, "提醒商家成功");

            }

            @Override
            public void onError(okhttp3.Response response, int code, String msg, Exception e) {

            }
        });
    }

}

/*
 * Shows the result of a shop order payment. It reads the order id from the launching intent and
 * queries the payment state through NoticeService.shopPaySearch. From the reply it fills in the
 * payment method, company, amount, a share row and a grid of suggested goods. If the query fails,
 * the msg text becomes a tap-to-retry control that calls getData again. The suggested goods live
 * in the static likeList, and the grid's item listener indexes that list by position, so the list
 * and the adapter's data must stay the same list.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.NoticeModelResult;
import hk.m4s.cheyitong.service.notice.NoticeService;
import hk.m4s.cheyitong.ui.adapter.GoodsLikesAdapter;
import hk.m4s.cheyitong.ui.event.MessageChageEvent;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ShareUtil;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PaySucessActivity extends UeBaseActivity {
    private TextView msg, payType, payComny, totalMoney, tips_order;
    private InnerGridView pay_money_gird;
    private GoodsLikesAdapter goodsAdapter;
    private LinearLayout sendLay, tipLayout, sendLayout;
    private Context context;
    /**
     * Static, so it is shared by every instance and outlives this activity; each successful query
     * replaces it rather than appending to it.
     */
    public static List<NoticeModelResult.GoodsBean> likeList = new ArrayList<NoticeModelResult.GoodsBean>();


    /**
     * title and url stay null until a reply carries a non-empty count URL, which is also the only
     * case where the share row is shown.
     */
    private String orderId, title, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_money_sucess);
        hiddenFooter();
        setTitleText("支付成功");
        context = this;
        showGoBackBtn();
        // findBaseView also starts the network query, so it must run after the content view is set
        // and the views exist.
        findBaseView();
    }

    public void findBaseView() {
        msg = (TextView) findViewById(R.id.msg);
        payType = (TextView) findViewById(R.id.payType);
        payComny = (TextView) findViewById(R.id.payComny);
        totalMoney = (TextView) findViewById(R.id.totalMoney);
        tips_order = (TextView) findViewById(R.id.tips_order);

        tipLayout = (LinearLayout) findViewById(R.id.tipLayout);
        pay_money_gird = (InnerGridView) findViewById(R.id.pay_money_gird);
        // orderId has to be read before getData runs, because getData sends it as a request
        // parameter.
        orderId = getIntent().getStringExtra("orderId");
        pay_money_gird.setOnItemClickListener(clickItem);

        sendLay = (LinearLayout) findViewById(R.id.sendLay);

        getData();
    }


    /**
     * Dispatches by view id; any id not listed falls through and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_shop:
                // Posts MessageChageEvent(0) on the default EventBus before closing, so
                // subscribers get the event while this screen is still finishing.
                EventBus.getDefault().post(new MessageChageEvent(0));
                finish();
                break;
            case R.id.sendShare:
                ShareUtil.showShare(context, title, url, title, "");
                break;
            case R.id.look_order:
                //商品订单item
                Intent inl = new Intent(this, LookUnprocessedOrderActivity.class);
                inl.putExtra("orderId", orderId);
                // The key is spelled "statuts", so the receiving screen must read that exact key
                // to get "2".
                inl.putExtra("statuts", "2");
                startActivity(inl);
                finish();
                break;
        }
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // position indexes likeList directly, which works because onSuccess built the adapter
            // on this same list.
            NoticeModelResult.GoodsBean goodsBean = likeList.get(position);
            Intent inl = new Intent(PaySucessActivity.this, GoodsEventActivity.class);
            inl.putExtra("goods_id", goodsBean.getGoods_id());
            startActivity(inl);
            //关闭之前所有的Activity
            AppManager.getAppManager().finishAllActivity();
            finish();
        }
    };

    /**
     * Stored token and userId fall back to empty strings when nothing has been saved yet.
     */
    public void getData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("orderId", orderId);
        NoticeService.shopPaySearch(context, params,
                new ResponseCallback<NoticeModelResult>() {
                    @Override
                    public void onSuccess(NoticeModelResult model) {
                        // Closes the order confirmation screen if it is still open, so pressing
                        // back from here cannot return to it.
                        if (OrderSuresActivity.instance != null && !OrderSuresActivity.instance.isFinishing()) {
                            OrderSuresActivity.instance.finish();//确认订单
                        }
                        PaySucessActivity.this.setTitleText("支付成功");
                        msg.setText("支付成功");
                        // Removing the listener undoes the retry behaviour that onError may have
                        // installed, so taps no longer trigger a query.
                        msg.setOnClickListener(null);
                        // A state of "1" shows the success text; any other value shows the failure
                        // text.
                        if (model.getState().equals("1")) {

                            tips_order.setText("支付成功");
                        } else {
                            tips_order.setText("支付失败");
                        }
                        if (model.getPay_type() != null) {
                            // A pay_type of "1" shows WeChat Pay; any other non-null value shows
                            // Alipay, and null leaves the field unchanged.
                            if (model.getPay_type().equals("1")) {
                                payType.setText("微信支付");
                            } else {
                                payType.setText("支付宝支付");
                            }
                        }
                        if (model.getCompanyName() != null) {
                            payComny.setText(model.getCompanyName());
                        }
                        if (model.getReality_price() != null) {
                            totalMoney.setText("支付金额:  " + MoneyTool.getLocalMoney(model.getReality_price()));
                        }
                        // The share row appears only for a non-null, non-empty count URL; for
                        // example, "" hides the row and leaves url and title at their earlier
                        // values.
                        if (model.getCountUrl() != null && !model.getCountUrl().equals("")) {
                            sendLay.setVisibility(View.VISIBLE);
                            url = model.getCountUrl();
                            title = model.getCountTitle();
                        } else {
                            sendLay.setVisibility(View.GONE);
                        }


                        // Any non-null goods list, even an empty one, makes the suggestion area
                        // visible.
                        if (model.getListGoods() != null) {
                            tipLayout.setVisibility(View.VISIBLE);
                            likeList = model.getListGoods();
                            // A fresh adapter is built on every successful reply instead of
                            // notifying the previous one.
                            goodsAdapter = new GoodsLikesAdapter(context, likeList);
                            pay_money_gird.setAdapter(goodsAdapter);
                        } else {
                            tipLayout.setVisibility(View.GONE);
                        }

                    }


                    @Override
                    public void onError(Response response, int code, String msg,
                                        Exception e) {
                        // The retry listener calls getData again with the same orderId, so the
                        // user can retry as many times as the query fails.
                        PaySucessActivity.this.setTitleText("查询失败");
                        PaySucessActivity.this.msg.setText("支付结果查询失败，点击重试");
                        PaySucessActivity.this.msg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PaySucessActivity.this.getData();
                            }
                        });
                    }
                });

    }

}

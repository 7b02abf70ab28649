/*
 * Lists the signed-in user's unpaid orders and pays a chosen one in store, through WeChat or
 * through Alipay. Each onResume reloads the list for the "state" passed in the launching intent. A
 * tap in the adapter arrives in onAlert, which calls OrderPay, and the server's pay_type picks the
 * payment branch. In-store payment and an Alipay status of 9000 open PaySucessActivity at once.
 * WeChat hands off to the WeChat app, and success is picked up on the next onResume through
 * WXPayEntryActivity.refreshFlag, using orderIds and orderPaymentModel saved by OrderPay.
 */
package hk.m4s.cheyitong.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.MyWaiteMoneyAdapter;
import hk.m4s.cheyitong.ui.shop.PaySucessActivity;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.listview.VListView;
import hk.m4s.cheyitong.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 待付款订单列表
 */
public class MyWaiteMoneyActivity extends UeBaseActivity implements MyWaiteMoneyAdapter.TakeListener, VListView.IXListViewListener {
    /**
     * Created on the main thread in onCreate; the Alipay worker thread posts its result through it
     * so toasts and navigation run on the UI thread.
     */
    Handler handler;
    private MyWaiteMoneyAdapter myOderAdapter;
    private VListView vlist;
    private TextView selct_price, selct_buy;
    private LinearLayout show_img;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Taken from the "state" intent extra and sent as the filter in every list request;
     * getStringExtra yields null when the extra is absent, replacing this "" default.
     */
    private String state = "";
    /**
     * Backing list shared by reference with the adapter, so it is refilled in place (clear, then
     * addAll) rather than replaced.
     */
    private List<MyOrderModels.ShopBean> myjiangLiModelList = new ArrayList<>();
    /**
     * Set by OrderPay whenever the server returns a model; onResume reads its goods list after a
     * WeChat payment.
     */
    OrderPaymentModel orderPaymentModel;//二次支付

    /**
     * Order id of the last payment attempt, passed as "orderId" to the success screen from
     * onResume.
     */
    private String orderIds = "";//订单支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_waite_money);
        hiddenFooter();
        showGoBackBtn();
        handler = new Handler();
        String title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("state");
        setTitleText(title);

        // Must follow baseSetContentView, because findBaseView looks up views in that layout.
        findBaseView();
        vlist.setPullLoadEnable(false);
    }


    /**
     * 实例化
     */
    public void findBaseView() {
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        // Both pull gestures start disabled, so onRefresh and onLoadMore only fire if they are
        // enabled later.
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);

        selct_price = (TextView) findViewById(R.id.selct_price);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        show_img = (LinearLayout) findViewById(R.id.show_img);

        // The adapter gets the same list instance; registering this activity routes order taps to
        // onAlert.
        myOderAdapter = new MyWaiteMoneyAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        myOderAdapter.registerListener(this);

        onLoad();
    }

    /**
     * Ends any running refresh or load-more animation and stamps the header with the current time
     * as "yyyy-MM-dd HH:mm:ss".
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String str = simpleDateFormat.format(date);
        vlist.setRefreshTime(str);
    }

    @Override
    public void onRefresh() {
        // Turns off load-more and resets paging to the first page.
        vlist.setPullLoadEnable(false);
        pageNum = 1;
    }

    /**
     * 支付回调后更新页面数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        findOrderListByUser();
        // A value of 1 is read as a finished WeChat payment. It is reset to -1 before navigating,
        // so a later resume does not open the success screen again. The goods list and order id
        // come from the last OrderPay call in this instance; without one the flag is only reset.
        if (WXPayEntryActivity.refreshFlag == 1) {
            WXPayEntryActivity.refreshFlag = -1;
            if (orderPaymentModel == null) return;
            Intent intent = new Intent(this, PaySucessActivity.class);
            intent.putExtra("goodList", (Serializable) orderPaymentModel.getListGoods());
            intent.putExtra("orderId", orderIds);
            startActivity(intent);
            finish();

        }
    }


    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(false);
        pageNum += 1;
    }


    /**
     * Rounds half up to i decimal places by scaling by 10^i, flooring after adding 0.5 and scaling
     * back: 1.236 with i = 2 gives floor(123.6 + 0.5) = 124, then 1.24. Halves of negative values
     * move toward zero: -1.5 with i = 0 gives -1.
     */
    public static Double roundDouble(double value, int i) {
        Double rounded = null;
        try {
            double mAddphCount = Math.pow(10, i);
            double d = Math.floor(value * mAddphCount + 0.5) / mAddphCount;
            rounded = d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rounded;
    }

    /**
     * 获取我的待付款款订单列表
     */
    public void findOrderListByUser() {
        // Token and userId come from shared preferences and default to "" when not stored.
        Map<String, Object> param = new HashMap<>();
        param.put("device_type", Constant.device_type);
        param.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        param.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        param.put("state", state);
        MyService.findOrderListByUsers(this, param, new ResponseCallback<MyOrderModels>() {
            @Override
            public void onSuccess(MyOrderModels oildNumModel) {
                // Clearing first makes each reload on resume replace the rows instead of appending
                // to them.
                myjiangLiModelList.clear();
                // A null or empty list shows the show_img placeholder and leaves the list empty.
                if (oildNumModel.getList() != null && oildNumModel.getList().size() > 0) {
                    show_img.setVisibility(View.GONE);
                    myjiangLiModelList.addAll(oildNumModel.getList());
                } else {
                    show_img.setVisibility(View.VISIBLE);
                }
                myOderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int stastusCode, String grantMsg, Exception e) {

            }
        });
    }

    /**
     * 支付接口
     */
    public void OrderPay(final String orderId) {
        // Saved before the request so onResume can pass it on after the WeChat app returns.
        orderIds = orderId;
        Map<String, Object> param = new HashMap<>();
        param.put("device_type", Constant.device_type);
        param.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        param.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        param.put("orderId", orderId);
        AccountSerive.orderPayByid(this, param, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(final OrderPaymentModel oildNumModel) {
                if (oildNumModel != null) {
                    // Kept before branching because the WeChat path only finishes in onResume,
                    // which needs this goods list.
                    orderPaymentModel = oildNumModel;
                    // In-store payment needs no payment SDK; the success screen also gets the
                    // server's title and url.
                    if (oildNumModel.getPay_type().equals("0")) {// 到店支付
                        Intent intent = new Intent(MyWaiteMoneyActivity.this, PaySucessActivity.class);
                        intent.putExtra("goodList", (Serializable) oildNumModel.getListGoods());
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("title", orderPaymentModel.getTitle());
                        intent.putExtra("url", orderPaymentModel.getUrl());
                        startActivity(intent);
                        finish();
                    } else if (oildNumModel.getPay_type().equals("1")) {//微信
                        try {
                            // payinfo is a JSON object whose keys are copied one by one into the
                            // WeChat PayReq; a missing key throws.
                            JSONObject json = new JSONObject(oildNumModel.getPayinfo());
                            PayReq req = new PayReq();
                            req.appId = json.getString("appid");
                            // The app id is stored in preferences before the request is sent.
                            SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, req.appId);
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            req.packageValue = json.getString("package");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.sign = json.getString("sign");
                            final IWXAPI api = WXAPIFactory.createWXAPI(MyWaiteMoneyActivity.this, null);
                            // Without WeChat installed, only a toast is shown and no request is
                            // sent.
                            if (api.isWXAppInstalled()) {
                                api.registerApp(json.getString("appid"));
                                api.sendReq(req);
                            } else {
                                ToastUtil.toast(MyWaiteMoneyActivity.this, "微信客户端未安装");
                            }

                        } catch (Exception e) {
                            // Malformed payinfo or a missing key ends here with only a stack
                            // trace; the user sees no message.
                            e.printStackTrace();
                        }

                    } else {//支付宝
                        //支付宝去支付
                        final Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the user leaves the Alipay screen, so it runs
                                // on the new thread started below.
                                PayTask alipay = new PayTask(MyWaiteMoneyActivity.this);
                                Map<String, String> result = alipay.payV2(oildNumModel.getPayinfo(), true);
                                final Map<String, String> finalResult = result;
                                // The result goes back to the main thread through handler, since
                                // the UI can only be touched there.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        PayResult payResult = new PayResult(finalResult);
                                        String resultStatus = payResult.getResultStatus();
                                        // resultStatus 为9000视为支付成功
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            Intent intent = new Intent(MyWaiteMoneyActivity.this, PaySucessActivity.class);
                                            intent.putExtra("goodList", (Serializable) oildNumModel.getListGoods());
                                            intent.putExtra("orderId", orderId);
                                            startActivity(intent);
                                            finish();

                                        } else if (TextUtils.equals(resultStatus, "8000")) {
                                            // Status 8000 only shows a "result being confirmed"
                                            // toast; the activity stays open and the list is not
                                            // reloaded.
                                            ToastUtil.toast(MyWaiteMoneyActivity.this, "支付结果确认中");
                                        } else {
                                            // Any other status is reported as a failed payment.
                                            ToastUtil.toast(MyWaiteMoneyActivity.this, "支付失败");
                                        }
                                    }
                                });

                            }
                        };
                        // Every pay_type other than "0" and "1" takes this Alipay path.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            }

            @Override
            public void onError(Response response, int stastusCode, String grantMsg, Exception e) {

            }
        });
    }

    @Override
    public void onAlert(int position, MyOrderModels.ShopBean oildNumModel) {
        // OrderPay assigns the same id again, so orderIds matches the order being paid either way.
        orderIds = oildNumModel.getId();
        OrderPay(oildNumModel.getId());
    }

}

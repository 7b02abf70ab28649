/*
 * Confirms a fuel coupon purchase. It shows the coupon's face value, the saving and the price for
 * the chosen quantity, and lets the user pick a payment method in a bottom dialog. oilOrder places
 * the order and stores the returned orderId. WeChat payment is handed to the WeChat app, and its
 * outcome is read in onResume through WXPayEntryActivity.refreshFlag. Alipay runs payV2 on a
 * worker thread and posts the result back through handler. Both paths end in getGasOrderState,
 * which opens PayOlidCardSucessActivity when the server state is not "-1".
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildCardModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoTopDialog;
import hk.m4s.cheyitong.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 订单确认
 */

public class OrderOildActivity extends UeBaseActivity {
    private TextView oildName;
    private TextView oildPrice;
    private TextView youOlidPrice;
    private TextView payOlidPrice;
    private TextView num_text;
    private TextView payTypeTx;
    /**
     * "2" selects the Alipay branch in oilOrder and "1" the WeChat branch; the default is Alipay.
     */
    private String payType = "2";
    private Context context;
    /**
     * Quantity, kept at 1 or more by the reduce button.
     */
    int num = 1;
    /**
     * Coupon sale price as a string, parsed to a double each time a total is computed.
     */
    private String oilPrice;
    /**
     * Amount to pay, equal to sale price times num. It is sent as order_money and shown on the
     * success screen, and stays 0.0 when no model was passed.
     */
    private Double oildTotale = 0.0;
    /**
     * Set from the order response and read later by getGasOrderState, both after Alipay and on
     * resume from WeChat.
     */
    private String orderId;
    /**
     * Saving per coupon, equal to face value minus sale price and clamped at 0; for example 100 −
     * 95 gives 5.
     */
    int youP;
    private BottomtoTopDialog bottomtoTopDialog;
    OildCardModel.ListBean model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_oild);
        showGoBackBtn();
        hiddenFooter();
        setTitleText("订单确认");
        context = this;
        handler = new Handler();
        oildName = (TextView) findViewById(R.id.oildName);
        oildPrice = (TextView) findViewById(R.id.oildPrice);
        youOlidPrice = (TextView) findViewById(R.id.youOlidPrice);
        payOlidPrice = (TextView) findViewById(R.id.payOlidPrice);
        payTypeTx = (TextView) findViewById(R.id.payType);
        num_text = (TextView) findViewById(R.id.num_text);
        bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);
        // The coupon arrives as the "model1" extra; when it is absent, the price views keep their
        // layout defaults and oilPrice stays null.
        model = (OildCardModel.ListBean) getIntent().getSerializableExtra("model1");
        if (model != null) {
            oilPrice = model.getGas_coupon_sale_money() + "";
            oildName.setText(model.getGas_coupon_name());
            oildPrice.setText(MoneyTool.getLocalMoney(model.getGas_coupon_money() + ""));
            youP = model.getGas_coupon_money() - model.getGas_coupon_sale_money();
            if (youP < 0) {
                youP = 0;
            }
            // With a sale price of 95 and num 1, this gives 95.0.
            oildTotale = Double.parseDouble(oilPrice) * num;
            youOlidPrice.setText(MoneyTool.getLocalMoney(youP + ""));
            payOlidPrice.setText(MoneyTool.getLocalMoney(model.getGas_coupon_sale_money() + ""));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_select_olid:
                bottomtoTopDialog.show();
                break;
            // Each step recomputes the saving and the total from the per-unit values; for example
            // youP 5, price 95 and num 3 show 15 saved and 285.0 to pay.
            case R.id.num_add:
                num++;
                youOlidPrice.setText(MoneyTool.getLocalMoney((youP * num) + ""));
                num_text.setText(String.valueOf(num));
                oildTotale = Double.parseDouble(oilPrice) * num;
                payOlidPrice.setText(MoneyTool.getLocalMoney((Double.parseDouble(oilPrice) * num) + ""));
                break;
            case R.id.num_reduce:
                // Going below 1 snaps back to 1 with a toast and leaves the totals untouched,
                // since they already match num 1.
                num--;
                if (num < 1) {
                    num = 1;
                    ToastUtil.toast(context, "数量最少为1");
                    num_text.setText(String.valueOf(num));
                } else {
                    youOlidPrice.setText(MoneyTool.getLocalMoney((youP * num) + ""));
                    oildTotale = Double.parseDouble(oilPrice) * num;
                    payOlidPrice.setText(MoneyTool.getLocalMoney((Double.parseDouble(oilPrice) * num) + ""));
                    num_text.setText(String.valueOf(num));
                }

                break;
            case R.id.take_buy:
                oilOrder();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat results come back through this static flag: 1 triggers the server state check and
        // 2 closes the screen. The flag is reset to -1 first so a later resume does not repeat the
        // action.
        if (WXPayEntryActivity.refreshFlag == 1) {
            WXPayEntryActivity.refreshFlag = -1;
            getGasOrderState(orderId, oildTotale, payType);
        } else if (WXPayEntryActivity.refreshFlag == 2) {
            WXPayEntryActivity.refreshFlag = -1;
            finish();
        }
    }

    /**
     * Handles the payment choices in bottomtoTopDialog. Each button updates the label, the WeChat
     * and Alipay buttons also set payType, and every choice then dismisses the dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_zf:
                    payType = "2";
                    payTypeTx.setText("支付宝支付");
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_bank:
                    payTypeTx.setText("银联支付");
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_wx:
                    payType = "1";
                    payTypeTx.setText("微信支付");
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_cancel:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Places the order for model's id with the count, payType and precomputed total, then starts
     * the matching payment flow in the callback. It requires model to have been set in onCreate.
     */
    public void  oilOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("id", model.getId());
        map.put("count", num);
        map.put("payType", payType);
        map.put("order_money", oildTotale);
        AccountSerive.oilOrder(context, map, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(OrderPaymentModel oildNumModel) {
                if (oildNumModel == null) {
                    return;
                }
                // Stored before payment starts so getGasOrderState can query this order later.
                orderId = oildNumModel.getOrder_id();

                if (payType.equals("1")) {
                    try {
                        // For WeChat, payinfo is a JSON string whose fields fill a PayReq; any
                        // parse failure is caught and printed, and the user stays on this screen.
                        JSONObject payInfo = new JSONObject(oildNumModel.getPayinfo());
                        PayReq request = new PayReq();
                        request.appId = payInfo.getString("appid");
                        // The app id is also saved to preferences under Constant.WXAPPID.
                        SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, request.appId);
                        request.partnerId = payInfo.getString("partnerid");
                        request.prepayId = payInfo.getString("prepayid");
                        request.packageValue = payInfo.getString("package");
                        request.nonceStr = payInfo.getString("noncestr");
                        request.timeStamp = payInfo.getString("timestamp");
                        request.sign = payInfo.getString("sign");

                        IWXAPI api = WXAPIFactory.createWXAPI(OrderOildActivity.this, null);
                        // Without the WeChat app installed, only a toast is shown and no request
                        // is sent.
                        if (!api.isWXAppInstalled()) {
                            ToastUtil.toast(context, "微信客户端未安装");
                        } else {
                            api.registerApp(payInfo.getString("appid"));
                            api.sendReq(request);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // payV2 blocks until the Alipay flow ends, so it runs off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(OrderOildActivity.this);
                            // 调用支付接口，获取支付结果
                            final String pay = oildNumModel.getPayinfo();
                            final Map<String, String> result = alipay.payV2(pay, true);
                            // handler was created on the main thread in onCreate, so the result is
                            // handled there, where toasts and finish are allowed.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only status 9000 leads to the server check; 8000 shows a
                                    // "being confirmed" toast and closes, and any other status
                                    // shows a failure toast and closes.
                                    PayResult payResult = new PayResult(result);
                                    /**
                                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                                     */
                                    String resultInfo = payResult.getResultStatus();
                                    //支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                                    if (TextUtils.equals(resultInfo, "9000")) {
                                        getGasOrderState(orderId, oildTotale, payType);
                                    } else if (TextUtils.equals(resultInfo, "8000")) {
                                        ToastUtil.toast(OrderOildActivity.this, "支付结果确认中");
                                        OrderOildActivity.this.finish();
                                    } else {
                                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                        ToastUtil.toast(OrderOildActivity.this, "支付失败");
                                        OrderOildActivity.this.finish();
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }

            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {
            }
        });
    }

    /**
     * Created in onCreate before any order can be placed; it posts Alipay results back to the main
     * thread.
     */
    Handler handler;

    /**
     * Queries the server for order id. A non-null state other than "-1" counts as paid: it opens
     * PayOlidCardSucessActivity with payTyp and totale and closes this screen. Any other result
     * shows a failure toast and stays. totale is passed as text, so 285.0 becomes "285.0".
     */
    public void getGasOrderState(String id, final Double totale, String payTyp) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("id", id);
        MyService.getGasOrderState(context, map, new ResponseCallback<OildCardModel>() {
            @Override
            public void onSuccess(OildCardModel oildCardModel) {
                if (oildCardModel != null && oildCardModel.getState() != null && !oildCardModel.getState().equals("-1")) {
                    Intent intent2 = new Intent(OrderOildActivity.this, PayOlidCardSucessActivity.class);
                    intent2.putExtra("type", payTyp);
                    intent2.putExtra("oildTotales", "" + String.valueOf(totale));
                    startActivity(intent2);
                    finish();
                } else {
                    ToastUtils.showShortToast(context, "支付失败");
                }

            }

            // Network errors are ignored, so the screen stays open with no message.
            @Override
            public void onError(Response response, int errCode, String msg, Exception e) {

            }
        });
    }
}

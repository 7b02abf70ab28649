/*
 * Shows the confirm-payment screen for one order and starts its payment. onCreate reads the order
 * id and flags from the Intent, then orderText fetches the order's amounts, fills the views and
 * stores the clamped cash amount in totale. Tapping take_buy opens a confirmation AlertView, and
 * its submit choice reaches onItemClick, which calls OrderPay. OrderPay posts the order with a
 * payment type and totale. A returncode of "1" opens PaySucessActivity directly; otherwise the
 * returned payinfo drives either a WeChat PayReq or an Alipay task on a worker thread. For WeChat,
 * completion is picked up in onResume through WXPayEntryActivity.refreshFlag, using the
 * orderPaymentModel saved by OrderPay's callback.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.model.OrderTxtModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.SelectCouponAdapter;
import hk.m4s.cheyitong.ui.adapter.SelectOlidAdapter;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoTopDialog;
import hk.m4s.cheyitong.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 确认支付
 */
public class OrderPayActivity extends UeBaseActivity implements OnItemClickListener {
    String oilPrice;
    String oilCount;
    String oilValue;
    /**
     * Created in onCreate on the main thread, so the Alipay worker thread can post its result
     * through it and the toast and startActivity calls run on the main thread.
     */
    Handler handler;
    Map<String, Object> parmas;

    private LinearLayout showOild;

    private EditText pay_order_score;
    private TextView pay_order_coupon;
    private TextView pay_order_yun;
    private TextView tips;
    private TextView pay_order_name;
    private TextView pay_type_text;
    private TextView btn_cancle;
    private TextView payPrice;
    private TextView btn_sure;
    private TextView olid_name;
    private TextView pro_name;
    private TextView payOlidPrice;
    private TextView selct_price;
    private TextView buyOlid;
    private TextView num_text;

    private Context context;
    private RelativeLayout oildLayout;
    private RelativeLayout click_pay_type;

    private BottomtoTopDialog bottomtoTopDialog;

    /**
     * clickItem indexes this list and olidList by the clicked row position, so the row order must
     * match the adapters' rows.
     */
    private List<JiangliModel> jiangliList = new ArrayList<>();
    private List<JiangliModel> olidList = new ArrayList<>();
    private SelectCouponAdapter jiangliListAdapter;
    private SelectOlidAdapter olidAdapter;
    private String jiangliName = "50";
    /**
     * 1 means showOild is visible with the select_yes icon, 2 means hidden with select_no; each
     * buyOlid tap flips between them.
     */
    private int showLin = 1;
    /**
     * Chooses what clickItem and btn_sure act on: 1 is the coupon list, 2 sets olid_name from
     * olidList, and any other value sets pro_name from olidList.
     */
    private int clickType = 1;
    private String couponName = "87";
    private String olidName = "";
    private String yunMoner = "5";
    private RelativeLayout show_layout;
    /**
     * Whole-number cash amount as a string. It stays empty until orderText succeeds, and OrderPay
     * returns without a request while it is empty.
     */
    private String totale = "";
    private String province = "";


    /**
     * Sent with both requests and passed on to PaySucessActivity; it comes from the "orderId"
     * extra and is null if that extra is absent.
     */
    private String orderId = "", commitType;
    private String type = "1";


    /**
     * Handed to BottomtoTopDialog in onCreate; each payment button updates the label in
     * pay_order_name and closes the dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_wx:
                    // OrderPay tests payType against "1" for WeChat; any other value, such as the
                    // "2" set below, takes the Alipay branch.
                    payType = "1";
                    pay_order_name.setText("微信支付");
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_zf:
                    payType = "2";
                    pay_order_name.setText("支付宝支付");
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_bank:
                    // Only the label changes here, so payType keeps whichever value was last set
                    // ("1" by default) and OrderPay follows that branch.
                    pay_order_name.setText("银联支付");
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;

                case R.id.btn_cancel:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
            }
        }
    };

    int num = 1;
    private String goPay = "1";
    /**
     * Starts as "1", so a user who never opens the dialog pays through the WeChat branch.
     */
    private String payType = "1";


    //优惠券/油品列表选择
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int post, long l) {
            if (clickType == 1) {
                JiangliModel model = jiangliList.get(post);
                jiangliListAdapter.flag = post;
                jiangliListAdapter.notifyDataSetChanged();

                // The coupon value comes from the model's state field, not its name, and btn_sure
                // formats it as money.
                couponName = model.getState();
            } else if (clickType == 2) {
                JiangliModel model = olidList.get(post);
                olidAdapter.flag = post;
                olidAdapter.notifyDataSetChanged();
                olidName = model.getName();
            } else {
                JiangliModel model = olidList.get(post);
                olidAdapter.flag = post;
                olidAdapter.notifyDataSetChanged();
                olidName = model.getName();
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, and all views are bound
        // before orderText runs because its callback writes into them.
        baseSetContentView(R.layout.activity_order_pay);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("确认付款");
        handler = new Handler();
        AppManager.getAppManager().addActivity(this);
        // Built once here with onClickListener, so click_pay_type only has to show the existing
        // dialog.
        bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);
        pay_order_name = (TextView) findViewById(R.id.pay_order_name);
        pay_type_text = (TextView) findViewById(R.id.pay_type);
        btn_cancle = (TextView) findViewById(R.id.btn_cancle);
        payPrice = (TextView) findViewById(R.id.payPrice);
        olid_name = (TextView) findViewById(R.id.olid_name);
        pro_name = (TextView) findViewById(R.id.pro_name);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        tips = (TextView) findViewById(R.id.tips);
        pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
        pay_order_score = (EditText) findViewById(R.id.pay_order_score);
        pay_order_coupon = (TextView) findViewById(R.id.pay_order_coupon);
        payOlidPrice = (TextView) findViewById(R.id.payOlidPrice);
        selct_price = (TextView) findViewById(R.id.selct_price);
        buyOlid = (TextView) findViewById(R.id.buyOlid);
        num_text = (TextView) findViewById(R.id.num_text);
        showOild = (LinearLayout) findViewById(R.id.showOild);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        oildLayout = (RelativeLayout) findViewById(R.id.oildLayout);


        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("show");
        goPay = getIntent().getStringExtra("goPay");
        commitType = getIntent().getStringExtra("type");
        // Called last, after orderId is read, because the request sends orderId.
        orderText();


    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_buy:
                // This activity is the listener, so the "提交" button's choice arrives in
                // onItemClick, and only position 0 submits the payment.
                new AlertView("温馨提醒", "是否确认购买", "取消", new String[]{"提交"}, null, this, AlertView.Style.Alert, this)
                        .setCancelable(true).show();
                break;
            case R.id.click_pay_type:
                bottomtoTopDialog.show();
                break;
            // Hides the selection panel and copies the pending choice from clickItem into the
            // matching summary view, chosen by clickType.
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                if (clickType == 1) {
                    pay_order_coupon.setText(MoneyTool.getLocalMoney("" + couponName));
                    // Shows totale as set by orderText; e.g. totale "0" is shown through
                    // MoneyTool.getLocalMoney as the amount due.
                    payPrice.setText("需要支付现金:" + MoneyTool.getLocalMoney("" + totale));
                } else if (clickType == 2) {
                    olid_name.setText(olidName);
                } else {
                    pro_name.setText(olidName);
                }
                break;

            case R.id.buyOlid:
                if (showLin == 1) {
                    showOild.setVisibility(View.GONE);
                    showLin = 2;
                    // setCompoundDrawables draws a drawable using its own bounds, so the bounds
                    // are set to the drawable's minimum size first.
                    Drawable drawable = getResources().getDrawable(R.mipmap.select_no);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    buyOlid.setCompoundDrawables(drawable, null, null, null);

                } else {
                    showLin = 1;
                    showOild.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.select_yes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    buyOlid.setCompoundDrawables(drawable, null, null, null);
                }

                break;
        }
    }
    /**
     * 获取订单接口
     */

    public void orderText() {
        // Identifies the user with the stored userId and token, which default to "" when nothing
        // is saved.
        Map<String, Object> p = new HashMap<>();
        p.put("device_type", Constant.device_type);
        p.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        p.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        p.put("orderId", orderId);
        // The callback fills tips, the total, freight, the optional oil row and the cash amount;
        // an error leaves totale empty, which keeps OrderPay from sending a request.
        AccountSerive.orderText(context, p, new ResponseCallback<OrderTxtModel>() {
            @Override
            public void onSuccess(OrderTxtModel jsonOBJE) {
                if (jsonOBJE.getText() != null) {
                    tips.setText(jsonOBJE.getText());
                }
                // When allPrice is negative the screen shows ¥0 instead of the amount.
                if (Integer.parseInt(jsonOBJE.getAllPrice()) < 0) {
                    pay_type_text.setText("¥0");
                } else {
                    pay_type_text.setText(MoneyTool.getLocalMoney(jsonOBJE.getAllPrice()));
                }
                // Only the freight price from the response is displayed; this extra is read but
                // not shown.
                String yunFei = getIntent().getStringExtra("freight");

                pay_order_yun.setText(MoneyTool.getLocalMoney(jsonOBJE.getFreightPrice()));
                // The oil row is visible only when the response carries an oil price; a null oil
                // price hides it.
                if (jsonOBJE.getOilPrice() != null) {
                    oildLayout.setVisibility(View.VISIBLE);
                    selct_price.setText(MoneyTool.getLocalMoney(jsonOBJE.getOilPrice()));
                } else {
                    oildLayout.setVisibility(View.GONE);

                }
                // zPrice must be a whole-number string for Integer.parseInt: "-3" gives totale "0"
                // and ¥0, "250" keeps "250", and a decimal or null throws.
                if (Integer.parseInt(jsonOBJE.getzPrice()) < 0) {
                    payOlidPrice.setText("¥0");
                    totale = "0";
                } else {
                    totale = jsonOBJE.getzPrice();
                    payOlidPrice.setText(MoneyTool.getLocalMoney(jsonOBJE.getzPrice()));
                }

                // This runs in both branches, so payOlidPrice always shows the clamped value held
                // in totale.
                payOlidPrice.setText(MoneyTool.getLocalMoney(totale));

            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }
        });

    }


    /**
     * Holds the last payment response so that the Alipay result handler and onResume can build the
     * success Intent after the callback returns.
     */
    OrderPaymentModel orderPaymentModel;

    /**
     * 确认支付接口
     */

    public void OrderPay() {
        Map<String, Object> p = new HashMap<>();
        p.put("device_type", Constant.device_type);
        p.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        p.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        p.put("orderId", orderId);


        // Guards against submitting before orderText has set totale; without it, parseInt on ""
        // would throw.
        if (TextUtils.isEmpty(totale)) {
            return;
        }
        // A positive cash amount sends the chosen payType; zero sends "0". For example, totale "0"
        // gives type "0", while "150" with payType "2" gives "2".
        if (Integer.parseInt(totale) > 0) {
            p.put("type", payType);
        } else {
            p.put("type", "0");

        }
        p.put("money", totale);

        AccountSerive.orderPaymentList(context, p, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(OrderPaymentModel jsonOBJE) {
                if (jsonOBJE != null) {
                    orderPaymentModel = jsonOBJE;
                    // Code "1" opens the success screen directly, with no WeChat or Alipay step;
                    // any other code uses payinfo for the chosen provider.
                    if (jsonOBJE.getReturncode().equals("1")) {
                        Intent intent = new Intent(OrderPayActivity.this, PaySucessActivity.class);
                        intent.putExtra("goodList", (Serializable) jsonOBJE.getListGoods());
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("title", orderPaymentModel.getTitle());
                        intent.putExtra("url", orderPaymentModel.getUrl());
                        startActivity(intent);
                        finish();

                    } else {
                        //微信
                        if (payType.equals("1")) {
                            try {
                                // payinfo is parsed as JSON with the WeChat request keys; a
                                // missing key throws JSONException, which the catch below
                                // swallows, so no payment starts.
                                JSONObject json = new JSONObject(jsonOBJE.getPayinfo());
                                PayReq request = new PayReq();
                                request.appId = json.getString("appid");
                                // The app id is stored in shared preferences under
                                // Constant.WXAPPID before the request is sent.
                                SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, request.appId);
                                request.partnerId = json.getString("partnerid");
                                request.prepayId = json.getString("prepayid");
                                request.packageValue = json.getString("package");
                                request.nonceStr = json.getString("noncestr");
                                request.timeStamp = json.getString("timestamp");
                                request.sign = json.getString("sign");
                                // The API object is created without an app id, so registerApp with
                                // the payload's appid must run before sendReq.
                                IWXAPI api = WXAPIFactory.createWXAPI(OrderPayActivity.this, null);

                                // When WeChat is not installed, only a toast is shown and the user
                                // stays on this screen.
                                if (!api.isWXAppInstalled()) {
                                    ToastUtil.toast(context, "微信客户端未安装");

                                } else {
                                    api.registerApp(json.getString("appid"));
                                    api.sendReq(request);//发起支付
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            //支付宝支付
                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {


                                    PayTask alipay = new PayTask(OrderPayActivity.this);
                                    final Map result = alipay.payV2(jsonOBJE.getPayinfo(), true);
                                    // Moves the result handling back onto the main thread through
                                    // the handler created in onCreate.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            PayResult payResult = new PayResult(result);
                                            String resultInfo = payResult.getResultStatus();
                                            // resultStatus 为"9000"代表支付成功
                                            if (TextUtils.equals(resultInfo, "9000")) {
                                                Intent intent = new Intent(OrderPayActivity.this, PaySucessActivity.class);
                                                intent.putExtra("goodList", (Serializable) jsonOBJE.getListGoods());
                                                intent.putExtra("orderId", orderId);
                                                intent.putExtra("title", orderPaymentModel.getTitle());
                                                intent.putExtra("url", orderPaymentModel.getUrl());
                                                startActivity(intent);
                                                finish();

                                            } else if (TextUtils.equals(resultInfo, "8000")) {
                                                ToastUtil.toast(OrderPayActivity.this, "支付结果确认中");
                                            } else {
                                                ToastUtil.toast(OrderPayActivity.this, "支付失败");
                                            }
                                        }
                                    });


                                }
                            };

                            // 在子线程中发起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();


                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads a static flag that WXPayEntryActivity shares; a value of 1 triggers the success
        // redirect after WeChat returns control to this screen.
        int num = WXPayEntryActivity.refreshFlag;
        if (num == 1) {
            // The flag is reset before anything else, so the redirect fires once, even when the
            // early return below skips it.
            WXPayEntryActivity.refreshFlag = -1;
            // Without a stored payment response there is no goods list, title or url for the
            // success Intent, so nothing happens.
            if (orderPaymentModel == null) return;
            Intent intent = new Intent(OrderPayActivity.this, PaySucessActivity.class);
            intent.putExtra("goodList", (Serializable) orderPaymentModel.getListGoods());
            intent.putExtra("orderId", orderId);
            intent.putExtra("title", orderPaymentModel.getTitle());
            intent.putExtra("url", orderPaymentModel.getUrl());
            startActivity(intent);
            finish();
        }


    }

    @Override
    public void onItemClick(Object o, int position) {
        if (position == -1) {
            return;
        }
        if (position == 0) {
            OrderPay();
        }
    }
}

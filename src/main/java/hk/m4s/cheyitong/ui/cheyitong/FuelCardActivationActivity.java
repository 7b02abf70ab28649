/*
 * Lets the user pay to activate a fuel card, then confirms the activation with the server.
 * onCreate fills the option grid from the intent's "list" extra, reads "recId", and loads the
 * price and usage note to display. Tapping replenOlidBtn or a list item opens a bottom sheet,
 * whose WeChat or Alipay button sets payType and submits the order through subGasIncomeOrder. The
 * returned order_id is kept in orderId. WeChat results arrive through
 * WXPayEntryActivity.refreshFlag, which onResume checks, and Alipay results are read on a worker
 * thread and posted back through handler; either success path ends in
 * getGasCardOrderState(orderId).
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.common.Constant;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GasModel;
import hk.m4s.cheyitong.model.LatOildModel;
import hk.m4s.cheyitong.model.OildCardModel;
import hk.m4s.cheyitong.model.OildNumModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.GasOildListAdapter;
import hk.m4s.cheyitong.ui.event.TakeCardNumEvent;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoTopDialog;
import hk.m4s.cheyitong.views.InnerGridView;
import hk.m4s.cheyitong.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FuelCardActivationActivity extends UeBaseActivity implements OnItemClickListener {
    private Context context;
    private GasOildListAdapter selectOildAdapter;
    private ImageView cardImg;
    private List<GasModel.ListBean> list = new ArrayList<>();
    private List<OildNumModel> oildNumModelList = new ArrayList<>();
    private TextView payCardText, payText, usaremark;
    private BottomtoTopDialog bottomtoTopDialog;
    private String saleNum;
    private InnerGridView cardGrid;
    private String id;
    /**
     * Defaults to "2", the Alipay branch, and the bottom-sheet button overwrites it before each
     * submission; "1" selects the WeChat branch in subGasIncomeOrder.
     */
    private String payType = "2";
    /**
     * Set from the payment order response and read later by the Alipay handler and by onResume. It
     * stays null until an order request succeeds.
     */
    private String orderId;
    List<LatOildModel.ConfigListBean> oildListList = new ArrayList<LatOildModel.ConfigListBean>();
    WebView webView;
    /**
     * Created in onCreate on the main thread, so runnables posted from the Alipay worker thread
     * run on the UI thread.
     */
    Handler handler;
    /**
     * Holds the "recId" extra, which is sent as uas_id when the order is created.
     */
    private String reid;
    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_fuel_card_activation);
        setTitleText("加油卡激活");
        hiddenFooter();
        showGoBackBtn();
        context = this;
        handler = new Handler();
        usaremark = (TextView) findViewById(R.id.usaremark);
        payCardText = (TextView) findViewById(R.id.payCardText);
        payText = (TextView) findViewById(R.id.payText);
        // The unchecked cast relies on the caller putting a serializable List of ConfigListBean
        // under "list". A missing extra gives null, and the grid is then left without an adapter.
        oildListList = (List<LatOildModel.ConfigListBean>) getIntent().getSerializableExtra("list");
        bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);
        cardGrid = (InnerGridView) findViewById(R.id.cardGrid);
        cardImg = (ImageView) findViewById(R.id.cardImg);
        if (oildListList != null) {
            selectOildAdapter = new GasOildListAdapter(context, oildListList);
            cardGrid.setAdapter(selectOildAdapter);
        }
        reid = getIntent().getStringExtra("recId");
        // Only fills the three text views; on a network error they are left unchanged.
        findGasIncomeList();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNum(TakeCardNumEvent meassage) {
        meassage.getBean();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.numDown:
                break;
            case R.id.replenOlidBtn:
                bottomtoTopDialog.show();
                break;
        }

    }

    /**
     * Registered in onCreate and unregistered here, so TakeCardNumEvent arrives for the screen's
     * whole life.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void findGasIncomeList() {
        Map<String, Object> bizParams = new HashMap<String, Object>();
        bizParams.put("device_type", Constant.device_type);
        bizParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        bizParams.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        AccountSerive.userActivitionSetList(context, bizParams, new ResponseCallback<GasModel>() {
            @Override
            public void onSuccess(GasModel gasModel) {
                if (gasModel != null) {
                    usaremark.setText(gasModel.getUse_remark());
                    // Both price labels show the same amount, formatted by
                    // MoneyTool.getLocalMoney.
                    payCardText.setText(MoneyTool.getLocalMoney(gasModel.getMoney()));
                    payText.setText(MoneyTool.getLocalMoney(gasModel.getMoney()));
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }

    /**
     * Shared by the bottom sheet's buttons. Each payment button dismisses the sheet and then
     * submits with its own payType; cancel and the bank button only dismiss it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_cancel:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_wx:
                    payType = "1";
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    subGasIncomeOrder();
                    break;
                case R.id.btn_bank:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_zf:
                    payType = "2";
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    subGasIncomeOrder();
                    break;
            }
        }
    };

    /**
     * Creates a payment order for reid using the current payType and the stored longitude and
     * latitude, then hands the returned payinfo to the matching payment SDK.
     */
    public void subGasIncomeOrder() {
        Map<String, Object> bizParams = new HashMap<String, Object>();
        bizParams.put("device_type", Constant.device_type);
        bizParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        bizParams.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        bizParams.put("uas_id", reid);
        bizParams.put("type", payType);
        bizParams.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude", ""));
        bizParams.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude", ""));
        AccountSerive.paySubtime(context, bizParams, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(final OrderPaymentModel oildNumModel) {
                if (oildNumModel != null) {
                    orderId = oildNumModel.getOrder_id();
                    // For WeChat, payinfo is parsed as JSON and seven of its fields are copied
                    // into a PayReq. A missing key throws, the catch only logs it, and no payment
                    // starts.
                    if (payType.equals("1")) {
                        try {
                            JSONObject json = new JSONObject(oildNumModel.getPayinfo());
                            PayReq req = new PayReq();
                            req.appId = json.getString("appid");
                            // The app id is stored under Constant.WXAPPID and is also used below
                            // to register the API.
                            SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, req.appId);
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            req.packageValue = json.getString("package");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.sign = json.getString("sign");
                            IWXAPI api = WXAPIFactory.createWXAPI(FuelCardActivationActivity.this, null);
                            // When the WeChat client is not installed, only a toast is shown and
                            // no request is sent.
                            if (!api.isWXAppInstalled()) {
                                ToastUtil.toast(FuelCardActivationActivity.this.context, "微信客户端未安装");
                            } else {
                                api.registerApp(json.getString("appid"));
                                api.sendReq(req);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new
                        // thread, and its result is posted through handler before any UI work.
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(FuelCardActivationActivity.this);
                                final Map result = alipay.payV2(oildNumModel.getPayinfo(), true);
                                handler.post(new Runnable() {
                                    public void run() {
                                        PayResult payResult = new PayResult(result);
                                        String resultStatus = payResult.getResultStatus();
                                        // Only status "9000" leads to the order-state check.
                                        // "8000" and every other status show a toast and close the
                                        // screen without checking.
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            getGasCardOrderState(orderId);
                                        } else if (TextUtils.equals(resultStatus, "8000")) {
                                            ToastUtil.toast(FuelCardActivationActivity.this, "支付结果确认中");
                                            finish();
                                        } else {
                                            ToastUtil.toast(FuelCardActivationActivity.this, "支付失败");
                                            finish();
                                        }
                                    }
                                });
                            }
                        };
                        new Thread(payRunnable).start();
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
        // The flag is reset to -1 before acting, so a payment result is handled once even if
        // onResume runs again. Value 1 queries the state of orderId, value 2 closes the screen,
        // and other values do nothing.
        if (WXPayEntryActivity.refreshFlag == 1) {
            WXPayEntryActivity.refreshFlag = -1;
            getGasCardOrderState(orderId);
        } else if (WXPayEntryActivity.refreshFlag == 2) {
            WXPayEntryActivity.refreshFlag = -1;
            finish();
        }

    }

    /**
     * Confirms the order with the server using the order id from paySubtime. Only success gives
     * feedback, a toast, and the screen stays open.
     */
    public void getGasCardOrderState(String id) {
        Map<String, Object> bizParams = new HashMap<String, Object>();
        bizParams.put("device_type", Constant.device_type);
        bizParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        bizParams.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        bizParams.put("id", id);
        bizParams.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude", ""));
        bizParams.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude", ""));
        MyService.getGasCardOrderState(context, bizParams, new ResponseCallback<OildCardModel>() {
            @Override
            public void onSuccess(OildCardModel result) {
                ToastUtil.toast(FuelCardActivationActivity.this, "激活成功");
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }


    @Override
    public void onItemClick(Object item, int Position) {
        // Position -1 is ignored; any other position opens the payment sheet no matter which item
        // was chosen.
        if (Position == -1) {
            return;
        }
        bottomtoTopDialog.show();
    }
}

/*
 * Lets the user pick a recharge amount for a fuel card, pay with WeChat Pay or Alipay, and confirm
 * the result with the server. findGasIncomeList fills the amount grid. A tap on the grid stores
 * the amount id and price. The recharge button opens a payment sheet whose buttons set payType and
 * call subGasIncomeOrder. An Alipay result of 9000, or a WeChat success flag seen in onResume,
 * leads to getGasCardOrderState, whose success dialog closes the screen when confirmed. A
 * TakeCardNumEvent from EventBus replaces the displayed card number while the screen is alive.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import hk.m4s.cheyitong.model.GasModel;
import hk.m4s.cheyitong.model.OildCardModel;
import hk.m4s.cheyitong.model.OildNumModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.GasListAdapter;
import hk.m4s.cheyitong.ui.event.TakeCardNumEvent;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoTopDialog;
import hk.m4s.cheyitong.views.BottomtoTopNumDialog;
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

/**
 * 文件名：加油卡充值
 **/
public class ReplenishmentOfFuelCardActivity extends UeBaseActivity implements OnItemClickListener {

    private InnerGridView cardGrid;
    private ImageView cardImg;
    private GasListAdapter adpter;
    private List<GasModel.ListBean> list = new ArrayList<>();
    private List<OildNumModel> oildNumModelList = new ArrayList<>();
    private BottomtoTopDialog bottomtoTopDialog;
    private BottomtoTopNumDialog bottomtoTopNumDialog;
    private TextView payText;
    private TextView numText;
    /**
     * Intent extra "id", sent as the id parameter both when loading amounts and when placing the
     * order.
     */
    private String cardId;
    /**
     * Stays null until a grid cell is tapped; the recharge button checks it to block payment
     * before a choice.
     */
    private String id;//充值金额id
    /**
     * Sent as order_money when the order is placed.
     */
    private String saleNum;//充值金额售价
    private Context context;
    /**
     * Set when the order is created and read later by onResume, because the WeChat result only
     * comes back after another activity returns here.
     */
    private String orderId;
    /**
     * Passed on to RechargeRecordActivity as its gasUserCardId extra.
     */
    private String reid;//充值记录用的
    /**
     * Both payment buttons overwrite this before subGasIncomeOrder runs, so the default only
     * matters if the order is placed another way.
     */
    private String payType = "2";//支付宝的2 微信的1
    private String cardCode; //卡号
    /**
     * Created on the main thread in onCreate, so the Alipay worker thread can post its result back
     * to the UI through it.
     */
    Handler handler;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_replenishment_of_fuel_card);
        setTitleText("加油卡充值");
        hiddenFooter();
        showGoBackBtn();
        setRightText("充值记录");
        context = this;
        handler =new Handler();
        payText = (TextView) findViewById(R.id.payText);
        numText = (TextView) findViewById(R.id.numText);
        // tipsText is a field declared near the end of the class and is filled with the server's
        // remark text.
        tipsText = (TextView) findViewById(R.id.tipsText);
        // onClickListener handles this sheet's WeChat, Alipay, bank and cancel buttons.
        bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);
        cardGrid = (InnerGridView) findViewById(R.id.cardGrid);
        cardImg = (ImageView) findViewById(R.id.cardImg);
        adpter = new GasListAdapter(context, list);
        cardGrid.setAdapter(adpter);

        cardId = getIntent().getStringExtra("id");
        reid = getIntent().getStringExtra("reid");
        String img = getIntent().getStringExtra("img");
        cardCode = getIntent().getStringExtra("cardCode");
        numText.setText(cardCode);
        // Glide shows the default1 image if the card image fails to load.
        Glide.with(context).load(img).apply(RequestOptions.fitCenterTransform().error(R.mipmap.default1)).into(cardImg);



        findGasIncomeList();
        cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter.flags marks the tapped cell for the adapter, and the amount id and price
                // stored here feed the order request.
                GasModel.ListBean bean = list.get(position);
                adpter.flags = position;
                adpter.notifyDataSetChanged();
                ReplenishmentOfFuelCardActivity.this.id =bean.getId()+"";//充值金额id
                saleNum = bean.getCard_actually_money()+"";//充值金额售价
                payText.setText(MoneyTool.getLocalMoney(saleNum));
            }
        });

        this.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReplenishmentOfFuelCardActivity.this, RechargeRecordActivity.class);
                // The record screen needs reid, not cardId, to list this card's recharges.
                intent.putExtra("gasUserCardId", reid);
                startActivity(intent);
            }
        });

        // Registered for the screen's whole life; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread. Only the displayed text changes; the order still sends the
     * cardCode taken from the intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNum(TakeCardNumEvent event){
        OildNumModel bean = event.getBean();
        numText.setText(bean.getName());
    }

    /**
     * Only the recharge button is handled; without a chosen amount it shows a toast instead of the
     * payment sheet.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.replenOlidBtn://直接充值
                if (id==null){
                    ToastUtil.toast(context, "请选择充值金额");

                } else {
                    bottomtoTopDialog.show();
                }

                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so EventBus holds no reference after the screen is
        // gone.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Loads the purchasable amounts for the card with type "2". On success the price label shows
     * first_money before anything is picked, and the grid list is replaced in place. Errors are
     * ignored, so the grid stays as it was.
     */
    public void findGasIncomeList(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type",Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("id", cardId);
        params.put("type", "2");
        AccountSerive.cardInfo(context, params, new ResponseCallback<GasModel>() {
            @Override
            public void onSuccess(GasModel gasModel) {
                if (gasModel!=null){
                    payText.setText(MoneyTool.getLocalMoney(gasModel.getFirst_money()));
                    tipsText.setText(gasModel.getUser_remark());
                    if (gasModel.getList()!=null){
                        list.clear();
                        list.addAll(gasModel.getList());
                        adpter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }


    /**
     * WeChat sets payType "1" and Alipay sets "2"; each dismisses the sheet and then places the
     * order. Cancel and bank only dismiss it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_wx:
                    payType="1";
                    if (bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    subGasIncomeOrder();
                    break;
                case R.id.btn_zf:
                    payType="2";
                    if (bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    subGasIncomeOrder();
                    break;
                case R.id.btn_cancel:
                    if (bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    break;

                case R.id.btn_bank:
                    if (bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    break;
            }
        }
    };

    View.OnClickListener onClickListeners = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (bottomtoTopNumDialog!=null){
                        bottomtoTopNumDialog.dismiss();
                    }
                    break;
                case R.id.close:
                    if (bottomtoTopNumDialog!=null){
                        bottomtoTopNumDialog.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * Places the recharge order with the chosen amount id, card id, payType, price and card code.
     * The reply's payinfo is handed to WeChat or Alipay according to payType. Errors are ignored.
     */
    public void subGasIncomeOrder(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type",Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("rechargeId", id);
        params.put("id", cardId);
        params.put("payType", payType);
        params.put("order_money", saleNum);
        params.put("orderType", "2");
        params.put("card_code", cardCode);
        AccountSerive.subGasIncomeOrder(context, params, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(final OrderPaymentModel oildNumModel) {
                if (oildNumModel!=null) {
                    // Kept so either payment path can query the order state afterwards.
                    orderId = oildNumModel.getOrder_id();
                    if (payType.equals("1")){
                        try {
                            // payinfo is read as JSON for WeChat. A missing key throws, the
                            // exception is only printed, and the user sees nothing.
                            final JSONObject jsonObject = new JSONObject(oildNumModel.getPayinfo());
                            PayReq req = new PayReq();
                            req.appId = jsonObject.getString("appid");
                            // The app id is also stored in shared preferences under
                            // Constant.WXAPPID.
                            SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, req.appId);
                            req.partnerId = jsonObject.getString("partnerid");
                            req.prepayId = jsonObject.getString("prepayid");
                            req.packageValue = jsonObject.getString("package");
                            req.nonceStr = jsonObject.getString("noncestr");
                            req.timeStamp = jsonObject.getString("timestamp");
                            req.sign = jsonObject.getString("sign");
                            // The API is created without an app id and is registered with the
                            // payinfo app id just before the request is sent.
                            IWXAPI api = WXAPIFactory.createWXAPI(ReplenishmentOfFuelCardActivity.this, null);
                            if (!api.isWXAppInstalled()) {
                                ToastUtil.toast(context, "微信客户端未安装");
                            } else {
                                api.registerApp(jsonObject.getString("appid"));
                                api.sendReq(req);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // payV2 blocks until Alipay returns, so it runs on a new thread and posts
                        // the outcome back through handler.
                        Runnable payRunnable  = new Runnable() {
                            @Override
                            public void run() {
                                //构造PayTask 对象
                                PayTask alipay = new PayTask(ReplenishmentOfFuelCardActivity.this);
                                //调用支付接口，获取支付结果
                                final Map<String, String> result  = alipay.payV2(oildNumModel.getPayinfo(), true);
                                //更新ui
                                handler.post(new Runnable() {
                                    public void run() {
                                        PayResult payResult = new PayResult(result);

                                        String resultInfo = payResult.getResultStatus();
                                        // 判断resultStatus 为9000则代表支付成功
                                        if (TextUtils.equals(resultInfo, "9000")) {
                                            // Only the 9000 status reaches the server check; 8000
                                            // and every other status toast and close the screen.
                                            getGasCardOrderState(orderId);
                                        } else {
                                            // 判断resultStatus 为非9000则代表可能支付失败
                                            // 8000代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                                            if (TextUtils.equals(resultInfo, "8000")) {
                                                ToastUtil.toast(ReplenishmentOfFuelCardActivity.this, "支付结果确认中");
                                                finish();
                                            } else {
                                                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                                ToastUtil.toast(ReplenishmentOfFuelCardActivity.this, "支付失败");
                                                finish();
                                            }
                                        }
                                    }
                                });
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**微信支付用     */
    @Override
    protected void onResume() {
        super.onResume();
        // refreshFlag is a static field on WXPayEntryActivity. A value of 1 triggers the
        // order-state check and 2 closes the screen. Resetting it to -1 makes each result act only
        // once; any other value does nothing.
        if(WXPayEntryActivity.refreshFlag == 1){   //支付成功
            WXPayEntryActivity.refreshFlag = -1;
            getGasCardOrderState(orderId);
        } else if(WXPayEntryActivity.refreshFlag == 2){
            WXPayEntryActivity.refreshFlag = -1;
            finish();
        }
    }

    /**
     * On success it shows the 充值成功 alert whatever the returned model holds, with this activity as
     * the button listener. Errors are ignored.
     */
    public void getGasCardOrderState(String orderId){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type",Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("id", orderId);
        MyService.getGasCardOrderState(context, params, new ResponseCallback<OildCardModel>() {
            @Override
            public void onSuccess(OildCardModel oildCardModel) {
                new AlertView("提示",
                        "充值成功", "取消", new String[]{"确定"},null, ReplenishmentOfFuelCardActivity.this,
                        AlertView.Style.Alert, ReplenishmentOfFuelCardActivity.this).setCancelable(true).show();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    private TextView tipsText;

    @Override
    public void onItemClick(Object o, int position) {
        if (position == -1) {

        } else {
            finish();
        }
    }
}

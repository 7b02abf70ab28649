/*
 * Confirms opening a gas card and pays the first-time amount for it. The card arrives as the
 * "bean" extra, and onCreate shows its amounts and image and works out saleNum, which becomes
 * order_money. cultivateBtn opens a confirm AlertView, and its confirm button shows
 * BottomtoTopDialog. Choosing WeChat or Alipay there sets payType and calls subGasIncomeOrder,
 * which creates the order, keeps orderId and hands payinfo to that payment SDK. The Alipay result
 * is read in its callback, and the WeChat result comes back through the static
 * WXPayEntryActivity.refreshFlag checked in onResume. Both paths reach getGasCardOrderState, which
 * opens CultivateSucessActivity unless the state is "-1".
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.AppManager;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildCardModel;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoTopDialog;
import hk.m4s.cheyitong.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class CultivateOildActivity extends UeBaseActivity implements OnItemClickListener {
    OildModel.ListBean bean;
    private ImageView imgBg;
    private Context context;
    private BottomtoTopDialog bottomtoTopDialog;
    private TextView first_money,first_recharge_money,first_recharge_sale;
    /**
     * A payType of "1" takes the WeChat branch in subGasIncomeOrder and any other value the Alipay
     * branch. It starts as "2", and the dialog buttons overwrite it before each order.
     */
    private String payType="2";//支付类型
    /**
     * orderId is set when an order is created and is read later, by the Alipay callback and by
     * onResume, to query that order's state.
     */
    private String orderId;//订单号
    /**
     * saleNum is the amount sent as order_money; it stays 0 when no bean arrived.
     */
    int  saleNum;
    /**
     * handler is created in onCreate on the main thread, so the Alipay result posted to it is
     * handled there.
     */
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cultivate);
        showGoBackBtn();
        context=this;
        AppManager.getAppManager().addActivity(this);
        setTitleText("添加油卡");
        hiddenFooter();
        imgBg=(ImageView)findViewById(R.id.imgBg);
        first_money=(TextView)findViewById(R.id.first_money);
        first_recharge_money=(TextView)findViewById(R.id.first_recharge_money);
        first_recharge_sale=(TextView)findViewById(R.id.first_recharge_sale);
        bean= (OildModel.ListBean) getIntent().getSerializableExtra("bean");
        handler = new Handler();
        if(bean!=null){
            first_money.setText(MoneyTool.getLocalMoney(bean.getFirst_money())+"元");
            first_recharge_money.setText(MoneyTool.getLocalMoney(bean.getFirst_recharge_money())+"元");
             // For example, first_money "100", first_recharge_money "200" and first_recharge_sale
             // "50" give 100 + 200 - 50 = 250. Integer.parseInt throws NumberFormatException for
             // any value that is not a plain integer, such as "10.5".
             saleNum=Integer.parseInt(bean.getFirst_money())+Integer.parseInt(bean.getFirst_recharge_money())-Integer.parseInt(bean.getFirst_recharge_sale());
            first_recharge_sale.setText(MoneyTool.getLocalMoney(saleNum+"")+"元");
            // Any exception from the image load is caught and printed, so the amounts above stay
            // shown.
            try {
                Glide.with(context).load(bean.getCard_image()).apply(RequestOptions.fitCenterTransform()).into(imgBg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The dialog reports its button taps to onClickListener, defined below, which picks the
        // payment type.
        bottomtoTopDialog=new BottomtoTopDialog(context, onClickListener);
    }
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cultivateBtn:
                // This activity is passed as the OnItemClickListener, so the dialog's button taps
                // arrive in onItemClick.
                new AlertView("提示", "是否同意开通", "取消", new String[]{"确定"},
                        null, this, AlertView.Style.Alert, CultivateOildActivity.this).setCancelable(true).show();
                break;
            case R.id.rechage:
                Intent intent=new Intent(this, WebViewActivity.class);
                // This opens the card's URL in WebViewActivity with show "2" and a fixed title.
                intent.putExtra("url",bean.getURL());
                intent.putExtra("show","2");
                intent.putExtra("title","开通须知");
                startActivity(intent);
                break;
        }
    }
    /**
     * The order carries the card id, payType, saleNum as order_money and orderType "1". On error
     * nothing happens and no payment starts.
     */
    public void subGasIncomeOrder(){
        Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("id",bean.getId());
        map.put("payType",payType);
        map.put("order_money",saleNum);
        map.put("orderType","1");
        AccountSerive.subGasIncomeOrder(context, map, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(OrderPaymentModel oildNumModel) {
                if(oildNumModel!=null){
                    orderId=oildNumModel.getOrder_id();
                    if(payType.equals("1")){
                        try {
                            // For WeChat, payinfo is parsed as a JSON object. A missing key makes
                            // getString throw, which is caught and printed, so no request is sent.
                            JSONObject object=new JSONObject(oildNumModel.getPayinfo());
                            final PayReq request = new PayReq();//下面是把服务端返回的数据赋值给微信的参数
                            request.appId = object.getString("appid");
                            // The appid is also stored under Constant.WXAPPID in
                            // SharedPreferences.
                            SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID,request.appId);
                            request.partnerId = object.getString("partnerid");
                            request.prepayId = object.getString("prepayid");
                            request.packageValue = object.getString("package");
                            request.nonceStr = object.getString("noncestr");
                            request.timeStamp = object.getString("timestamp");
                            request.sign = object.getString("sign");
                            IWXAPI api = WXAPIFactory.createWXAPI(CultivateOildActivity.this, null); //初始化微信api
                            // When the WeChat client is absent, only a toast is shown and the
                            // order stays unpaid.
                            if (!api.isWXAppInstalled()) {
                                ToastUtil.toast(context, "微信客户端未安装");
                            } else {
                                api.registerApp(object.getString("appid")); //注册app
                                api.sendReq(request);//调用api接口，发送数据到微信
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                        // result is posted to handler, so the toasts, finish and state query run
                        // on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Map result = new PayTask(CultivateOildActivity.this).payV2(oildNumModel.getPayinfo(), true);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        PayResult payResult = new PayResult(result);
                                        String resultStatus = payResult.getResultStatus();
                                        // Only "9000" goes on to ask the server for the order
                                        // state; every other status shows a toast and closes the
                                        // screen.
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            getGasCardOrderState(orderId);
                                        } else {
                                            // 判断resultStatus 为非“9000”则代表可能支付失败
                                            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，
                                            // 最终交易是否成功以服务端异步通知为准（小概率状态）
                                            if (TextUtils.equals(resultStatus, "8000")) {
                                                ToastUtil.toast(CultivateOildActivity.this, "支付结果确认中");
                                                finish();
                                            } else {
                                                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                                ToastUtil.toast(CultivateOildActivity.this, "支付失败");
                                                finish();
                                            }
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                }
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_wx:
                    // The WeChat button sets payType to "1" and the Alipay button sets "2". Each
                    // dismisses the dialog before the order is submitted.
                    payType="1";
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    subGasIncomeOrder();
                    break;
                case R.id.btn_zf:
                    payType="2";
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    subGasIncomeOrder();
                    break;
                // btn_bank and btn_cancel only close the dialog, so no order is made.
                case R.id.btn_bank:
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

    @Override
    protected void onResume() {
        super.onResume();
        // refreshFlag is static state shared with WXPayEntryActivity. A value of 1 queries
        // orderId's state and 2 closes this screen. Each is reset to -1 first, so a result is
        // acted on once, and any other value does nothing.
        if(WXPayEntryActivity.refreshFlag==1){
            WXPayEntryActivity.refreshFlag=-1;
            getGasCardOrderState(orderId);
        }else if(WXPayEntryActivity.refreshFlag==2){
            WXPayEntryActivity.refreshFlag=-1;
            finish();
        }
    }
    /**
     * The order is looked up by the id passed in, and errors from this call are ignored.
     */
    public void getGasCardOrderState(String id){
        Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("id",id);
        MyService.getGasCardOrderState(context, map, new ResponseCallback<OildCardModel>() {
            @Override
            public void onSuccess(OildCardModel oildCardModel) {
                // Any state except "-1" counts as paid. A null model or null state counts as not
                // paid.
                if (oildCardModel != null && oildCardModel.getState() != null && !oildCardModel.getState().equals("-1")) {
                    Intent intent=new Intent(CultivateOildActivity.this,CultivateSucessActivity.class);
                    // The success screen gets payType, the card's first_recharge_sale as money and
                    // the card id.
                    intent.putExtra("type",payType);
                    intent.putExtra("money",bean.getFirst_recharge_sale());
                    intent.putExtra("cardId",bean.getId());
                    startActivity(intent);
                    // AppManager.finishAllActivity is called after the success screen has been
                    // started, and this screen then finishes itself.
                    AppManager.getAppManager().finishAllActivity();
                    finish();

                } else {
                    ToastUtils.showShortToast(context, "支付失败");
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }
    @Override
    public void onItemClick(Object o, int position) {
        // A position of -1 returns without action, and any other position opens the payment
        // dialog.
        if (position == -1) {
            return;
        }
        bottomtoTopDialog.show();
    }
}

/*
 * Activates a fuel card and pays for it. On start it fetches the card's remark, first-activation
 * fee and recharge options for the id passed in the intent, and shows the options in a grid.
 * Tapping an option stores its id and sums its amount with the fee. The submit button checks the
 * card number and the choice, then opens a payment dialog whose WeChat or Alipay button submits
 * the order and starts that payment. A successful payment triggers an order-state query whose
 * alert closes the screen; WeChat results are picked up later in onResume through a static flag.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import hk.m4s.cheyitong.model.GasModel;
import hk.m4s.cheyitong.model.LatOildModel;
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
 * The fields below carry state between the network callbacks, the grid, the payment dialog and
 * onResume, so their order of assignment matters.
 */
public class ReFuelCardActivationActivity extends UeBaseActivity implements OnItemClickListener {
    private Context context;
    private ImageView cardImg;
    private InnerGridView cardGrid;
    /**
     * Same list instance the adapter was built with; it is refilled in place so the adapter sees
     * new data after notifyDataSetChanged.
     */
    private List<GasModel.ListBean> list=new ArrayList<>();
    private GasListAdapter adpter;
    private EditText numText;
    private TextView usaremark,payCardText,payText;
    /**
     * rechargeId stays null until a grid item is tapped, and the submit check relies on that.
     * firstMoney comes from the card-info reply. saleNum is the option amount plus firstMoney.
     * orderId comes from the order reply and is reused by the state query.
     */
    private  String rechargeId,card_code,saleNum,id,firstMoney,orderId;
    private BottomtoTopDialog bottomtoTopDialog;
    private List<OildNumModel> oildNumModelList=new ArrayList<>();
    /**
     * "1" selects the WeChat branch in subGasIncomeOrder and "2" the Alipay branch; a dialog
     * button sets it just before the order is sent.
     */
    private String payType="2";
    List<LatOildModel.ConfigListBean> oildListList=new ArrayList<>();
    /**
     * Created on the main thread in onCreate so the Alipay worker thread can post its result back
     * to the UI.
     */
    Handler handler;
    WebView webView;
    /**
     * Intent extra "id", sent as "id" in both the card-info and the order requests.
     */
    private String reid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_fu_card_activation);

        setTitleText("加油卡激活");
        hiddenFooter();
        showGoBackBtn();
        context = this;
        handler=new Handler();
        usaremark=findViewById (R.id.usaremark);
        payCardText=findViewById (R.id.payCardText);
        payText=findViewById (R.id.payText);
        numText=findViewById (R.id.numText);
        cardGrid=findViewById (R.id.cardGrid);
        cardImg=findViewById (R.id.cardImg);
        adpter=new GasListAdapter(context,list);
        cardGrid.setAdapter(adpter);
        cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                GasModel.ListBean bean=list.get(position);
                // flags tells the adapter which position to draw as selected.
                adpter.flags=position;
                adpter.notifyDataSetChanged();
                rechargeId=bean.getId()+"";
                 // Integer addition happens before the string concatenation, so option "100" with
                 // firstMoney "20" gives "120", not "10020". Items only exist after the card-info
                 // reply has also set firstMoney, and both values must be integer strings for
                 // parseInt.
                 saleNum=Integer.parseInt(bean.getCard_actually_money())+Integer.parseInt(firstMoney)+"";
                payText.setText(MoneyTool.getLocalMoney(saleNum));
            }
        });
        // onClickListener is a field initializer, so it is already set when the dialog is built
        // here.
        bottomtoTopDialog=new BottomtoTopDialog(context,onClickListener);
     reid= getIntent().getStringExtra("id");

        findGasIncomeList();
        // The guard avoids a second registration, which EventBus rejects. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Delivered on the main thread; the handler only reads the event's bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNum(TakeCardNumEvent event) {
        event.getBean();
    }
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.numDown:
                break;
            case R.id.replenOlidBtn:
                // The card number is checked before the amount choice, so an empty number is
                // reported first even when no option is picked.
                if (numText.getText().toString().equals("")){
                    ToastUtil.toast(context,"请填写油卡编号");
                }else if (rechargeId==null){
                    ToastUtil.toast(context,"请选择充值金额");
                }else {
                    // The card number is captured when the dialog opens, and that value is the one
                    // the order sends.
                    card_code=numText.getText().toString();
                    bottomtoTopDialog.show();
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Callback for the AlertView shown after the order-state query; -1 is the cancel button, and
     * any other position closes the activity.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (position == -1) {
//取消
        } else {
            finish();
        }
    }

    /*
    * 检查加油卡信息
    *
    * */
    public void findGasIncomeList(){
        Map<String,Object> param=new HashMap<>();
        param.put("device_type", Constant.device_type);
        param.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        param.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        param.put("id",reid);
        // Sends the intent id with type "1"; the reply fills the remark, the fee labels and the
        // option grid.
        param.put("type","1");
        AccountSerive.cardInfo(context,param,new ResponseCallback<GasModel>(){
            @Override
            public void onSuccess(GasModel gasModel) {
                if (gasModel!=null){
                    usaremark.setText(gasModel.getUser_remark());
                    // Both price labels show the first-activation fee until an option is chosen;
                    // then payText switches to the summed total.
                    firstMoney=gasModel.getFirst_money();
                    payCardText.setText(MoneyTool.getLocalMoney(gasModel.getFirst_money()));
                    payText.setText(MoneyTool.getLocalMoney(gasModel.getFirst_money()));
                    if (gasModel.getList()!=null){
                        // Clearing and refilling keeps the adapter's list reference; a null list
                        // from the server leaves the grid as it was.
                        list.clear();
                        list.addAll(gasModel.getList());
                        adpter.notifyDataSetChanged();
                    }
                }
            }

            // Failures are ignored, so the grid stays empty and nothing can be selected.
            @Override
            public void onError(Response response, int i, String s, Exception e) {

            }
        });
    }

    /*
     * 提交加油卡激活订单
     *
     * */
    public void subGasIncomeOrder(){
        Map<String,Object> param=new HashMap<>();
        param.put("device_type", Constant.device_type);
        param.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        param.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        param.put("id",reid);
        param.put("payType",payType);
        // order_money is the combined total from the grid tap, so it already includes the
        // first-activation fee.
        param.put("order_money",saleNum);
        param.put("orderType","1");
        param.put("card_code",card_code);
        param.put("rechargeId",rechargeId);
        // Location comes from stored preferences and is sent as an empty string when none was
        // saved.
        param.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude","") );
        param.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude","") );
        AccountSerive.subGasIncomeOrder(context,param,new ResponseCallback<OrderPaymentModel>(){
            @Override
            public void onSuccess(final OrderPaymentModel orderModel) {

                if (orderModel!=null){
                    // Kept in a field because the WeChat result arrives later in onResume, which
                    // needs this id for the state query.
                    orderId=orderModel.getOrder_id();
                    if (payType.equals("1")){
                        try {
                            // payinfo is a JSON object whose keys map one-to-one onto PayReq
                            // fields; any missing key throws and is caught below, so no payment
                            // starts.
                            JSONObject object = new JSONObject(orderModel.getPayinfo());
                            PayReq req = new PayReq();
                            req.appId = object.getString("appid");
                            // The app id is also saved to preferences under Constant.WXAPPID.
                            SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID,req.appId);
                            req.partnerId = object.getString("partnerid");
                            req.prepayId = object.getString("prepayid");
                            req.packageValue = object.getString("package");
                            req.nonceStr = object.getString("noncestr");
                            req.timeStamp = object.getString("timestamp");
                            req.sign = object.getString("sign");
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(ReFuelCardActivationActivity.this, null);

                            // 将该app注册到微信
                            if(!msgApi.isWXAppInstalled()){
                                ToastUtil.toast(context,"微信客户端未安装");
                            }else{
                                // The app id is registered before sending; the WeChat result comes
                                // back through WXPayEntryActivity.refreshFlag, not through this
                                // callback.
                                msgApi.registerApp(object.getString("appid"));
                                msgApi.sendReq(req);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // payV2 blocks until the Alipay flow ends, so it runs on a separate
                        // thread; the second argument asks the SDK to show its loading view.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ReFuelCardActivationActivity.this);
                                final Map<String, String> result = alipay.payV2(orderModel.getPayinfo(), true);
                                // Posts the result to the main thread, where toasts, finish and
                                // the next request run.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        PayResult payResult = new PayResult(result);
                                        String resultInfo = payResult.getResultStatus();
                                        // 判断resultStatus 为9000则代表支付成功
                                        if (TextUtils.equals(resultInfo, "9000")) {
                                            getGasCardOrderState(orderId);
                                        } else if (TextUtils.equals(resultInfo, "8000")) {
                                            // 判断resultStatus 为“8000”则代表支付结果确认中
                                            ToastUtil.toast(ReFuelCardActivationActivity.this, "支付结果确认中");
                                            finish();
                                        } else {
                                            // 其他值就可以判断为支付失败
                                            ToastUtil.toast(ReFuelCardActivationActivity.this, "支付失败");
                                            finish();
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
            public void onError(Response response, int i, String s, Exception e) {

            }
        });
    }
    /**
     * Both cancel and bank only close the dialog. WeChat and Alipay set payType before calling
     * subGasIncomeOrder, because the order request reads it.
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
                case R.id.btn_bank:
                    if (bottomtoTopDialog != null) {
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_wx:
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
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // 通过微信支付字段 refreshFlag 判断当前付款结果确认情况

        if(WXPayEntryActivity.refreshFlag == 1) {
            //微信支付：支付成功，查询订单状态
            WXPayEntryActivity.refreshFlag = -1;
            getGasCardOrderState(orderId);
        } else if (WXPayEntryActivity.refreshFlag == 2) {
            //微信支付：用户取消支付，或者其他原因导致支付失败
            WXPayEntryActivity.refreshFlag = -1;
            finish();
        }
    }
    /*
  * 查询加油卡购买订单状态
  * */
    public void getGasCardOrderState(String orderId){
        // Queries the order by the id from the order reply, with the same token, user and location
        // fields as the other requests.
        Map<String,Object> obj=new HashMap<String,Object>();
        obj.put("device_type", Constant.device_type);
        obj.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        obj.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        obj.put("id",orderId);
        obj.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude","") );
        obj.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude","") );
        MyService.getGasCardOrderState(context,obj,new ResponseCallback<OildCardModel>(){
            @Override
            public void onSuccess(OildCardModel orderState) {
                // Any successful reply shows the success alert whatever it contains; this activity
                // is its listener, so the confirm button closes the screen through onItemClick.
                new AlertView("提示", "激活成功", "取消", new String[]{"确定"},
                        null, ReFuelCardActivationActivity.this, AlertView.Style.Alert, ReFuelCardActivationActivity.this).setCancelable(true).show();
            }

            // Errors are ignored, so no alert appears and the screen stays open.
            @Override
            public void onError(Response response, int i, String s, Exception e) {

            }
        });
    }
}

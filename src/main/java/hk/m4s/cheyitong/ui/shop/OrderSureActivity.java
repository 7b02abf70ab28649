/*
 * Drives an order confirmation screen. It builds a goods list either from a single product passed
 * in the intent (type "1") or from cart entries (shopList). It then asks the server for order
 * info, including address and freight. On the buy tap it places the order and starts WeChat or
 * Alipay payment. OrderPay needs totale, which the freight reply fills, and addressId, which comes
 * from that reply or an address event. WeChat results come back through the static
 * WXPayEntryActivity.refreshFlag read in onResume, while Alipay results are handled inside
 * OrderPay itself.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.model.OrderSureModel;
import hk.m4s.cheyitong.model.SerializableMap;
import hk.m4s.cheyitong.model.UseCouponModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.OrderGoodsAdapter;
import hk.m4s.cheyitong.ui.event.AddressChageMessageEvent;
import hk.m4s.cheyitong.ui.user.ShowAddressActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoTopDialog;
import hk.m4s.cheyitong.views.listview.InnerListView;
import hk.m4s.cheyitong.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * Registered with EventBus from onCreate until onDestroy, so takeCoupon receives address changes
 * while the screen exists.
 */
public class OrderSureActivity extends UeBaseActivity {

    private Context context;
    private InputMethodManager imm;
    private AlertView mAlertViewExt;
    AlertView tipsAlert;
    Handler handler;
    /**
     * Stays empty until the order info reply carries an address or an address event arrives;
     * take_buy refuses to order while it is empty.
     */
    private String addressId="";
    private TextView pay_order_name,user_name,user_phone,user_address, pay_order_num, pay_order_total, pay_order_yun;
    private EditText pay_order_score;
    private InnerListView goodsListView;
    private ImageView btn_cancle;
    private LinearLayout tipasAddress, showAddress;
    private String type;
    private BottomtoTopDialog bottomtoTopDialog;
    private RelativeLayout show_layout;
    private List<AddressModel> list = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;
    private OrderGoodsAdapter orderGoodsAdapter;
    private String goods_id;
    private String goodsPrice="";
    private int nums;
    private String goodsCount="";
    private String goodsUrl="";
    private String goodsName="";
    private String shopId="";
    /**
     * For a single product this is the skuId extra; for a cart it is the sku ids of all entries
     * joined by commas.
     */
    private String skuId="";
    /**
     * Added to the freight in getfreightPrice and sent as price in both info requests; a negative
     * value sends price "0" instead.
     */
    int  count=0;
    int countSize=0;
    int award_rate;
    private String oilCount;
    private String oilPrice;
    private String oilValue;
    private int jlbTotal;
    private List<OrderSureModel.ListBean> couponList = new ArrayList<>();
    private String counponName = "";
    private String couponId = "";
    private String couponPice = "";
    /**
     * Integer total built from a freight reply and clamped at zero before it is copied into
     * totale.
     */
    private int countToatl = 0;
    private String freight;
    private String orderId;
    int select = 1;
    /**
     * "1" selects WeChat and "2" Alipay; it is set from the payment dialog and sent to the server
     * unchanged.
     */
    private String payType = "1";
    /**
     * Order amount sent as order_money; empty until a server reply sets it, and take_buy does
     * nothing while it is empty.
     */
    private String totale="";
    private String orderTotal;
    List<GoodsCarModel.ListBean> lists;
    private String cagId="";
    /**
     * Goods shown in the list; OrderPay also iterates it to sum quantities and to build cart ids.
     */
    private List<GoodsModel> goodList;
    private EditText etName;
    private List<OrderSureModel> OrderGoodList;
    private String dixianCount;
    private  int dixian;
    private UseCouponModel useCouponModel;
    OrderSureModel.GoodsListBean goodsListBean;
    SerializableMap map;
    GoodsModel models;
    /**
     * Both entries receive the same parsed account value from the order info reply.
     */
    int []userAccount=new int[2];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_giftsure);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        // Created on the main thread so the Alipay worker thread can post its result back to the
        // UI.
        handler = new Handler();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);
        tipasAddress = (LinearLayout) findViewById(R.id.tipasAddress);
        showAddress = (LinearLayout) findViewById(R.id.showAddress);
        pay_order_name = (TextView) findViewById(R.id.pay_order_name);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        pay_order_num = (TextView) findViewById(R.id.pay_order_num);
        pay_order_total = (TextView) findViewById(R.id.pay_order_total);
        pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
        pay_order_score = (EditText) findViewById(R.id.pay_order_score);
        goodsListView = (InnerListView) findViewById(R.id.goodsList);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        // type "1" reads the single product from the extras; any other value converts the shopList
        // cart entries. The extra must be present, because it is compared with equals.
        type = getIntent().getStringExtra("type");
        // Paired with the unregister in onDestroy so the subscriber is removed with the activity.
        EventBus.getDefault().register(this);
        if (type.equals("1")) {
            goodList= (List<GoodsModel>) getIntent().getSerializableExtra("goodsList");
            goods_id=getIntent().getStringExtra("goods_id");
            goodsCount=getIntent().getStringExtra("goodsCount");
            goodsUrl=getIntent().getStringExtra("goodsUrl");
            goodsName=getIntent().getStringExtra("goodsName");
            shopId=getIntent().getStringExtra("shopId");
            goodsPrice=getIntent().getStringExtra("goodsPrice");
            skuId=getIntent().getStringExtra("skuId");
            cagId=getIntent().getStringExtra("cagId");
        } else {
            // Each cart entry is copied into a GoodsModel, so both paths share the adapter and
            // request code. The sku ids are also collected for skuId.
            lists = (List<GoodsCarModel.ListBean>) getIntent().getSerializableExtra("shopList");
            if (lists != null) {
                goodList = new ArrayList<>();
                StringBuffer strNames=new StringBuffer();
                for (GoodsCarModel.ListBean models : lists) {
                   GoodsModel model=new GoodsModel();
                   GoodsModel.CouponListBean listBean=new GoodsModel.CouponListBean();
                    model.setImages(models.getimg());
                    model.setProty(models.getProperty());
                    model.setGoods_id(models.getGood_id());
                    model.setGoods_name(models.getGoods_name());
                    model.setGoods_number(models.getGood_num());
                    model.setShop_id(models.getShop_id());
                    model.setShop(models.getShop_id());
                    model.setSkuId(models.getGood_sku_id());
                    model.setPrice(models.getNewPrice());
                    model.setId(models.getId());
                    model.setName(models.getName());
                    model.setType_one(models.getType_one());
                    model.setType_two(models.getType_two());
                    model.setType_id(models.getType_id());
                    model.setShoping_details_id(models.getShoping_details_id());
                    strNames.append(models.getGood_sku_id()+",");
                    goodList.add(model);
                }
                // Drops the trailing comma: sku ids 11 and 12 build "11,12," and become "11,12".
                skuId=strNames.substring(0,strNames.length()-1);
            }
        }
          setTitleText("确认订单");
        // Loads address and freight; the buy action stays inert until this reply sets totale.
        getOrderInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshFlag is static and is set outside this activity; 1 opens the success screen and 2
        // closes this one. The flag is reset to -1 first, so each result is acted on only once.
        if (WXPayEntryActivity.refreshFlag == 1) {
            WXPayEntryActivity.refreshFlag = -1;
            if (orderPaymentModel == null) return;
            Intent intent = new Intent(OrderSureActivity.this, PaySucessActivity.class);
            // orderPaymentModel is set in OrderPay before WeChat is launched; without it the flag
            // is only reset.
            intent.putExtra("goodList", (Serializable) orderPaymentModel.getListGoods());
            intent.putExtra("orderId",orderId);
            intent.putExtra("title",orderPaymentModel.getTitle());
            intent.putExtra("url",orderPaymentModel.getUrl());
            intent.putExtra("type", "1");
            intent.putExtra("money", totale);
            startActivity(intent);
            finish();
        } else if (WXPayEntryActivity.refreshFlag == 2) {
            WXPayEntryActivity.refreshFlag = -1;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last reply from OrderPay; onResume needs its title, url and goods after WeChat returns.
     */
    OrderPaymentModel orderPaymentModel;

    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the coupon panel only when couponList has entries; otherwise a toast is shown.
            case R.id.clickCoupon:
                if (couponList.size() > 0) {
                    show_layout.setVisibility(View.VISIBLE);
                }else {
                    ToastUtil.toast(context, "暂无该店铺优惠券");

                }

                break;
            case R.id.click_add:
                startActivity(new Intent(this, ShowAddressActivity.class));
                break;
            case R.id.click_pay_type :
                  bottomtoTopDialog.show();
                break;
            case R.id.take_buy://下单
                // An order needs both a selected address and a total computed from a freight
                // reply.
                if (addressId == null||addressId.equals("")) {
                    ToastUtil.toast(context, "请选择地址");
                    return;
                }
                if (totale.equals("")){
                    return;
                }
                select = 1;
                OrderPay();
                break;
            case R.id.tipasAddress:
                startActivity(new Intent(this, ShowAddressActivity.class));
                break;
        }
    }



    /**
     * Handles the payment choice dialog; every choice, including cancel, closes the dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.btn_wx:
                    payType = "1";
                    pay_order_name.setText("微信支付");
                    if (bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                break;
                case R.id.btn_zf:
                    payType = "2";
                    pay_order_name.setText("支付宝支付");
                    if (bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_bank:
                    // The bank option changes only the label; payType keeps its previous value,
                    // and OrderPay treats any value other than "1" as Alipay.
                    pay_order_name.setText("银联支付");
                    if (bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    break;
                case R.id.btn_cancel:
                    if (bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * 确认订单
     */
    public void getOrderInfo() {
        // Credentials come from shared preferences. Either the product fields (type "1") or the
        // cart ids are added; getfreightPrice builds the same request.
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("type", type);
        map.put("goodsType", "1");
        if (type.equals("1")) {
            map.put("goodsId", goods_id);
            map.put("skuId", skuId);
            map.put("count", goodsCount);
            // A count below zero sends price "0"; otherwise MoneyTool converts the count into the
            // server's money format.
            if (count<0){
                map.put("price", "0");
            }else {
                map.put("price", MoneyTool.getServerNeedMoney(""+count));
            }
        } else {
            StringBuffer buffer = new StringBuffer();
            for (GoodsModel models : goodList) {
                buffer.append(models.getId() + ",");
            }
            // Cart row ids joined by commas with the last comma removed, so ids 5 and 9 give
            // "5,9".
            String cartId = buffer.substring(0, buffer.length() - 1);
            map.put("cartId", cartId);

        }
        AccountSerive.getOrderInfo(context, map, new ResponseCallback<UseCouponModel>() {
            @Override
            public void onSuccess( UseCouponModel models) {
                if (models != null) {
                    // With an address, the address block is shown and addressId is set; without
                    // one, the prompt to add an address is shown instead.
                    if (models.getAddress()!=null){
                        tipasAddress.setVisibility(View.GONE);
                        showAddress.setVisibility(View.VISIBLE);
                        list.clear();
                        user_name.setText(models.getAddress().getName());
                        if (models.getAddress().getProvince() != null) {
                            user_address.setText(models.getAddress().getProvince() + models.getAddress().getCity() + models.getAddress().getArea() + models.getAddress().getAddress());
                        }
                        user_phone.setText(models.getAddress().getPhone());
                        addressId = models.getAddress().getId();
                    }else{
                        tipasAddress.setVisibility(View.VISIBLE);
                        showAddress.setVisibility(View.GONE);
                    }
                    // Integer.parseInt throws NumberFormatException if the account value is not a
                    // plain integer.
                    userAccount[0]=Integer.parseInt(models.getUserAccount());
                    userAccount[1]=Integer.parseInt(models.getUserAccount());
                    freight=models.getFreightPrice();
                    pay_order_yun.setText(MoneyTool.getLocalMoney(models.getFreightPrice()));
                     // A new adapter is attached when goods exist.
                     if (goodList!=null){
                         orderGoodsAdapter = new OrderGoodsAdapter(OrderSureActivity.this,goodList);
                         goodsListView .setAdapter(orderGoodsAdapter);
                     }else{
                         orderGoodsAdapter.notifyDataSetChanged();
                     }
                    // The total starts as the freight alone, clamped at zero: freight "500" gives
                    // totale "500", and freight "-20" gives "0".
                    countToatl=Integer.parseInt(freight);
                    if (countToatl<0){
                        countToatl=0;
                    }
                    totale=countToatl+"";
                    pay_order_num.setText(MoneyTool.getLocalMoney(models.getFreightPrice()));
                }
            }

            // Errors are ignored, so totale stays empty and take_buy has no effect.
            @Override
            public void onError( Response response, int code,  String msg, Exception e) {

            }
        });
    }
  /**
   * Rounds to two decimals, half up, through BigDecimal: 0.125, which is exact in binary, becomes
   * 0.13, and 3.14159 becomes 3.14.
   */
  public Double getValue(Double value) {
        BigDecimal b = new BigDecimal(value);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * True only for a non-blank string of ASCII digits. "42" passes, while "-1", "1.5" and " 42"
     * fail, because trim is used only for the blank check.
     */
    public  boolean isNumeric(String str) {
        if (str == null || "".equals(str.trim())) return false;
        return str.matches("^[0-9]*$");
    }


    /**
     * 下单
     */
    public void OrderPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("type",type);
        // type "2" sends cart ids; any other type sends the single product's skuId and goodsId.
        if (type.equals("2")){
            StringBuffer buffer = new StringBuffer();
            for (GoodsModel models : goodList) {
                buffer.append(models.getId() + ",");
            }
            String cartId = buffer.substring(0, buffer.length() - 1);
            map.put("cartId", cartId);
        }else{
            map.put("skuId", skuId);
            map.put("goodsId", goods_id);

        }
        // Reset before summing, because the field outlives each tap. Items with quantities "2" and
        // "3" send count "5"; parseInt throws on a quantity that is not an integer.
        countSize=0;
        for (GoodsModel models:goodList){
           countSize+=Integer.parseInt(models.getGoods_number());
        }
        map.put("count",countSize+"");
        map.put("addressId",addressId);
        map.put("payType",payType);
        // totale holds the value from the last info or freight reply.
        map.put("order_money", totale);

        AccountSerive.orderGiftPay(context, map, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(OrderPaymentModel models) {

                if (models != null) {
                    // Stored for onResume, which builds the success screen from it after WeChat
                    // returns.
                    orderPaymentModel = models;
                    orderId=models.getOrder_id();
                    // 支付方式为0时无需再支付，否则按所选方式拉起微信或支付宝
                    if (models.getPay_type().equals("0")) {
                        Intent intent = new Intent(OrderSureActivity.this, PaySucessActivity.class);
                        intent.putExtra("goodList", (Serializable) models.getListGoods());
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("title",orderPaymentModel.getTitle());
                        intent.putExtra("url",orderPaymentModel.getUrl());
                        startActivity(intent);
                        finish();
                    } else {
                        // payType "1" launches WeChat; any other value runs Alipay.
                        if (payType.equals("1")) {
                            try {
                                // payinfo is a JSON object with appid, partnerid, prepayid,
                                // package, noncestr, timestamp and sign. A missing key throws
                                // JSONException, which the catch below only logs.
                                JSONObject payInfo = new JSONObject(models.getPayinfo());
                                PayReq payReq = new PayReq();
                                payReq.appId = payInfo.getString("appid");
                                // The app id is stored in preferences under Constant.WXAPPID as
                                // well as being put on the request.
                                SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, payReq.appId);
                                payReq.partnerId = payInfo.getString("partnerid");
                                payReq.prepayId = payInfo.getString("prepayid");
                                payReq.packageValue = payInfo.getString("package");
                                payReq.nonceStr = payInfo.getString("noncestr");
                                payReq.timeStamp = payInfo.getString("timestamp");
                                payReq.sign = payInfo.getString("sign");
                                // The API is created without an app id and registered with the
                                // payinfo appid just before the request is sent. If WeChat is not
                                // installed, only a toast is shown. The outcome arrives later
                                // through refreshFlag in onResume.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderSureActivity.this, null);
                                if (!msgApi.isWXAppInstalled()) {
                                    ToastUtil.toast(context, "微信客户端未安装");
                                } else {
                                    msgApi.registerApp(payInfo.getString("appid"));
                                    msgApi.sendReq(payReq);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(OrderSureActivity.this);
                                    // payV2 blocks until the Alipay flow ends, which is why it
                                    // runs on the worker thread started below. Its result map is
                                    // posted back through handler, because handling it starts
                                    // activities and shows toasts.
                                    final Map<String, String> result = alipay.payV2(models.getPayinfo(), true);
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                                PayResult payResult = new PayResult(result);
                                                String resultStatus = payResult.getResultStatus();
                                                // 判断resultStatus 为9000则代表支付成功
                                                if (TextUtils.equals(resultStatus, "9000")) {
                                                    Intent intent = new Intent(OrderSureActivity.this, PaySucessActivity.class);
                                                    intent.putExtra("goodList", (Serializable) models.getListGoods());
                                                    intent.putExtra("orderId",orderId);
                                                    intent.putExtra("title",orderPaymentModel.getTitle());
                                                    intent.putExtra("url",orderPaymentModel.getUrl());
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("money", totale);
                                                    startActivity(intent);
                                                    finish();
                                                } else if (TextUtils.equals(resultStatus, "8000")) {
                                                    // Status 8000 shows a pending message; any other
                                                    // status that is not 9000 shows a failure. Both
                                                    // close the screen without opening the success page.
                                                    ToastUtil.toast(OrderSureActivity.this, "支付结果确认中");
                                                   finish();
                                                } else {
                                                    ToastUtil.toast(OrderSureActivity.this, "支付失败");
                                                    finish();
                                                }
                                            }
                                    });
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        }
                    }
                }

            }

            // Errors are ignored; the screen stays open with no message.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });

    }


    /**
     * 获取运费
     */
    public void getfreightPrice() {
        // Repeats the getOrderInfo request with addressId added, so freight is priced for the
        // chosen address.
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("type", type);
        map.put("goodsType", "1");
        if (type.equals("1")) {
            map.put("goodsId", goods_id);
            map.put("skuId", skuId);
            map.put("count", goodsCount);
            if (count<0){
                map.put("price", "0");
            }else {
                map.put("price", MoneyTool.getServerNeedMoney(""+count));
            }
        } else {
            StringBuffer buffer = new StringBuffer();
            for (GoodsModel models: goodList) {
                buffer.append(models.getId() + ",");
            }
            String cartId = buffer.substring(0, buffer.length() - 1);
            map.put("cartId", cartId);

        }
        map.put("addressId", addressId);
         AccountSerive.getfreightPrice(context, map, new ResponseCallback<UseCouponModel>() {
             @Override
        public void onSuccess( UseCouponModel models) {
            if (models != null) {
                freight=models.getFreightPrice();
                pay_order_yun.setText(MoneyTool.getLocalMoney(models.getFreightPrice()));
                // The total is count plus freight, clamped at zero: count 0 and freight "800" give
                // totale "800".
                countToatl=count+ Integer.parseInt(models.getFreightPrice());
                if (countToatl<0){
                    countToatl=0;
                }
                // The label shows count through getLocalMones, while totale holds count plus
                // freight.
                pay_order_total.setText("¥"+ MoneyTool.getLocalMones(""+count));
                totale=countToatl+"";
                }
            }

            @Override
            public void onError( Response response, int code, String msg, Exception e) {
            }
        });

    }

    //订阅者，监听消息，更新ui
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(AddressChageMessageEvent event) {
        // Runs on the main thread for each AddressChageMessageEvent, and an event without a bean
        // is ignored. A new address updates the address block and requests freight again, which
        // replaces totale.
        if (event.getBean() != null) {
            AddressModel models=event.getBean();
            if (models!=null){
                addressId=models.getId();
                tipasAddress.setVisibility(View.GONE);
                showAddress.setVisibility(View.VISIBLE);
                user_name.setText(models.getName());
                if (models.getProvince() != null) {
                    user_address.setText(models.getProvince() + models.getCity() + models.getArea() + models.getAddress());
                }
                user_phone.setText(models.getPhone());
                getfreightPrice();
            }else{
                tipasAddress.setVisibility(View.VISIBLE);
                showAddress.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Groups goods by shop id and keeps each shop's items in list order: A (shop 1), B (shop 2), C
     * (shop 1) give {1:[A,C], 2:[B]}. A null shop id becomes its own HashMap key.
     */
    private Map<String, List<GoodsModel>> groupBillingDataByExcpBatchCode(List<GoodsModel> list) throws Exception {
        Map<String, List<GoodsModel>> map = new HashMap<String, List<GoodsModel>>();
        // Any exception, including one from a null list, is caught and logged, so the map built up
        // to that point is returned and nothing is thrown.
        try {
            for (GoodsModel p : list) {
                List<GoodsModel> pp = null;
                 OrderSureModel ppp=new OrderSureModel();
                if (map.containsKey(p.getShop_id())) {
                    pp = map.get(p.getShop_id());
                    pp.add(p);
                } else {
                    pp = new ArrayList<>();
                    pp.add(p);
                    map.put(p.getShop_id(), pp);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}

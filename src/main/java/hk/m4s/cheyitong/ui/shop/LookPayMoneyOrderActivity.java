/*
 * Shows the details of one order, identified by the "orderId" intent extra, and forwards it to a
 * cancel screen or a payment screen. onCreate binds the layout and calls findBaseView, which binds
 * every view, starts the detail request and attaches the list adapter. The request callback fills
 * the views, stores the three money strings and appends goods to modelList. onClick then passes
 * those stored values on to CancalOrderActivity or OrderPayActivity, so what it sends depends on
 * whether the request has already succeeded.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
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
import hk.m4s.cheyitong.model.OrderDetailModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.LookPayOderAdapter;
import hk.m4s.cheyitong.ui.order.CancalOrderActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 订单详情页面
 */
public class LookPayMoneyOrderActivity extends UeBaseActivity{
    private Context mContext;
    private TextView   user_name,user_phone,user_address;
    private LinearLayout sendTimeLayout,payTimeLayout,oildLayout;
    private RelativeLayout quandixianLayout,dixianLayout,scLayout;
    private InnerListView lookListView;
    private LookPayOderAdapter lookOderAdapter;
    /**
     * Static reference to the most recently created instance of this screen, set in onCreate.
     */
    public static LookPayMoneyOrderActivity instance;
    private TextView orderNum,orderTime;
    private TextView order_shop_name,order_shop_price,order_shop_num;
    private ImageView order_shop_img;
    private TextView pay_order_score,pay_order_yun,quandixian_money,dixian_money,jiangli_sc, order_pay_time;
    private String state;
    String orderId;
    /**
     * Raw "oilMoney" intent extra; whether it is null later decides the "show" flag sent to the
     * payment screen.
     */
    String oilMoney;

    /**
     * One list is shared three ways: the adapter displays it, the request callback appends to it,
     * and the cancel screen receives it as a Serializable extra.
     */
    private List<OrderDetailModel.GoodsInfoBean> modelList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_moneyorder_look);
        //去除底部（或顶部）栏
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单详情");

        mContext = this;
        // May be null if the caller sent no extra; it is passed as-is into the request parameters
        // and both outgoing intents.
        orderId = getIntent().getStringExtra("orderId");
        instance = this;
        findBaseView();
    }
    /**
     * These defaults are what OrderPayActivity receives if the request fails or the server leaves
     * a field empty, because only non-empty values overwrite them.
     */
    String totalMoney="0.0";
    String yunMoney="0.0";
    String actual_money="0.0";

    public void findBaseView(){
        order_shop_img= (ImageView) findViewById(R.id.order_shop_img);
        order_shop_name= (TextView) findViewById(R.id.order_shop_name);
        order_shop_price= (TextView) findViewById(R.id.order_shop_price);
        order_shop_num= (TextView) findViewById(R.id.order_shop_num);
        orderNum= (TextView) findViewById(R.id.orderNum);
        orderTime= (TextView) findViewById(R.id.orderTime);
        user_name= (TextView) findViewById(R.id.user_name);
        user_phone= (TextView) findViewById(R.id.user_phone);
        user_address= (TextView) findViewById(R.id.user_address);
        pay_order_score= (TextView) findViewById(R.id.pay_order_score);
        pay_order_yun= (TextView) findViewById(R.id.pay_order_yun);
        quandixian_money= (TextView) findViewById(R.id.quandixian_money);
        dixian_money= (TextView) findViewById(R.id.dixian_money);
        jiangli_sc= (TextView) findViewById(R.id.jiangli_sc);
        order_pay_time= (TextView) findViewById(R.id.order_pay_time);
        sendTimeLayout  = (LinearLayout) findViewById(R.id.sendTimeLayout);
        payTimeLayout   = (LinearLayout) findViewById(R.id.payTimeLayout);
        lookListView  = (InnerListView) findViewById(R.id.lookListView);
        oildLayout  = (LinearLayout) findViewById(R.id.oildLayout);
        quandixianLayout  = (RelativeLayout) findViewById(R.id.quandixianLayout);
        dixianLayout      = (RelativeLayout) findViewById(R.id.dixianLayout);
        scLayout          = (RelativeLayout) findViewById(R.id.scLayout);
        oilMoney          = getIntent().getStringExtra("oilMoney");

        // The request is sent before the adapter is created; the callback then depends on
        // lookOderAdapter already holding the adapter when goods arrive.
        findOrderDetails();

        // The adapter wraps modelList itself rather than a copy, so notifyDataSetChanged after
        // addAll is enough to show new rows.
        lookOderAdapter=new LookPayOderAdapter(mContext,modelList);
        lookListView.setAdapter(lookOderAdapter);
    }

    public void findOrderDetails() {
        Map<String,Object> params=new HashMap<>();
        params.put("device_type",Constant.device_type);
        // Token and user id come from shared preferences and default to an empty string when
        // nothing is stored.
        params.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("orderId",orderId);
        MyService.findOrderDetails(mContext, params, new ResponseCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel data) {
                // All address and order fields are optional, and each block runs only when its
                // part of the response is present.
                if(data.getAddressInfo() != null){
                    user_name.setText("收货人:  "+data.getAddressInfo().getName());
                    user_phone.setText(data.getAddressInfo().getPhone());
                    // Province, city and area are joined with no separator and are skipped when
                    // null, so a missing city gives just province plus area plus street.
                    String p = "";
                    if(data.getAddressInfo().getProvince() != null){
                        p = data.getAddressInfo().getProvince();
                    }
                    if(data.getAddressInfo().getCity() != null){
                        p = p+data.getAddressInfo().getCity();
                    }
                    if(data.getAddressInfo().getArea() != null){
                        p = p+data.getAddressInfo().getArea();
                    }
                    p = p + data.getAddressInfo().getAddress();
                    user_address.setText(p);
                }
                if(data.getOrderInfo() != null){
                    // The order's add_time, formatted by AppTools.getStrTimes, is shown in the
                    // orderNum view, and orderTime is cleared.
                    orderNum.setText(AppTools.getStrTimes(data.getOrderInfo().getAdd_time()));
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Calendar calendar = Calendar.getInstance();

                    String now = AppTools.getStrTimes(data.getOrderInfo().getClose_time());
                    orderTime.setText("");
                    if(data.getOrderInfo().getOrder_money() != null && !data.getOrderInfo().getOrder_money().equals("")){
                        pay_order_score.setText(MoneyTool.getLocalMoney(data.getOrderInfo().getOrder_money()));
                        // The names do not line up: actual_money stores the server's order_money,
                        // and totalMoney (set below) stores the server's actual_money. For
                        // example, order_money "100", freight "10" and actual_money "90" send
                        // totalMoney "90", yunMoney "10" and actual_money "100" to the payment
                        // screen.
                        actual_money = data.getOrderInfo().getOrder_money();
                    }
                    if(data.getOrderInfo().getFreight() != null && !data.getOrderInfo().getFreight().equals("")){
                        pay_order_yun.setText("+"+MoneyTool.getLocalMoney(data.getOrderInfo().getFreight()));
                        yunMoney = data.getOrderInfo().getFreight();
                    }
                    // The coupon and award deduction rows are shown only when their amounts are
                    // non-empty; otherwise they are removed from the layout with GONE.
                    if(data.getOrderInfo().getCoupon_arrive() != null && !data.getOrderInfo().getCoupon_arrive().equals("")){
                        quandixianLayout.setVisibility(View.VISIBLE);
                        quandixian_money.setText(MoneyTool.getLocalMoney(data.getOrderInfo().getCoupon_arrive()));
                    }else{
                        quandixianLayout.setVisibility(View.GONE);
                    }
                    if(data.getOrderInfo().getAward_arrive() != null && !data.getOrderInfo().getAward_arrive().equals("")){
                        dixianLayout.setVisibility(View.VISIBLE);
                        dixian_money.setText(MoneyTool.getLocalMoney(data.getOrderInfo().getAward_arrive()));
                    }else{
                        dixianLayout.setVisibility(View.GONE);
                    }
                    // When oil data is present, the oil product row shows the company, face value,
                    // count and image. scLayout stays hidden in both branches.
                    if(data.getOilRatio() != null && !data.getOilRatio().equals("")){
                        scLayout.setVisibility(View.GONE);
                        oildLayout.setVisibility(View.VISIBLE);
                        order_shop_name.setText(data.getOilRatio().getCompany());
                        order_shop_price.setText(MoneyTool.getLocalMoney(data.getOilRatio().getNominal_value()));
                        order_shop_num.setText("x"+data.getOilRatio().getCount());
                        try {
                            // A failure to load the image is only printed. Glide shows
                            // upload_photo both while loading and on error.
                            Glide.with(mContext).load(data.getOilRatio().getImg()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.upload_photo).error(R.mipmap.upload_photo)).into(order_shop_img);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{
                        oildLayout.setVisibility(View.GONE);
                        scLayout.setVisibility(View.GONE);
                    }
                    if(data.getOrderInfo().getActual_money() != null
                            && !data.getOrderInfo().getActual_money().equals("")){
                        order_pay_time.setText(MoneyTool.getLocalMoney(data.getOrderInfo().getActual_money()));
                        totalMoney = data.getOrderInfo().getActual_money();
                    }
                    if (data.getGoodsInfo() != null) {
                        // Goods are appended, never cleared, so the list grows with every
                        // successful call.
                        modelList.addAll(data.getGoodsInfo());
                        lookOderAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(okhttp3.Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * It switches on the clicked view's id, and ids other than the two handled here do nothing.
     */
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.cancelOrder: //撤销订单
                intent = new Intent(this, CancalOrderActivity.class);
                // Passes the current list contents, which are empty if the detail request has not
                // completed.
                intent.putExtra("model", (Serializable) modelList);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.order_send_time: //去支付
                intent = new Intent(this, OrderPayActivity.class);
                intent.putExtra("totalMoney", totalMoney);
                intent.putExtra("yunMoney", yunMoney);
                intent.putExtra("actual_money", actual_money);
                intent.putExtra("orderId", orderId);
                // The "show" flag is "2" when this screen was opened with an oilMoney extra, which
                // is then forwarded too, and "1" otherwise.
                if(oilMoney != null){
                    intent.putExtra("show", "2");
                    intent.putExtra("oilMoney", oilMoney);
                }else{
                    intent.putExtra("show","1");
                }
                intent.putExtra("goPay", "2");

                startActivity(intent);

                break;
        }

    }
}

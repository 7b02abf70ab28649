/*
 * Shows the detail screen for one shop order and offers the action buttons that fit its status.
 * The order id, status and optional oil amount arrive as Intent extras. onCreate stores the id and
 * calls findBaseView, which binds the views and sets the layout for the status. It then starts the
 * findOrderDetails request and attaches the adapter to the shared modelList. The request callback
 * fills the address, money and time fields and appends the goods to modelList. onClick uses the
 * status and the money strings saved by that callback to open the payment or cancel screen, remind
 * the seller to ship, or confirm receipt.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.AppTools;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.OrderDetailModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.LookPayOderAdapter;
import hk.m4s.cheyitong.ui.order.CancalOrderActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Keeps the order id and status from the launching Intent for its whole life. The status decides
 * the layout in findBaseView, the request fields and result fields in findOrderDetails, and the
 * button behaviour in onClick.
 */
public class LookUnprocessedOrderActivity extends UeBaseActivity {
    private Context mContext;
    /**
     * Read from the "orderId" extra. It is sent with every request, forwarded to the payment and
     * cancel screens, and its first two characters are checked for "LP" once the details load.
     */
    String orderId;
    private ImageView order_shop_img;
    private TextView order_shop_name;
    private TextView order_shop_price;
    private TextView order_shop_num;
    private InnerListView lookListView;
    private LinearLayout oildLayout;
    private LookPayOderAdapter lookOderAdapter;
    /**
     * Goods lines of the order, shared by reference with the adapter. They are cleared and
     * refilled on each successful details response, and passed whole as the "model" extra to the
     * cancel screen.
     */
    private List<OrderDetailModel.GoodsInfoBean> modelList = new ArrayList<OrderDetailModel.GoodsInfoBean>();

    private TextView user_name;
    private TextView user_phone;
    private TextView user_address;

    private RelativeLayout quandixianLayout;
    private TextView quandixian_money;
    private RelativeLayout dixianLayout;
    private TextView dixian_money;
    private RelativeLayout scLayout;
    private TextView pay_order_score;
    private TextView pay_order_yun;
    private TextView jiangli_sc;
    private TextView order_num;
    private TextView order_create_time;
    private TextView pay_order_name;
    private TextView order_pay_time;
    private TextView pay_order_num;
    private TextView pay_time;
    /**
     * Status string from the "statuts" extra. "1", "2" and "3" each get their own layout and click
     * handling. Any other value, or null, just hides the tips bar and order-number row.
     */
    private String state;
    private TextView tipText;
    private LinearLayout topTips;
    private LinearLayout payTimeLayout;
    private TextView cancelOrder;
    private TextView orderTime;
    private LinearLayout orderNumLayout;
    private TextView orderNum;
    private LinearLayout sendTimeLayout;
    private TextView order_send_time;

    /**
     * Overwritten by each onCreate so it refers to the latest instance. Nothing in this class
     * clears it.
     */
    public static LookUnprocessedOrderActivity instance;
    /**
     * When non-null, the payment screen gets "show" set to "2" plus this value; otherwise "show"
     * is "1".
     */
    String oilMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_moneyorder_look);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单详情");
        mContext = this;
        // Must be read before findBaseView, because findBaseView calls findOrderDetails, which
        // sends this id.
        orderId = getIntent().getStringExtra("orderId");
        instance = this;
        findBaseView();
    }

    public void findBaseView() {
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        tipText = (TextView) findViewById(R.id.tipText);
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        cancelOrder = (TextView) findViewById(R.id.cancelOrder);
        order_send_time = (TextView) findViewById(R.id.order_send_time);
        orderNum = (TextView) findViewById(R.id.orderNum);
        orderTime = (TextView) findViewById(R.id.orderTime);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        pay_order_score = (TextView) findViewById(R.id.pay_order_score);
        pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
        quandixian_money = (TextView) findViewById(R.id.quandixian_money);
        dixian_money = (TextView) findViewById(R.id.dixian_money);
        jiangli_sc = (TextView) findViewById(R.id.jiangli_sc);
        order_num = (TextView) findViewById(R.id.order_num);
        order_create_time = (TextView) findViewById(R.id.order_create_time);
        pay_order_name= (TextView) findViewById(R.id.pay_order_name);
        order_pay_time = (TextView) findViewById(R.id.order_pay_time);
        pay_order_num = (TextView) findViewById(R.id.pay_order_num);
        pay_time= (TextView) findViewById(R.id.pay_time);
        orderNumLayout = (LinearLayout) findViewById(R.id.orderNumLayout);
        sendTimeLayout = (LinearLayout) findViewById(R.id.sendTimeLayout);
        topTips = (LinearLayout) findViewById(R.id.topTips);
        payTimeLayout = (LinearLayout) findViewById(R.id.payTimeLayout);
        lookListView = (InnerListView) findViewById(R.id.lookListView);
        oildLayout = (LinearLayout) findViewById(R.id.oildLayout);
        quandixianLayout = (RelativeLayout) findViewById(R.id.quandixianLayout);
        dixianLayout = (RelativeLayout) findViewById(R.id.dixianLayout);
        scLayout = (RelativeLayout) findViewById(R.id.scLayout);
        // Both extras are read here, before the status branch below uses state.
        oilMoney = getIntent().getStringExtra("oilMoney");
        state = getIntent().getStringExtra("statuts");
        if (state!=null){
            // Unpaid order: hides the order-number row, shows the tip bar and pay-time row, and
            // labels the left button as cancel and the right button as pay now.
            if (state.equals("1")){
                orderNumLayout.setVisibility(View.GONE);
                topTips.setVisibility(View.VISIBLE);
                payTimeLayout.setVisibility(View.VISIBLE);
                tipText.setText("等待付款");
                Drawable drawable = getResources().getDrawable(R.mipmap.waitmoneyimg);
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tipText.setCompoundDrawables(drawable,null,null,null);
                cancelOrder.setText("取消订单");
                order_send_time.setText("立即支付");
            }else if (state.equals("2")){
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                topTips.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                order_send_time.setText("催发货");
            }else if (state.equals("3")){
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                topTips.setVisibility(View.VISIBLE);
                tipText.setText("等待收货");
                Drawable drawable = getResources().getDrawable(R.mipmap.waitegoodsimg);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tipText.setCompoundDrawables(drawable,null,null,null);

                cancelOrder.setText("查看物流");
                order_send_time.setText("确认收货");
            }else {
                topTips.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.GONE);
            }
        }else {
            topTips.setVisibility(View.GONE);
            orderNumLayout.setVisibility(View.GONE);
        }

        // The details request starts here, and its callback fills modelList and refreshes the
        // adapter.
        findOrderDetails();
        lookOderAdapter = new LookPayOderAdapter(mContext,modelList);
        lookListView.setAdapter(lookOderAdapter);

    }

    /**
     * Builds the details request with the stored token and user id, which default to an empty
     * string when not saved, and fills the screen from the result.
     */
    public void findOrderDetails() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        parmas.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // State "1" looks the order up by "orderId", and every other state sends the same id as
        // "other_order_id". A missing state is treated like any other state.
        if ("1".equals(state)){
            parmas.put("orderId", orderId);
        }else {
            parmas.put("other_order_id", orderId);
        }

        MyService.findOrderDetails(mContext, parmas, new ResponseCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel model) {
                // Clearing first keeps a repeated success from duplicating the goods rows.
                modelList.clear();
                user_name.setText("收货人:  "+model.getTo_contacts());
                user_phone.setText(model.getTo_contacts_phone());
                // Province, city and area are each skipped when null and joined with no separator.
                // For example, province "A", city null, area "C" and address "D" give "ACD".
                String dizhi = "";
                if (model.getTo_province()!=null){
                    dizhi=model.getTo_province();
                }
                if (model.getTo_citys()!=null){
                    dizhi = dizhi+ model.getTo_citys();
                }
                if (model.getTo_areas()!=null){
                    dizhi = dizhi + model.getTo_areas();
                }
                dizhi = dizhi+model.getTo_address();
                user_address.setText(dizhi);
                // Unpaid branch: reads the reality_price, good_price, freight and user_* coupon
                // fields. The other branch reads a different set of fields.
                if ("1".equals(state)){
                    // reality_price fills both the pay-time and total fields and becomes
                    // totalMoney, plus the first value of actual_money, for the payment screen.
                    order_pay_time.setText(MoneyTool.getLocalMoney(model.getReality_price()+""));
                    totalMoney = model.getReality_price()+"";
                    pay_order_num.setText( MoneyTool.getLocalMoney(model.getReality_price()+""));
                    actual_money = model.getReality_price()+"";
                    // A non-empty good_price replaces actual_money. For example, reality_price 100
                    // and good_price "90" send "100" as totalMoney and "90" as actual_money.
                    if (model.getGood_price() != null && !model.getGood_price().equals("")) {
                        pay_order_score.setText(MoneyTool.getLocalMoney(model.getGood_price()));
                        actual_money = model.getGood_price();
                    }
                    // yunMoney stays "0.0" unless a freight price is present.
                    if (model.getFreight_num_price() != null && !model.getFreight_num_price().equals("")) {
                        pay_order_yun.setText("+" + MoneyTool.getLocalMoney(model.getFreight_num_price()));
                        yunMoney = model.getFreight_num_price();
                    }
                    // Each discount row is shown only when its amount is non-null and non-empty.
                    if (model.getUser_coupon_num() != null && !model.getUser_coupon_num().equals("")) {
                        quandixianLayout.setVisibility(View.VISIBLE);
                        quandixian_money.setText(MoneyTool.getLocalMoney(model.getUser_coupon_num()));
                    } else {
                        quandixianLayout.setVisibility(View.GONE);
                    }
                    if (model.getUser_award_num() != null && !model.getUser_award_num().equals("")) {
                        dixianLayout.setVisibility(View.VISIBLE);
                        dixian_money.setText(MoneyTool.getLocalMoney(model.getUser_award_num()));
                    } else {
                        dixianLayout.setVisibility(View.GONE);
                    }
                    if (state.equals("1")){
                        // times returns the milliseconds left before three minutes after
                        // so_create. A positive value shows the countdown and the pay button. Zero
                        // or less marks the order as expired.
                        if (times(model.getSo_create(), model.getOrder_time())>0){
                            orderTime.setText(AppTools.secondToTime(times(model.getSo_create(), model.getOrder_time())));
                            order_send_time.setVisibility(View.VISIBLE);
                            cancelOrder.setVisibility(View.GONE);
                        }else {
                            // An expired unpaid order hides both buttons, so it can no longer be
                            // paid from this screen.
                            orderTime.setText("已失效");
                            order_send_time.setVisibility(View.GONE);
                            cancelOrder.setVisibility(View.GONE);
                        }
                    }
                    if (model.getId()!=null){
                        order_num.setText(model.getId());
                    }
                    order_create_time.setText(model.getSo_create());

                }else {
                    // Every status other than "1" is handled here. Pay type "2" and "1" pick one
                    // of two payment-method labels, and any other value shows "--".
                    pay_order_score.setText(MoneyTool.getLocalMoney(model.getGoods_money()));
                    if (model.getPay_type().equals("2")){
                        pay_order_name.setText("支付宝支付");
                    }else if (model.getPay_type().equals("1")){
                        pay_order_name.setText("微信支付");
                    }else {
                        pay_order_name.setText("--");
                    }
                    if (model.getExpress_money() != null && !model.getExpress_money().equals("")) {
                        pay_order_yun.setText("+" + MoneyTool.getLocalMoney(model.getExpress_money()));
                        yunMoney = model.getExpress_money();
                    }
                    if (model.getId()!=null){
                        order_num.setText(model.getId());
                    }
                    // totalMoney is replaced by actually_money here. In this branch yunMoney is
                    // set only from express_money, and actual_money keeps its default.
                    totalMoney=model.getActually_money();
                    pay_order_num.setText(MoneyTool.getLocalMoney(totalMoney+""));
                    order_create_time.setText(model.getSoc_create());
                    if (model.getPay_time()!=null && !model.getPay_time().equals("")){
                        pay_time.setText(model.getPay_time());
                    }
                    if (model.getCoupon_num() != null && !model.getCoupon_num().equals("")) {
                        quandixianLayout.setVisibility(View.VISIBLE);
                        quandixian_money.setText(MoneyTool.getLocalMoney(model.getCoupon_num()));
                    } else {
                        quandixianLayout.setVisibility(View.GONE);
                    }
                    if(model.getAward_num() != null && !model.getAward_num().equals("")) {
                        dixianLayout.setVisibility(View.VISIBLE);
                        dixian_money.setText(MoneyTool.getLocalMoney(model.getAward_num()));
                    } else {
                        dixianLayout.setVisibility(View.GONE);
                    }

                }

                // The oil reward row is filled in every branch, with a zero-amount label when the
                // value is empty.
                if(model.getOil_num_price() != null && !model.getOil_num_price().equals("")) {
                    jiangli_sc.setText("+" + MoneyTool.getLocalMoney(model.getOil_num_price()));
                } else {
                    jiangli_sc.setText("¥ 0.0");
                }
                // Runs after both branches, so an id starting with "LP" hides both discount rows
                // whatever the branches set.
                if (orderId.substring(0,2).equals("LP")){
                    dixianLayout.setVisibility(View.GONE);
                    quandixianLayout.setVisibility(View.GONE);
                }
                // Goods are appended to the list the adapter already holds, so
                // notifyDataSetChanged is enough to redraw them.
                if (model.getList()!=null){
                    modelList.addAll(model.getList())  ;
                    lookOderAdapter.notifyDataSetChanged();
                }
                if (model.getOrderInfo()!=null){
                    model.getOrderInfo().getClose_time();
                    model.getOrderInfo().getPayment();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * These keep their "0.0" defaults until a details response sets them. They are sent to the
     * payment screen exactly as stored.
     */
    String  totalMoney = "0.0" ;
    String  yunMoney = "0.0" ;
    String  actual_money = "0.0" ;
    @Override
    public void onClick(View v) {
        // With no status, every click is ignored.
        if (state == null) return;
        switch (v.getId()) {

            case R.id.cancelOrder:
                Intent intent = null;
                // Statuses "1" and "2" open the cancel screen. Any other status leaves intent
                // null, and nothing starts.
                if (state.equals("1")){
                     intent = new Intent(this, CancalOrderActivity.class);
                }else if (state.equals("2")){
                     intent = new Intent(this, CancalOrderActivity.class);
                }
                if (intent != null && modelList != null) {
                    // The cast holds because the field always refers to the ArrayList created at
                    // declaration.
                    intent.putExtra("model", (Serializable) modelList);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                break;
            case R.id.order_send_time:
                // Status "1" opens payment with the amounts saved by the details callback. Status
                // "2" sends a ship reminder, and status "3" confirms receipt.
                if (state.equals("1")){
                    Intent intent1 = new Intent(this, OrderPayActivity.class);
                    intent1.putExtra("totalMoney", totalMoney);
                    intent1.putExtra("yunMoney", yunMoney);
                    intent1.putExtra("actual_money", actual_money);
                    intent1.putExtra("orderId", orderId);
                    if (oilMoney != null){
                        intent1.putExtra("show","2");
                        intent1.putExtra("oilMoney", oilMoney);
                    }else {
                        intent1.putExtra("show","1");
                    }
                    intent1.putExtra("goPay","2");
                    startActivity(intent1);
                }else if(state.equals("2")){
                    pushcargo(orderId);

                }else if (state.equals("3")){
                    updateOrderStatus();
                }


                break;
        }
    }

    /**
     * Sends the receipt-confirmation request for orderId with the stored user id and token.
     */
    public  void updateOrderStatus(){
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("orderId", orderId);
        // Status "6" is sent when receipt is confirmed. The screen closes only on success, and on
        // error it stays open and shows a message.
        params.put("status", "6");
        AccountSerive.updateOrderStatus(mContext, params, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel model) {
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });

    }




    /**
     * Asks the server to remind the seller to ship the given order, and shows a toast when that
     * succeeds.
     */
    public void pushcargo(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        AccountSerive.pushcargo(mContext, map, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel model) {
                ToastUtil.toast(mContext, "提醒商家成功");
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }


    /**
     * Only sta is parsed. The result is its time plus 180000 ms minus the current time. For
     * example, sta "2000-01-01 10:00:00" with the clock at 10:01:00 returns 120000. A null or
     * unparsable sta is caught and returns 0, which callers treat as expired.
     */
    public long times(String sta, String end) {
        long times = 0;
        try {
            Long time =  new Date().getTime();
            // Parsing uses the device's default time zone, so the result depends on it matching
            // the server's timestamps.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 1000*60*3 is 180000, computed in int without overflow and then added to the long
            // time.
            times = formatter.parse(sta).getTime()+1000*60*3;
            times = times - time ;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return times  ;
    }
}

/*
 * Shows the details of one order. On every resume it sends the saved token and user id with the
 * order id to MyService.findOrderDetails, then fills the receiver, payment, discount and goods
 * views from the returned OrderDetailModel. The "statuts" extra read in findBaseView picks which
 * set of model getters is used. "1" reads one set plus a three-minute countdown from times(), and
 * any other value reads a second set plus the pay type. Goods go into modelList, which the adapter
 * wraps, so the list is cleared and refilled in place on each response. The static instance lets
 * other screens reach the open activity, and deleteOrder closes it after a successful delete.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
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
import hk.m4s.cheyitong.model.OrderDetailModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.LookEnOderAdapter;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 查看订单
 */

public class LookEnOrderActivity extends UeBaseActivity {

    private Context mContext;
    /**
     * Read from the "orderId" extra in onCreate. It is sent as other_order_id when fetching and as
     * orderId when deleting.
     */
    String orderId;

    private TextView order_shop_name,order_shop_price,order_shop_num,cancelOrder,orderNum,orderTime;
    private TextView order_send_time,user_name,user_phone,user_address;
    private InnerListView lookListView;
    private LookEnOderAdapter lookOderAdapter;
    /**
     * Shared with lookOderAdapter, which was built around this same object. Change it in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<OrderDetailModel.GoodsInfoBean> modelList = new ArrayList<>();
    private LinearLayout topTips,orderNumLayout,sendTimeLayout,payTimeLayout;
    private TextView pay_order_name,pay_order_num,pay_order_score,pay_order_yun,order_num;
    private TextView order_create_time,order_pay_time,pay_time;
    private LinearLayout oildLayout;
    private ImageView order_shop_img;
    private TextView  quandixian_money,dixian_money,jiangli_sc;


    private RelativeLayout quandixianLayout,dixianLayout,scLayout;

    /**
     * Raw "statuts" extra. findOrderDetails calls equals on it, so the starting intent must carry
     * it or the success callback throws.
     */
    private String state;
    /**
     * Set in onCreate so other screens can reach the open instance. Cleared in onDestroy.
     */
    public static LookEnOrderActivity instance=null;

    /**
     * Amounts kept as strings from the last response. They start at "0.0" and are overwritten only
     * when the matching field is present. oilMoney comes from the "oilMoney" extra.
     */
    String totalMoney="0.0",yunMoney="0.0",actual_money="0.0",oilMoney;
    private TextView tipText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_enorder_look);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单详情");
        mContext = this;
        orderId=getIntent().getStringExtra("orderId");
        instance=this;
        findBaseView();
    }

    @Override
    protected void onDestroy() {
        // Compare before clearing: if a newer screen has already replaced instance, destroying
        // this older one must not wipe the newer reference.
        if(instance==this){
            instance=null;
        }
        super.onDestroy();
    }

    public void findBaseView(){
        order_shop_img=(ImageView)findViewById(R.id.order_shop_img);
        tipText=(TextView)findViewById(R.id.tipText);
        //商品相关
        order_shop_name=(TextView)findViewById(R.id.order_shop_name);
        order_shop_price=(TextView)findViewById(R.id.order_shop_price);
        order_shop_num=(TextView)findViewById(R.id.order_shop_num);
        cancelOrder=(TextView)findViewById(R.id.cancelOrder);
        orderNum=(TextView)findViewById(R.id.orderNum);
        orderTime=(TextView)findViewById(R.id.orderTime);
        //收货人地址相关
        user_name=(TextView)findViewById(R.id.user_name);
        user_phone=(TextView)findViewById(R.id.user_phone);
        user_address=(TextView)findViewById(R.id.user_address);
        //支付信息
        pay_order_score=(TextView)findViewById(R.id.pay_order_score);
        pay_order_yun=(TextView)findViewById(R.id.pay_order_yun);
        quandixian_money=(TextView)findViewById(R.id.quandixian_money);
        dixian_money=(TextView)findViewById(R.id.dixian_money);
        jiangli_sc=(TextView)findViewById(R.id.jiangli_sc);
        //订单信息
        order_num=(TextView)findViewById(R.id.order_num);
        order_create_time=(TextView)findViewById(R.id.order_create_time);
        pay_order_name=(TextView)findViewById(R.id.pay_order_name);
        order_pay_time=(TextView)findViewById(R.id.order_pay_time);
        pay_order_num=(TextView)findViewById(R.id.pay_order_num);
        pay_time=(TextView)findViewById(R.id.pay_time);
        //提示信息布局
        orderNumLayout=(LinearLayout)findViewById(R.id.orderNumLayout);
        sendTimeLayout=(LinearLayout)findViewById(R.id.sendTimeLayout);
        topTips=(LinearLayout)findViewById(R.id.topTips);
        payTimeLayout=(LinearLayout)findViewById(R.id.payTimeLayout);
        //隐藏支付时间
        payTimeLayout.setVisibility(View.GONE);

        lookListView=(InnerListView)findViewById(R.id.lookListView);

        //减免金额
        oildLayout=(LinearLayout)findViewById(R.id.oildLayout);
        quandixianLayout=(RelativeLayout)findViewById(R.id.quandixianLayout);
        dixianLayout=(RelativeLayout)findViewById(R.id.dixianLayout);
        scLayout=(RelativeLayout)findViewById(R.id.scLayout);

        // Both extras are read once here. onCreate runs this before the first onResume, so state
        // is set by the time findOrderDetails needs it.
        oilMoney=getIntent().getStringExtra("oilMoney");
        state=getIntent().getStringExtra("statuts");
        // The adapter holds modelList itself, so later addAll plus notifyDataSetChanged is enough
        // to redraw the goods.
        lookOderAdapter=new LookEnOderAdapter(mContext, modelList);
        lookListView.setAdapter(lookOderAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from another screen shows fresh data.
        findOrderDetails();

    }

    /**
     * 查询订单信息
     */
    public void findOrderDetails(){
        // Auth fields come from shared preferences, defaulting to "" when nothing is saved, and
        // the order id goes under other_order_id.
        final Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("other_order_id",orderId);
        MyService.findOrderDetails(mContext, map, new ResponseCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel data) {
                // Clear first: repeated resumes would otherwise append the same goods again.
                modelList.clear();

                //设置收货人信息
                String addressNum="";
                user_name.setText("收货人:  "+data.getTo_contacts());
                user_phone.setText(data.getTo_contacts_phone());
                // The address is province, city, area and street joined with no separators, and
                // null parts among the first three are skipped. For example, province A, null
                // city, area C and street D give "ACD".
                if(data.getTo_province()!=null){
                    addressNum=data.getTo_province();
                }
                if(data.getTo_citys()!=null){
                    addressNum+=data.getTo_citys();
                }
                if(data.getTo_areas()!=null){
                    addressNum+=data.getTo_areas();
                }
                addressNum+=data.getTo_address();
                user_address.setText(addressNum);

                // State "1" reads reality_price, good_price, freight_num_price, user_coupon_num,
                // user_award_num and so_create. Every other state uses a different set of getters.
                if(state.equals("1")){
                    order_pay_time.setText(MoneyTool.getLocalMoney(""+data.getReality_price()));
                    totalMoney=""+data.getReality_price();
                    //实际付款
                    pay_order_num.setText(MoneyTool.getLocalMoney(""+data.getReality_price()));
                    // actual_money first takes reality_price, then is replaced by good_price when
                    // that is non-empty. For example, reality 90 and good 100 leave actual_money
                    // at "100".
                    actual_money=""+data.getReality_price();
                    //商品总金额
                    if(data.getGood_price()!=null&&!data.getGood_price().equals("")){
                        pay_order_score.setText(MoneyTool.getLocalMoney(data.getGood_price()));
                        actual_money=data.getGood_price()+"";
                    }
                    //运费
                    if(data.getFreight_num_price()!=null&&!data.getFreight_num_price().equals("")){
                        pay_order_yun.setText("+"+MoneyTool.getLocalMoney(data.getFreight_num_price()));
                        yunMoney=data.getFreight_num_price()+"";
                    }
                    //券抵现
                    if(data.getUser_coupon_num()!=null&&!data.getUser_coupon_num().equals("")){
                        // Coupon and points rows show only when their field is non-null and
                        // non-empty. Otherwise they are hidden, so a row from an earlier response
                        // is not left showing.
                        quandixianLayout.setVisibility(View.VISIBLE);
                        quandixian_money.setText(MoneyTool.getLocalMoney(data.getUser_coupon_num()));
                    }else {
                        quandixianLayout.setVisibility(View.GONE);
                    }
                    //积分抵现
                    if(data.getUser_award_num()!=null&&!data.getUser_award_num().equals("")){
                        dixianLayout.setVisibility(View.VISIBLE);
                        dixian_money.setText(MoneyTool.getLocalMoney(data.getUser_award_num()));
                    }else {
                        dixianLayout.setVisibility(View.GONE);
                    }
                    if(state.equals("1")){
                        // times() gives the milliseconds left in a three-minute window after
                        // so_create. Created one minute ago gives about 120000, so the countdown
                        // shows; created five minutes ago, or with an unparseable date, gives zero
                        // or less, so "已失效" shows. times() runs twice here and reads the clock
                        // each time, so the shown value can differ slightly from the checked one.
                        // Both paths hide cancelOrder.
                        if(times(data.getSo_create(),data.getOrder_time())>0){
                            orderTime.setText(AppTools.secondToTime(times(data.getSo_create(),data.getOrder_time())));
                            if(order_send_time!=null) order_send_time.setVisibility(View.VISIBLE);
                            cancelOrder.setVisibility(View.GONE);
                        }else{
                            orderTime.setText("已失效");
                            if(order_send_time!=null) order_send_time.setVisibility(View.GONE);
                            cancelOrder.setVisibility(View.GONE);
                        }
                    }
                    if(data.getId()!=null){
                        order_num.setText(data.getId());
                    }
                    order_create_time.setText(data.getSo_create());

                }else {
                    // Paid-side getters: goods_money, express_money, actually_money, soc_create,
                    // pay_time, coupon_num and award_num.
                    pay_order_score.setText(MoneyTool.getLocalMoney(data.getGoods_money()));
                    // Pay type "2" maps to one label and "1" to another. Any other value shows
                    // "--".
                    if(data.getPay_type().equals("2")){
                        pay_order_name.setText("支付宝支付");
                    }else if (data.getPay_type().equals("1")){
                        pay_order_name.setText("微信支付");
                    }else {
                        pay_order_name.setText("--");
                    }
                    if(data.getExpress_money()!=null&&!data.getExpress_money().equals("")){
                        pay_order_yun.setText("+"+MoneyTool.getLocalMoney(data.getExpress_money()));
                        yunMoney=data.getExpress_money()+"";
                    }
                    if(data.getId()!=null){
                        order_num.setText(data.getId());
                    }
                    // totalMoney takes actually_money directly, with no empty check, unlike the
                    // other amounts.
                    totalMoney=data.getActually_money();
                    pay_order_num.setText(MoneyTool.getLocalMoney(totalMoney+""));
                    order_create_time.setText(data.getSoc_create());
                    // pay_time is written only when present, but payTimeLayout stays hidden as set
                    // in findBaseView.
                    if(data.getPay_time()!=null&&!data.getPay_time().equals("")){
                        pay_time.setText(data.getPay_time());
                    }

                    //券抵现
                    if(data.getCoupon_num()!=null&&!data.getCoupon_num().equals("")){
                        quandixianLayout.setVisibility(View.VISIBLE);
                        quandixian_money.setText(MoneyTool.getLocalMoney(data.getCoupon_num()));
                    }else {
                        quandixianLayout.setVisibility(View.GONE);
                    }
                    //积分抵现
                    if(data.getAward_num()!=null&&!data.getAward_num().equals("")){
                        dixianLayout.setVisibility(View.VISIBLE);
                        dixian_money.setText(MoneyTool.getLocalMoney(data.getAward_num()));
                    }else {
                        dixianLayout.setVisibility(View.GONE);
                    }
                }
                // The reward row applies in every state. A non-empty oil_num_price shows with a
                // plus sign; otherwise a fixed zero text shows.
                if(data.getOil_num_price()!=null&&!data.getOil_num_price().equals("")){
                    jiangli_sc.setText("+"+MoneyTool.getLocalMoney(data.getOil_num_price()));
                }else {
                    jiangli_sc.setText("¥ 0.0");
                }
                //商品列表
                if(data.getList()!=null){
                    // The goods refill the list cleared at the top of this callback, and the
                    // notify redraws the inner list from it.
                    modelList.addAll(data.getList());
                    lookOderAdapter.notifyDataSetChanged();
                }
                if(data.getOrderInfo()!=null){
                    data.getOrderInfo().getClose_time();
                    data.getOrderInfo().getPayment();
                }
            }

            // Failure leaves the views as they were after the last successful load.
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }
        });
    }

    /**
     * 剩余时间：创建时间加三分钟后与当前时间的差（毫秒），解析失败返回0
     */
    public long times(String soCreate,String orderTime){
        // Stays 0 if parsing throws, which the caller treats as expired.
        long mss = 0;

        try {
            Long day1 = new Date().getTime();
            // so_create must match this layout exactly; anything else throws and leaves mss at 0.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //获得时间差
            Date date=new Date(3*60*1000+simpleDateFormat.parse(soCreate).getTime());

            // Positive while the deadline is still ahead. For example, a deadline 180000 ms after
            // creation, checked 60000 ms after creation, gives 120000.
            mss=date.getTime()-day1;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return mss;
    }

    /**
     * Only cancelOrder is handled; its click deletes the order named by the orderId extra.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cancelOrder:
                deleteOrder(orderId);
                break;
        }
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String id){
        // Same auth fields as findOrderDetails, but the id goes under "orderId" here instead of
        // "other_order_id".
        final Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("orderId",id);
        AccountSerive.deleteOrder(mContext, map, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel data) {
                // The screen closes only on success. A failed delete leaves it open and shows
                // the error message.
                finish();
            }

            // The body is empty, so on failure the screen stays open and nothing is shown from
            // here.
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }
        });
    }

}

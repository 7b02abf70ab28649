/*
 * Builds the order-confirmation screen for a direct purchase (type "1") or a set of cart items
 * (any other type), then submits the order and starts WeChat or Alipay payment. onCreate reads the
 * intent extras and calls getOrderInfo. Its callback fills in the address, freight, award rate and
 * voucher balance, groups the goods by shop into OrderGoodList and computes the first totals.
 * Clicks and EventBus handlers then change voucher amounts, coupon choices or the address, and
 * each of these paths recomputes countToatl as subtotal minus coupon and voucher deductions plus
 * freight, with totale holding the same value as a string. All of these handlers read
 * OrderGoodList, freight and award_rate, so they rely on getOrderInfo having succeeded first.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import framework.utils.AppTools;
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
import hk.m4s.cheyitong.ui.adapter.CouponliListAdapter;
import hk.m4s.cheyitong.ui.adapter.OrderGoodsAdapters;
import hk.m4s.cheyitong.ui.event.AddressChageMessageEvent;
import hk.m4s.cheyitong.ui.event.SelectCouponEvent;
import hk.m4s.cheyitong.ui.event.TakeOrderEvent;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that the voucher-input AlertView built in
 * takeCoupon(TakeOrderEvent) reports its button taps to onItemClick in this activity.
 */
public class OrderSuresActivity extends UeBaseActivity implements OnItemClickListener {
    View.OnClickListener onClickListener;
    private TextView user_name, user_phone, user_address, pay_order_name;
    private LinearLayout showAddress, tipasAddress;
    private Context context;
    private List<AddressModel> list = new ArrayList<>();
    private TextView pay_order_num;
    private EditText pay_order_score;
    private TextView pay_order_total;
    private TextView pay_order_yun;
    private TextView pay_order_coupon;
    private TextView payCoupn;
    private TextView payJ;
    private int pageNum = 1;
    private int pageSize = 10;
    private String goodsPrice = "";
    private String goodsCount = "";
    private String goodsUrl = "";
    private String goodsName = "";
    private String shopId = "";
    private ImageView btn_cancle;
    private ListView jiangli_list;
    private RelativeLayout show_layout,clickCoupon;
    private TextView btn_sure;
    private String skuId = "";
    private String addressId = "";
    private InnerListView goodsListView;
    private List<GoodsModel> goodList;
    private OrderGoodsAdapters orderGoodsAdapter;
    public static OrderSuresActivity instance;// 单例对象

    /**
     * Goods subtotal in price units: quantity times integer price, summed over every item in
     * getOrderInfo's success callback. Every total in this class subtracts coupon and voucher
     * deductions from this value and then adds freight.
     */
    int count = 0;
    /**
     * Per-shop groups built in getOrderInfo's callback. The field is null until then, and the
     * coupon, voucher and submit paths all index into it.
     */
    private List<OrderSureModel> OrderGoodList;
    private CouponliListAdapter couponliListAdapter;
    /**
     * Coupons of the group at nums that the popup shows. This instance is handed to
     * CouponliListAdapter in onCreate and is refilled in place with clear and addAll, followed by
     * notifyDataSetChanged. Selection is kept in each entry's state: "1" means chosen and "2"
     * means not chosen.
     */
    private List<OrderSureModel.ListBean> couponList = new ArrayList<>();
    private String counponName = "";
    private String couponId = "";
    private String couponPice = "";
    private String freight;
    /**
     * Amount to pay: subtotal minus coupon and voucher deductions, floored so the deductions can't
     * take it below zero, plus freight. For example, subtotal 3000, one coupon of 10 (scaled to
     * 1000) and jiangli 500 at award_rate 1 (500), with freight 800, give 3000 - 1500 + 800 =
     * 2300.
     */
    private int countToatl = 0;
    /**
     * Set to 1 on submit. The navigation branches in onItemClick act only when this value is 2.
     */
    int select = 1;
    private String orderTotal;
    /**
     * Voucher deduction in jiangli units, taken from the summed jiangli when the user confirms an
     * amount. While it is 0, OrderPay recomputes it from OrderGoodList before sending
     * award_arrive.
     */
    private int dixian;
    /**
     * 类型  1   立即购买    2  批量购买
     */
    private String type;
    /**
     * Read in OrderPay's success callback: "1" builds a WeChat request, and any other value goes
     * down the Alipay path.
     */
    private String payType = "1";
    private String goods_id;
    private String orderId;
    private String oilValue;
    private String oilPrice;
    private String oilCount;
    /**
     * String form of countToatl, sent as order_money and passed to the success screen. It stays
     * empty until a total is first computed, and the submit button returns early while it is
     * empty.
     */
    private String totale = "";
    private String cagId = "";
    GoodsModel models;
    private BottomtoTopDialog bottomtoTopDialog;
    List<GoodsCarModel.ListBean> lists;
    SerializableMap map;
    private String dixianCount;
    /**
     * Divisor from the server that turns jiangli into a money deduction. For example, jiangli 600
     * with award_rate 2 deducts 300.
     */
    int award_rate;
    OrderSureModel.GoodsListBean goodsListBean;
    /**
     * Created on the main thread in onCreate and used to post the Alipay result back from the
     * worker thread.
     */
    Handler handler;

    AlertView tipsAlert;
    private InputMethodManager imm;
    /**
     * Index into OrderGoodList of the shop group named by the latest TakeOrderEvent or
     * SelectCouponEvent. Coupon popup edits and voucher edits apply to that group.
     */
    private int nums;
    private EditText etName;
    private AlertView mAlertViewExt;
    private UseCouponModel useCouponModel;
    /**
     * Balance still free during the allocation loop in getOrderInfo. It starts at the account
     * balance and drops as each item takes its share, carrying over from one group to the next.
     */
    private int jlbTotal;
    /**
     * Index 0 holds the account balance from getOrderInfo, and index 1 holds the part not yet
     * assigned to items. takeCoupon(TakeOrderEvent) recomputes index 1, and onItemClick checks the
     * entered amount against it.
     */
    int[] userAccount = new int[2];
    OrderPaymentModel orderPaymentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_sure);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        instance = this;
        handler = new Handler();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Handles the payment-method sheet. WeChat sets payType "1" and Alipay sets "2". The bank
        // option only changes the label, so payType keeps its previous value. Each branch
        // dismisses the sheet if it exists.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_wx:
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
        // Created once here and shown again on each tap of the payment-method row.
        bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);

        tipasAddress = (LinearLayout) findViewById(R.id.tipasAddress);
        showAddress = (LinearLayout) findViewById(R.id.showAddress);
        pay_order_name = (TextView) findViewById(R.id.pay_order_name);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        payJ = (TextView) findViewById(R.id.payJ);
        pay_order_num = (TextView) findViewById(R.id.pay_order_num);
        pay_order_total = (TextView) findViewById(R.id.pay_order_total);
        btn_cancle = (ImageView) findViewById(R.id.btn_cancle);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
        pay_order_coupon = (TextView) findViewById(R.id.pay_order_coupon);
        payCoupn = (TextView) findViewById(R.id.payCoupn);
        pay_order_score = (EditText) findViewById(R.id.pay_order_score);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        goodsListView = (InnerListView) findViewById(R.id.goodsList);
        clickCoupon = (RelativeLayout) findViewById(R.id.clickCoupon);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);

        // type decides which extras are read and how the requests are built. It is compared with
        // equals, so the intent has to carry a "type" extra or this line throws.
        this.type = getIntent().getStringExtra("type");
        couponliListAdapter = new CouponliListAdapter(this, couponList);
        jiangli_list.setAdapter(couponliListAdapter);
        // Registers before getOrderInfo, so the subscriber methods below are live once the list
        // appears. The guard skips a second register, which EventBus refuses for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (type.equals("1")) {
            this.goodList = (List<GoodsModel>) getIntent().getSerializableExtra("goodsList");
            this.goods_id = getIntent().getStringExtra("goods_id");
            this.goodsCount = getIntent().getStringExtra("goodsCount");
            this.goodsUrl = getIntent().getStringExtra("goodsUrl");
            this.goodsName = getIntent().getStringExtra("goodsName");
            this.shopId = getIntent().getStringExtra("shopId");
            this.goodsPrice = getIntent().getStringExtra("goodsPrice");
            this.skuId = getIntent().getStringExtra("skuId");
            this.cagId = getIntent().getStringExtra("cagId");
        } else {
            // Turns each cart row into a GoodsModel, so both purchase types share the goodList
            // path that getOrderInfo and OrderPay read.
            this.lists = (List<GoodsCarModel.ListBean>) getIntent().getSerializableExtra("shopList");
            if (this.lists != null) {
                this.goodList = new ArrayList<GoodsModel>();
                List<String> strings = new ArrayList<>();
                StringBuffer sb = new StringBuffer();
                for (GoodsCarModel.ListBean list : lists) {
                    GoodsModel model = new GoodsModel();
                    GoodsModel.CouponListBean couponListBean = new GoodsModel.CouponListBean();
                    model.setImages(list.getimg());
                    model.setProty(list.getProperty());
                    model.setGoods_id(list.getGood_id());
                    model.setGoods_name(list.getGoods_name());
                    model.setGoods_number(list.getGood_num());
                    model.setShop_id(list.getShop_id());
                    model.setShop(list.getShop_id());
                    model.setSkuId(list.getGood_sku_id());
                    model.setPrice(list.getNewPrice());
                    model.setId(list.getId());
                    model.setName(list.getName());
                    model.setType_one(list.getType_one());
                    model.setType_two(list.getType_two());
                    model.setType_id(list.getType_id());
                    model.setShoping_details_id(list.getShoping_details_id());
                    // Joins the sku ids with commas, and the substring below cuts the trailing
                    // comma. For example, rows with sku 11 and 12 give "11,12".
                    sb.append(list.getGood_sku_id()+",");
                    this.goodList.add(model);
                }

                skuId = String.valueOf(sb.substring(0,sb.length()-1));
            }
        }

        setTitleText("确认订单");
        // Runs last, so that type, goods_id, skuId and goodList are already set when the request
        // is built.
        getOrderInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshFlag is a static field on WXPayEntryActivity. A value of 1 opens the success
        // screen for the current orderPaymentModel, and 2 only clears the flag. It is reset to -1
        // before anything else, so the next resume doesn't act on it again.
        if (WXPayEntryActivity.refreshFlag == 1) {
            WXPayEntryActivity.refreshFlag = -1;
            // With no submitted order there is nothing to show, so the flag is consumed and the
            // method returns.
            if (orderPaymentModel == null) return;
            Intent intent = new Intent(OrderSuresActivity.this, PaySucessActivity.class);
            intent.putExtra("goodList", (Serializable) orderPaymentModel.getListGoods());
            intent.putExtra("orderId", orderId);
            intent.putExtra("title", orderPaymentModel.getTitle());
            intent.putExtra("url", orderPaymentModel.getUrl());
            intent.putExtra("type", "1");
            intent.putExtra("money", totale);
            startActivity(intent);
        } else if (WXPayEntryActivity.refreshFlag == 2) {
            WXPayEntryActivity.refreshFlag = -1;
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters so that EventBus stops delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Dispatches by view id for the address rows, the payment-method row, submit, and the coupon
     * popup's row, cancel and confirm views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tipasAddress:
                // Both address rows open the address list without a request code. The address
                // shown here changes in takeCoupon(AddressChageMessageEvent).
                startActivity(new Intent(OrderSuresActivity.this, ShowAddressActivity.class));

                break;
            case R.id.click_add:
                Intent intent = new Intent(OrderSuresActivity.this, ShowAddressActivity.class);
                startActivity(intent);


                break;
            case R.id.click_pay_type:
                bottomtoTopDialog.show();

                break;
            case R.id.take_buy:
                // Submitting needs an address id, taken from getOrderInfo or from an address
                // event, and a computed total.
                if (addressId != null && !addressId.equals("")) {
                    if (totale.equals("")) {
                        return;
                    }
                    select = 1;
                    String couponWords = "";

                    couponWords =  "商品总计" + pay_order_total.getText().toString() + ",";
                    if (!couponId.equals("")) {
                        couponWords += "代奖券抵现使用" + couponPice + ",";
                    }
                    if (dixian != 0) {

                        couponWords += "奖励抵现使用 " + MoneyTool.getLocalMoney(dixian+ "") + ",";
                    }



                    // Checks each shop group whose isCar is "1": it must carry a remark that
                    // AppTools.isEmail accepts. The first group that fails stops the submit with a
                    // toast.
                    for (int i = 0; i < orderGoodsAdapter.list.size(); i++) {
                        OrderSureModel model = orderGoodsAdapter.list.get(i);
                        if (model.getIsCar().equals("1")) {
                            if (model.getRemark()==null||model.getRemark().equals("")) {
                                ToastUtil.toast(context, "请填写邮箱");
                                return;
                            } else if (!AppTools.isEmail(model.getRemark()))
                            {
                                ToastUtil.toast(context, "请填写正确邮箱");
                                return;
                            }
                        }
                    }

                        OrderPay();

                } else {

                    ToastUtil.toast(context, "请选择地址");
                }


                break;

            case R.id.clickCoupon:
                // The popup opens only when couponList already holds coupons for the chosen group,
                // which takeCoupon(SelectCouponEvent) fills.
                if (couponList.size() > 0) {
                    show_layout.setVisibility(View.VISIBLE);
                }else
                {
                    ToastUtil.toast(context, "暂无该店铺优惠券");

                }
                break;

            // Cancel closes the popup, marks every coupon of the group at nums as "2", writes the
            // coupons back into that group and recomputes the totals with no coupon deduction. For
            // example, subtotal 3000 with jiangli 600 at rate 2 and freight 800 gives 3000 - 300 +
            // 800 = 3500.
            case R.id.btn_cancle: {
                show_layout.setVisibility(View.GONE);
                counponName = "";
                couponId = "";
                OrderSureModel goodsListBean = OrderGoodList.get(nums);
                // 取消所有优惠券的选中状态
                for (int j = 0; j < couponList.size(); j++) {
                    OrderSureModel.ListBean bean = couponList.get(j);
                    bean.setState("2");
                    // Writes to index j of the group's own list. The indices line up because
                    // couponList was filled from that same list with addAll.
                    OrderGoodList.get(nums).getCouponList().set(j, bean);
                }
                orderGoodsAdapter.notifyDataSetChanged();
                // countC sums coupon_money over entries still in state "1", so after the loop
                // above it comes out as 0.
                int countC = 0;
                for (int j = 0; j < couponList.size(); j++) {
                    OrderSureModel.ListBean bean = couponList.get(j);
                    int couPrice = 0;
                    if (bean.getState().equals("1")) {
                        couPrice += Integer.parseInt(bean.getCoupon_money());
                        countC += couPrice;
                    }
                }
                payCoupn.setText("¥" + countC + "");


                int jlb = 0;
                for (OrderSureModel list : OrderGoodList) {
                    for (OrderSureModel.GoodsListBean model : list.getGoodsList()) {
                        jlb = jlb + Integer.parseInt(model.getJiangli());

                    }
                }

                payJ.setText(MoneyTool.getLocalMones("" + jlb));
                int toatlCou = 0;
                // Skips the division when jlb is 0, so a zero award_rate doesn't throw in that
                // case. Coupon money is multiplied by 100 to match the price units of count.
                if (jlb == 0) {
                    toatlCou = countC * 100;
                } else {
                    toatlCou = countC * 100 + (jlb / award_rate);
                }
                // If the deduction exceeds the subtotal, only the freight is left to pay.
                if (count - toatlCou < 0) {
                    countToatl = 0 + Integer.parseInt(freight);

                } else {

                    countToatl = count - toatlCou + Integer.parseInt(freight);
                }


                pay_order_total.setText("¥" + MoneyTool.getLocalMones("" + count));
                pay_order_num.setText("¥" + MoneyTool.getLocalMones("" + countToatl));
                totale = countToatl + "";
                break;
            }

            // Confirm in the popup. It needs at least one coupon state that parses to a non-zero
            // value, then copies the chosen entries into the group at nums and recomputes the
            // total.
            case R.id.btn_sure: {
                int state = 0;
                for (int i = 0; i < couponList.size(); i++) {
                    OrderSureModel.ListBean bean = couponList.get(i);

                    int j = Integer.parseInt(bean.getState());
                    state += j;
                }
                if (state == 0) {
                    ToastUtil.toast(context, "请选择优惠券");

                    return;
                }
                show_layout.setVisibility(View.GONE);
                // 把选中的优惠券写入当前店铺
                OrderSureModel orderSureModel = OrderGoodList.get(nums);
                for (int j = 0; j < orderSureModel.getCouponList().size(); j++) {
                    for (int i = 0; i < couponList.size(); i++) {
                        OrderSureModel.ListBean bean = couponList.get(i);
                        if (bean.getState().equals("1")) {
                            // Copies each chosen entry by its position i. The positions match
                            // because couponList came from this group's list via addAll.
                            orderSureModel.getCouponList().set(i, bean);

                        }
                    }
                    OrderGoodList.set(nums, orderSureModel);

                }

                orderGoodsAdapter.notifyDataSetChanged();

                // This local count holds the chosen coupon money and hides the subtotal field of
                // the same name, which is read as this.count below.
                int count = 0;
                for (int j = 0; j < couponList.size(); j++) {
                    OrderSureModel.ListBean bean = couponList.get(j);
                    int couPrice = 0;
                    if (bean.getState().equals("1")) {
                        couPrice += Integer.parseInt(bean.getCoupon_money());
                        count += couPrice;

                    }

                }
                payCoupn.setText("¥" + count + "");

                int jlb = 0;
                for (OrderSureModel list : OrderGoodList) {
                    for (OrderSureModel.GoodsListBean model : list.getGoodsList()) {
                        jlb = jlb + Integer.parseInt(model.getJiangli());

                    }
                }

                payJ.setText(MoneyTool.getLocalMones("" + jlb));
                int toatlCou = 0;
                if (jlb == 0) {
                    toatlCou = count * 100;
                } else {
                    toatlCou = count * 100 + (jlb / award_rate);
                }
                // Example: this.count 5200 with one chosen coupon of 10 and jlb 0 gives toatlCou
                // 1000, so with freight 800 countToatl is 5000.
                if (this.count - toatlCou < 0) {
                    countToatl = 0 + Integer.parseInt(freight);
                } else {
                    countToatl = this.count - toatlCou + Integer.parseInt(freight);
                }
                // Keeps the total from going below zero.
                if (countToatl < 0) {
                    countToatl = 0;
                }

                pay_order_total.setText("¥" + MoneyTool.getLocalMones("" + this.count));
                pay_order_num.setText("¥" + MoneyTool.getLocalMones("" + countToatl));
                totale = countToatl + "";
                break;
            }



        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Confirm path of the voucher dialog. The input has to be a string of digits. Multiplied
        // by 100, it must not exceed the item's cap (JiangliToatl) or the unassigned balance in
        // userAccount[1]. For example, "15" becomes 1500 and is accepted against a cap of 2000 and
        // a balance of 3000.
        if (o == mAlertViewExt && position != -1) {// 代金币输入框点击了确定
            String name = etName.getText().toString();
            if (name.isEmpty()) {
                ToastUtil.toast(OrderSuresActivity.this, "请输入数量");

            } else if (isNumeric(name)) {
                // Hides the soft keyboard only when the input method is active and a focused view
                // has a window token, because hideSoftInputFromWindow takes that token.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                if (Integer.parseInt(name) * 100 > Integer.parseInt(goodsListBean.getJiangliToatl())) {
                    // The limit shown is the cap divided by 100 with integer division, so a cap of
                    // 1550 shows 15.
                    ToastUtil.toast(context, "当前最大可输入" + Integer.parseInt(goodsListBean.getJiangliToatl()) / 100);

                }else{
                    // If the unassigned balance is 0, it is refilled from the full balance before
                    // the comparison.
                    if (userAccount[1] == 0) {
                        userAccount[1] = userAccount[0];
                    }

                    if (Integer.parseInt(name) * 100 > userAccount[1]) {
                        ToastUtil.toast(OrderSuresActivity.this, "当前账户代金币余额为" + userAccount[1] / 100);

                    } else {

                        // Entering 0 returns the full balance to the unassigned pool.
                        if (Integer.parseInt(name) == 0) {

                            userAccount[1] = userAccount[0];
                        }

                        if (goodsListBean != null) {
                            // Stores the entered amount times 100 as this item's jiangli.
                            goodsListBean.setJiangli(Integer.parseInt(name) * 100 + "");

                        }

                        // Writes the edited bean, at index nums, into every group that holds an
                        // item from the same shop.
                        for (int i = 0; i < OrderGoodList.size(); i++) {
                            OrderSureModel orderSureModel = OrderGoodList.get(i);
                            for (int j = 0; j < orderSureModel.getGoodsList().size(); j++) {
                                OrderSureModel.GoodsListBean bean = orderSureModel.getGoodsList().get(j);
                                if (bean.getShop_id().equals(goodsListBean.getShop_id())) {
                                    orderSureModel.getGoodsList().set(nums, goodsListBean);
                                    OrderGoodList.set(i, orderSureModel);
                                }
                            }
                        }

                        orderGoodsAdapter.notifyDataSetChanged();
                        int countC = 0;
                        for (int j = 0; j < couponList.size(); j++) {
                            OrderSureModel.ListBean bean = couponList.get(j);
                            int couPrice = 0;
                            if (bean.getState().equals("1")) {
                                couPrice += Integer.parseInt(bean.getCoupon_money());
                                countC += couPrice;


                            }

                        }


                        // Sums jiangli across all groups. The result becomes dixian, which
                        // OrderPay sends as award_arrive.
                        int jlb = 0;
                        for (int i = 0; i < OrderGoodList.size(); i++) {
                            OrderSureModel orderSureModel = OrderGoodList.get(i);
                            for (int j = 0; j < orderSureModel.getGoodsList().size(); j++) {
                                OrderSureModel.GoodsListBean bean = orderSureModel.getGoodsList().get(j);
                                jlb += Integer.parseInt(bean.getJiangli());
                            }

                        }

                            dixian = jlb;
                            payJ.setText(MoneyTool.getLocalMones("" + jlb));
                            int toatl = 0;
                            // The deduction is jlb / award_rate plus coupon money times 100. For
                            // example, jlb 1500 at rate 1 with a coupon of 10 gives 2500. count
                            // here is the subtotal field.
                            if (countC == 0) {
                                toatl = (jlb / award_rate);
                            } else {
                                toatl = (jlb / award_rate) + countC * 100;
                            }
                            if (count - toatl < 0) {
                                countToatl = 0 + Integer.parseInt(freight);
                            } else {
                                countToatl = count - toatl + Integer.parseInt(freight);
                            }

                            if (countToatl < 0) {
                                countToatl = 0;
                            }

                            pay_order_total.setText("¥" + MoneyTool.getLocalMones("" + count));
                            pay_order_num.setText("¥" + MoneyTool.getLocalMones("" + countToatl));
                            totale = countToatl + "";




                    }
                }

            } else {
                etName.setText("0");
                ToastUtil.toast(OrderSuresActivity.this, "请输入整数");

            }
        } else if (position == -1) {
            // Navigation branches. Position -1 opens OrderPayActivity with show "1" and goPay "1",
            // and position 0 opens OrderListActivity with show "2" and the oil extras. Both finish
            // this screen, and both run only when select is 2.
            if (select == 2) {
                Intent intent = new Intent(OrderSuresActivity.this, OrderPayActivity.class);
                intent.putExtra("show", "1");
                intent.putExtra("parmas", map);
                intent.putExtra("goPay", "1");
                intent.putExtra("type", type);
                intent.putExtra("moneyTotal", orderTotal);
                intent.putExtra("freight", freight);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                this.finish();
            }
        } else if (position == 0) {

            if (select == 2) {
                Intent intent = new Intent(OrderSuresActivity.this, OrderListActivity.class);
                intent.putExtra("show", "2");
                intent.putExtra("moneyTotal", orderTotal);
                intent.putExtra("parmas", map);
                intent.putExtra("oilValue", oilValue);
                intent.putExtra("oilPrice", oilPrice);
                intent.putExtra("oilCount", oilCount);
                intent.putExtra("type", type);
                intent.putExtra("freight", freight);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                this.finish();
            }
        }
    }

    /**
     * Fetches the coupons usable for the given goods ids, shop and cagId category ids in the
     * user's city. The reply is cached in useCouponModel, every group's coupon list is rebuilt,
     * and the popup opens for the group at nums.
     */
    public void indexSelect(String goodsIds, String shopId) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("user_id", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("goods_list", goodsIds);
        params.put("shop_id", shopId);
        params.put("category_id", cagId);
        params.put("city_name", SharedPreferencesUtils.getSharedPreferences(Constant.city, ""));
        AccountSerive.indexSelect(context, params, new ResponseCallback<UseCouponModel>() {
            @Override
            public void onSuccess(UseCouponModel model) {
                if (model != null) {
                    useCouponModel = model;
                    if (useCouponModel.getList() != null) {
                        for (int i = 0; i < OrderGoodList.size(); i++) {
                            OrderSureModel goodsListBean = OrderGoodList.get(i);
                            StringBuffer sb = new StringBuffer();
                            StringBuffer categaryBuffer = new StringBuffer();
                            // count is the running subtotal of the goods visited so far in this
                            // group, and each coupon's use_limit times 100 is checked against it.
                            // For example, use_limit 50 needs 5000, which 2 items at 2600 pass.
                            double count = 0;
                            for (OrderSureModel.GoodsListBean bena : goodsListBean.getGoodsList()) {
                                count += (Integer.parseInt(bena.getGoods_number()) * Double.parseDouble(bena.getPrice() + ""));
                                // A fresh listBeans is made for each good, so the group's coupon
                                // list ends up as whichever of these lists last received a coupon.
                                List<OrderSureModel.ListBean> listBeans = new ArrayList<>();
                                sb.append(bena.getGoods_id() + ",");
                                Set<String> categarys = new HashSet<>();
                                List<String> sourceList = new ArrayList<>();
                                List<String> newList = new ArrayList<>();
                                // Collects type_one, type_two and type_id of every good in the
                                // group. The HashSet drops repeats and newList keeps first-seen
                                // order. categaryBuffer grows on every pass of the outer loop and
                                // can repeat ids, but sharesId needs only one match.
                                for (OrderSureModel.GoodsListBean bena2 : goodsListBean.getGoodsList()) {
                                    sourceList.add(bena2.getType_one());
                                    sourceList.add(bena2.getType_two());
                                    sourceList.add(bena2.getType_id());

                                }

                                for (String str : sourceList) {
                                    if (categarys.add(str)) {
                                        newList.add(str);
                                    }
                                }

                                for (String str : newList) {
                                    categaryBuffer.append(str+",");
                                }



                                for (UseCouponModel.ListBean bean2 : useCouponModel.getList()) {
                                    // Scope "0" or "1" needs only the threshold. Scope "2" also
                                    // needs one of the goods ids in limit_scope, and scope "3"
                                    // needs one of the category ids in limit_scope.
                                    if (bean2.getUse_scope().equals("0") || bean2.getUse_scope().equals("1")) {

                                        if (count >= (bean2.getUse_limit() * 100)) {
                                            OrderSureModel.ListBean beans = new OrderSureModel.ListBean();
                                            beans.setCoupon_id(bean2.getCoupon_id());
                                            beans.setCoupon_money(bean2.getCoupon_money());
                                            beans.setFirst_time(bean2.getFirst_time());
                                            beans.setEnd_time(bean2.getEnd_time());
                                            beans.setCoupon_name(bean2.getCoupon_name());
                                            beans.setGoods_id(bean2.getGoods_id());
                                            beans.setUse_scope(bean2.getUse_scope());
                                            beans.setCoupon_show_id(bean2.getCoupon_show_id());
                                            beans.setLimit_scope(bean2.getLimit_scope());
                                            beans.setUse_limit(bean2.getUse_limit());
                                            listBeans.add(beans);
                                            goodsListBean.setCouponList(listBeans);

                                        }
                                    } else if (bean2.getUse_scope().equals("2")) {
                                        // Goods ids seen so far in this group, with the trailing
                                        // comma removed.
                                        String goods_id = sb.substring(0, sb.length() - 1);
                                       if (sharesId(bean2.getLimit_scope(), goods_id)) {
                                            if (count >= (bean2.getUse_limit() * 100)) {
                                                OrderSureModel.ListBean beans = new OrderSureModel.ListBean();
                                                beans.setCoupon_id(bean2.getCoupon_id());
                                                beans.setCoupon_money(bean2.getCoupon_money());
                                                beans.setFirst_time(bean2.getFirst_time());
                                                beans.setEnd_time(bean2.getEnd_time());
                                                beans.setCoupon_name(bean2.getCoupon_name());
                                                beans.setGoods_id(bean2.getGoods_id());
                                                beans.setUse_scope(bean2.getUse_scope());
                                                beans.setCoupon_show_id(bean2.getCoupon_show_id());
                                                beans.setLimit_scope(bean2.getLimit_scope());
                                                beans.setUse_limit(bean2.getUse_limit());
                                                listBeans.add(beans);
                                                goodsListBean.setCouponList(listBeans);

                                            }


                                       }
                                    }
                                    else if (bean2.getUse_scope().equals("3")) {
                                        String type = categaryBuffer.substring(0, categaryBuffer.length() - 1);
                                        if (sharesId(bean2.getLimit_scope(), type)) {
                                            if (count >= (bean2.getUse_limit() * 100)) {
                                                OrderSureModel.ListBean beans = new OrderSureModel.ListBean();
                                                beans.setCoupon_id(bean2.getCoupon_id());
                                                beans.setCoupon_money(bean2.getCoupon_money());
                                                beans.setFirst_time(bean2.getFirst_time());
                                                beans.setEnd_time(bean2.getEnd_time());
                                                beans.setCoupon_name(bean2.getCoupon_name());
                                                beans.setGoods_id(bean2.getGoods_id());
                                                beans.setUse_scope(bean2.getUse_scope());
                                                beans.setCoupon_show_id(bean2.getCoupon_show_id());
                                                beans.setLimit_scope(bean2.getLimit_scope());
                                                beans.setUse_limit(bean2.getUse_limit());
                                                listBeans.add(beans);
                                                goodsListBean.setCouponList(listBeans);

                                            }


                                        }
                                    }



                                }
                            }

                            OrderGoodList.set(i, goodsListBean);

                        }
                        couponliListAdapter.notifyDataSetChanged();
                        orderGoodsAdapter.notifyDataSetChanged();
                        // Shows the popup with the chosen group's coupons. couponList is only
                        // appended to here; takeCoupon(SelectCouponEvent) clears it before calling
                        // this method.
                        if (OrderGoodList != null) {
                            OrderSureModel goodsListBeans = OrderGoodList.get(nums);
                            if (goodsListBeans != null) {
                                if (goodsListBeans.getCouponList() != null) {
                                    show_layout.setVisibility(View.VISIBLE);
                                    orderGoodsAdapter.notifyDataSetChanged();
                                    couponList.addAll(goodsListBeans.getCouponList());
                                    couponliListAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.toast(context, "暂无该店铺优惠券");

                                }
                            } else {
                                ToastUtil.toast(context, "暂无该店铺优惠券");

                            }
                        } else {

                            ToastUtil.toast(context, "暂无该店铺优惠券");


                        }
                    } else {

                        // A reply without a coupon list hides the popup.
                        show_layout.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                ToastUtil.toast(context, msg);

            }
        });
    }


    /**
     * Requests the order details. Type "1" sends the goods id, sku, count and a price, and other
     * types send the cart ids. The callback fills in the address, balance, freight and award rate,
     * groups the goods per shop, shares the balance out across the items and computes the first
     * totals.
     */
    public void getOrderInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("type", type);
        params.put("goodsType", "0");

        if (type.equals("1")) {
            params.put("goodsId", goods_id);
            params.put("skuId", skuId);
            params.put("count", goodsCount);
            // When called from onCreate, count is still 0, because it is only summed in the
            // callback below.
            if (count < 0) {
                params.put("price",  "0");

            } else {
                params.put("price", MoneyTool.getServerNeedMoney(count+""));

            }
        } else {
            StringBuffer sb = new StringBuffer();
            for (GoodsModel model : this.goodList) {
                sb.append(model.getId() + ",");
            }
            // Joins the cart ids with commas and removes the trailing comma. For example, ids 4
            // and 9 give "4,9".
            params.put("cartId", sb.substring(0, sb.length() - 1));
        }
        AccountSerive.getOrderInfo(context, params, new ResponseCallback<UseCouponModel>() {
            @Override
            public void onSuccess(UseCouponModel model) {
                if (model != null) {
                    // accountMoney only feeds dixianCount and the hint on the score field.
                    if (model.getAccountMoney()!=null) {
                        dixianCount = model.getAccountMoney();
                        pay_order_score.setHint("最高可使用" + MoneyTool.getLocalMoney(model.getAccountMoney()));
                    }
                    if (model.getAddress() != null) {

                        tipasAddress.setVisibility(View.GONE);
                        showAddress.setVisibility(View.VISIBLE);

                        list.clear();
                        user_name.setText(model.getAddress().getName());
                        if (model.getAddress().getProvince() != null) {
                            user_address.setText(model.getAddress().getProvince() + model.getAddress().getCity() + model.getAddress().getArea() + model.getAddress().getAddress());

                        }
                        user_phone.setText(model.getAddress().getPhone());
                        addressId = model.getAddress().getId();
                    }else
                    {
                        tipasAddress.setVisibility(View.VISIBLE);
                        showAddress.setVisibility(View.GONE);

                    }


                   // getUserAccount is parsed three times: both entries of userAccount start
                   // equal, and jlbTotal starts the allocation loop below with the same value.
                   userAccount[0] = Integer.parseInt(model.getUserAccount());
                    userAccount[1] = Integer.parseInt(model.getUserAccount());
                    jlbTotal= Integer.parseInt(model.getUserAccount());
                    freight = model.getFreightPrice();
                    pay_order_yun.setText(MoneyTool.getLocalMoney(model.getFreightPrice()));
                    award_rate = model.getAward_rate();
                    if (model.getGoodsList() != null) {
                        Set<String> shopIds = new HashSet<>();
                        // Copies each server entry's jlb, which is the item's cap, along with
                        // isCar and the award rate, onto the goodList entry with the same
                        // goods_id. Shop ids are collected into a set along the way.
                        for (UseCouponModel.GoodsListBean bean : model.getGoodsList()) {
                            for (int i = 0; i < goodList.size(); i++) {

                                GoodsModel listBean = goodList.get(i);
                                shopIds.add(listBean.getShop_id());

                                if (bean.getGoods_id().equals(listBean.getGoods_id())) {
                                    listBean.setJiangli(bean.getJlb());
                                    listBean.setAward_rate(model.getAward_rate());
                                    listBean.setIsCar(bean.getIsCar());
                                    goodList.set(i, listBean);

                                }
                            }

                        }

                        // 根据店铺id分组

                        OrderGoodList = new ArrayList<>();

                        // Group order follows HashSet iteration rather than goodList order, while
                        // goods inside a group keep goodList order. Each group takes its isCar and
                        // shop name from its last matching good.
                        for (String id : shopIds) {
                            OrderSureModel goodsListBean = new OrderSureModel();
                            goodsListBean.setShopId(id);
                            List<OrderSureModel.GoodsListBean> lists = new ArrayList<>();
                             for (int i = 0; i < goodList.size(); i++) {
                                 OrderSureModel.GoodsListBean goodsListBean_model= new OrderSureModel.GoodsListBean();
                                 GoodsModel orderBean = goodList.get(i);
                                if (id.equals(orderBean.getShop_id())) {
                                    goodsListBean.setIsCar(orderBean.getIsCar());
                                    goodsListBean.setShopName(orderBean.getName());
                                    goodsListBean_model.setGoods_id(orderBean.getGoods_id());
                                    goodsListBean_model.setSkuId(orderBean.getSkuId());
                                    goodsListBean_model.setGoods_number(orderBean.getGoods_number());
                                    goodsListBean_model.setJiangliToatl(orderBean.getJiangli());
                                    goodsListBean_model.setPrice(orderBean.getPrice());
                                    goodsListBean_model.setImages(orderBean.getImages());
                                    goodsListBean_model.setProty(orderBean.getProty());
                                    goodsListBean_model.setGoods_name(orderBean.getGoods_name());
                                    goodsListBean_model.setShop_id(orderBean.getShop_id());
                                    goodsListBean_model.setIsCar(orderBean.getIsCar());
                                    goodsListBean_model.setSkuId(orderBean.getSkuId());
                                    goodsListBean_model.setId(orderBean.getId());
                                    goodsListBean_model.setName(orderBean.getName());
                                    goodsListBean_model.setAward_rate(orderBean.getAward_rate());
                                    goodsListBean_model.setType_one(orderBean.getType_one());
                                    goodsListBean_model.setType_two(orderBean.getType_two());
                                    goodsListBean_model.setType_id(orderBean.getType_id());
                                    goodsListBean_model.setShoping_details_id(orderBean.getShoping_details_id());
                                    lists.add(goodsListBean_model);
                                }
                                goodsListBean.setGoodsList(lists);
                            }
                            OrderGoodList.add(goodsListBean);

                        }


                        // Shares the balance out in group order, then item order. An item whose
                        // cap is at least the free balance takes all of it. Otherwise the item
                        // takes its cap and the rest carries on, including into later groups. For
                        // example, balance 1000 with caps 600 then 700 gives the first item 600
                        // and the second 400, leaving 0. Items with cap 0 get "0".
                        for (int i = 0; i < OrderGoodList.size(); i++) {
                            OrderSureModel list2 = OrderGoodList.get(i);
                            for (int j = 0; j < list2.getGoodsList().size(); j++) {
                                OrderSureModel.GoodsListBean bean = list2.getGoodsList().get(j);
                                if (j == 0) {
                                    if (Integer.parseInt(bean.getJiangliToatl()) > 0) {
                                        if (Integer.parseInt(bean.getJiangliToatl()) >=  jlbTotal) {
                                            bean.setJiangli(jlbTotal+ "");
                                            list2.getGoodsList().set(j, bean);
                                             jlbTotal = jlbTotal - Integer.parseInt(bean.getJiangli());
                                        }else
                                        {
                                            jlbTotal = jlbTotal - Integer.parseInt(bean.getJiangliToatl()) ;
                                            bean.setJiangli(bean.getJiangliToatl());
                                        }

                                    }else
                                    {
                                        bean.setJiangli("0" );
                                    }
                                } else {
                                    if (Integer.parseInt(bean.getJiangliToatl()) > 0) {
                                        if (Integer.parseInt(bean.getJiangliToatl()) >= jlbTotal) {
                                            bean.setJiangli(jlbTotal+ "");
                                            list2.getGoodsList().set(j, bean);
                                            jlbTotal = 0;
                                        }else
                                        {
                                            jlbTotal= jlbTotal - Integer.parseInt(bean.getJiangliToatl());
                                            if (jlbTotal <0) {
                                                 jlbTotal = 0;
                                                bean.setJiangli("0");
                                            }else
                                            {
                                                bean.setJiangli(bean.getJiangliToatl());

                                            }

                                        }
                                    }else
                                    {
                                        bean.setJiangli("0");
                                    }
                                }

                                OrderGoodList.set(i, list2);

                            }

                        }

                        if (OrderGoodList != null) {

                            // OrderGoodList was just assigned, so each run of this callback sets a
                            // new adapter on the list.
                            orderGoodsAdapter = new OrderGoodsAdapters(OrderSuresActivity.this, OrderGoodList);
                            goodsListView.setAdapter(orderGoodsAdapter);

                        } else {
                            orderGoodsAdapter.notifyDataSetChanged();

                        }
                        StringBuffer sb = new StringBuffer();
                        int jlb = 0;
                        // Sums the assigned jiangli and the subtotal. Items with an empty price
                        // are left out of count, and prices are parsed as integers here.
                        for (OrderSureModel list : OrderGoodList) {
                            for (OrderSureModel.GoodsListBean bean : list.getGoodsList()) {
                                jlb += Integer.parseInt(bean.getJiangli());
                                sb.append(bean.getGoods_id() + ",");

                                if (!bean.getPrice().equals("")) {
                                    count += Integer.parseInt(bean.getGoods_number()) * Integer.parseInt(bean.getPrice());
                                }



                            }
                        }


                        int toatlCou = 0;

                        // Voucher money is the only deduction here. payJ shows toatlCou / 100 with
                        // integer division, so 350 shows as "¥3". For example, count 4000 and jlb
                        // 700 at rate 2 give 350, and with freight 500 countToatl is 4150.
                        toatlCou = jlb / award_rate;
                        payJ.setText("¥" + toatlCou / 100);
                        if (count - toatlCou < 0) {
                            countToatl = 0 + Integer.parseInt(freight);
                        } else {
                            countToatl = count - toatlCou + Integer.parseInt(freight);

                        }
                        if (countToatl < 0) {
                            countToatl = 0;
                        }

                        pay_order_total.setText("¥" + MoneyTool.getLocalMones("" + count));
                        pay_order_num.setText("¥" + MoneyTool.getLocalMones("" + countToatl));
                        totale = countToatl + "";

                    }


                } else {

                    // A null reply hides the coupon row.
                    clickCoupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }

    /**
     * Toggles the coupon at position between "1" and "2" when the group at nums reaches its
     * threshold. For scopes "2" and "3", the group must also share a goods or category id with
     * limit_scope. A failed threshold shows a toast, while a failed scope match changes nothing.
     * couponliListAdapter.flag records the last toggled position.
     */
    public void selectCoupon(int position) {

        OrderSureModel.ListBean bean = couponList.get(position);
        OrderSureModel goodsListBean = OrderGoodList.get(nums);
        Double count = 0.00;
        if (bean.getUse_scope().equals("0") || bean.getUse_scope().equals("1")) {
            // 全品通用
            for (OrderSureModel.GoodsListBean bean2 : goodsListBean.getGoodsList()) {

                // Prices are parsed as double here, while getOrderInfo parses them as integers.
                // Both give the same product for integer strings.
                count += (Integer.parseInt(bean2.getGoods_number()) * Double.parseDouble(bean2.getPrice() + ""));

            }
            if (count >= (bean.getUse_limit() * 100)) {
                if (bean.getState().equals("1")) {
                    couponList.get(position).setState("2");

                } else {
                    couponList.get(position).setState("1");

                }
                couponliListAdapter.flag = position;

            } else {
                ToastUtil.toast(context, "不符合使用条件");

            }
        } else if (bean.getUse_scope().equals("2")) {
            StringBuffer sb = new StringBuffer();
            for (OrderSureModel.GoodsListBean bean2 : goodsListBean.getGoodsList()) {
                sb.append(bean2.getGoods_id() + ",");

            }
            String good_id = sb.substring(0, sb.length() - 1);


                if (sharesId(bean.getLimit_scope(), good_id)) {
                    // 优惠券限制使用的商品id
                for (OrderSureModel.GoodsListBean bean3 : goodsListBean.getGoodsList()) {
                    count += (Integer.parseInt(bean3.getGoods_number()) * Double.parseDouble(bean3.getPrice() + ""));

                }
                    if (count >= (bean.getUse_limit() * 100)) {
                        if (bean.getState().equals("1")) {
                            couponList.get(position).setState("2");

                        } else {
                            couponList.get(position).setState("1");

                        }
                        couponliListAdapter.flag = position;

                    } else {
                        ToastUtil.toast(context, "不符合使用条件");

                    }
            }
        } else if (bean.getUse_scope().equals("3")) {
            StringBuffer categaryBuffer = new StringBuffer();

            Set<String> categarys = new HashSet<>();
            List<String> sourceList = new ArrayList<>();
            List<String> newList = new ArrayList<>();
            for (OrderSureModel.GoodsListBean bena2 : goodsListBean.getGoodsList()) {
                sourceList.add(bena2.getType_one());
                sourceList.add(bena2.getType_two());
                sourceList.add(bena2.getType_id());

            }

            for (String str : sourceList) {
                if (categarys.add(str)) {
                    newList.add(str);
                }
            }

            for (String str : newList) {
                categaryBuffer.append(str+",");
            }



            String type = categaryBuffer.substring(0, categaryBuffer.length() - 1);
            if (sharesId(bean.getLimit_scope(), type)) {
                for (OrderSureModel.GoodsListBean bean3 : goodsListBean.getGoodsList()) {
                    count += (Integer.parseInt(bean3.getGoods_number()) * Double.parseDouble(bean3.getPrice() + ""));

                }
                if (count >= (bean.getUse_limit() * 100)) {
                    if (bean.getState().equals("1")) {
                        couponList.get(position).setState("2");

                    } else {
                        couponList.get(position).setState("1");

                    }
                    couponliListAdapter.flag = position;

                } else {
                    ToastUtil.toast(context, "不符合使用条件");

                }
            }
        }
        couponliListAdapter.notifyDataSetChanged();
    }


    /**
     * Rounds half-up to two decimals through a BigDecimal built from the exact double value. For
     * example, 0.125 gives 0.13.
     */
    public Double getValue(Double d) {
        BigDecimal bigDecimal = new BigDecimal(d);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * True only for non-blank strings made entirely of ASCII digits. "12" and "007" pass, while
     * "-5", "1.5" and " 12" fail.
     */
    public boolean isNumeric(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        return str.matches("^[0-9]*$");
    }

    /**
     * True when any trimmed id from ids also appears among the trimmed ids of scope. For example,
     * scope "3, 7" and ids "5,7" match on 7.
     */
    private boolean sharesId(String scope, String ids) {
        List<String> scopeIds = new ArrayList<>();
        for (String id : scope.split(",")) {
            scopeIds.add(id.trim());
        }
        for (String id : ids.split(",")) {
            if (scopeIds.contains(id.trim())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds the submit request from the current state: address, sku ids, payType, the coupon and
     * voucher deductions, totale as order_money, and a goodsArray with one object per shop group.
     * The reply either completes an order that needs no payment or launches WeChat or Alipay.
     */
    public void OrderPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("type", type);
        // Only cart orders send cartId. Direct purchases are identified by skuId.
        if (type.equals("2")) {
            StringBuffer sb = new StringBuffer();
            for (GoodsModel model : this.goodList) {
                sb.append(model.getId() + ",");
            }
            params.put("cartId", sb.substring(0, sb.length() - 1));
        }
        params.put("addressId", addressId);
        params.put("skuId", skuId);
        params.put("payType", payType);
        if (couponId != null && !couponId.equals("")) {
            params.put("coupon_arrive", couponId);
        } else {
            params.put("coupon_arrive", "0");

        }

        // With no confirmed voucher amount, the automatically allocated jiangli is summed and
        // cached in dixian before being sent.
        if (dixian != 0) {

            params.put("award_arrive", dixian);

        } else {
            int jlb = 0;
            for (OrderSureModel list : OrderGoodList) {
                for (OrderSureModel.GoodsListBean bean : list.getGoodsList()) {
                    jlb += Integer.parseInt(bean.getJiangli());
                }
            }
            dixian = jlb;
            params.put("award_arrive", dixian);
        }
        params.put("order_money", totale);
        // goodsArray holds one object per group: shop, optional remark, coupon fields, and a list
        // of goodsId, skuId, count, price and award entries.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < orderGoodsAdapter.list.size(); i++) {
                OrderSureModel model = orderGoodsAdapter.list.get(i);
                JSONObject object = new JSONObject();
                StringBuffer coupon_goods_sb = new StringBuffer();
                object.put("shop", model.getShopId());
                if (model.getRemark() != null) {
                    object.put("remark", model.getRemark());

                }

                // Puts the coupon fields for each good and each chosen coupon. JSONObject.put
                // replaces existing keys, so with several matches the last one written stays. For
                // scopes "0" and "1", coupon_goods_list gathers ids across the goods loop. For
                // scope "2", the gathered ids are put when any of them is in limit_scope. For
                // scope "3", a good is added only when its own categories match.
                if (model.getCouponList() != null) {
                    for (OrderSureModel.GoodsListBean beans : model.getGoodsList()) {
                        for (int j = 0; j < model.getCouponList().size(); j++) {
                            OrderSureModel.ListBean bean = model.getCouponList().get(j);
                            if (bean.getState().equals("1")) {
                                object.put("coupon_id", bean.getCoupon_show_id());
                                object.put("userCouponId", bean.getCoupon_id());
                                object.put("coupon_name", bean.getCoupon_name());
                                object.put("use_limit", bean.getUse_limit());
                                // coupon_num is coupon_money converted by
                                // MoneyTool.getServerNeedMoney.
                                String coupoPrice = String.valueOf(MoneyTool.getServerNeedMoney(bean.getCoupon_money()));

                                object.put("coupon_num", coupoPrice);
                                if (bean.getUse_scope().equals("0") || bean.getUse_scope().equals("1")) {
                                    coupon_goods_sb.append(beans.getGoods_id() + ",");
                                    object.put("coupon_goods_list", coupon_goods_sb.substring(0, coupon_goods_sb.length() - 1));
                                } else if (bean.getUse_scope().equals("2")) {
                                    coupon_goods_sb.append(beans.getGoods_id() + ",");
                                    String coupon_goods_id = coupon_goods_sb.substring(0, coupon_goods_sb.length() - 1);
                                    if (sharesId(bean.getLimit_scope(), coupon_goods_id)) {

                                        object.put("coupon_goods_list", coupon_goods_id);
                                    }
                                } else if (bean.getUse_scope().equals("3")) {
                                    StringBuffer categaryBuffer = new StringBuffer();

                                    Set<String> categarys = new HashSet<>();
                                    List<String> sourceList = new ArrayList<>();
                                    List<String> newList = new ArrayList<>();
                                    sourceList.add(beans.getType_one());
                                    sourceList.add(beans.getType_two());
                                    sourceList.add(beans.getType_id());

                                    for (String str : sourceList) {
                                        if (categarys.add(str)) {
                                            newList.add(str);
                                        }
                                    }

                                    for (String str : newList) {
                                        categaryBuffer.append(str+",");
                                    }

                                    String type = categaryBuffer.substring(0, categaryBuffer.length() - 1);

                                    if (sharesId(bean.getLimit_scope(), type)) {
                                        coupon_goods_sb.append(beans.getGoods_id() + ",");
                                        object.put("coupon_goods_list", coupon_goods_sb.substring(0, coupon_goods_sb.length() - 1));

                                    }

                                }
                            }
                        }

                    }
                } else {
                    // Groups without a coupon list send an empty coupon_id and coupon_num.
                    object.put("coupon_id", "");
                    object.put("coupon_num", "");
                }
                JSONArray listArray = new JSONArray();
                for (OrderSureModel.GoodsListBean goodsListBean : model.getGoodsList()) {
                    JSONObject jsonObject = new JSONObject();
                    // Lists only goods whose shop_id equals the group's shop id.
                    if (model.getShopId().equals(goodsListBean.getShop_id())) {
                        jsonObject.put("goodsId", goodsListBean.getGoods_id());
                        jsonObject.put("skuId", goodsListBean.getSkuId());
                        jsonObject.put("count", goodsListBean.getGoods_number());
                        if (!(goodsListBean.getJiangli().equals("0"))) {
                            // Line price is price times quantity minus jiangli / award_rate,
                            // floored at "0". For example, price 1200, quantity 2, jiangli 600 and
                            // rate 2 give 2100.
                            int jiangli_price = Integer.parseInt(goodsListBean.getJiangli()) / award_rate;
                            if ((Integer.parseInt(goodsListBean.getPrice()) * Integer.parseInt(goodsListBean.getGoods_number()) - jiangli_price)>0) {
                                jsonObject.put("price", Integer.parseInt(goodsListBean.getPrice()) * Integer.parseInt(goodsListBean.getGoods_number()) - jiangli_price);
                            }else
                            {
                                jsonObject.put("price","0");

                            }
                        } else {

                            jsonObject.put("price", Integer.parseInt(goodsListBean.getPrice()) * Integer.parseInt(goodsListBean.getGoods_number()));
                        }
                        jsonObject.put("award", goodsListBean.getJiangli());
                        listArray.put(jsonObject);
                    }

                }
                object.put("list", listArray);
                jsonArray.put(object);
            }
            params.put("goodsArray", jsonArray);


        } catch (JSONException e) {
            // If building the JSON throws, the trace is printed and the request still goes out
            // without goodsArray.
            e.printStackTrace();
        }

        AccountSerive.orderPaymentList(context, params, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(OrderPaymentModel model) {
                if (model != null) {
                    orderPaymentModel = model;
                    orderId = model.getOrder_id();
                    // With pay_type "0", the success screen opens directly and this activity
                    // finishes. Any other value starts a payment SDK.
                    if (model.getPay_type().equals("0")) {
                        Intent intent = new Intent(OrderSuresActivity.this, PaySucessActivity.class);
                        intent.putExtra("goodList", (Serializable) model.getListGoods());
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("title", orderPaymentModel.getTitle());
                        intent.putExtra("url", orderPaymentModel.getUrl());

                        startActivity(intent);
                        OrderSuresActivity.this.finish();
                    } else {
                        if (payType.equals("1")) {
                            try {
                                // Builds the WeChat PayReq from fields of the payinfo JSON. A
                                // missing key throws and is caught below with a failure toast. The
                                // app id is also stored in shared preferences.
                                JSONObject payinfo = new JSONObject(model.getPayinfo());
                                PayReq req = new PayReq();
                                req.appId = payinfo.getString("appid");
                                SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, req.appId);
                                req.partnerId = payinfo.getString("partnerid");
                                req.prepayId = payinfo.getString("prepayid");
                                req.packageValue = payinfo.getString("package");
                                req.nonceStr = payinfo.getString("noncestr");
                                req.timeStamp = payinfo.getString("timestamp");
                                req.sign = payinfo.getString("sign");
                                // Nothing here waits for the WeChat result; onResume reacts to
                                // WXPayEntryActivity.refreshFlag instead.
                                IWXAPI api = WXAPIFactory.createWXAPI(OrderSuresActivity.this, null);
                                // 将该app注册到微信
                                if (!api.isWXAppInstalled()) {
                                    ToastUtil.toast(context, "微信客户端未安装");


                                } else {

                                    api.registerApp(payinfo.getString("appid"));
                                    api.sendReq(req);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.toast(context, "支付失败");
                            }
                        } else {


                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread. The result is posted through handler to the main thread,
                            // where the UI can be updated.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(OrderSuresActivity.this);
                                    final Map<String, String> result = alipay.payV2(model.getPayinfo(), true);
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            PayResult payResult = new PayResult(result);
                                            String resultInfo = payResult.getResultStatus();
                                            // Status "9000" opens the success screen with type
                                            // "2", "8000" shows a pending toast, and anything else
                                            // shows a failure toast. Unlike the zero-payment
                                            // branch, this path leaves the activity open.
                                            if (TextUtils.equals(resultInfo, "9000")) {
                                                Intent intent = new Intent(OrderSuresActivity.this, PaySucessActivity.class);
                                                intent.putExtra("goodList", (Serializable) model.getListGoods());
                                                intent.putExtra("orderId", orderId);
                                                intent.putExtra("title", orderPaymentModel.getTitle());
                                                intent.putExtra("url", orderPaymentModel.getUrl());
                                                intent.putExtra("type", "2");
                                                intent.putExtra("money", totale);
                                                startActivity(intent);

                                            } else if (TextUtils.equals(resultInfo, "8000")) {

                                                ToastUtil.toast(OrderSuresActivity.this, "支付结果确认中");
                                            } else {
                                                ToastUtil.toast(OrderSuresActivity.this, "支付失败");
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }


    /**
     * EventBus picks the takeCoupon overload by event type and delivers on the main thread. This
     * overload opens the voucher dialog for one item. It records the item and nums, sets the
     * unassigned balance to the full balance minus all assigned jiangli (floored at 0), and shows
     * that balance divided by 100. For example, balance 5000 with 3000 assigned shows 20.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(TakeOrderEvent newTask) {
        if (newTask.getBean() != null) {
            goodsListBean = newTask.getBean();
            nums = newTask.getNum();
            // A zero unassigned balance ends here with a toast, before any dialog is built.
            if (userAccount[1] == 0) {
                ToastUtil.toast(context, "暂无代金币");

            } else {
                int couponMoney=0;
                for (int i = 0; i < OrderGoodList.size(); i++) {
                    OrderSureModel list2 = OrderGoodList.get(i);
                    for (int j = 0; j < list2.getGoodsList().size(); j++) {
                        OrderSureModel.GoodsListBean bean = list2.getGoodsList().get(j);
                        couponMoney += Integer.parseInt(bean.getJiangli());
                    }

                }

                userAccount[1] = userAccount[0] - couponMoney;

                if (userAccount[1] < 0) {
                    userAccount[1] = 0;

                }
                mAlertViewExt = new AlertView("请输入代金币", "当前账户代金币余额:" + userAccount[1] / 100, "取消", null,
                        new String[]{"确定"},
                        this, AlertView.Style.Alert, this);
                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_input, null);
                etName = (EditText) extView.findViewById(R.id.etName);
                // Lifts the dialog by 120 while the input field has focus and the input method is
                // active, and puts it back otherwise.
                etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        boolean isOpen = imm.isActive();
                        mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                    }
                });
                mAlertViewExt.addExtView(extView);
                mAlertViewExt.show();
            }
        }

    }

    /**
     * Opens the coupon popup for group nums and clears couponList first. With a cached
     * useCouponModel, it filters the coupons locally using the same rules as indexSelect.
     * Otherwise it passes all goods ids to indexSelect, together with the chosen group's category
     * ids as cagId for cart orders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(SelectCouponEvent newTask) {
        nums = newTask.getNum();
        couponList.clear();
        String shopId = newTask.getShopId();

        if (useCouponModel != null) {
            if (useCouponModel.getList() != null) {
                for (int i = 0; i < OrderGoodList.size(); i++) {
                    OrderSureModel goodsListBean = OrderGoodList.get(i);
                    // Uses the same running subtotal, per-good lists and scope checks as
                    // indexSelect's callback.
                    double count = 0;
                    StringBuffer sb = new StringBuffer();
                    StringBuffer categaryBuffer = new StringBuffer();

                    for (OrderSureModel.GoodsListBean bena : goodsListBean.getGoodsList()) {
                        count += (Integer.parseInt(bena.getGoods_number()) * Double.parseDouble(bena.getPrice() + ""));
                        List<OrderSureModel.ListBean> listBeans = new ArrayList<>();
                        sb.append(bena.getGoods_id() + ",");
                        Set<String> categarys = new HashSet<>();
                        List<String> sourceList = new ArrayList<>();
                        List<String> newList = new ArrayList<>();
                        for (OrderSureModel.GoodsListBean bena2 : goodsListBean.getGoodsList()) {
                            sourceList.add(bena2.getType_one());
                            sourceList.add(bena2.getType_two());
                            sourceList.add(bena2.getType_id());

                        }

                        for (String str : sourceList) {
                            if (categarys.add(str)) {
                                newList.add(str);
                            }
                        }

                        for (String str : newList) {
                            categaryBuffer.append(str+",");
                        }

                        for (UseCouponModel.ListBean bean2 : useCouponModel.getList()) {
                            if (bean2.getUse_scope().equals("0") || bean2.getUse_scope().equals("1")) {

                                if (count >= (bean2.getUse_limit() * 100)) {
                                    OrderSureModel.ListBean beans = new OrderSureModel.ListBean();
                                    beans.setCoupon_id(bean2.getCoupon_id());
                                    beans.setCoupon_money(bean2.getCoupon_money());
                                    beans.setFirst_time(bean2.getFirst_time());
                                    beans.setEnd_time(bean2.getEnd_time());
                                    beans.setCoupon_name(bean2.getCoupon_name());
                                    beans.setGoods_id(bean2.getGoods_id());
                                    beans.setUse_scope(bean2.getUse_scope());
                                    beans.setCoupon_show_id(bean2.getCoupon_show_id());
                                    beans.setLimit_scope(bean2.getLimit_scope());
                                    beans.setUse_limit(bean2.getUse_limit());
                                    listBeans.add(beans);
                                    goodsListBean.setCouponList(listBeans);

                                }
                            } else if (bean2.getUse_scope().equals("2")) {
                                String goods_id = sb.substring(0, sb.length() - 1);
                                if (sharesId(bean2.getLimit_scope(), goods_id)) {
                                    if (count >= (bean2.getUse_limit() * 100)) {
                                        OrderSureModel.ListBean beans = new OrderSureModel.ListBean();
                                        beans.setCoupon_id(bean2.getCoupon_id());
                                        beans.setCoupon_money(bean2.getCoupon_money());
                                        beans.setFirst_time(bean2.getFirst_time());
                                        beans.setEnd_time(bean2.getEnd_time());
                                        beans.setCoupon_name(bean2.getCoupon_name());
                                        beans.setGoods_id(bean2.getGoods_id());
                                        beans.setCoupon_show_id(bean2.getCoupon_show_id());
                                        beans.setUse_scope(bean2.getUse_scope());
                                        beans.setLimit_scope(bean2.getLimit_scope());
                                        beans.setUse_limit(bean2.getUse_limit());
                                        listBeans.add(beans);
                                        goodsListBean.setCouponList(listBeans);

                                    }


                                }
                            }else if (bean2.getUse_scope().equals("3")) {
                                String type = categaryBuffer.substring(0, categaryBuffer.length() - 1);
                                if (sharesId(bean2.getLimit_scope(), type)) {
                                    if (count >= (bean2.getUse_limit() * 100)) {
                                        OrderSureModel.ListBean beans = new OrderSureModel.ListBean();
                                        beans.setCoupon_id(bean2.getCoupon_id());
                                        beans.setCoupon_money(bean2.getCoupon_money());
                                        beans.setFirst_time(bean2.getFirst_time());
                                        beans.setEnd_time(bean2.getEnd_time());
                                        beans.setCoupon_name(bean2.getCoupon_name());
                                        beans.setGoods_id(bean2.getGoods_id());
                                        beans.setCoupon_show_id(bean2.getCoupon_show_id());
                                        beans.setUse_scope(bean2.getUse_scope());
                                        beans.setLimit_scope(bean2.getLimit_scope());
                                        beans.setUse_limit(bean2.getUse_limit());
                                        listBeans.add(beans);
                                        goodsListBean.setCouponList(listBeans);

                                    }


                                }
                            }

                        }
                    }

                    OrderGoodList.set(i, goodsListBean);

                }
                couponliListAdapter.notifyDataSetChanged();
                orderGoodsAdapter.notifyDataSetChanged();
                if (OrderGoodList != null) {
                    OrderSureModel goodsListBeans = OrderGoodList.get(nums);
                    if (goodsListBeans != null) {
                        if (goodsListBeans.getCouponList() != null) {
                            show_layout.setVisibility(View.VISIBLE);
                            orderGoodsAdapter.notifyDataSetChanged();
                            couponList.addAll(goodsListBeans.getCouponList());
                            couponliListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.toast(context, "暂无该店铺优惠券");

                        }
                    } else {
                        ToastUtil.toast(context, "暂无该店铺优惠券");

                    }
                } else {

                    ToastUtil.toast(context, "暂无该店铺优惠券");


                }
            } else {

                show_layout.setVisibility(View.GONE);
            }

        }else
        {

            StringBuffer sb = new StringBuffer();
            for (OrderSureModel order : OrderGoodList) {
                for (OrderSureModel.GoodsListBean bena3 : order.getGoodsList()) {
                    sb.append(bena3.getGoods_id() + ",");


                }
            }
            // For type "2", cagId is rebuilt from the group at nums. For type "1", the cagId extra
            // from the intent is kept.
            if (type.equals("2")) {

                StringBuffer categaryBuffer = new StringBuffer();
                OrderSureModel goodsListBean = OrderGoodList.get(nums);

                Set<String> categarys = new HashSet<>();
                List<String> sourceList = new ArrayList<>();
                List<String> newList = new ArrayList<>();
                for (OrderSureModel.GoodsListBean bena2:goodsListBean.getGoodsList())
                {
                    sourceList.add(bena2.getType_one());
                    sourceList.add(bena2.getType_two());
                    sourceList.add(bena2.getType_id());

                }

                for (String str : sourceList) {
                    if (categarys.add(str)) {
                        newList.add(str);
                    }
                }

                for (String str : newList) {
                    categaryBuffer.append(str+",");
                }

                cagId= categaryBuffer.substring(0, categaryBuffer.length() - 1);

            }
            // Passes the shop id carried by the event, not one taken from the group.
            indexSelect(sb.substring(0, sb.length() - 1), shopId);
        }
    }

    /**
     * Re-fetches freight with the current addressId, then recomputes the total from the subtotal
     * minus the chosen coupons times 100 and jiangli / award_rate. For example, count 5000, a
     * chosen coupon of 10 and jlb 600 at rate 2, with freight 700, give max(5000 - 1300, 0) + 700
     * = 4400.
     */
    public void getfreightPrice() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("type", type);
        params.put("goodsType", "0");

        if (type.equals("1")) {
            params.put("goodsId", goods_id);
            params.put("skuId", skuId);
            params.put("count", goodsCount);
            if (count < 0) {
                params.put("price", "0");
            } else {
                params.put("price", MoneyTool.getServerNeedMoney(count + ""));
            }
        } else {
            StringBuffer sb = new StringBuffer();
            for (GoodsModel model : this.goodList) {
                sb.append(model.getId() + ",");
            }
            params.put("cartId", sb.substring(0, sb.length() - 1));
        }

        params.put("addressId", addressId);
        AccountSerive.getfreightPrice(context, params, new ResponseCallback<UseCouponModel>() {
            @Override
            public void onSuccess(UseCouponModel model) {
                if (model != null) {
                    freight = model.getFreightPrice();
                    pay_order_yun.setText(MoneyTool.getLocalMoney(model.getFreightPrice()));
                    int deduct = 0;
                    for (OrderSureModel.ListBean bean : couponList) {
                        if (bean.getState().equals("1")) {
                            deduct += Integer.parseInt(bean.getCoupon_money()) * 100;
                        }
                    }
                    // The award_rate check avoids dividing by zero before getOrderInfo has
                    // supplied a rate.
                    if (OrderGoodList != null && award_rate != 0) {
                        int jlb = 0;
                        for (OrderSureModel list : OrderGoodList) {
                            for (OrderSureModel.GoodsListBean bean : list.getGoodsList()) {
                                jlb += Integer.parseInt(bean.getJiangli());
                            }
                        }
                        deduct += jlb / award_rate;
                    }
                    countToatl = Math.max(count - deduct, 0) + Integer.parseInt(model.getFreightPrice());
                    if (countToatl < 0) {
                        countToatl = 0;
                    }
                    pay_order_total.setText("¥" + MoneyTool.getLocalMones("" + count));
                    pay_order_num.setText("¥" + MoneyTool.getLocalMones("" + countToatl));
                    totale = countToatl + "";
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });
    }

    /**
     * Handles a newly chosen address: updates addressId and the address block, then calls
     * getfreightPrice, whose request carries the new addressId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(AddressChageMessageEvent newTask) {

        if (newTask.getBean() != null) {
            AddressModel bean = newTask.getBean();
            if (bean != null) {
                addressId = bean.getId();

                tipasAddress.setVisibility(View.GONE);
                showAddress.setVisibility(View.VISIBLE);

                user_name.setText(bean.getName());
                if (bean.getProvince() != null) {
                    user_address.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());

                }
                user_phone.setText(bean.getPhone());
                getfreightPrice();
            } else {
                tipasAddress.setVisibility(View.VISIBLE);
                showAddress.setVisibility(View.GONE);

            }

        }
    }


    /**
     * Groups goods by shop id into a HashMap, keeping input order inside each list. For example,
     * goods from shops A, B, A give {A: [first, third], B: [second]}. Exceptions are printed, and
     * whatever map was built so far is returned.
     */
    private Map<String, List<GoodsModel>> groupBillingDataByExcpBatchCode(List<GoodsModel> lists) throws Exception {
        Map<String, List<GoodsModel>> listGroup = new HashMap<String, List<GoodsModel>>();
        List<GoodsModel> list;
        try {
            for (GoodsModel billing : lists) {
                OrderSureModel OrderSureModel = new OrderSureModel();
                if (listGroup.containsKey(billing.getShop_id())) {
                    listGroup.get(billing.getShop_id()).add(billing);
                } else {
                    list = new ArrayList<GoodsModel>();
                    list.add(billing);
                    listGroup.put(billing.getShop_id(), list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return listGroup;
    }

}

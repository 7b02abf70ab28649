/*
 * Confirms and pays for a group-buying order whose goods come in as an AssmbleEventModel intent
 * extra. It lets the user pick pickup (select 1) or delivery (select 2), change the quantity and
 * set a reward-coin deduction, and recomputes the payable total each time. Five fields are shared
 * by the click handlers, the TextWatcher and the network callbacks: count, freight, dixian, totale
 * and addressId. Before payment, take_buy must validate the form and show the pay panel, and
 * btn_ok then calls OrderPay. After payment the screen opens PaySucessActivity in one of three
 * ways: straight away, from onResume after WeChat, or from the Alipay result posted to handler.
 */
package hk.m4s.cheyitong.ui.assemble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.AddressModelResult;
import hk.m4s.cheyitong.model.AssmbleAddressModel;
import hk.m4s.cheyitong.model.AssmbleEventModel;
import hk.m4s.cheyitong.model.AssmbleModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.model.UseCouponModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.ui.adapter.AssmbleFutureListAdapter;
import hk.m4s.cheyitong.ui.event.AddressChageMessageEvent;
import hk.m4s.cheyitong.ui.shop.PaySucessActivity;
import hk.m4s.cheyitong.ui.user.ShowAddressActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.BottomtoAssTopDialog;
import hk.m4s.cheyitong.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the group order confirmation screen; its layout click handler is onClick, and
 * address changes arrive through EventBus.
 */
public class AssembleListAc extends UeBaseActivity {
    private Context mContext;
    private TextView pay_order_name;
    private ImageView order_shop_img;
    private TextView car_shop_name;
    private TextView order_shop_price;
    private TextView order_shop_num;
    private TextView pay_order_total;
    private TextView pay_order_yun;
    private TextView pay_order_num;
    private TextView user_name;
    private TextView user_phone;
    private TextView user_address;
    Button takeButton;
    Button ziTiTx;
    RelativeLayout showPay;
    private TextView payJ;
    private TextView paySend;
    private EditText payEd;
    private LinearLayout takeEdName;
    private ImageView btn_wx;
    EditText payScore;
    private ImageView btn_zf;
    TextView payTitle;
    TextView payMoney;
    EditText userName;
    EditText userPhone;
    /**
     * phone and name are set only when take_buy passes pickup validation; OrderPay sends them only
     * when they are non-null.
     */
    private String phone;
    private String name;

    private BottomtoAssTopDialog bottomtoTopDialog;
    private List<AssmbleModel.GroupBuyingListBean> list = new ArrayList<>();
    private AssmbleFutureListAdapter adapter;
    private List<AssmbleModel.VoteListBean> futureList = new ArrayList<>();
    /**
     * Reward-coin deduction in coin units; payScore shows it as whole coins (dixian / 100, integer
     * division), and it is subtracted from the total after division by award_rate.
     */
    private int dixian;
    String pinText = "";
    String pinGaoTxt = "";
    private String orderId;
    /**
     * Payment channel sent to the server: "1" takes the WeChat branch in OrderPay, and any other
     * value takes the Alipay branch; "2" is the default and matches btn_zf.
     */
    private String payType = "2";
    /**
     * Payable total as an integer string; it is sent as order_money and passed as the "money"
     * extra to the success page.
     */
    private String totale = "";
    /**
     * Delivery freight as an integer string; it stays "0" in pickup mode and is replaced only by a
     * successful getfreightPrice response.
     */
    private String freight = "0";
    private String goodsPrice = "";
    private String goodsUrl = "";
    private String goodsName = "";
    private String shopId = "";
    private String skuId = "";
    private String addressId = "";
    /**
     * Fulfilment mode: 1 is pickup and 2 is delivery; OrderPay sends it as addressType.
     */
    int select = 1;
    /**
     * Goods subtotal: the unit price from goodsAssPrice times the quantity, before freight and
     * coins.
     */
    int count = 0;
    /**
     * Scratch total, floored at zero by every path that computes it, then copied into totale.
     */
    private int countToatl = 0;
    String remark = "";
    AssmbleEventModel model;
    /**
     * Set only in OrderPay's success callback; onResume reads it to fill the success screen after
     * WeChat returns.
     */
    OrderPaymentModel orderPaymentModel;
    String goodsAssPrice;

    /**
     * Created on the main thread in onCreate so the Alipay worker thread can post its result back
     * for UI work.
     */
    Handler handler;

    /**
     * Listener for the bottom dialog's bank and cancel buttons; both dismiss bottomtoTopDialog
     * when it exists, and bank also relabels pay_order_name.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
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
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_assemblelist);
        showGoBackBtn();
        setTitleText("团购订单确认");
        //支付宝支付沙盒环境
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        hiddenFooter();
        mContext = this;
        // Registration lets takeCoupon receive address events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        handler = new Handler();
        showPay = findViewById(R.id.showPay);
        // When the extra is absent, the image, price and coin setup below is skipped.
        model = (AssmbleEventModel) getIntent().getSerializableExtra("model");

        order_shop_img = findViewById(R.id.order_shop_img);

        payScore = findViewById(R.id.payScore);
        takeEdName = findViewById(R.id.takeEdName);
        userName = findViewById(R.id.userName);
        userPhone = findViewById(R.id.userPhone);

        payTitle = findViewById(R.id.payTitle);
        payMoney = findViewById(R.id.payMoney);

        btn_wx = findViewById(R.id.btn_wx);
        btn_zf = findViewById(R.id.btn_zf);
        payEd = findViewById(R.id.payEd);

        car_shop_name = findViewById(R.id.car_shop_name);

        pay_order_yun = findViewById(R.id.pay_order_yun);
        paySend = findViewById(R.id.paySend);

        order_shop_price = findViewById(R.id.order_shop_price);
        order_shop_num = findViewById(R.id.order_shop_num);

        pay_order_total = findViewById(R.id.pay_order_total);
        pay_order_num = findViewById(R.id.pay_order_num);


        user_name = findViewById(R.id.user_name);
        user_phone = findViewById(R.id.user_phone);

        ziTiTx = findViewById(R.id.ziTiTx);
        takeButton = findViewById(R.id.takeButton);

        user_address = findViewById(R.id.user_address);
        // The SKU id from the intent is sent with both the freight request and the order.
        skuId = getIntent().getStringExtra("skuId");


        if (model != null) {
            // images holds comma-separated URLs, and only the first one is loaded.
            Glide.with(mContext).load(model.getImages().split(",")[0])
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.mipmap.default2)
                            .error(R.mipmap.default2)).into(order_shop_img);

            car_shop_name.setText(model.getGoods_name());
            // The intent's goodsPrice must be an integer string, because it is parsed for count
            // and for every total.
            goodsAssPrice = getIntent().getStringExtra("goodsPrice");
            //奖励币抵现取用户奖励币与商品可用奖励币中的较小值
            if (model.getUser_award() != null) {
                // Example: user_award 500 and award_num 300 give dixian 300. If either value is
                // null or not positive, dixian stays 0.
                if (Integer.parseInt(model.getUser_award()) > 0) {
                    if (model.getAward_num() != null) {
                        if (Integer.parseInt(model.getAward_num()) > 0) {
                            if (Integer.parseInt(model.getUser_award()) > Integer.parseInt(model.getAward_num())) {
                                dixian = Integer.parseInt(model.getAward_num());
                            } else {
                                dixian = Integer.parseInt(model.getUser_award());
                            }
                        }
                    }

                }
            }
            // This runs before the TextWatcher is added, so the first display does not pass
            // through the watcher's capping; dixian 300 shows as "3".
            payScore.setText(dixian / 100 + "");

            // totale starts as price minus dixian, floored at zero, with no freight, because pickup
            // is the starting mode and freight is "0". count holds the price before coins.
            totale = Math.max(0, Integer.parseInt(goodsAssPrice) - dixian) + "";
            count = (Integer.parseInt(goodsAssPrice));

            order_shop_price.setText(MoneyTool.getLocalMoney(goodsAssPrice));
            pay_order_total.setText(MoneyTool.getLocalMoney(totale));
            pay_order_num.setText(MoneyTool.getLocalMoney(totale));
            payMoney.setText(MoneyTool.getLocalMoney(totale));

            // Loads the garage pickup address; in pickup mode this sets the addressId that
            // OrderPay sends.
            getData(model.getVote_goods_garage_id() + "");
        }


        // setText from num_add and num_reduce also fires this watcher, so the watcher re-derives
        // dixian from the whole coins shown and caps it before those handlers compute their own
        // total.
        payScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field means no deduction.
                if (s.toString().equals("")) {
                    dixian = 0;
                } else {
                    // Typed whole coins become coin units, so "3" becomes 300. Trace with
                    // user_award 500 and num 2 on input "20": 2000 exceeds 500 × 2, so dixian
                    // becomes 500 and the toast shows 10.
                    dixian = Integer.parseInt(s.toString()) * 100;
                    // No deduction is allowed when the user holds no reward coins.
                    if (Integer.parseInt(model.getUser_award()) > 0) {
                        if (dixian > 0) {
                            if (dixian > Integer.parseInt(model.getUser_award()) * Integer.parseInt(model.getNum())) {
                                dixian = Integer.parseInt(model.getUser_award());
                                ToastUtil.toast(mContext, "奖励币最大可用" + Integer.parseInt(model.getUser_award()) * Integer.parseInt(model.getNum()) / 100);
                            } else if (dixian > Integer.parseInt(model.getAward_num()) * Integer.parseInt(model.getNum())) {
                                dixian = Integer.parseInt(model.getAward_num());
                                ToastUtil.toast(mContext, "奖励币最大可用" + Integer.parseInt(model.getAward_num()) * Integer.parseInt(model.getNum()) / 100);
                            }
                        } else {
                            dixian = 0;
                        }
                    } else {
                        dixian = 0;
                    }

                }

                // award_rate must be a nonzero integer string, since zero throws
                // ArithmeticException. Example: count 2000, freight 0, dixian 500, award_rate 1
                // gives 1500.
                countToatl = (count + Integer.parseInt(freight)) - dixian / Integer.parseInt(model.getAward_rate());
                // The total is floored at zero before it is shown and stored in totale.
                if (countToatl < 0) {
                    countToatl = 0;
                }
                pay_order_total.setText(MoneyTool.getLocalMoney(countToatl + ""));
                pay_order_num.setText(MoneyTool.getLocalMoney(countToatl + ""));
                totale = countToatl + "";
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (WXPayEntryActivity.refreshFlag == 1) // 需要跳转到成功页面
        {
            // The flag is reset before the null check, so each result is acted on once even when
            // no order response is held.
            WXPayEntryActivity.refreshFlag=-1;
            if (orderPaymentModel == null) return;
            // 支付成功
            Intent i = new Intent(this, PaySucessActivity.class);
            // orderPaymentModel is set only in OrderPay's success callback; without it the flag is
            // only reset.
            i.putExtra("goodList", (Serializable) orderPaymentModel.getListGoods());
            i.putExtra("orderId", orderId);
            i.putExtra("title", orderPaymentModel.getTitle());
            i.putExtra("url", orderPaymentModel.getUrl());
            // type "1" marks the WeChat path for the success page; the Alipay path sends "2".
            i.putExtra("type", "1");
            i.putExtra("money", totale);
            startActivity(i);
            finish();
        } else if (WXPayEntryActivity.refreshFlag == 2) {
            WXPayEntryActivity.refreshFlag=-1;
        }
    }

    /**
     * Handles the layout's buttons by view id. Quantity, mode and coin changes each recompute the
     * totals with the same formula as the TextWatcher.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching to delivery clears addressId. getData() then loads the user's first saved
            // address, and its callback calls getfreightPrice, which updates freight and the
            // total.
            case R.id.takeButton:
                //配送
                select = 2;
                addressId = "";
                takeEdName.setVisibility(View.GONE);
                ziTiTx.setBackgroundResource(R.mipmap.ic_ziti);
                takeButton.setBackgroundResource(R.mipmap.ic_peisonged);
                if (freight != null && !freight.equals("")) {
                    paySend.setText("快递 " + "" + MoneyTool.getLocalMoney(freight));
                }
                getData();
                break;
            case R.id.ziTiTx:
                //自提
                select = 1;
                takeEdName.setVisibility(View.VISIBLE);
                ziTiTx.setBackgroundResource(R.mipmap.ic_zitied);
                takeButton.setBackgroundResource(R.mipmap.ic_peisong);
                addressId = "";
                user_address.setText("");
                user_name.setText("");
                user_phone.setText("");
                freight = "0";
                paySend.setText("快递 " + "包邮");
                countToatl = count - dixian / Integer.parseInt(model.getAward_rate());
                if (countToatl < 0) {
                    countToatl = 0;
                }
                totale = countToatl + "";
                pay_order_total.setText(MoneyTool.getLocalMoney(countToatl + ""));
                pay_order_num.setText(MoneyTool.getLocalMoney(countToatl + ""));
                payMoney.setText(MoneyTool.getLocalMoney(countToatl + ""));
                getData(model.getVote_goods_garage_id() + "");
                break;
            // The pay panel opens only after validation. Pickup needs a name and phone, which are
            // kept for OrderPay; delivery needs an addressId from getData() or takeCoupon.
            case R.id.take_buy:
                //校验提货信息后显示支付
                remark = payEd.getText().toString().trim();
                if (select == 1) {
                    if (userName.getText().toString().equals("")) {
                        ToastUtil.toast(mContext, "请输入提货姓名");
                        return;
                    }
                    if (userPhone.getText().toString().equals("")) {
                        ToastUtil.toast(mContext, "请输入提货手机号");
                        return;
                    }
                    name = userName.getText().toString();
                    phone = userPhone.getText().toString();
                    showPay.setVisibility(View.VISIBLE);
                } else {
                    if (addressId == null || addressId.equals("")) {
                        ToastUtil.toast(mContext, "请选择地址");
                        return;
                    }
                    showPay.setVisibility(View.VISIBLE);
                }

                break;
            // Selects WeChat and swaps the two check images.
            case R.id.btn_wx:
                payType = "1";
                btn_wx.setImageResource(R.mipmap.choiced);
                btn_zf.setImageResource(R.mipmap.un_choice);
                break;
            // Only delivery mode opens the address picker; the choice comes back as an
            // AddressChageMessageEvent handled by takeCoupon.
            case R.id.click_add:
                //更改地址
                if (select == 1) {
                } else {
                    startActivity(new Intent(this, ShowAddressActivity.class));
                }
                break;
            case R.id.btn_zf:
                payType = "2";
                btn_wx.setImageResource(R.mipmap.un_choice);
                btn_zf.setImageResource(R.mipmap.choiced);
                break;
            case R.id.btn_cancels:
                showPay.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                OrderPay();
                break;
            // The quantity is read back from the TextView, so that text must stay an integer.
            case R.id.num_add:
                int num = Integer.parseInt(order_shop_num.getText().toString());
                num += 1;
                // model's num is updated before payScore.setText, so the TextWatcher caps against
                // the new quantity.
                model.setNum(num + "");
                order_shop_num.setText(num + "");
                count = Integer.parseInt(goodsAssPrice) * num;

                //计算奖励币
                dixian = dixian * num / (num - 1);
                // This setText runs the TextWatcher synchronously, which may cap dixian again; the
                // total below uses the result.
                payScore.setText(dixian / 100 + "");

                countToatl = (count + Integer.parseInt(freight)) - dixian / Integer.parseInt(model.getAward_rate());
                if (countToatl < 0) {
                    countToatl = 0;
                }
                pay_order_total.setText(MoneyTool.getLocalMoney(countToatl + ""));
                pay_order_num.setText(MoneyTool.getLocalMoney(countToatl + ""));
                totale = countToatl + "";
                payMoney.setText(MoneyTool.getLocalMoney(countToatl + ""));
                if (select == 1) {

                } else {
                    // Freight depends on quantity and price, so delivery mode asks the server
                    // again.
                    getfreightPrice();
                }
                break;
            // Quantity is floored at 1 with a toast. At 1 the ratio num2 / oldNum2 is 1/1, so
            // dixian is unchanged.
            case R.id.num_reduce:
                int num2 = Integer.parseInt(order_shop_num.getText().toString());
                int oldNum2 = num2;
                num2 -= 1;
                if (num2 < 1) {
                    ToastUtil.toast(mContext, "数量最少为1");
                    num2 = 1;
                    order_shop_num.setText(num2 + "");
                } else {
                    order_shop_num.setText(num2 + "");
                }
                count = Integer.parseInt(goodsAssPrice) * num2;
                model.setNum(num2 + "");
                //计算奖励币
                dixian = dixian * num2 / oldNum2;
                payScore.setText(dixian / 100 + "");

                countToatl = (count + Integer.parseInt(freight)) - dixian / Integer.parseInt(model.getAward_rate());
                if (countToatl < 0) {
                    countToatl = 0;
                }
                pay_order_total.setText(MoneyTool.getLocalMoney(countToatl + ""));
                pay_order_num.setText(MoneyTool.getLocalMoney(countToatl + ""));
                totale = countToatl + "";
                payMoney.setText(MoneyTool.getLocalMoney(countToatl + ""));
                if (select == 1) {

                } else {
                    getfreightPrice();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when an address is chosen elsewhere. It takes over addressId and the
     * shown contact, then refetches freight for that address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(AddressChageMessageEvent event) {
        if (event.getBean() != null) {
            AddressModel bean = event.getBean();
            if (bean != null) {
                addressId = bean.getId();
                user_name.setText(bean.getName());
                if (bean.getProvince() != null) {
                    user_address.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
                }
                user_phone.setText(bean.getPhone());

                getfreightPrice();
            }
        }

    }

    /**
     * Asks the server for freight using the goods, SKU, current quantity, subtotal and address.
     * The response replaces freight and recomputes the total. Errors are ignored, so the previous
     * freight and total stay.
     */
    public void getfreightPrice() {

        Map params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("type", "1");
        params.put("goodsType", "0");
        params.put("goodsId", model.getGoods_id());
        params.put("skuId", skuId);
        params.put("count", model.getNum());
        // A negative subtotal is sent as price "0"; otherwise MoneyTool converts count for the
        // request.
        if (count < 0) {
            params.put("price", "0");
        } else {
            params.put("price", MoneyTool.getServerNeedMoney(count + ""));
        }
        params.put("addressId", addressId);
        AccountSerive.getfreightPrice(mContext, params, new ResponseCallback<UseCouponModel>() {

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }

            @Override
            public void onSuccess(UseCouponModel model) {
                if (model != null) {
                    freight = model.getFreightPrice();
                    paySend.setText("快递 " + "" + MoneyTool.getLocalMoney(freight));

                    // The inner model is the freight response; the outer activity field is reached
                    // through AssembleListAc.this for award_rate.
                    countToatl = (count + Integer.parseInt(model.getFreightPrice())) - dixian / Integer.parseInt(AssembleListAc.this.model.getAward_rate());
                    if (countToatl < 0) {
                        countToatl = 0;
                    }
                    // This path shows the goods subtotal in pay_order_total and the payable total
                    // in pay_order_num, each with a "¥" prefix and getLocalMones.
                    pay_order_total.setText("¥" + MoneyTool.getLocalMones(count + ""));
                    pay_order_num.setText("¥" + MoneyTool.getLocalMones(countToatl + ""));
                    totale = countToatl + "";
                }

            }

        });
    }
    /**
     * Submits the order with the mode, address, SKU, channel, coin deduction, remark and a
     * goodsArray holding one shop with one goods line. It then branches on the response to finish
     * directly, start WeChat or run Alipay.
     */
    public void OrderPay() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("addressType", select);
        params.put("addressId", addressId);
        params.put("skuId", skuId);
        params.put("payType", payType);
        params.put("award_arrive", dixian);
        params.put("vote_goods_garage_id", model.getVote_goods_garage_id());
        params.put("remark", remark);
        // These are set only through pickup validation in take_buy.
        if (phone!= null) {
            params.put("phone", phone);
        }
        if (name!= null) {
            params.put("name", name);
        }
        if(dixian != 0){
            params.put("award_arrive", dixian);
        }
        try {
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArray1 = new JSONArray();

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject.put("shop", model.getShop_id());
            jsonObject1.put("goodsName", model.getGoods_name());


            jsonObject1.put("images", model.getImages());

            jsonObject1.put("goodsId", model.getGoods_id());
            jsonObject1.put("skuId", skuId);
            jsonObject1.put("count", model.getNum());
            // Line price is the unit price times the quantity, minus the raw dixian. Example: 1000
            // × 2 − 600 = 1400.
            jsonObject1.put("price", Integer.parseInt(goodsAssPrice) * Integer.parseInt(model.getNum()) - dixian);
            jsonObject1.put("award", dixian);
            jsonArray.put(jsonObject1);
            jsonObject.put("list", jsonArray);
            jsonArray1.put(jsonObject);
            params.put("goodsArray", jsonArray1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // totale carries whatever the last recomputation stored, including freight in delivery
        // mode.
        params.put("order_money", totale);
        AccountSerive.groupOrderPay(mContext, params, new ResponseCallback<OrderPaymentModel>() {

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }

            @Override
            public void onSuccess(OrderPaymentModel oildNumModel) {
                if (oildNumModel != null) {
                    // The response is kept for onResume, which needs it after the WeChat app
                    // returns.
                    orderPaymentModel = oildNumModel;
                    orderId = oildNumModel.getOrder_id();

                    // A pay_type of "0" goes straight to the success page without starting any
                    // payment SDK.
                    if (oildNumModel.getPay_type().equals("0")) {
                        // 支付成功
                        Intent i = new Intent(AssembleListAc.this, PaySucessActivity.class);
                        i.putExtra("goodList", (Serializable) oildNumModel.getListGoods());
                        i.putExtra("orderId", orderId);
                        i.putExtra("title", orderPaymentModel.getTitle());
                        i.putExtra("url", orderPaymentModel.getUrl());
                        startActivity(i);
                        finish();
                    } else if (payType.equals("1")) {
                        try {
                            // payinfo is a JSON object with the WeChat PayReq fields. A missing
                            // key throws into the catch below, which shows "支付失败".
                            JSONObject json = new JSONObject(oildNumModel.getPayinfo());
                            PayReq req = new PayReq();
                            req.appId = json.getString("appid");
                            // The app id is saved in shared preferences under Constant.WXAPPID
                            // before the request is sent.
                            SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, req.appId);
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            req.packageValue = json.getString("package");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.sign = json.getString("sign");
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(AssembleListAc.this, null);
                            boolean isPaySupported = msgApi.isWXAppInstalled();
                            if (!isPaySupported) {
                                ToastUtil.toast(mContext, "微信客户端未安装");
                            } else {
                                // 将该app注册到微信
                                msgApi.registerApp(json.getString("appid"));
                                // The WeChat result is not returned here; it arrives through
                                // WXPayEntryActivity.refreshFlag, which onResume reads.
                                msgApi.sendReq(req);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.toast(mContext, "支付失败");
                        }
                    } else {
                        // PayTask.payV2 blocks until Alipay finishes, so it runs on a new thread
                        // and posts the result to handler for the UI work.
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(AssembleListAc.this);
                                final Map<String, String> result = alipay.payV2(oildNumModel.getPayinfo(), true);

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        PayResult payResult = new PayResult(result);
                                        String resultInfo = payResult.getResultStatus();
                                        // 判断resultStatus 为9000则代表支付成功
                                        if (TextUtils.equals(resultInfo, "9000")) {
                                            // 支付成功
                                            Intent i = new Intent(AssembleListAc.this, PaySucessActivity.class);
                                            i.putExtra("goodList", (Serializable) oildNumModel.getListGoods());
                                            i.putExtra("orderId", orderId);
                                            i.putExtra("title", orderPaymentModel.getTitle());
                                            i.putExtra("url", orderPaymentModel.getUrl());
                                            i.putExtra("type", "2");
                                            i.putExtra("money", totale);
                                            startActivity(i);
                                            finish();

                                        } else if (TextUtils.equals(resultInfo, "8000")) {
                                            ToastUtil.toast(AssembleListAc.this, "支付结果确认中");
                                        } else {
                                            // 其他值判断为支付失败
                                            ToastUtil.toast(AssembleListAc.this, "支付失败");
                                        }
                                    }
                                });
                            }
                        };
                        // 在子线程中调用支付

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                }


            }

        });
    }

    /**
     * Loads page 1 (up to 20) of the user's delivery addresses and takes the first one as the
     * default, then fetches its freight. With an empty list, addressId stays empty and take_buy
     * asks the user to choose an address.
     */
    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("pageNum", 1 + "");
        params.put("pageSize", 20 + "");

        AddressService.expressAddressList(mContext, params, new ResponseCallback<AddressModelResult>() {

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }

            @Override
            public void onSuccess(AddressModelResult result) {
                if (result.getList() != null && !result.getList().isEmpty()) {
                    AddressModel model = (AddressModel) result.getList().get(0);
                    addressId = model.getId();
                    user_name.setText(model.getName());
                    if (model.getProvince() != null) {
                        user_address.setText(model.getProvince() + model.getCity() + model.getArea() + model.getAddress());
                    }
                    user_phone.setText(model.getPhone());

                    getfreightPrice();
                }

            }

        });
    }


    /**
     * Loads the pickup garage's contact and address for the given id, sets addressId to the
     * garage's address id and shows the payment-time message in payTitle.
     */
    public void getData(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("vote_goods_garage_id", id);
        AccountSerive.getGarageAddress(mContext, params, new ResponseCallback<AssmbleAddressModel>() {

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }

            @Override
            public void onSuccess(AssmbleAddressModel model) {
                if (model != null) {
                    addressId = model.getAddressId();
                    user_name.setText(model.getLinkman());
                    user_address.setText(model.getRegisteredAddress());
                    user_phone.setText(model.getLinkphone());
                    payTitle.setText(model.getPay_time_msg());
                }
            }

        });
    }


}

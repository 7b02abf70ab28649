/*
 * Runs a repair-payment screen for one garage: the user types an amount, picks WeChat or Alipay,
 * browses a paged gift grid, and pays. Pressing pay calls SweeporderCheck, which either opens
 * GiftDialogAc or goes straight on to OrderPay; a PayMessageEvent received over EventBus also
 * calls OrderPay with its content. OrderPay asks the server for pay info and starts the WeChat or
 * Alipay SDK. Alipay results come back through the Handler, and WeChat results are picked up in
 * onResume through WXPayEntryActivity.refreshFlag. The fields totale, payType, is_state,
 * pay_content and close_wayid are shared state that these steps read and write in turn.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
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
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.GiftAdapter;
import hk.m4s.cheyitong.ui.adapter.SelctListAdapter;
import hk.m4s.cheyitong.ui.event.PayMessageEvent;
import hk.m4s.cheyitong.ui.shop.ChePaySucessActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.PayResult;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.AutoSplitTextView;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the AlertView item listener, so the binding prompt built in initView and getData
 * reports its button presses to onItemClick.
 */
public class PaySureActivity extends UeBaseActivity implements View.OnClickListener, OnItemClickListener {
    private Context context;

    /**
     * Assigned in onCreate, so it points at the most recently created instance of this screen.
     */
    public static PaySureActivity instance;
    private AutoSplitTextView paySureTips;//描述
    private TextView gagaTitle;
    private Button pay_btn;
    private EditText saoMoney;
    private RelativeLayout click_pay_type;
    private RelativeLayout click_jiangli_type;
    private TextView pay_type_text;
    private TextView pay_jiangli_type_text;
    private ImageView pay_img;
    private TextView btn_cancle;
    private TextView btn_sure;
    /**
     * Cleared when the reward panel is cancelled and copied into pay_jiangli_type_text when it is
     * confirmed.
     */
    private String jiangliName = "";
    /**
     * Raw amount text taken from saoMoney when paying or opening the reward panel. It is sent to
     * the server through MoneyTool and passed to the success screens as "money".
     */
    private String totale = "";
    private ListView jiangli_list;
    private SelctListAdapter jiangliListAdapter;
    Handler handler;
    private String garageId;
    private String annotationMsg;
    private String isBinding;
    /**
     * Sent unchanged as close_wayid in every OrderPay request.
     */
    private String close_wayid = "";
    /**
     * Set from the PayMessageEvent content, then sent as pay_content in OrderPay.
     */
    private String pay_content = "";
    private InnerGridView giftGird;
    private GiftAdapter giftAdapter;
    private List<GiftModel.ListBean> giftList;
    /**
     * OrderPay takes the WeChat branch only when this is "1". Any other value, including the
     * default "2", takes the Alipay branch.
     */
    private String payType = "2";
    private SmartRefreshLayout refresh;
    /**
     * Current page of the gift list. onRefresh resets it to 1, and onLoadmore bumps it before the
     * request.
     */
    int pageNum = 1;
    int pageSize = 20;
    /**
     * Total page count, taken only from a refresh response and compared against pageNum on
     * load-more.
     */
    private int pageCount;
    private String invitationCode;
    /**
     * -1 until SweeporderCheck returns state 1 or 2, which sets it to 1 so the next check sends 1.
     * OrderPay sets it back to -1.
     */
    int is_state = -1;
    /**
     * title, url and orderId are kept from the WeChat order so onResume can hand them to the
     * success screen after the WeChat app returns.
     */
    private String title;
    private String url;
    private String buttonText;
    private BottomtoTopDialog bottomtoTopDialog;
    private String orderId;
    private RelativeLayout show_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        // The intent extras must be read before initView, because initView uses annotationMsg and
        // isBinding at once.
        baseSetContentView(R.layout.activity_pay_layout);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("维修付款");
        // Created on the main thread, so the Alipay worker thread can post its result back onto
        // the UI thread through it.
        handler = new Handler();
        annotationMsg = getIntent().getStringExtra("annotationMsg");
        isBinding = getIntent().getStringExtra("isBinding");
        garageId = getIntent().getStringExtra("garageId");
        invitationCode = getIntent().getStringExtra("invitationCode");
        initView();
        // Paired with the unregister in onDestroy; paySure only gets events while this is
        // registered.
        EventBus.getDefault().register(this);
        // Falls back to an empty list. The adapter wraps this same list object, so getData can
        // clear and refill it and then just call notifyDataSetChanged.
        giftList = (List<GiftModel.ListBean>) getIntent().getSerializableExtra("giftList");
        if (giftList == null) {
            giftList = new ArrayList<>();
        }
        giftAdapter = new GiftAdapter(context, giftList);
        giftGird.setAdapter(giftAdapter);
        giftGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes giftList directly, since the adapter shows that list
                // in order.
                GiftModel.ListBean entity = giftList.get(position);
                Intent intentdetails = new Intent(PaySureActivity.this, GoodsEventActivity.class);
                intentdetails.putExtra("goods_id", entity.getGoods_id() + "");
                intentdetails.putExtra("goods_type", "1");
                startActivity(intentdetails);
            }
        });
    }

    public void initView() {
        refresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        // onClickListener is a field initializer, so it is already set when onCreate calls this.
        bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);
        pay_btn = (Button) findViewById(R.id.pay_btn);
        pay_img = (ImageView) findViewById(R.id.pay_img);
        click_pay_type = (RelativeLayout) findViewById(R.id.click_pay_type);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        click_jiangli_type = (RelativeLayout) findViewById(R.id.click_jiangli_type);
        saoMoney = (EditText) findViewById(R.id.saoMoney);
        gagaTitle = (TextView) findViewById(R.id.gagaTitle);
        paySureTips = (AutoSplitTextView) findViewById(R.id.paySureTips);
        pay_type_text = (TextView) findViewById(R.id.pay_type_text);
        pay_jiangli_type_text = (TextView) findViewById(R.id.pay_jiangli_type_text);
        btn_cancle = (TextView) findViewById(R.id.btn_cancle);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);


        giftGird = (InnerGridView) findViewById(R.id.giftGird);
        pay_btn.setOnClickListener(this);
        click_pay_type.setOnClickListener(this);
        click_jiangli_type.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        if (annotationMsg != null) {
            paySureTips.setText(annotationMsg);
        }
        // An empty binding flag shows a prompt. Pressing its first button reaches onItemClick with
        // position 0, which calls userBandingCompany.
        if (isBinding.equals("")) {
            new AlertView("温馨提醒", "系统检测您还没有和维修厂建立绑定关系,请确认是否与该修理厂进行绑定.绑定后可及时了解到修理厂的优惠活动."
                    , "取消", new String[]{"确定"}, null, PaySureActivity.this,
                    AlertView.Style.Alert, PaySureActivity.this).setCancelable(false).show();
        }

        saoMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the amount at two decimals. Example: "12.345" has its dot at index 2 and
                // length 6, so 6-1-2=3 > 2 and the text becomes subSequence(0, 5) = "12.34". The
                // setText call fires this watcher again, but the new text passes every check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        saoMoney.setText(s);
                        saoMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    saoMoney.setText(s);
                    saoMoney.setSelection(2);
                }

                // Blocks a leading zero before a digit. Example: "05" starts with "0", is longer
                // than one char, and its second char is not ".", so it is cut back to "0". "0.5"
                // is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        saoMoney.setText(s.subSequence(0, 1));
                        saoMoney.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });


        // Pull-to-refresh reloads page 1 and replaces the gifts (mode "1"). Load-more asks for the
        // next page and appends it (mode "2").
        refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNum++;
                getData("2");

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getData("1");

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                // Both checks must pass before totale is captured and the server check runs.
                if (saoMoney.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入付款金额");
                    return;
                }
                // Checks the shown label rather than payType. Cancelling the pay dialog puts this
                // placeholder back, so payment stays blocked until a method is picked again.
                if (pay_type_text.getText().equals("请选择")) {
                    ToastUtil.toast(context, "请选择付款方式");
                    return;
                }

                totale = saoMoney.getText().toString();
                SweeporderCheck();
                break;

            case R.id.click_pay_type:
                bottomtoTopDialog.show();

                break;
            case R.id.click_jiangli_type:
                // The reward panel needs an amount first. Opening it hides pay_btn until
                // btn_cancle or btn_sure shows it again.
                if (saoMoney.getText().toString().equals("")) {
                    ToastUtil.toast(context, "请输入付款金额");
                } else {
                    totale = saoMoney.getText().toString();
                    show_layout.setVisibility(View.VISIBLE);
                    pay_btn.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                pay_btn.setVisibility(View.VISIBLE);
                jiangliName = "";
                break;
            case R.id.btn_sure:
                pay_btn.setVisibility(View.VISIBLE);
                show_layout.setVisibility(View.GONE);
                pay_jiangli_type_text.setText(jiangliName);
                break;


        }
    }

    /**
     * Handles the pay-method dialog buttons. WeChat sets payType "1", Alipay sets "2", and cancel
     * clears payType and restores the placeholder label. The bank button only changes the label
     * and leaves payType as it was.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (bottomtoTopDialog != null) bottomtoTopDialog.dismiss();
                    payType = "";
                    pay_type_text.setText("请选择");
                    break;

                case R.id.btn_wx:
                    pay_type_text.setText("微信支付");
                    if (bottomtoTopDialog != null) bottomtoTopDialog.dismiss();
                    payType = "1";
                    break;
                case R.id.btn_zf:
                    pay_type_text.setText("支付宝支付");
                    if (bottomtoTopDialog != null) bottomtoTopDialog.dismiss();
                    payType = "2";
                    break;
                case R.id.btn_bank:
                    pay_type_text.setText("银联支付");
                    if (bottomtoTopDialog != null) bottomtoTopDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // refreshFlag is a static on WXPayEntryActivity. Resetting it to -1 before opening the
        // success screen means the screen opens once per WeChat result, not on every later resume.
        if (WXPayEntryActivity.refreshFlag == 1) {
            WXPayEntryActivity.refreshFlag = -1;
            Intent aliIntent = new Intent(this, ChePaySucessActivity.class);
            if (title != null) {

                aliIntent.putExtra("title", title);
            }
            if (url != null) {

                aliIntent.putExtra("url", url);
            }
            // Type "1" marks a WeChat payment; the Alipay path sends "2".
            aliIntent.putExtra("type", "1");
            aliIntent.putExtra("money", totale);
            aliIntent.putExtra("orderId", orderId);
            startActivity(aliIntent);
        }
    }


    /**
     * refreshType "1" replaces the list and re-reads the tip, page count and binding flag. "2"
     * appends the next page.
     */
    public void getData(final String refreshType) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("garage_id", garageId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        AccountSerive.giftGoodsList(context, map, new ResponseCallback<GiftModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // A failed load-more takes pageNum back down, so the next attempt asks for the
                // same page again.
                if ("2".equals(refreshType)) {
                    pageNum--;
                    refresh.finishLoadmore();
                } else {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(GiftModel giftModel) {
                if (giftModel != null) {
                    switch (refreshType) {
                        case "1":
                            refresh.finishRefresh(2000);
                            annotationMsg = giftModel.getAnnotationMsg();
                            if (annotationMsg != null) {
                                paySureTips.setText(annotationMsg);
                            }
                            pageCount = giftModel.getPages();
                            // The binding flag is re-read on each refresh. This prompt's single
                            // button is also position 0, so pressing it still runs
                            // userBandingCompany.
                            isBinding = giftModel.getIs_banding();
                            if (isBinding.equals("")) {
                                new AlertView("温馨提醒", "系统检测您还没有和维修厂建立绑定关系,请确认是否与该修理厂进行绑定.绑定后可及时了解到修理厂的优惠活动."
                                        , "取消", new String[]{"知道了"}, null, PaySureActivity.this,
                                        AlertView.Style.Alert, PaySureActivity.this).setCancelable(false).show();
                            }

                            giftList.clear();
                            if (giftModel.getList() != null) {
                                giftList.addAll(giftModel.getList());
                            }
                            break;
                        case "2":
                            if (giftModel.getList() != null) {
                                giftList.addAll(giftModel.getList());
                            }
                            // Example: with pageCount 3, loading page 4 leaves pageNum 4 > 3, so
                            // loading stops and the no-more-data toast shows.
                            if (pageNum > pageCount) {
                                refresh.finishLoadmore();
                                ToastUtil.toast(context, "没有更多数据啦");
                            } else {
                                refresh.finishLoadmore(2000);
                            }
                            break;
                    }
                    // Runs for both modes because the adapter reads giftList directly.
                    giftAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Asks the server whether this amount needs a gift prompt. State 1 or 2 opens GiftDialogAc,
     * with the button text set to "去凑单" or "取消", and marks is_state as 1. Any other state pays at
     * once through OrderPay.
     */
    public void SweeporderCheck() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("garage_id", garageId);
        map.put("money", MoneyTool.getServerNeedMoney(totale));
        map.put("is_state", is_state);
        AccountSerive.SweeporderCheck(context, map, new ResponseCallback<GiftModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

            @Override
            public void onSuccess(GiftModel baseModel) {
                if (baseModel != null) {
                    if (baseModel.getState() == 1) {
                        buttonText = "去凑单";
                        is_state = 1;
                        Intent mGiftDialogAc = new Intent(PaySureActivity.this, GiftDialogAc.class);
                        mGiftDialogAc.putExtra("money", totale);
                        mGiftDialogAc.putExtra("buttonText", buttonText);
                        mGiftDialogAc.putExtra("garageMoneyMsg", baseModel.getGarageMoneyMsg());
                        startActivity(mGiftDialogAc);
                    } else if (baseModel.getState() == 2) {
                        buttonText = "取消";
                        is_state = 1;
                        Intent mGiftDialogAc = new Intent(PaySureActivity.this, GiftDialogAc.class);
                        mGiftDialogAc.putExtra("money", totale);
                        mGiftDialogAc.putExtra("buttonText", buttonText);
                        mGiftDialogAc.putExtra("garageMoneyMsg", baseModel.getGarageMoneyMsg());
                        startActivity(mGiftDialogAc);
                    } else {
                        OrderPay();
                    }
                }

            }
        });
    }

    /**
     * 绑定车库
     */
    public void userBandingCompany() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("garage_id", garageId);
        map.put("invitationCode", invitationCode);
        AccountSerive.userBandingCompany(context, map, new ResponseCallback<GiftModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

            @Override
            public void onSuccess(GiftModel giftModel) {
                annotationMsg = giftModel.getAnnotationMsg();
                if (annotationMsg != null) {
                    paySureTips.setText(annotationMsg);
                }
                ToastUtil.toast(context, "绑定成功");

            }
        });
    }

    /**
     * Creates the payment order from totale, payType, pay_content and close_wayid. It then sends
     * the returned payinfo to WeChat or Alipay, depending on payType.
     */
    public void OrderPay() {
        // Clearing is_state here means the next SweeporderCheck starts again from -1.
        is_state = -1;
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        if (pay_content.equals("")) {
            map.put("pay_content", "");
        } else {
            map.put("pay_content", pay_content);
        }
        map.put("close_wayid", close_wayid);
        map.put("type", payType);
        map.put("garageId", garageId);
        map.put("money", (MoneyTool.getServerNeedMoney(totale)));
        AccountSerive.SweeporderPaymentList(context, map, new ResponseCallback<OrderPaymentModel>() {

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }

            @Override
            public void onSuccess(final OrderPaymentModel oildNumModel) {
                if (payType.equals("1")) {
                    try {
                        // For WeChat, payinfo is a JSON object whose fields fill the PayReq. A
                        // missing key throws JSONException, which is caught below and stops the
                        // request.
                        JSONObject jsonObject = new JSONObject(oildNumModel.getPayinfo());
                        PayReq payReq = new PayReq();
                        payReq.appId = jsonObject.getString("appid");
                        // The app id is also saved in preferences under Constant.WXAPPID.
                        SharedPreferencesUtils.addgetSharedPreferences(Constant.WXAPPID, payReq.appId);
                        payReq.partnerId = jsonObject.getString("partnerid");
                        payReq.prepayId = jsonObject.getString("prepayid");
                        payReq.packageValue = jsonObject.getString("package");
                        payReq.nonceStr = jsonObject.getString("noncestr");
                        payReq.timeStamp = jsonObject.getString("timestamp");
                        payReq.sign = jsonObject.getString("sign");
                        // Saved to fields because the WeChat result arrives later, through
                        // WXPayEntryActivity and onResume, not in this callback.
                        title = oildNumModel.getTitle();
                        url = oildNumModel.getUrl();
                        orderId = oildNumModel.getOrder_id();
                        IWXAPI api = WXAPIFactory.createWXAPI(PaySureActivity.this, null);
                        // Without the WeChat app installed, only a toast is shown and no request
                        // is sent.
                        if (!api.isWXAppInstalled()) {
                            ToastUtil.toast(PaySureActivity.this, "微信客户端未安装");
                        } else {

                            api.registerApp(jsonObject.getString("appid"));
                            api.sendReq(payReq);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                    // result is then posted back through handler so the screen and toasts are
                    // touched only on the main thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PaySureActivity.this);
                            // 调用支付接口，获取支付结果
                            final Map<String, String> result = alipay.payV2(oildNumModel.getPayinfo(), true);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    PayResult payResult = new PayResult(result);
                                    String resultStatus = payResult.getResultStatus();

                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        // 判断resultStatus 为9000则代表支付成功
                                        Intent intent = new Intent(PaySureActivity.this, ChePaySucessActivity.class);
                                        if (oildNumModel.getTitle() != null) {

                                            intent.putExtra("title", oildNumModel.getTitle());
                                        }
                                        if (oildNumModel.getUrl() != null) {

                                            intent.putExtra("url", oildNumModel.getUrl());
                                        }
                                        intent.putExtra("orderId", oildNumModel.getOrder_id());
                                        // Type "2" tells the success screen the payment was made
                                        // with Alipay; title and url are added only when the model
                                        // has them.
                                        intent.putExtra("type", "2");
                                        intent.putExtra("money", totale);
                                        startActivity(intent);
                                    } else {
                                        // 判断resultStatus 为非9000则代表可能支付失败
                                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                                        if (TextUtils.equals(resultStatus, "8000")) {
                                            ToastUtil.toast(PaySureActivity.this, "支付结果确认中");

                                        } else {
                                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                            ToastUtil.toast(PaySureActivity.this, "支付失败");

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
        });
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (position == -1) {
            return;
        }
        if (position == 0) {
            userBandingCompany();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no PayMessageEvent is delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. It stores the event content and calls OrderPay directly,
     * skipping SweeporderCheck, so the payment uses the totale and payType already set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySure(PayMessageEvent messageEvent) {
        pay_content = messageEvent.getContent();
        OrderPay();

    }

}

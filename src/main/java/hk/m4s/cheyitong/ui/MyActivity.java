/*
 * Shows the signed-in user's personal center: profile name, phone, avatar, points, coupon and card
 * counts, per-state order badges, and a set of entries that open other screens. onCreate binds
 * every view and registers this activity as the click listener for each one. onResume then takes
 * one of two paths: with no stored token it resets the screen to a logged-out look, otherwise it
 * shows the cached phone number and calls getUserInfo. getUserInfo sends the stored token and user
 * id to MyService.userInfo; on success it fills the views, caches nickname, location and avatar in
 * shared preferences, and keeps the model, QR code and share link in fields. onClick reads those
 * fields and, for most entries, sends a user with no stored token to LoginActivity instead of the
 * target screen.
 */
package hk.m4s.cheyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.coupon.MyCounonActivity;
import hk.m4s.cheyitong.ui.gift.GiftCardActivity;
import hk.m4s.cheyitong.ui.order.CollectingGoodsActivity;
import hk.m4s.cheyitong.ui.order.MyTuioderActivity;
import hk.m4s.cheyitong.ui.order.MyWaiteMoneyActivity;
import hk.m4s.cheyitong.ui.order.MyoderActivity;
import hk.m4s.cheyitong.ui.order.MyoderEnValueActivity;
import hk.m4s.cheyitong.ui.order.UnprocessedMoneyActivity;
import hk.m4s.cheyitong.ui.user.AppSetActivity;
import hk.m4s.cheyitong.ui.user.MyBankCardActivity;
import hk.m4s.cheyitong.ui.user.MyJiangliActivity;
import hk.m4s.cheyitong.ui.user.MyOlidActivity;
import hk.m4s.cheyitong.ui.user.MyXiaoFeiActivity;
import hk.m4s.cheyitong.ui.user.ShopAddressActivity;
import hk.m4s.cheyitong.ui.user.UserEditActivity;
import hk.m4s.cheyitong.ui.user.UserNoticeActivity;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.CustomDialog;
import hk.m4s.cheyitong.utils.ShareUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的首页
 */

public class MyActivity extends UeBaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in initView and used as the Context for the service call, Glide and
     * sharing.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Profile and balance text views; scoreM shows points, and it and the coupon and card views
     * read "0" after a logout reset.
     */
    private TextView user_name, user_admin, user_company, baoyang_number, scoreM;
    /**
     * The dfkNum, dfhNum, dshSUM, dpjSUM and dthNum views are count badges, hidden when their
     * count is zero; user_wait_money and the main_* views are the clickable order-state entries.
     */
    private TextView youhuiCou, cardM, dfkNum, dfhNum, dshSUM, dpjSUM, dthNum, user_wait_money,
            main_waite_fahuo, main_waite_shouhuo, main_all_order, main_waite_tuihuan;
    //    dfk,     1待付款 dfh，2待发货  dsh，收货
    private TextView look_all_order;
    /**
     * red_hot is the unread-message dot bound to R.id.red_dot; back closes this screen.
     */
    private ImageView user_head, messages, qrcodeImg, back, red_hot;
    /**
     * Entry rows; each click is routed through onClick by view id.
     */
    private RelativeLayout click_my_money, next_user_edit, click_set, click_share, click_about, click_bank, click_address, click_kefu, click_myolid;
    private LinearLayout click_myCard;
    private RelativeLayout click_myCounPon, click_myjiangli;
    private int selectedIndex = 3;
    /**
     * All three start empty and are overwritten by each successful getUserInfo; onClick passes
     * qrcode to CustomDialog and shareLink to ShareUtil.
     */
    private String uerId = "", qrcode = "", shareLink = "";
    /**
     * Last model from getUserInfo, handed to UserEditActivity; it stays null until a fetch
     * succeeds.
     */
    private UserinfoModel userinfoModels;

    protected String mProvinceId = "";          //省id
    protected String mCurrentCityID = "";   //城市id
    protected String mCurrentDistrictID = "";       //地区，县

    /**
     * Inflates the same layout that onCreate sets, without attaching it to container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_fragment_layout, container, false);
    }


    /**
     * Order matters here: base setup and layout first, then registration with AppManager, then
     * view binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenFooter();
        hiddenHeader();
        setTitleText("个人中心");
        // The layout is set before initView so the findViewById calls in findBaseView can find its
        // views.
        baseSetContentView(R.layout.my_fragment_layout);
        // Registers this activity with the shared AppManager.
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    private void initView() {
        // context must be set here, before any click or onResume, since getUserInfo and the share
        // entry use it.
        context = this;
        inflater = LayoutInflater.from(context);
        findBaseView();

    }

    /**
     * Binds each field to its view by id; later methods call into these fields directly, so a
     * layout missing one of these ids leaves a null field that fails when first used.
     */
    private void findBaseView() {
        user_name = (TextView) findViewById(R.id.user_name);
        user_admin = (TextView) findViewById(R.id.user_admin);
        user_company = (TextView) findViewById(R.id.user_company);
        baoyang_number = (TextView) findViewById(R.id.baoyang_number);
        scoreM = (TextView) findViewById(R.id.scoreM);
        youhuiCou = (TextView) findViewById(R.id.youhuiCou);
        cardM = (TextView) findViewById(R.id.cardM);
        dfkNum = (TextView) findViewById(R.id.dfkNum);
        dfhNum = (TextView) findViewById(R.id.dfhNum);
        // The field names dshSUM and dpjSUM map to the ids dshNum and dpjNum.
        dshSUM = (TextView) findViewById(R.id.dshNum);
        dpjSUM = (TextView) findViewById(R.id.dpjNum);
        dthNum = (TextView) findViewById(R.id.dthNum);
        look_all_order = (TextView) findViewById(R.id.look_all_order);
        user_wait_money = (TextView) findViewById(R.id.user_wait_money);
        main_waite_fahuo = (TextView) findViewById(R.id.main_waite_fahuo);
        main_waite_shouhuo = (TextView) findViewById(R.id.main_waite_shouhuo);
        main_all_order = (TextView) findViewById(R.id.main_all_order);
        main_waite_tuihuan = (TextView) findViewById(R.id.main_waite_tuihuan);
        user_head = (ImageView) findViewById(R.id.user_head);
        messages = (ImageView) findViewById(R.id.messages);
        qrcodeImg = (ImageView) findViewById(R.id.qrcode);
        red_hot = (ImageView) findViewById(R.id.red_dot);
        back = (ImageView) findViewById(R.id.backBtn);


        click_my_money = (RelativeLayout) findViewById(R.id.click_my_money);
        next_user_edit = (RelativeLayout) findViewById(R.id.next_user_edit);
        click_address = (RelativeLayout) findViewById(R.id.click_address);
        click_myjiangli = (RelativeLayout) findViewById(R.id.click_myjiangli);
        click_myCard = (LinearLayout) findViewById(R.id.click_myCard);
        click_set = (RelativeLayout) findViewById(R.id.click_set);
        click_about = (RelativeLayout) findViewById(R.id.click_about);
        click_bank = (RelativeLayout) findViewById(R.id.click_bank);
        click_share = (RelativeLayout) findViewById(R.id.click_share);
        click_myCounPon = (RelativeLayout) findViewById(R.id.click_myCounPon);
        click_myolid = (RelativeLayout) findViewById(R.id.click_myolid);
        click_kefu = (RelativeLayout) findViewById(R.id.click_kefu);

        // Must run after the lookups above, since it calls setOnClickListener on the fields they
        // set.
        OnClickListeners();
    }

    /**
     * 所有的点击事件
     */

    public void OnClickListeners() {
        // Every view registered here routes to onClick; a registered id with no matching case
        // there does nothing when tapped.
        click_about.setOnClickListener(this);
        click_set.setOnClickListener(this);
        next_user_edit.setOnClickListener(this);
        click_address.setOnClickListener(this);
        click_myjiangli.setOnClickListener(this);

        messages.setOnClickListener(this);
        click_myCounPon.setOnClickListener(this);
        click_my_money.setOnClickListener(this);
        back.setOnClickListener(this);
        click_share.setOnClickListener(this);
        click_myCard.setOnClickListener(this);
        click_myolid.setOnClickListener(this);
        click_bank.setOnClickListener(this);
        qrcodeImg.setOnClickListener(this);
        click_kefu.setOnClickListener(this);

        look_all_order.setOnClickListener(this);
        user_wait_money.setOnClickListener(this);
        main_waite_fahuo.setOnClickListener(this);
        main_waite_shouhuo.setOnClickListener(this);
        main_all_order.setOnClickListener(this);
        main_waite_tuihuan.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a login or logout done elsewhere shows up here.
        // An empty token means logged out: text is cleared, counters read "0", all five badges and
        // the message dot are hidden, and the default avatar is shown.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
            user_name.setText("");
            user_company.setText("");
            scoreM.setText("0");
            youhuiCou.setText("0");
            cardM.setText("0");
            dfkNum.setVisibility(View.GONE);
            dfhNum.setVisibility(View.GONE);
            dshSUM.setVisibility(View.GONE);
            dpjSUM.setVisibility(View.GONE);
            dthNum.setVisibility(View.GONE);
            red_hot.setVisibility(View.GONE);
            user_head.setImageResource(R.mipmap.default_head);
        } else {
            // The cached phone number is shown at once, before the network result arrives;
            // getUserInfo then fills the rest.
            user_company.setText(SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, ""));
            getUserInfo();
        }
    }

    /*
    点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. Most cases check the stored token first and open LoginActivity
        // when it is empty; the click_myolid, share, about and back entries skip that check.
        switch (v.getId()) {

            case R.id.click_bank:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    startActivity(new Intent(MyActivity.this, MyBankCardActivity.class));
                }
                break;
            case R.id.click_myolid:

                // Opens without a token check.
                startActivity(new Intent(MyActivity.this, MyOlidActivity.class));
                break;
            case R.id.messages:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    Intent intent = new Intent(MyActivity.this, UserNoticeActivity.class);
                    // The target screen receives its title through the "title" extra.
                    intent.putExtra("title", "系统消息");
                    startActivity(intent);
                }
                break;
            case R.id.next_user_edit:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    Intent intent = new Intent(MyActivity.this, UserEditActivity.class);
                    // Passes the cached model; if no fetch has succeeded yet, this extra is null.
                    intent.putExtra("userinfo", userinfoModels);
                    startActivity(intent);
                }
                break;
            case R.id.click_myCounPon:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();

                } else {
                    startActivity(new Intent(MyActivity.this, MyCounonActivity.class));
                }
                break;
            case R.id.click_myCard:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    startActivity(new Intent(MyActivity.this, GiftCardActivity.class));
                }
                break;
            case R.id.click_share:
                // shareLink is the value from the last successful fetch, or "" if none has
                // arrived.
                ShareUtil.showShare(context, "车赢门", shareLink, "车赢门", "");
                break;
            case R.id.click_myjiangli:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    startActivity(new Intent(MyActivity.this, MyJiangliActivity.class));
                }
                break;
            case R.id.qrcode:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    // CustomDialog is started as an activity and receives the QR code from the
                    // last fetch in the "qrcode" extra.
                    startActivity(new Intent(MyActivity.this, CustomDialog.class).putExtra("qrcode", qrcode));
                }
                break;
            case R.id.click_set:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    startActivity(new Intent(MyActivity.this, AppSetActivity.class));
                }

                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.click_about:
                // Opens the about page in WebViewActivity with "show" set to "0"; no login is
                // needed.
                Intent intent = new Intent(MyActivity.this, WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", UeHttpUrl.about);
                intent.putExtra("show", "0");
                startActivity(intent);
                break;
            case R.id.user_wait_money:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    Intent intent1 = new Intent(MyActivity.this, MyWaiteMoneyActivity.class);
                    intent1.putExtra("title", "待付款");
                    // Each order entry passes a title and a "state" string: "1" awaiting payment,
                    // "2" awaiting shipment, "3" awaiting receipt, "0" all orders, "5" returns,
                    // "6" awaiting review.
                    intent1.putExtra("state", "1");
                    startActivity(intent1);
                }
                break;
            case R.id.main_waite_fahuo://待发货
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    Intent intent1 = new Intent(MyActivity.this, UnprocessedMoneyActivity.class);
                    intent1.putExtra("title", "待发货");
                    intent1.putExtra("state", "2");
                    startActivity(intent1);
                }
                break;
            case R.id.main_waite_shouhuo://待收货
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    Intent intent1 = new Intent(MyActivity.this, CollectingGoodsActivity.class);
                    intent1.putExtra("title", "待收货");
                    intent1.putExtra("state", "3");
                    startActivity(intent1);
                }
                break;
            case R.id.look_all_order://全部订单
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    Intent intent1 = new Intent(MyActivity.this, MyoderActivity.class);
                    intent1.putExtra("title", "全部订单");
                    intent1.putExtra("state", "0");
                    startActivity(intent1);
                }
                break;
            case R.id.main_waite_tuihuan://退换/退货
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    Intent intent1 = new Intent(MyActivity.this, MyTuioderActivity.class);
                    intent1.putExtra("title", "退换/退货");
                    intent1.putExtra("state", "5");
                    startActivity(intent1);
                }
                break;
            // This case is keyed on main_all_order but opens the awaiting-review list with state
            // "6", as its title says; the all-orders list is reached through look_all_order.
            case R.id.main_all_order://待评价
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    Intent intent1 = new Intent(MyActivity.this, MyoderEnValueActivity.class);
                    intent1.putExtra("title", "待评价");
                    intent1.putExtra("state", "6");
                    startActivity(intent1);
                }
                break;
            case R.id.click_my_money:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    startActivity(new Intent(MyActivity.this, MyXiaoFeiActivity.class));
                }
                break;
            case R.id.click_address:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    jumpToLoginActivity();
                } else {
                    startActivity(new Intent(MyActivity.this, ShopAddressActivity.class));
                }

                break;


        }
    }

    /**
     * 获取个人详情
     */
    public void getUserInfo() {
        // Request fields are device_type, the stored token and the stored user id; an absent
        // preference is sent as "".
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // The response arrives in onSuccess typed as UserinfoModel; onError leaves the screen as
        // it was, so the values already shown stay.
        MyService.userInfo(context, map, new ResponseCallback<UserinfoModel>() {
            @Override
            public void onSuccess(UserinfoModel model) {
                // Kept even when getUserInfo() is null, so UserEditActivity still gets this model.
                userinfoModels = model;
                // Name, message dot, QR code, share link, caches and avatar depend on the nested
                // user info; the counters below are updated even when it is null.
                if (model.getUserInfo() != null) {
                    // A null or empty nickname shows "未设置昵称" instead.
                    if (model.getUserInfo().getNickName() != null && !model.getUserInfo().getNickName().equals("")) {
                        user_name.setText(model.getUserInfo().getNickName());
                    } else {
                        user_name.setText("未设置昵称");
                    }

                    uerId = model.getUserInfo().getCarownerId() + "";
                    //消息
                    if (model.getMsgSUM() > 0) {
                        // Any positive message count shows the dot; zero or less hides it.
                        red_hot.setVisibility(View.VISIBLE);
                    } else {
                        red_hot.setVisibility(View.GONE);
                    }
                    qrcode = model.getUserInfo().getQrcode();
                    shareLink = model.getUserInfo().getShare_link();
                    // The nickname and location are cached for other screens on every successful
                    // fetch; a null one is stored as an empty value.
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName, model.getUserInfo().getNickName() != null ? model.getUserInfo().getNickName() : "");
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.address, model.getUserInfo().getLocation() != null ? model.getUserInfo().getLocation() : "");
                    try {
                        // Loads the avatar cropped to a circle, and default_head is the error
                        // image if the load fails. An exception thrown here is printed and skips
                        // caching the avatar URL, but the counters below still update.
                        Glide.with(context).load(model.getUserInfo().getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.default_head)).into((ImageView) user_head);
                        if (model.getUserInfo().getImg() != null) {
                            // The avatar URL is cached only when present, so a null image keeps
                            // whatever value was cached earlier.
                            SharedPreferencesUtils.addgetSharedPreferences(Constant.face, model.getUserInfo().getImg().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //待付款订单
                if (model.getDfkSUM() != 0) {
                    dfkNum.setVisibility(View.VISIBLE);
                    if (model.getDfkSUM() > 99) {
                        dfkNum.setText("99");
                    } else {
                        dfkNum.setText(String.valueOf(model.getDfkSUM()));
                    }

                } else {
                    dfkNum.setVisibility(View.GONE);
                }
                //待发货
                if (model.getDfhSUM() != 0) {
                    dfhNum.setVisibility(View.VISIBLE);
                    if (model.getDfhSUM() > 99) {
                        dfhNum.setText("99");
                    } else {
                        dfhNum.setText(String.valueOf(model.getDfhSUM()));
                    }

                } else {
                    dfhNum.setVisibility(View.GONE);
                }
                //待收货
                if (model.getDshSUM() != 0) {
                    dshSUM.setVisibility(View.VISIBLE);
                    if (model.getDshSUM() > 99) {
                        dshSUM.setText("99");
                    } else {
                        dshSUM.setText(String.valueOf(model.getDshSUM()));
                    }

                } else {
                    dshSUM.setVisibility(View.GONE);
                }
                //积分
                if (model.getAwardNum() != null) {
                    // Points are the award number divided by 100 with integer division, so "250"
                    // shows 2 and "99" shows 0; a null value leaves the previous text.
                    scoreM.setText(Integer.parseInt(model.getAwardNum()) / 100 + "");
                }
                //优惠券
                if (model.getCouponNum() != null) {
                    // Coupon and card counts are shown as the strings received; a null value
                    // leaves the old text.
                    youhuiCou.setText(model.getCouponNum());
                }
                //礼品卡
                if (model.getCardNum() != null) {
                    cardM.setText(model.getCardNum());
                }

                //待评价
                if (model.getDpjSUM() != 0) {
                    // Same badge rule for the awaiting-review count: 0 hides it and 100 shows
                    // "99".
                    dpjSUM.setVisibility(View.VISIBLE);
                    if (model.getDpjSUM() > 99) {
                        dpjSUM.setText("99");
                    } else {
                        dpjSUM.setText(String.valueOf(model.getDpjSUM()));
                    }

                } else {
                    dpjSUM.setVisibility(View.GONE);
                }

                //退货
                if (model.getSalesSUM() != 0) {
                    // The returns badge uses getSalesSUM with the same zero-hide and 99-cap rule.
                    dthNum.setVisibility(View.VISIBLE);
                    if (model.getSalesSUM() > 99) {
                        dthNum.setText("99");
                    } else {
                        dthNum.setText(String.valueOf(model.getSalesSUM()));
                    }

                } else {
                    dthNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }

    /**
     * Starts the login screen on top without finishing this one, so this screen stays in the back
     * stack and onResume refreshes it on return.
     */
    private void jumpToLoginActivity() {
        startActivity(new Intent(MyActivity.this, LoginActivity.class));
    }
}

/*
 * Shows the outcome of a payment for the order id passed in the intent. From the companyPaySearch
 * reply it fills in the pay method, amounts, gift cards, a share link and recommended goods.
 * findBaseView binds the views, registers this activity with EventBus and then calls getData;
 * onDestroy unregisters it. A PaySucessMessageEvent posted while the activity is alive pops up a
 * non-cancelable alert, and its buttons report back through onItemClick. The click handlers leave
 * this screen, return to the shop after posting a MessageChageEvent, open sharing, or open a
 * recommended item's detail screen.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.NoticeModelResult;
import hk.m4s.cheyitong.service.notice.NoticeService;
import hk.m4s.cheyitong.ui.adapter.GoodsLikesAdapter;
import hk.m4s.cheyitong.ui.event.MessageChageEvent;
import hk.m4s.cheyitong.ui.event.PaySucessMessageEvent;
import hk.m4s.cheyitong.utils.AppManager;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ShareUtil;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChePaySucessActivity extends UeBaseActivity implements OnItemClickListener {


    private Context context;
    private TextView payMoney, totalMoney, moneyPayType, back_shop, backMain, giftMoney, tips_order;

    /**
     * title and url are set only when the reply carries a non-empty count URL. Until then they
     * stay null.
     */
    private String orderId, title, url;

    private InnerGridView pay_money_gird;

    /**
     * Static and replaced (not cleared) by getData, so the grid adapter and clickItem both read
     * the list from the latest reply.
     */
    public static List<NoticeModelResult.GoodsBean> likeList = new ArrayList<>();

    private LinearLayout sendLayout, tipLayout;

    private GoodsLikesAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_chepay_money_sucess);

        hiddenFooter();

        setTitleText("支付成功");
        context = this;

        showGoBackBtn();

        findBaseView();
    }

    public void findBaseView() {

        moneyPayType = (TextView) findViewById(R.id.moneyPayType);
        payMoney = (TextView) findViewById(R.id.payMoney);
        totalMoney = (TextView) findViewById(R.id.totalMoney);
        back_shop = (TextView) findViewById(R.id.back_shop);
        backMain = (TextView) findViewById(R.id.backMain);
        giftMoney = (TextView) findViewById(R.id.giftMoney);
        tips_order = (TextView) findViewById(R.id.tips_order);

        pay_money_gird = (InnerGridView) findViewById(R.id.pay_money_gird);
        sendLayout = (LinearLayout) findViewById(R.id.sendLayout);
        tipLayout = (LinearLayout) findViewById(R.id.tipLayout);


        orderId = getIntent().getStringExtra("orderId");

        pay_money_gird.setOnItemClickListener(clickItem);

        // The isRegistered check stops a second findBaseView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getData();

    }

    /**
     * Runs on the main thread because it builds and shows a dialog. Passing "this" as the listener
     * sends button presses to onItemClick below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chages(PaySucessMessageEvent messageEvent) {
     new AlertView("温馨提醒",messageEvent.getContent(), "取消",new String[]{"知道了"}, null, this, AlertView.Style.Alert, this)
                .setCancelable(false)
                .show();
    }


    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Indexes the list that getData last assigned, which is the list the grid adapter was
            // built on.
            NoticeModelResult.GoodsBean bean = likeList.get(position);
            Intent intent = new Intent(ChePaySucessActivity.this, GoodsEventActivity.class);
            intent.putExtra("goods_id", bean.getGoods_id());
            startActivity(intent);
            // Runs after startActivity, so the detail screen is launched before every activity
            // tracked by AppManager is closed, and then this one.
            AppManager.getAppManager().finishAllActivity();
            finish();
        }


    };


    public void onClick(View view) {
        // Dispatches clicks by view id; any other id does nothing.
        switch (view.getId()) {

            case R.id.backMain:
                finish();

                break;
            case R.id.back_shop:
                // Posts MessageChageEvent(0) so subscribers elsewhere can react before this screen
                // closes.
                EventBus.getDefault().post(new MessageChageEvent(0));
                finish();
                break;
            case R.id.sendShare:
                ShareUtil.showShare(context, title, url, title, "");
                break;


        }

    }


    public void getData() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("device_type", Constant.device_type);
        maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        maps.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        maps.put("orderId", orderId);


        NoticeService.companyPaySearch(context, maps, new ResponseCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(NoticeModelResult modelResult) {


                // Only state "0" counts as a failure; every other value shows the success text.
                if (modelResult.getState().equals("0")) {
                    tips_order.setText("支付失败");

                }else{
                    tips_order.setText("支付成功");

                }

                // Pay line "1" shows WeChat Pay, and any other non-null value shows Alipay. A null
                // leaves the label unchanged.
                if (modelResult.getPay_line() != null) {
                    if (modelResult.getPay_line().equals("1")) {
                        moneyPayType.setText("微信支付");
                    } else {
                        moneyPayType.setText("支付宝支付");
                    }
                }


                // The awarded amount is shown only when money is present, since both texts are set
                // inside this check.
                if (modelResult.getMoney() != null) {
                    payMoney.setText("支付金额:  " + MoneyTool.getLocalMoney(modelResult.getMoney()));


                    totalMoney.setText("获得代金币: " + MoneyTool.getLocalMones(modelResult.getArrive_award()));
                }

                if (modelResult.getGiftNum() != null) {
                    giftMoney.setText("获得礼品卡: " + modelResult.getGiftNum());
                }

                // The share row is shown only with a non-empty URL, and url and title are stored
                // for the sendShare click.
                if (modelResult.getCountUrl()!=null&&!modelResult.getCountUrl().equals("")){
                    sendLayout.setVisibility(View.VISIBLE);
                    url = modelResult.getCountUrl();
                    title = modelResult.getCountTitle();
                }else{
                    sendLayout.setVisibility(View.GONE);
                }



                // A new adapter is built each time over the newly assigned list, so the grid and
                // clickItem see the same items.
                if (modelResult.getListGoods() != null) {
                    tipLayout.setVisibility(View.VISIBLE);
                    likeList = modelResult.getListGoods();
                    goodsAdapter = new GoodsLikesAdapter(context, likeList);
                    pay_money_gird.setAdapter(goodsAdapter);
                }else{
                    tipLayout.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(Response response, int statusCode, String msg, Exception e) {
                // On failure the title and the status text both report a failed query, and the
                // recommendations area is still made visible.
                setTitleText("查询失败");
                tips_order.setText("支付结果查询失败");
                tipLayout.setVisibility(View.VISIBLE);
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registration made in findBaseView, so no events reach a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Alert button callback. -1 returns at once, and no other position does anything either.
        if (position == -1) {
            return;
        }


    }
}

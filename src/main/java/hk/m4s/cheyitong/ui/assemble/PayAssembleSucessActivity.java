/*
 * Shows the result of paying for the order whose id arrives in the "orderId" intent extra.
 * onCreate sets up the page and calls findBaseView, which binds the views, reads the id and calls
 * getData. getData sends the stored token and user id with the order id to
 * NoticeService.companyPaySearch. Its callback closes PaySureActivity, then fills in the status
 * text, the pay channel, the amounts and a grid of suggested goods. The static likeList holds
 * those goods for the grid click listener, and onClick handles the return and share buttons.
 */
package hk.m4s.cheyitong.ui.assemble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.NoticeModelResult;
import hk.m4s.cheyitong.service.notice.NoticeService;
import hk.m4s.cheyitong.ui.adapter.GoodsLikesAdapter;
import hk.m4s.cheyitong.ui.cheyitong.PaySureActivity;
import hk.m4s.cheyitong.ui.event.MessageChageEvent;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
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

public class PayAssembleSucessActivity extends UeBaseActivity {
    private Context context;
    private TextView back_shop, moneyPayType, payMoney, totalMoney, giftMoney, backMain, tips_order;
    private String orderId;
    private InnerGridView pay_money_gird;
    private GoodsLikesAdapter goodsAdapter;
    /**
     * Static, so it is shared by every instance of this screen; each response that carries goods
     * replaces it, and the grid listener reads it by position.
     */
    public static List<NoticeModelResult.GoodsBean> likeList = new ArrayList<>();
    private String title, url;
    private LinearLayout sendLayout, tipLayout;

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
        moneyPayType = findViewById(R.id.moneyPayType);
        payMoney = findViewById(R.id.payMoney);
        totalMoney = findViewById(R.id.totalMoney);
        back_shop = findViewById(R.id.back_shop);
        backMain = findViewById(R.id.backMain);
        giftMoney = findViewById(R.id.giftMoney);
        tips_order = findViewById(R.id.tips_order);
        pay_money_gird = findViewById(R.id.pay_money_gird);
        sendLayout = findViewById(R.id.sendLayout);
        tipLayout = findViewById(R.id.tipLayout);
        orderId = getIntent().getStringExtra("orderId");
        pay_money_gird.setOnItemClickListener(clickItem);
        getData();
    }

    /**
     * Starts GoodsEventActivity with the tapped item's goods_id first, then calls AppManager's
     * finishAllActivity and finish, so the new page is requested before the existing stack is
     * closed.
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The click position matches the likeList index, so position 0 opens the first goods
            // item.
            NoticeModelResult.GoodsBean goodsBean = likeList.get(position);
            Intent intent = new Intent(PayAssembleSucessActivity.this, GoodsEventActivity.class);
            intent.putExtra("goods_id", goodsBean.getGoods_id());
            startActivity(intent);
            AppManager.getAppManager().finishAllActivity();
            finish();
        }
    };

    public void onItemClick(Object model, int position) {
        if (position == -1) {
            return;
        }
    }

    /**
     * Dispatches on the clicked view's id. Both return buttons finish this screen, but back_shop
     * first posts MessageChageEvent(0) on the default EventBus so subscribers receive it before
     * the page closes. The share case passes the title and url fields to ShareUtil.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backMain://返回首页
                finish();
                break;
            case R.id.back_shop://返回商店
                EventBus.getDefault().post(new MessageChageEvent(0));
                finish();
                break;
            case R.id.sendShare:
                ShareUtil.showShare(context, title, url, title, "");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from device_type, the saved token and userId (empty string when none is
     * stored) and the orderId read in findBaseView, so it must run after that extra is read.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("orderId", orderId);
        NoticeService.companyPaySearch(context, map, new ResponseCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(NoticeModelResult data) {
                // Closes the confirm page through its static instance unless it is already
                // finishing; this runs before any field of the response is read.
                if (!PaySureActivity.instance.isFinishing()) {
                    PaySureActivity.instance.finish();
                }
                // Only state "0" shows the failure text; every other value shows success.
                if (data.getState().equals("0")) {
                    tips_order.setText("支付失败");
                } else {
                    tips_order.setText("支付成功");
                }
                // Pay line "1" shows WeChat Pay and any other non-null value shows Alipay; a null
                // value leaves the layout's text unchanged.
                if (data.getPay_line() != null) {
                    if (data.getPay_line().equals("1")) {
                        moneyPayType.setText("微信支付");
                    } else {
                        moneyPayType.setText("支付宝支付");
                    }
                }
                // Both amounts are set only when money is present; the total comes from
                // arrive_award through getLocalMones, not from the money field.
                if (data.getMoney() != null) {
                    payMoney.setText(MoneyTool.getLocalMoney(data.getMoney()));
                    totalMoney.setText(MoneyTool.getLocalMones(data.getArrive_award()));
                }
                // A non-null goods list, even an empty one, shows the tip layout and gets a new
                // adapter; only a null list hides it.
                if (data.getListGoods() != null) {
                    tipLayout.setVisibility(View.VISIBLE);
                    likeList = data.getListGoods();
                    goodsAdapter = new GoodsLikesAdapter(context, likeList);
                    pay_money_gird.setAdapter(goodsAdapter);
                } else {
                    tipLayout.setVisibility(View.GONE);
                }
            }

            // On failure nothing changes: the views keep their layout defaults and PaySureActivity
            // stays open.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

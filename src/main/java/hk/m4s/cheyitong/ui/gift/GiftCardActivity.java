/*
 * Shows the user's card wallet from userGiftNum and keeps the used and unused gift-card counts for
 * the detail screen. Tapping a card whose is_active is "0" opens an activation dialog with the
 * card id. Tapping any other card opens the refuel screen. Activation results come back as
 * ChangeMainPoolMeassage events on EventBus, which send an activation request through
 * acitvictionCard and reload the list through getData once it succeeds. The subscription lasts
 * from onCreate to onDestroy.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.OwnerCardListAdapter;
import hk.m4s.cheyitong.ui.event.ChangeMainPoolMeassage;
import hk.m4s.cheyitong.ui.user.MyOlidActivity;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftCardActivity extends UeBaseActivity {
    private Context context;
    private ImageView cardImage;
    private List<GiftModel.ListBean> list = new ArrayList<>();
    private InnerListView listView;
    /**
     * These counts come from the last successful userGiftNum response and stay 0 until one
     * arrives. They are forwarded to the detail screen as strings.
     */
    private int giftNoNum;
    private int giftNum;
    private OwnerCardListAdapter ownerCardListAdapter;
    /**
     * Read from the intent and forwarded unchanged to the detail screen; it is null if the extra
     * was not supplied.
     */
    private String nikName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_giftcard);
        context = this;
        setTitleText("我的卡包");
        showGoBackBtn();
        hiddenFooter();
        cardImage = (ImageView) findViewById(R.id.cardImage);
        listView = (InnerListView) findViewById(R.id.listView);
        nikName = getIntent().getStringExtra("nikName");
        ownerCardListAdapter = new OwnerCardListAdapter(context, list);
        listView.setAdapter(ownerCardListAdapter);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GiftModel.ListBean listBean = list.get(position);
                // is_active is compared as a string. Only "0" leads to activation, and any other
                // value opens the refuel screen.
                if (listBean.getIs_active().equals("0")) {
                    Intent intent = new Intent(GiftCardActivity.this, ActivationDialogAc.class);
                    // The card id is turned into a string and passed under the key "num".
                    intent.putExtra("num", "" + listBean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GiftCardActivity.this, ReplenishmentOfFuelCardActivity.class);
                    // The refuel screen gets the gas card id ("id"), the card's own id ("reid"),
                    // its number ("cardCode") and image ("img").
                    intent.putExtra("id", listBean.getGas_card_id());
                    intent.putExtra("reid", listBean.getId());
                    intent.putExtra("cardCode", listBean.getCard_number());
                    intent.putExtra("img", listBean.getCard_image());
                    startActivity(intent);
                }
            }
        });
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread. Each event received while this screen is registered sends one
     * activation request with the event's num as the card id and its code as the card number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void take(ChangeMainPoolMeassage messageEvent) {
        int num = messageEvent.getNum();
        String code = messageEvent.getCode();
        acitvictionCard(num, code);
    }

    /**
     * Dispatches by view id. Clicks from any other id fall through the switch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.giftTips:
                Intent intent = new Intent(GiftCardActivity.this, GiftCardDetaileActivity.class);
                // The counts are turned into strings because GiftCardDetaileActivity reads them
                // with getStringExtra.
                intent.putExtra("giftNoNum", "" + giftNoNum);
                intent.putExtra("giftNum", "" + giftNum);
                intent.putExtra("nikName", nikName);
                startActivity(intent);
                break;
            case R.id.addOildBtn:
                Intent addintent = new Intent(GiftCardActivity.this, AddOlidActivity.class);
                startActivity(addintent);
                break;
            case R.id.olidCardTips:
                Intent oilCard = new Intent(GiftCardActivity.this, MyOlidActivity.class);
                startActivity(oilCard);
                break;
        }
    }

    /**
     * The counts are updated whenever a model arrives. The card list is cleared and refilled only
     * when the model also has a non-null list, so a null list keeps the cards already shown.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        AccountSerive.userGiftNum(context, map, new ResponseCallback<GiftModel>() {
            @Override
            public void onSuccess(GiftModel model) {
                if (model != null) {
                    giftNoNum = model.getGiftNoNum();
                    giftNum = model.getGiftNum();
                    if (model.getList() != null) {
                        list.clear();
                        list.addAll(model.getList());
                        ownerCardListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, String message, Exception e) {

            }
        });
    }

    /**
     * Sends the card id as UserGasCardId and the entered code as cardNum. On a non-null response
     * it shows a success toast and reloads the wallet so the card's new state and the counts are
     * refreshed. Failures show nothing.
     */
    public void acitvictionCard(int num, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("UserGasCardId", num);
        map.put("cardNum", code);
        AccountSerive.acitvictionCard(context, map, new ResponseCallback<GiftModel>() {
            @Override
            public void onSuccess(GiftModel model) {
                if (model != null) {
                    ToastUtils.showLongToast(context, "激活成功");
                    getData();
                }
            }

            @Override
            public void onError(Response response, int code, String message, Exception e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this screen once it is
        // being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

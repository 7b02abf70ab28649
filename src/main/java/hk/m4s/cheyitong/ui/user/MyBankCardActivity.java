/*
 * Shows the user's bank cards. The list is fetched from MyService.getBankCard in onResume, so it
 * loads when the screen first appears and again after returning from AddBankCardActivity, which
 * the title bar's add button opens. The adapter shares the list instance and is notified after
 * each in-place update. The show_img layout is shown when there are no cards to display.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.BankListModel;
import hk.m4s.cheyitong.model.BankModelResult;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MyBankCardActivity extends UeBaseActivity {
    private ListView bank_listView;
    private BankListAdapter adpter;
    /**
     * The adapter holds this same list, so it must be changed in place rather than replaced.
     */
    private List<BankListModel> list=new ArrayList<BankListModel>();
    private ProgressDialog progress;
    private Context context;
    private ImageButton add;
    private ImageButton backs;
    private LinearLayout show_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_bank_card);
        hiddenFooter();
        setTitleText("我的银行卡");
        showGoBackBtn();
        getAddBtn().setVisibility(View.VISIBLE);
        getAddBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MyBankCardActivity.this,AddBankCardActivity.class);
                startActivity(intent);
            }
        });
        this.context=this;
        initView();
    }
    /*
    * init
    * */
    public void initView(){
        bank_listView=(ListView)findViewById(R.id.bank_listview);
        show_img=(LinearLayout)findViewById(R.id.show_img);

        adpter=new BankListAdapter(this, list);
        bank_listView.setAdapter(adpter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate makes a card added on the next screen appear
        // when the user comes back.
        getBankCard();
    }

    /*查询银行卡*/
    public void getBankCard(){
        Map<String, Object> map=new HashMap<String,Object>();
        map.put("device_type", Constant.device_type);
        // The user id and token come from preferences and default to empty strings when missing.
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        MyService.getBankCard(this, map, new ResponseCallback<BankModelResult>() {
            @Override
            public void onSuccess(BankModelResult bankModelResult) {
                // The list is cleared before the null check, so a reply with no list also empties
                // the display and shows show_img.
                list.clear();
                if(bankModelResult.getList()!=null) {
                    list.addAll(bankModelResult.getList());
                    // An empty list shows show_img; one or more cards hide it.
                    show_img.setVisibility(bankModelResult.getList().isEmpty() ? View.VISIBLE : View.GONE);
                    adpter.notifyDataSetChanged();
                }else{
                    show_img.setVisibility(View.VISIBLE);
                    adpter.notifyDataSetChanged();
                }
            }
            // On error the list and show_img keep whatever the previous load left.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }
}

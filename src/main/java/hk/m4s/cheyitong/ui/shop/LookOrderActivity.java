/*
 * Shows one order passed in as a Serializable "model" extra, with no network call. findBaseView
 * puts the order into a one-item list for LookOderAdapter and toggles the payment sections by the
 * order's state string. State "1" hides the pay-time, crash and pay-type sections while showing
 * the points and reward rows. States "2" through "6" show all five sections. Any other state
 * leaves the layout's own defaults.
 */
package hk.m4s.cheyitong.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModel;
import hk.m4s.cheyitong.ui.adapter.LookOderAdapter;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看订单
 */

public class LookOrderActivity extends UeBaseActivity {

    private Context mContext;

    private InnerListView lookListView;
    private LookOderAdapter lookOderAdapter;
    MyOrderModel model;
    /**
     * Holds at most one entry, the order from the intent, and is handed to the adapter whole.
     */
    private List<MyOrderModel> modelList = new ArrayList<>();
    private LinearLayout payTimeLayout,crashLayout,click_pay_type;
    private RelativeLayout dixianLayout,scLayout,jiangliType;

    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_look);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单详情");
        mContext = this;
        // The intent must carry "model", since findBaseView dereferences it right away.
        model=(MyOrderModel)getIntent().getSerializableExtra("model");
        findBaseView();
    }

    public void findBaseView(){
        payTimeLayout=(LinearLayout)findViewById(R.id.payTimeLayout);

        lookListView=(InnerListView)findViewById(R.id.lookListView);

        //减免金额

        dixianLayout=(RelativeLayout)findViewById(R.id.dixianLayout);
        crashLayout=(LinearLayout)findViewById(R.id.crashLayout);
        click_pay_type=(LinearLayout)findViewById(R.id.click_pay_type);
        scLayout=(RelativeLayout)findViewById(R.id.scLayout);
        //按订单状态切换显示
        if(model.getState()!=null){
            modelList.add(model);
            state=model.getState();
            // State "1" shows only the points and reward rows among the toggled sections, hiding
            // pay time, crash and pay type.
            if(state.equals("1")){
                payTimeLayout.setVisibility(View.GONE);
                dixianLayout.setVisibility(View.VISIBLE);
                crashLayout.setVisibility(View.GONE);
                click_pay_type.setVisibility(View.GONE);
                scLayout.setVisibility(View.VISIBLE);
            } else if(state.equals("2")){
                payTimeLayout.setVisibility(View.VISIBLE);
                dixianLayout.setVisibility(View.VISIBLE);
                crashLayout.setVisibility(View.VISIBLE);
                click_pay_type.setVisibility(View.VISIBLE);
                scLayout.setVisibility(View.VISIBLE);

            }else if(state.equals("3")){
                payTimeLayout.setVisibility(View.VISIBLE);
                dixianLayout.setVisibility(View.VISIBLE);
                crashLayout.setVisibility(View.VISIBLE);
                click_pay_type.setVisibility(View.VISIBLE);
                scLayout.setVisibility(View.VISIBLE);

            }else if(state.equals("4")){
                payTimeLayout.setVisibility(View.VISIBLE);
                dixianLayout.setVisibility(View.VISIBLE);
                crashLayout.setVisibility(View.VISIBLE);
                click_pay_type.setVisibility(View.VISIBLE);
                scLayout.setVisibility(View.VISIBLE);
            }else if(state.equals("5")){
                payTimeLayout.setVisibility(View.VISIBLE);
                dixianLayout.setVisibility(View.VISIBLE);
                crashLayout.setVisibility(View.VISIBLE);
                click_pay_type.setVisibility(View.VISIBLE);
                scLayout.setVisibility(View.VISIBLE);
            }else if(state.equals("6")){
                payTimeLayout.setVisibility(View.VISIBLE);
                dixianLayout.setVisibility(View.VISIBLE);
                crashLayout.setVisibility(View.VISIBLE);
                click_pay_type.setVisibility(View.VISIBLE);
                scLayout.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is created after the list is filled, so no notify call is needed.
        lookOderAdapter=new LookOderAdapter(mContext, modelList);
        lookListView.setAdapter(lookOderAdapter);
    }

}

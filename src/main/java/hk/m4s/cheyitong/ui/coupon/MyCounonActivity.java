/*
 * Shows the user's coupons in a list that four tabs filter. Selecting a tab maps its position to a
 * use_state string and calls getCoupon. getCoupon posts that value with the device type and the
 * stored token and user id through MyService. Its callback rewrites the list that CouponAdapter
 * reads, then updates the adapter, the count in the title and the tips view. Each reply, success
 * or error, clears the list first, so the reply that arrives last decides what is shown.
 */
package hk.m4s.cheyitong.ui.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.CouponModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.CouponAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class MyCounonActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private TabLayout mTabLayout;
    private List<String> mTitleList = new ArrayList<>();
    private VListView vlist;
    private CouponAdapter couponAdapter;
    private Context mContext;
    private TextView tipsTex;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * list is the same object handed to CouponAdapter, so it is only changed in place with clear
     * and addAll followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<CouponModel.ListBean> list = new ArrayList<>();
    /**
     * status holds the use_state of the selected tab, and the empty string stands for the first
     * tab.
     */
    private String status="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_coupon);
        hiddenFooter();
        showGoBackBtn();
        mContext=this;
        setTitleText("我的优惠券");
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        vlist = (VListView) findViewById(R.id.vlist);
        tipsTex = (TextView) findViewById(R.id.tipsTex);
        vlist.setXListViewListener(this);
        // Both pull gestures start disabled, so onRefresh and onLoadMore are not reached from the
        // screen as first shown.
        vlist.setPullLoadEnable(false);
        vlist.setPullRefreshEnable(false);
        couponAdapter = new CouponAdapter(this,list);
        vlist.setAdapter(couponAdapter);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first tab is added already selected, before the listener below is set, so no
        // onTabSelected fires for it; the explicit getCoupon call after the listener loads that
        // tab instead.
        mTabLayout.addTab(mTabLayout.newTab().setText("所有") ,true);
        mTabLayout.addTab(mTabLayout.newTab().setText("未使用"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已使用"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已失效"));

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position to use_state runs 0 -> "", 1 -> "0", 2 -> "1", 3 -> "3"; for example,
                // tapping the third tab sends use_state "1". Any other position keeps the previous
                // status and fetches again with it.
                if(tab.getPosition()==0){
                    status="";
                }else if (tab.getPosition()==1){
                    status="0";
                }else if (tab.getPosition()==2){
                    status="1";
                }else if (tab.getPosition()==3){
                    status="3";
                }
                getCoupon(status);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getCoupon(status);

        // onLoad runs right after the request is sent, not when it returns; it only stops the
        // list's refresh and load indicators and stamps the time.
        onLoad();
    }

    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        // The current time is formatted as year-month-day hour:minute:second, using the CHINA
        // locale, for the list's refresh label.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String ft = format.format(date);
        vlist.setRefreshTime(ft);
    }
    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(true);
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        pageNum = pageNum + 1;
    }
    /**
     * The token and user id come from SharedPreferences and become empty strings when nothing is
     * saved; use_state is sent as given, including the empty string for the first tab.
     */
    public void getCoupon(String useState){
        Map<String,Object> map=new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("user_id", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("use_state",useState);
        MyService.getCoupon(mContext, map, new ResponseCallback<CouponModel>() {
            @Override
            public void onSuccess(CouponModel couponModel) {
                // A null model or a null list shows the tips view and empties the list. The title
                // then drops its count.
                if(couponModel!=null){
                    if(couponModel.getList()!=null){
                        tipsTex.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(couponModel.getList());
                        couponAdapter.notifyDataSetChanged();
                        // The title carries the count, so a reply with 3 coupons gives "我的代奖券(3)".
                        setTitleText("我的代奖券("+list.size()+")");
                    }else {
                        list.clear();
                        couponAdapter.notifyDataSetChanged();
                        setTitleText("我的代奖券");
                        tipsTex.setVisibility(View.VISIBLE);
                    }
                }else {
                    list.clear();
                    couponAdapter.notifyDataSetChanged();
                    setTitleText("我的代奖券");
                    tipsTex.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // An error is handled like an empty reply: the list is cleared, the count leaves
                // the title and the tips view shows.
                list.clear();
                couponAdapter.notifyDataSetChanged();
                setTitleText("我的代奖券");
                tipsTex.setVisibility(View.VISIBLE);
            }
        });
    }
}

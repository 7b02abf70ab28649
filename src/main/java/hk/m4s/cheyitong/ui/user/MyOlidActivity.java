/*
 * Shows the user's fuel coupons under two tabs, "未使用" and "已使用", mapped to status 1 and 2. Every
 * fetch goes through getOilRatio, which sends the stored token and userId with the current status
 * and, on reply, refills the list behind OildAdapter and switches between the list and the
 * showOlidTips empty view. Requests are made on each onResume and on each tab selection; the tab
 * listener only sets status before fetching, and onResume reuses whatever status holds. Tapping
 * the empty view opens OildMapActivity and closes this screen.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.OildAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Response;

public class MyOlidActivity extends UeBaseActivity implements VListView.IXListViewListener, View.OnClickListener {
    private TabLayout mTabLayout;
    private List<String> mTitleList = new ArrayList<>();
    private VListView vlist;
    private int pageNum = 1, pageSize = 10;
    private OildAdapter oildAdapter;
    private List<OildModel.ListBean> list = new ArrayList<>();
    OildModel.ListBean model;
    private LinearLayout showOlidTips;
    private Button goBuyOlidBtn;
    private Context mContext;
    private ProgressDialog progress;
    private PasswordInputEdt pwdText1;
    private RelativeLayout showDilog;
    private String pwd1 = "";
    private TextView forget_pass;
    /**
     * 1 for unused coupons and 2 for used ones; sent as the request's status and copied into
     * oildAdapter.flag.
     */
    private int status = 1;
    private Button home_pay_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_oild);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("我的加油券");
        mContext = this;
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        showOlidTips = (LinearLayout) findViewById(R.id.showOlidTips);
        vlist = (VListView) findViewById(R.id.vlist);
        goBuyOlidBtn = (Button) findViewById(R.id.goBuyOlidBtn);
        vlist.setXListViewListener(this);
        // Paging gestures are switched off at setup; getOilRatio loads the whole list for a status
        // with no page parameters.
        vlist.setPullLoadEnable(false);
        vlist.setPullRefreshEnable(false);
        showOlidTips.setOnClickListener(this);
        forget_pass = (TextView) findViewById(R.id.forget_pass);
        oildAdapter = new OildAdapter(mContext, list);
        vlist.setAdapter(oildAdapter);
        pwdText1 = (PasswordInputEdt) findViewById(R.id.input_pwd);
        pwdText1.setRectNormalColor(Color.parseColor("#cccccc"));
        pwdText1.setRectChooseColor(Color.parseColor("#cccccc"));
        showDilog = (RelativeLayout) findViewById(R.id.showDilog);
        pwdText1.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String s) {
                pwd1 = s;
            }
        });

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // This first tab is selected before the listener below is attached, so it triggers no
        // request; the first load comes from onResume, which runs after onCreate, with status
        // still 1.
        mTabLayout.addTab(mTabLayout.newTab().setText("未使用"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("已使用"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    status = 1;
                    getOilRatio();

                } else if (tab.getPosition() == 1) {
                    status = 2;
                    getOilRatio();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        onLoad();
    }

    /**
     * 停止刷新，加载更多
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = format.format(now);
        vlist.setRefreshTime(time);
    }


    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(true);
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the current tab's coupons on first display and again whenever the
        // screen returns to the foreground.
        getOilRatio();

    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        pageNum++;
    }

    public void getOilRatio() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", framework.common.Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(framework.common.Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(framework.common.Constant.userId, ""));
        map.put("status", status);
        MyService.getOilRatio(mContext, map, new ResponseCallback<OildModel>() {

            @Override
            public void onSuccess(OildModel oildModel) {
                // Cleared first so rows from one tab's reply never mix with rows from the other
                // tab.
                list.clear();
                if (oildModel != null) {
                    if (oildModel.getList() != null && oildModel.getList().size() > 0) {
                        vlist.setVisibility(View.VISIBLE);
                        showOlidTips.setVisibility(View.GONE);
                        list.addAll(oildModel.getList());
                        // flag is set only when rows arrive; after an empty reply the adapter
                        // keeps its previous flag but has no rows to apply it to.
                        oildAdapter.flag = status;

                    } else {
                        vlist.setVisibility(View.GONE);
                        showOlidTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    vlist.setVisibility(View.GONE);
                    showOlidTips.setVisibility(View.VISIBLE);
                }
                oildAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int i, String s, Exception e) {
                // On failure the list is emptied and the tips view is shown, while vlist keeps
                // whatever visibility it had.
                list.clear();
                oildAdapter.flag = status;
                oildAdapter.notifyDataSetChanged();
                showOlidTips.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showOlidTips:
                startActivity(new Intent(MyOlidActivity.this, OildMapActivity.class));
                // finish removes this screen from the back stack, so pressing Back from the map
                // does not return here.
                finish();
                break;
        }
    }
}

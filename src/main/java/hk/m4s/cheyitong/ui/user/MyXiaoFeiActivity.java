/*
 * Loads the user's consumption records page by page and shows them in two tabbed pull-to-refresh
 * lists, one list view per tab. Selecting a tab sets type and resets to page 1. Pull-to-refresh
 * reloads page 1, and load-more increments pageNum and appends. Both views share one
 * ConsumptionModel list. getData replaces or extends that list, toggles the empty image, turns off
 * load-more once a page comes back shorter than pageSize, and then either builds the adapter for
 * the current type or refreshes it. onLoad runs after every response, success or error, to end
 * both views' refresh and load animations.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ConsumptionModel;
import hk.m4s.cheyitong.service.news.NewsService;
import hk.m4s.cheyitong.ui.adapter.CashRecordsListAdapter;
import hk.m4s.cheyitong.ui.adapter.JiangliRecordListAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的消费
 *
 */
public class MyXiaoFeiActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private CashRecordsListAdapter cashRecordListAdapter;
    private JiangliRecordListAdapter recordListAdapter;
    private TabLayout mTabLayout;
    private LinearLayout show_img;
    private VListView vlist,vlist1;
    /**
     * One-based page index sent with every request: reset to 1 by a tab switch or refresh, raised
     * by load-more, and lowered again when an append fails.
     */
    private int pageNum = 1;
    /**
     * A response holding fewer items than this is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * Shared by both adapters, so clearing it on a first-page load also empties whichever list
     * view is attached.
     */
    private List<ConsumptionModel> list = new ArrayList<>();
    private Context mContext;
    /**
     * "2" selects the first tab (vlist with JiangliRecordListAdapter) and "1" the second (vlist1
     * with CashRecordsListAdapter); it is sent as the request's type and picks which view the
     * response updates.
     */
    private String type = "2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_xiaofei);
        hiddenFooter();
        showGoBackBtn();
        mContext = this;
        setTitleText("我的消费");
        findBaseView();
    }



    public void findBaseView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) findViewById(R.id.vlist);
        vlist1 = (VListView) findViewById(R.id.vlist1);
        // Both views report to this activity, so a refresh or load-more from either one goes
        // through the same onRefresh or onLoadMore and acts on the current type.
        vlist.setXListViewListener(this);
        vlist1.setXListViewListener(this);

        vlist.setOnItemClickListener(clickItem);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText("商城消费"),true);
        mTabLayout.addTab(mTabLayout.newTab().setText("保养消费"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reset before the request so the newly selected tab starts from page 1 rather
                // than the other tab's page.
                pageNum = 1;
                if (tab.getPosition()==0){
                    type = "2";
                    vlist.setVisibility(View.VISIBLE);
                    vlist1.setVisibility(View.GONE);
                    getData("1");
                }else {
                    type = "1";
                    vlist.setVisibility(View.GONE);
                    vlist1.setVisibility(View.VISIBLE);
                    getData("1");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The first tab is added as selected before the listener is attached, so no tab event
        // fires for it; the initial page is requested here with the default type "2".
        onLoad();
        getData("1");
    }

    /**
     * Ends the pull animations on both views, whichever tab is active, and stamps the refresh time
     * as year-month-day hour:minute:second.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();

        vlist1.stopRefresh();
        vlist1.stopLoadMore();

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(dateFormat.format(date));
        vlist1.setRefreshTime(dateFormat.format(date));
    }
    @Override
    public void onRefresh() {
        // Re-enables load-more, which a previous short page may have turned off.
        vlist.setPullLoadEnable(true);
        vlist1.setPullLoadEnable(true);
        pageNum = 1;
        getData("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        vlist1.setPullRefreshEnable(true);
        // Incremented before the request; onError rolls it back so the same page is retried next
        // time.
        pageNum++;
        getData("2");
    }


    /**
     * Attached only to vlist, the first tab's view.
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    /**
     * @param refreshType "1" reloads the first page, "2" appends the next page
     */
    public void getData(final String refreshType) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("pageNum", pageNum);
        // modelType is fixed at "2" while type follows the selected tab.
        params.put("modelType", "2");
        params.put("pageSize", pageSize);
        params.put("type", type);
        NewsService.findUserConsumption(mContext, params, new ResponseCallback<ConsumptionModel>() {
            @Override
            public void onSuccess(ConsumptionModel response) {
                onLoad();

                switch (refreshType) {
                    case "1":
                        // Cleared before the null check, so a null list from the server leaves the
                        // view empty and shows the empty image.
                        list.clear();
                        if (response.getList() != null) {
                            if (response.getList().size() > 0) {
                                show_img.setVisibility(View.GONE);
                            } else {
                                show_img.setVisibility(View.VISIBLE);
                            }
                            list.addAll(response.getList());

                            if (type.equals("2")){
                                // With pageSize 10, a reply of 7 items removes the footer and
                                // disables load-more; a reply of exactly 10 keeps it enabled, and
                                // a later empty page then disables it.
                                if (response.getList().size() < pageSize) {
                                    vlist.removeFooterView();
                                    vlist.setPullLoadEnable(false);
                                } else {
                                    vlist.setPullLoadEnable(true);
                                }
                            }else {
                                if (response.getList().size() < pageSize) {
                                    vlist1.removeFooterView();
                                    vlist1.setPullLoadEnable(false);
                                } else {
                                    vlist1.setPullLoadEnable(true);
                                }
                            }

                        } else {
                            show_img.setVisibility(View.VISIBLE);
                        }

                        break;
                    case "2":
                        if (response.getList() != null) {
                            list.addAll(response.getList());
                            // An append only decides whether paging ends and leaves the empty
                            // image as it was.
                            if (response.getList().size() < pageSize) {
                                if (type.equals("2")){
                                    vlist.removeFooterView();
                                    vlist.setPullLoadEnable(false);
                                }else {
                                    vlist1.removeFooterView();
                                    vlist1.setPullLoadEnable(false);
                                }
                            }
                        }
                        break;
                }

                // A first-page load builds a new adapter over the shared list and attaches it only
                // to the list view of the current type; an append refreshes the attached adapter.
                if (refreshType.equals("2") && type.equals("2") && recordListAdapter != null) {
                    recordListAdapter.notifyDataSetChanged();
                } else if (refreshType.equals("2") && !type.equals("2") && cashRecordListAdapter != null) {
                    cashRecordListAdapter.notifyDataSetChanged();
                } else if (type.equals("2")){
                    recordListAdapter = new JiangliRecordListAdapter(MyXiaoFeiActivity.this,list);
                    vlist.setAdapter(recordListAdapter);
                }else {
                    cashRecordListAdapter = new CashRecordsListAdapter(MyXiaoFeiActivity.this, list);
                    vlist1.setAdapter(cashRecordListAdapter);
                }
            }
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                onLoad();
                // Only an append is rolled back, and the guard keeps pageNum at 1 or above.
                if (refreshType.equals("2") && pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }
}

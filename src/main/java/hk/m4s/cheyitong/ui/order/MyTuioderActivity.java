/*
 * Shows the after-sales screen with two tabs: return/exchange orders in vlist and install records
 * in vlist1, only one of them visible at a time. state records the active tab and routes the
 * pull-to-refresh and load-more callbacks, onLoad and onResume to the matching list. Each list
 * pages through its own counter, pageNum or pageNum1, with the shared pageSize; a short page turns
 * load-more off. An install row is finished through onAlert, which stores the row and opens a
 * confirm dialog whose onItemClick marks the row and calls installTaskEnd.
 */
package hk.m4s.cheyitong.ui.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.InstallModel;
import hk.m4s.cheyitong.model.MyOrderTuiModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.InstallAdapter;
import hk.m4s.cheyitong.ui.adapter.MyTuiOderAdapter;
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
 * 功    能：我的退款订单
 */

public class MyTuioderActivity extends UeBaseActivity implements OnItemClickListener, VListView.IXListViewListener, InstallAdapter.TakeListener {
    private VListView vlist;
    /**
     * vlist holds return/exchange rows and vlist1 install records.
     */
    private VListView vlist1;
    private TabLayout mTabLayout;
    private MyTuiOderAdapter myOderAdapter;
    private InstallAdapter installAdapter;
    /**
     * 分页参数
     */
    private int pageNum = 1;
    /**
     * Shared by both lists; a page with fewer rows than this means there are no further pages.
     */
    private int pageSize = 10;

    /**
     * Page counter for the install list, kept apart from pageNum.
     */
    private int pageNum1 = 1;
    private LinearLayout show_img;
    /**
     * 1 means the return tab is active, 2 the install tab.
     */
    private int state = 1;


    /**
     * 列表集合
     */
    private List<MyOrderTuiModel.ListBean> myjiangLiModelList = new ArrayList<>();
    /**
     * Filled by installTaskList; onItemClick edits rows in it by index.
     */
    private List<InstallModel.ListBean> installList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_tui_order);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("售后服务");
        findBaseView();
        vlist.setPullLoadEnable(false);
    }

    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) findViewById(R.id.vlist);
        vlist1 = (VListView) findViewById(R.id.vlist1);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        vlist.setXListViewListener(this);
        // Pull refresh and load-more start disabled on the return list; a full first page turns
        // load-more on.
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);
        //设置tab方式为固定标签
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab is selected while being added, before the listener is attached, so no tab
        // callback fires; the first data load comes from onResume.
        mTabLayout.addTab(mTabLayout.newTab().setText("退货/换货"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("安装记录"));
        myOderAdapter = new MyTuiOderAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);

        installAdapter = new InstallAdapter(this, installList);
        vlist1.setAdapter(installAdapter);
        vlist1.setXListViewListener(this);
        // This activity is registered as the adapter's TakeListener; onAlert below is that
        // callback.
        installAdapter.registerListener(this);
        onLoad();
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each switch swaps the visible list, updates state and requests a first page.
                // installTaskList uses pageNum1 as it stands, without resetting it.
                if (tab.getPosition() == 0) {
                    vlist.setVisibility(View.VISIBLE);
                    vlist1.setVisibility(View.GONE);
                    state = 1;
                    findUserReturnOrder("1");
                } else if (tab.getPosition() == 1) {
                    vlist.setVisibility(View.GONE);
                    vlist1.setVisibility(View.VISIBLE);
                    state = 2;
                    installTaskList("1");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onLoad() {
        // Stops the refresh and load-more indicators of the active list and stamps the current
        // time as the last refresh. Only the install branch turns pull refresh back on after
        // onLoadMore disabled it.
        if (state == 1) {
            vlist.stopRefresh();
            vlist.stopLoadMore();
            Date date = new Date(System.currentTimeMillis());//获取当前时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            vlist.setRefreshTime(format.format(date));
        } else {
            vlist1.stopRefresh();
            vlist1.stopLoadMore();
            Date date = new Date(System.currentTimeMillis());//获取当前时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            vlist1.setRefreshTime(format.format(date));
            vlist1.setPullRefreshEnable(true);

        }
    }

    @Override
    public void onRefresh() {
        if (state == 1) {
            // Load-more is off while refreshing; the success callback turns it back on after a
            // full page.
            vlist.setPullLoadEnable(false);
            pageNum = 1;
            findUserReturnOrder("1");
        } else {
            vlist1.setPullLoadEnable(false);
            pageNum1 = 1;
            installTaskList("1");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, for example after
        // HuanShopActivity opens it. The return list is reloaded only while the return tab is
        // shown.
        if (state == 1) {
            findUserReturnOrder("1");
        }
    }

    @Override
    public void onLoadMore() {
        if (state == 1) {
            // Refresh is off while loading more. The page advances before the request and an error
            // steps it back, so pageNum 2 becomes 3 and returns to 2 if the call fails.
            vlist.setPullRefreshEnable(false);
            pageNum = pageNum + 1;
            findUserReturnOrder("2");
        } else {
            vlist1.setPullRefreshEnable(false);
            pageNum1 = pageNum1 + 1;
            installTaskList("2");
        }

    }

    /**
     * Paged by pageNum and pageSize. Type "1" loads the first page and replaces the list; type "2"
     * appends the page that onLoadMore asked for.
     */
    public void findUserReturnOrder(final String refreshType) {
        if (refreshType.equals("1")) {
            pageNum = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        MyService.findUserReturnOrder(this, map, new ResponseCallback<MyOrderTuiModel>() {
            @Override
            public void onSuccess(MyOrderTuiModel data) {
                onLoad();
                // A null list only ends the indicators through onLoad; the adapter is not
                // notified.
                if (data.getList() != null) {
                    switch (refreshType) {
                        case "1":
                            myjiangLiModelList.clear();
                            if (data.getList() != null) {
                                for (int i = 0; i < data.getList().size(); i++) {
                                    MyOrderTuiModel.ListBean model = data.getList().get(i);
                                    // Only rows with deleteStatus 0 are kept, but the page-size
                                    // check counts all rows returned: 10 rows with 2 deleted show
                                    // 8 and still enable load-more.
                                    if (model.getDeleteStatus() == 0) {
                                        myjiangLiModelList.add(model);
                                    }
                                }
                                // The empty-state image shows when no visible rows remain.
                                show_img.setVisibility(myjiangLiModelList.isEmpty() ? View.VISIBLE : View.GONE);
                                if (data.getList().size() < pageSize) {
                                    vlist.removeFooterView();
                                    vlist.setPullLoadEnable(false);
                                } else {
                                    vlist.setPullLoadEnable(true);
                                }
                            } else {
                                show_img.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "2":
                            // Appended pages are filtered the same way and never change show_img.
                            for (MyOrderTuiModel.ListBean model : data.getList()) {
                                if (model.getDeleteStatus() == 0) {
                                    myjiangLiModelList.add(model);
                                }
                            }
                            if (data.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                    }
                    myOderAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                onLoad();
                if (refreshType.equals("2")) {
                    // Undoes the increment made in onLoadMore.
                    pageNum--;
                }
            }
        });

    }


    public void update() {
        findUserReturnOrder("1");
    }

    public void installTaskList(final String refreshType) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("pageNum", pageNum1);
        map.put("pageSize", pageSize);
        MyService.installTaskList(this, map, new ResponseCallback<InstallModel>() {
            @Override
            public void onSuccess(InstallModel data) {
                onLoad();
                if (data.getList() != null) {
                    switch (refreshType) {
                        case "1":
                            // A first page replaces the whole install list; show_img follows the
                            // count of rows returned.
                            installList.clear();
                            if (data.getList() != null) {
                                if (data.getList().size() > 0) {
                                    show_img.setVisibility(View.GONE);
                                } else {
                                    show_img.setVisibility(View.VISIBLE);
                                }
                                installList.addAll(data.getList());

                                if (data.getList().size() < pageSize) {
                                    vlist1.removeFooterView();
                                    vlist1.setPullLoadEnable(false);
                                } else {
                                    vlist1.setPullLoadEnable(true);
                                }
                            } else {
                                show_img.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "2":
                            // Appended install pages are added with no page-size check, so
                            // load-more keeps its current setting.
                            installList.addAll(data.getList());
                            break;
                    }

                    installAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                onLoad();
                if ("2".equals(refreshType)) {
                    // Undoes the increment made in onLoadMore.
                    pageNum1 = pageNum1 - 1;
                }
            }
        });
    }

    /**
     * nums is the row index and models the row from the last onAlert; onItemClick reads both.
     */
    int nums;
    InstallModel.ListBean models;

    @Override
    public void onAlert(int nums, InstallModel.ListBean models) {
        this.models = models;
        this.nums = nums;
        // The dialog has one other button besides "取消", and this activity is its listener, so the
        // choice arrives in onItemClick.
        new AlertView("温馨提醒", "安装是否完成", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position -1 returns without change; 0, the index of the single "确定" button, ends the
        // task for the stored row.
        if (position == -1) {
            return;
        }
        if (position == 0 && models != null) {
            // The row shows task_state 3 at once, before the request is sent. A failed request
            // reloads the install list.
            InstallModel.ListBean model = installList.get(nums);
            model.setTask_state(3);
            installList.set(nums, model);
            installAdapter.notifyDataSetChanged();
            installTaskEnd(models.getId() + "");
        }
    }

    public void installTaskEnd(String taskLotId) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // The stored row's id is sent as a string under installId.
        map.put("installId", taskLotId);
        MyService.installTaskEnd(this, map, new ResponseCallback<InstallModel>() {
            @Override
            public void onSuccess(InstallModel data) {
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // On success the row keeps its early task_state 3; on error load-more is turned
                // off and the list reloads from page 1 with the server's state.
                vlist1.setPullLoadEnable(false);
                pageNum1 = 1;
                installTaskList("1");
            }
        });
    }
}

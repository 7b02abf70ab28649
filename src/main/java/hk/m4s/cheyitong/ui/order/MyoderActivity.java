/*
 * Shows the user's orders filtered by the "state" intent extra, reloading them on every onResume
 * and whenever update is called. findBaseView binds the adapter to a list that findOrderListByUser
 * refills in place, and a placeholder view appears when the server returns no orders.
 */
package hk.m4s.cheyitong.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.MyOderAdapter;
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
 * 订单列表
 */
public class MyoderActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private MyOderAdapter myOderAdapter;
    private VListView vlist;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * getStringExtra yields null when the "state" extra is absent, so the request may carry a null
     * filter.
     */
    private String state = "";
    /**
     * Shared by reference with the adapter; every response clears and refills it.
     */
    private List<MyOrderModels.ShopBean> myjiangLiModelList = new ArrayList<>();
    private LinearLayout show_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_order);
        hiddenFooter();
        showGoBackBtn();
        String title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("state");
        setTitleText(title);
        // Must follow baseSetContentView, because findBaseView looks up views in that layout.
        findBaseView();
        vlist.setPullLoadEnable(false);
    }


    /**
     * 实例化
     */
    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        // Both pull gestures start disabled, so onRefresh and onLoadMore only fire if they are
        // enabled later.
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);

        myOderAdapter = new MyOderAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        onLoad();
    }

    /**
     * 停止刷新并更新刷新时间
     */
    private void onLoad() {
        // Ends any running refresh or load-more animation before stamping the header with the
        // current time.
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String str = simpleDateFormat.format(date);
        vlist.setRefreshTime(str);
    }

    @Override
    public void onRefresh() {
        // Turns off load-more and resets paging to the first page.
        vlist.setPullLoadEnable(false);
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made on other screens when the user returns.
        findOrderListByUser();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(false);
        pageNum += 1;
    }

    /**
     * 订单数据接口
     */
    public void findOrderListByUser() {
        Map<String, Object> param = new HashMap<>();
        param.put("device_type", Constant.device_type);
        // Token and userId come from shared preferences and default to "" when not stored.
        param.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        param.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        param.put("state", state);
        MyService.findOrderListByUsers(this, param, new ResponseCallback<MyOrderModels>() {
            @Override
            public void onSuccess(MyOrderModels oildNumModel) {
                // Clearing first makes repeated loads replace the rows instead of appending to
                // them.
                myjiangLiModelList.clear();
                // A null or empty list shows the placeholder.
                if (oildNumModel.getList() != null && !oildNumModel.getList().isEmpty()) {
                    show_img.setVisibility(View.GONE);
                    myjiangLiModelList.addAll(oildNumModel.getList());
                } else {
                    show_img.setVisibility(View.VISIBLE);
                }
                myOderAdapter.notifyDataSetChanged();
            }

            // On error the list and the placeholder keep whatever the previous load left.
            @Override
            public void onError(Response response, int stastusCode, String grantMsg, Exception e) {

            }
        });
    }

    /**
     * 刷新数据
     */
    public void update() {
        // Runs the same request as onResume, replacing the current rows.
        findOrderListByUser();
    }

}

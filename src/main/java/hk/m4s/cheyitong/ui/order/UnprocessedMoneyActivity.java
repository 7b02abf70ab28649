/*
 * Shows a list of orders for the state passed in the intent, using the intent's title as the
 * screen title. Each time the screen resumes it requests the list again, then clears and refills
 * the list shared with the adapter. When nothing comes back it shows an empty-state view instead.
 * Pull-to-refresh and load-more are switched off, so onRefresh and onLoadMore only reset or step
 * the page counter.
 */
package hk.m4s.cheyitong.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.MyUnprocessedMoneyAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class UnprocessedMoneyActivity extends UeBaseActivity implements VListView.IXListViewListener {

    /**
     * Page counter that onRefresh resets to 1 and onLoadMore increments.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private VListView vlist;
    private MyUnprocessedMoneyAdapter myOderAdapter;
    private TextView selct_price, selct_buy;
    private LinearLayout show_img;
    private String state = "";
    /**
     * Backs myOderAdapter; it is refilled in place so that the adapter keeps the same list
     * instance.
     */
    private List<MyOrderModels.ShopBean> myjiangLiModelList = new ArrayList<MyOrderModels.ShopBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_waite_money);
        hiddenFooter();
        showGoBackBtn();
        String titles = getIntent().getStringExtra("title");
        // state is sent as the filter in findOrderListByUser; a missing extra leaves it null.
        state = getIntent().getStringExtra("state");
        setTitleText(titles);
        findBaseView();
        vlist.setPullLoadEnable(false);
    }

    public void findBaseView() {
        vlist = findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);
        selct_price = findViewById(R.id.selct_price);
        selct_buy = findViewById(R.id.selct_buy);
        show_img = findViewById(R.id.show_img);
        myOderAdapter = new MyUnprocessedMoneyAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        // Called here only to stop any running refresh indicator and to stamp the refresh time.
        onLoad();
    }

    private void onLoad() {//加载
        vlist.stopRefresh();
        vlist.stopLoadMore();
        // The shown refresh time is the current time formatted as yyyy-MM-dd HH:mm:ss.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(format.format(date));
    }

    public void onRefresh() {//刷新
        vlist.setPullLoadEnable(false);
        pageNum = 1;
    }

    /**
     * Fetching on every resume, not only in onCreate, reloads the list when the user comes back
     * from another screen.
     */
    protected void onResume() {
        super.onResume();
        findOrderListByUser();
    }

    public void onLoadMore() {//加载更多
        vlist.setPullRefreshEnable(false);
        pageNum++;
    }

    /**
     * Rounds half up at the given number of decimals: scale by 10^precision, add 0.5, floor, then
     * scale back. For example, 1.236 at precision 2 gives 123.6 + 0.5 = 124.1, which floors to 124
     * and becomes 1.24. Halves on negative values round toward positive infinity, so -1.5 at
     * precision 0 gives -1.
     */
    public static Double roundDouble(double val, int precision) {
        Double ret = null;
        try {
            double factor = Math.pow(10, precision);
            ret = Math.floor(val * factor + 0.5) / factor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 按状态获取订单列表
     */
    public void findOrderListByUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("state", state);
        MyService.findOrderListByUsers(this, map, new ResponseCallback<MyOrderModels>() {
            @Override
            public void onSuccess(MyOrderModels indexModel) {
                // Clearing before adding avoids duplicate rows when onResume fetches again; a
                // missing or empty list shows show_img instead.
                myjiangLiModelList.clear();
                if (indexModel.getList() != null && indexModel.getList().size() > 0) {
                    show_img.setVisibility(View.GONE);
                    myjiangLiModelList.addAll(indexModel.getList());
                } else {
                    show_img.setVisibility(View.VISIBLE);
                }
                myOderAdapter.notifyDataSetChanged();
            }

            // On error, the previous rows and the empty-state visibility stay as they were.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

}

/*
 * Lists the user's orders filtered by the "state" extra, with the screen title taken from the
 * "title" extra. findBaseView binds the VListView to an adapter over myjiangLiModelList and turns
 * off both pull refresh and load-more. onResume fetches the list each time, so returning to the
 * screen reloads it. Each successful response replaces the shared list's contents and toggles
 * show_img for the empty case.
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
import hk.m4s.cheyitong.ui.adapter.MyCollectingGoodsAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class CollectingGoodsActivity extends UeBaseActivity implements
        VListView.IXListViewListener {

    private MyCollectingGoodsAdapter myOderAdapter;
    private VListView vlist;
    private int pageNum = 1;
    private int pageSize = 10;
    private TextView selct_price, selct_buy;
    private LinearLayout show_img;
    /**
     * Filter sent as "state" in every request. It is read from the intent in onCreate, before
     * findBaseView runs.
     */
    private String state="";
    private List<MyOrderModels.ShopBean> myjiangLiModelList = new ArrayList<MyOrderModels.ShopBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_waite_money);
        hiddenFooter();
        showGoBackBtn();
        String title = getIntent().getStringExtra("title");
        state=getIntent().getStringExtra("state");
        setTitleText(title);
        findBaseView();
        vlist.setPullLoadEnable(false);
    }

    public void findBaseView() {
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);
        selct_price = (TextView) findViewById(R.id.selct_price);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        myOderAdapter = new MyCollectingGoodsAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        onLoad();
    }

    /**
     * Ends any running refresh or load-more animation and stamps the current time on the list,
     * formatted as yyyy-MM-dd HH:mm:ss.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        vlist.setRefreshTime(sdf.format(date));
    }


    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(false);
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        findOrderListByUser();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(false);
        pageNum++;
    }

    /**
     * Rounds half up to the given number of decimal places by scaling, adding 0.5 and flooring.
     * For 3.14159 at precision 2: 314.159 + 0.5 = 314.659, which floors to 314, giving 3.14.
     * Halves go toward positive infinity, so -2.5 at precision 0 gives floor(-2.0) = -2.
     */
    public static Double roundDouble(double value, int precision) {
        try {
            double scale = Math.pow(10, precision);
            return Math.floor(value * scale + 0.5d) / scale;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void findOrderListByUser() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", Constant.device_type);
        params.put("token", SharedPreferencesUtils
                .getSharedPreferences(Constant.token, ""));
        params.put("userId", SharedPreferencesUtils
                .getSharedPreferences(Constant.userId, ""));
        params.put("state", state);
        MyService.findOrderListByUsers(CollectingGoodsActivity.this, params, new ResponseCallback<MyOrderModels>() {
            @Override
            public void onSuccess(MyOrderModels models) {
                // The list is cleared first, so each resume replaces the rows instead of
                // appending. A null or empty list shows show_img and leaves the adapter empty.
                // Errors change nothing on screen.
                myjiangLiModelList.clear();
                if (models.getList() != null && models.getList().size() > 0) {
                    show_img.setVisibility(View.GONE);
                    myjiangLiModelList.addAll(models.getList());
                } else {
                    show_img.setVisibility(View.VISIBLE);
                }

                myOderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }
}

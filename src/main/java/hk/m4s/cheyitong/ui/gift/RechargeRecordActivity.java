/*
 * Shows a paged list of recharge records for one card, requested from
 * AccountSerive.getUserCardOrderList with the card id taken from the launching intent. onCreate,
 * onResume and pull-to-refresh reset to page 1 and replace the list, while load-more advances
 * pageNum and appends. Each reply stops the pull indicators, and a first page that comes back
 * empty shows the empty-records tip. Load-more is switched off once the list size reaches the
 * total reported by the server.
 */
package hk.m4s.cheyitong.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.RechargeModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.RechargeRecordListAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class RechargeRecordActivity extends UeBaseActivity implements VListView.IXListViewListener {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and the adapter
     * is then notified, never replaced.
     */
    private List<RechargeModel.ListBean> newsList = new ArrayList<>();
    private VListView vlist;
    private RechargeRecordListAdapter adapter;
    private String lastId = "0";
    Context context;
    /**
     * Page to request next; onLoadMore raises it before the request, and onError lowers it again
     * for a failed load-more.
     */
    private int pageNum = 1;
    /**
     * With 10 rows per page, page 3 covers rows 21 to 30.
     */
    private int pageSize = 10;
    private Handler handler;

    private String gasUserCardId;
    private LinearLayout showOlidTips;//暂时还没有（加油）记录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_rechargerecord);
        setTitleText("充值记录");
        hiddenFooter();
        showGoBackBtn();
        context = this;

        vlist = (VListView)findViewById(R.id.listView);
        showOlidTips = (LinearLayout) findViewById(R.id.showTips);
        vlist.setXListViewListener(this);
        adapter = new RechargeRecordListAdapter(context, newsList);
        vlist.setAdapter(adapter);
        // Sent unchanged as the gasUserCardId request parameter, so a missing extra sends null.
        gasUserCardId = getIntent().getStringExtra("gasUserCardId");
        // Called before the first request so the refresh header already shows a time.
        onLoad();
        getData("1");
    }



    /**
     * Runs on every response, even when the list in it is null or the request failed, so the pull
     * indicators stop whenever a reply arrives.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        vlist.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));
    }

    @Override
    public void onRefresh() {
        // Reset before getData because getData reads pageNum when it builds the request.
        pageNum = 1;
        getData("1");
        vlist.setPullLoadEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // Raised first so the request asks for the next page, for example 1 becoming 2 after the
        // first screen.
        pageNum ++;
        getData("2");
    }

    /**
     * refreshType "1" replaces the list with the returned page, and "2" appends it to the rows
     * already shown.
     */
    public void getData(final String refreshType){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type",Constant.device_type);
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        params.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        params.put("gasUserCardId", gasUserCardId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        AccountSerive.getUserCardOrderList(context, params, new ResponseCallback<RechargeModel>() {
            @Override
            public void onSuccess(RechargeModel incomeDetailedModel) {
                onLoad();
                // A null list changes nothing, and the adapter is not notified.
                if(incomeDetailedModel.getList()!=null){
                    switch (refreshType) {
                        case "1":
                            if(incomeDetailedModel.getList().size()>0){
                                showOlidTips.setVisibility(View.GONE);
                            } else {
                                showOlidTips.setVisibility(View.VISIBLE);
                            }
                            newsList.clear();
                            newsList.addAll(incomeDetailedModel.getList());
                            // Once the list holds all total rows, the footer is removed and
                            // load-more is turned off; otherwise both come back on.
                            if (newsList.size()>=incomeDetailedModel.getTotal()){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.showFooterView();
                                vlist.setPullLoadEnable(true);
                            }
                            break;

                        case "2":
                            // Appending only ever turns load-more off. Example: with a total of
                            // 23, page 3 brings the list to 23, and 23 >= 23 removes the footer.
                            newsList.addAll(incomeDetailedModel.getList());
                            if (newsList.size()>=incomeDetailedModel.getTotal()){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                onLoad();
                if ("2".equals(refreshType)) {
                    // Rolling back means the next load-more asks for the same page again instead
                    // of skipping it.
                    pageNum--;
                }
            }
        });
    }


}

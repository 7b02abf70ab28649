/*
 * Shows a paged, pull-to-refresh list of consumption records fetched from
 * NewsService.findUserConsumption with type "2". The page title comes from the "title" extra. Page
 * numbers start at 0: onRefresh goes back to page 0 in mode "1", and onLoadMore moves to the next
 * page in mode "2". The callback replaces or appends rows and shows an empty-state layout when a
 * first page has nothing. It turns off load-more on a short page and steps the page back when a
 * load-more fails.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ConsumptionModel;
import hk.m4s.cheyitong.service.news.NewsService;
import hk.m4s.cheyitong.ui.adapter.CashRecordListAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/*
*  消费记录
* */
public class CheCashRecordActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private Context context;
    private List<ConsumptionModel> list = new ArrayList<>();
    /**
     * Pages are numbered from 0 here: the first request sends 0 and the first load-more sends 1.
     */
    private int pageNum = 0, pageSize = 10;
    private VListView vlist;
    private LinearLayout show_img;
    private TextView tipsText;
    private CashRecordListAdapter cashRecordListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.acyivity_che_cash_list);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText(getIntent().getStringExtra("title"));
        findBaseView();
    }

    private void findBaseView() {
        tipsText = findViewById(R.id.tipsText);
        show_img = findViewById(R.id.show_img);
        // The empty-state text is set before any data arrives, so it is already in place when
        // show_img becomes visible.
        tipsText.setText("暂时没有奖励消费记录");
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setOnItemClickListener(clickItem);
        cashRecordListAdapter = new CashRecordListAdapter(context, list);
        vlist.setAdapter(cashRecordListAdapter);
        getData("1");
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        }
    };

    /**
     * Called on both success and error, so neither indicator stays active after a request ends.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date1 = format.format(date);
        vlist.setRefreshTime(date1);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned back on because an earlier short page may have turned it off; the
        // page is reset to 0, not 1.
        vlist.setPullLoadEnable(true);
        this.pageNum = 0;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        pageNum += 1;
        getData("2");
    }


    /**
     * Mode "1" replaces the list and mode "2" appends to it; the request uses whatever pageNum the
     * caller has already set.
     */
    public void getData(String refreshType) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("pageNum", pageNum);
        map.put("modelType", "1");
        map.put("pageSize", pageSize);
        map.put("type", "2");
        NewsService.findUserConsumption(context, map, new ResponseCallback<ConsumptionModel>() {
            @Override
            public void onSuccess(ConsumptionModel data) {
                onLoad();
                switch (refreshType) {
                    case "1":
                        list.clear();
                        // A null list and an empty list both show the empty state here. In that
                        // case load-more is left in whatever state onRefresh set.
                        if (data.getList() != null && data.getList().size() > 0) {
                            show_img.setVisibility(View.GONE);
                            list.addAll(data.getList());
                            // With pageSize 10, a first page of 4 rows removes the footer and
                            // turns off load-more, while 10 rows keep it on.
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
                        if (data.getList() != null) {
                            list.addAll(data.getList());
                            // An empty page in append mode counts as short (0 < 10) and ends
                            // paging.
                            if (data.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                        }
                        break;
                }
                cashRecordListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                onLoad();
                // Undoes the step from onLoadMore: if the request for page 2 fails, pageNum
                // returns to 1, so the next load-more asks for page 2 again.
                if ("2".equals(refreshType)) {
                    pageNum -= 1;
                }
            }
        });
    }
}

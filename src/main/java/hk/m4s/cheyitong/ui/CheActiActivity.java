/*
 * Shows garage activity news in a pull-to-refresh list and opens a tapped item in WebViewActivity.
 * findGarageNews sends the current pageNum and pageSize, and its refreshType "1" replaces the list
 * while "2" appends a page. onRefresh and onResume reset pageNum to 1, onLoadMore increments it
 * before asking, and a failed load-more rolls it back. Every reply, success or error, passes
 * through onLoad, which ends the list's refresh and load-more states.
 */
package hk.m4s.cheyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.loading.lib.LoadingLayout;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AcountMoney;
import hk.m4s.cheyitong.service.news.NewsService;
import hk.m4s.cheyitong.ui.adapter.CheAcAdapter;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class CheActiActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private CheAcAdapter adapter;
    /**
     * Backing list shared with the adapter. It is only changed in place with clear and addAll,
     * never reassigned, so the adapter always sees the current items.
     */
    private List<AcountMoney.Garage> garageList=new ArrayList<>();

    private String lastId="0";
    private int pageNum=1;
    /**
     * Sent to the server as the page size, and also the limit below which a page counts as the
     * last one.
     */
    private int pageSize=10;

    private VListView vlist;
    private LinearLayout showOlidTips;
    private Handler handler;
    private LoadingLayout loading;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_che_ac);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("活动");
        context=this;
        showOlidTips=(LinearLayout) findViewById(R.id.showOlidTips);
        vlist = (VListView) findViewById(R.id.vlist);
        adapter=new CheAcAdapter(this,garageList);
        vlist.setAdapter(adapter);
        vlist.setOnItemClickListener(clickItem);
        findGarageNews("1");
    }

    /**
     * Ends both pull states and shows the current time as year-month-day hours:minutes:seconds as
     * the last refresh time.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date=new Date(System.currentTimeMillis());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(sdf.format(date));
    }

    @Override
    public void onRefresh() {
        // The page number is reset to the first page before the request map is built inside
        // findGarageNews, so the refresh and later load-more requests start from page 1.
        pageNum=1;
        findGarageNews("1");
        // Turns load-more back on, since a short page may have switched it off.
        vlist.setPullLoadEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen returns to the front, replacing any pages added
        // by load-more.
        pageNum=1;
        findGarageNews("1");
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // The page number moves forward before the request; onError moves it back if the request
        // fails.
        pageNum++;
        findGarageNews("2");
    }


    /**
     * 车商活动资讯
     * @param refreshType 刷新类型
     */

    public void findGarageNews(String refreshType) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);//设备类型
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        // pageNum is read when the map is built, so callers must set it before calling
        // findGarageNews.
        map.put("pageNum",pageNum);
        map.put("pageSize", pageSize);

        NewsService.findGarageNews(this, map, new ResponseCallback<AcountMoney>() {
            @Override
            public void onSuccess(AcountMoney money) {
                onLoad();
                // A null garage list shows the empty tip and leaves the items already shown
                // untouched.
                if (money.getGarage() != null) {
                    switch (refreshType) {
                        case "1":
                            if (money.getGarage().size() > 0) {
                                showOlidTips.setVisibility(View.GONE);
                            } else {
                                showOlidTips.setVisibility(View.VISIBLE);
                            }
                            // A refresh replaces everything on screen with the first page.
                            garageList.clear();
                            garageList.addAll(money.getGarage());
                            // On a refresh, load-more is switched off when the server returns
                            // fewer than pageSize items, e.g. 7 with pageSize 10.
                            if (money.getGarage().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.showFooterView();
                                vlist.setPullLoadEnable(true);
                            }
                            break;

                        case "2":
                            // Load-more appends the page. A page shorter than pageSize, for
                            // example 3 items when pageSize is 10, is treated as the last, and the
                            // footer is removed.
                            garageList.addAll(money.getGarage());
                            if (money.getGarage().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                    }
                    // Runs for both refresh types once the list has changed, so the rows redraw
                    // from garageList.
                    adapter.notifyDataSetChanged();
                } else {
                    showOlidTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                onLoad();
                if ("2".equals(refreshType)) {
                    // Only a failed load-more rolls back, for example from 3 to 2, so the next
                    // load-more asks for the same page again.
                    pageNum--;
                }
            }
        });


    }


    AdapterView.OnItemClickListener clickItem=new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Item positions are one ahead of list indexes, so position 1 opens garageList.get(0).
            AcountMoney.Garage garageModel = garageList.get(position-1);

            Intent intent=new Intent(CheActiActivity.this, WebViewActivity.class);
            intent.putExtra("title","详情");
            intent.putExtra("show","1");
            intent.putExtra("url",garageModel.getURL());
            startActivity(intent);

        }
    };
}

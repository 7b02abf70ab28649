/*
 * Shows a paged, pull-to-refresh list of items fetched from NewsService.carClassList. onCreate
 * loads page 1 in mode "1". onRefresh resets to page 1 and reloads in mode "1", and onLoadMore
 * moves to the next page and requests mode "2". The callback replaces the list in mode "1" and
 * appends in mode "2". It turns off load-more once a page comes back short, and it undoes the page
 * step when a load-more fails. Tapping a row opens CarEduDetaileActivity with that item's id.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import hk.m4s.cheyitong.ui.adapter.CarEduAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class CarEduClassActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private Context context;
    /**
     * Pages are numbered from 1 here. pageSize is both sent to the server and used to detect the
     * last page.
     */
    private int pageNum = 1, pageSize = 10;
    private VListView vListView;
    private LinearLayout showOlidTips;
    private CarEduAdapter carEduAdapter;
    private List<ConsumptionModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_caredu);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("车主课堂");
        context = this;
        vListView = (VListView) findViewById(R.id.vlist);
        showOlidTips = findViewById(R.id.showOlidTips);
        vListView.setXListViewListener(this);
        vListView.setOnItemClickListener(clickItem);
        carEduAdapter = new CarEduAdapter(context, list);
        vListView.setAdapter(carEduAdapter);
        getData("1");
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The position is offset by one: position 1 maps to list index 0.
            ConsumptionModel model = list.get(position - 1);
            Intent intent = new Intent(CarEduClassActivity.this, CarEduDetaileActivity.class);
            intent.putExtra("id", "" + model.getId());
            startActivity(intent);
        }
    };

    /**
     * Called on both success and error, so the refresh and load-more indicators stop either way.
     * The refresh time is stamped as yyyy-MM-dd HH:mm:ss.
     */
    private void onLoad() {
        vListView.stopRefresh();
        vListView.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date1 = format.format(date);
        vListView.setRefreshTime(date1);
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, because a short page from an earlier load may have turned it off.
        vListView.setPullLoadEnable(true);
        this.pageNum = 1;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        vListView.setPullRefreshEnable(true);
        pageNum += 1;
        getData("2");
    }

    /**
     * refreshType "1" replaces the list with page pageNum, and "2" appends it. pageNum must
     * already be set by the caller.
     */
    public void getData(String refreshType) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("pageNum", pageNum);
        map.put("modelType", "1");
        map.put("pageSize", pageSize);
        map.put("type", "1");
        NewsService.carClassList(context, map, new ResponseCallback<ConsumptionModel>() {
            @Override
            public void onSuccess(ConsumptionModel data) {
                onLoad();
                switch (refreshType) {
                    case "1":
                        list.clear();
                        if (data.getList() != null) {
                            if (data.getList().size() > 0) {
                                showOlidTips.setVisibility(View.GONE);
                                list.addAll(data.getList());
                            } else {
                                showOlidTips.setVisibility(View.VISIBLE);
                            }
                            // With pageSize 10, a page of 7 items removes the footer and turns off
                            // load-more. A page of exactly 10 keeps it on, so one more request is
                            // needed to find the end.
                            if (data.getList().size() < pageSize) {
                                vListView.removeFooterView();
                                vListView.setPullLoadEnable(false);
                            } else {
                                vListView.setPullLoadEnable(true);
                            }
                        } else {
                            // A null list shows the empty tip; the list was already cleared above,
                            // so the old rows disappear as well.
                            showOlidTips.setVisibility(View.VISIBLE);
                        }

                        break;
                    case "2":
                        if (data.getList() != null) {
                            list.addAll(data.getList());
                            // In append mode an empty page (0 < 10) also turns off load-more, but
                            // the empty tip is left as it is.
                            if (data.getList().size() < pageSize) {
                                vListView.removeFooterView();
                                vListView.setPullLoadEnable(false);
                            }
                        }
                        break;
                }
                // Runs after either mode, so the adapter always redraws from the updated shared
                // list.
                carEduAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                onLoad();
                // Rolls the page back so the next load-more asks for the same page again: a failed
                // request for page 3 leaves pageNum at 2, and the next onLoadMore requests 3
                // again.
                if ("2".equals(refreshType)) {
                    pageNum -= 1;
                }
            }
        });
    }
}

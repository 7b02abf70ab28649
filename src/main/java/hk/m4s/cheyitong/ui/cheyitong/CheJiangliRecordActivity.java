/*
 * Shows a paged list of the user's consumption records in a pull-to-refresh VListView, loaded
 * through NewsService.findUserConsumption. The activity is its own refresh and load-more listener.
 * onRefresh resets pageNum to 0 and requests a replace ("1"), and onLoadMore advances pageNum and
 * requests an append ("2"). Both paths share one list that the adapter holds by reference, so each
 * response changes that list in place and then notifies the adapter. A page shorter than pageSize
 * is treated as the last one and turns off pull-to-load.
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

public class CheJiangliRecordActivity extends UeBaseActivity implements VListView.IXListViewListener{
    private Context context;
    private JiangliRecordListAdapter cashRecordListAdapter;
    /**
     * Shared with the adapter built in findBaseView. It must be changed in place and not
     * reassigned, or the adapter would keep showing the old instance.
     */
    private List<ConsumptionModel> list=new ArrayList<>();
    private VListView vlist;
    /**
     * Zero-based page index sent as pageNum. The first load and every refresh use 0, and each
     * load-more adds one before its request.
     */
    private int pageNum = 0;
    /**
     * Also the end-of-data threshold: a response with fewer than 10 items ends paging.
     */
    private int pageSize=10;
    private TextView tipsText;
    private LinearLayout show_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.acyivity_che_cash_list);
        context=this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("奖励消费记录");
        findBaseView();
    }

    private void findBaseView() {
        tipsText=(TextView)findViewById(R.id.tipsText);
        show_img=(LinearLayout)findViewById(R.id.show_img);
        tipsText.setText("暂时没有现金消费记录");
        vlist=(VListView)findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setOnItemClickListener(clickItem);
        cashRecordListAdapter=new JiangliRecordListAdapter(context,list);
        vlist.setAdapter(cashRecordListAdapter);
        // The first load runs as a refresh, so the list is cleared and the empty placeholder is
        // decided from the first page.
        getData("1");
    }


    /**
     * Called first in both the success and the error callback, so the header and footer spinners
     * stop whatever the outcome; then it stamps the current time as the refresh time.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date=new Date(System.currentTimeMillis());
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(format.format(date));
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which a short page may have turned off, because paging restarts
        // from page 0.
        vlist.setPullLoadEnable(true);
        pageNum=0;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // Incremented before the request, and onError undoes it so a failed page is retried with
        // the same number. Example: pageNum 2, load-more sets 3, the request fails, and it goes
        // back to 2.
        pageNum++;
        getData("2");
    }
    AdapterView.OnItemClickListener clickItem=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    /**
     * refreshType "1" replaces the list contents and "2" appends to them; any other value changes
     * nothing except the adapter notify.
     */
    public void getData(final String refreshType){
        Map<String,Object> bizParams = new HashMap<String,Object>();
        bizParams.put("device_type", Constant.device_type);
        bizParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        bizParams.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        bizParams.put("pageNum",pageNum);
        bizParams.put("modelType","1");
        bizParams.put("pageSize",pageSize);
        bizParams.put("type","1");
        NewsService.findUserConsumption(context, bizParams, new ResponseCallback<ConsumptionModel>() {
            @Override
            public void onSuccess(ConsumptionModel consumptionModel) {
                onLoad();
                // Example with pageSize 10: a refresh returning 4 items shows them, removes the
                // footer and blocks further load-more, while one returning 10 items keeps
                // load-more enabled.
                switch (refreshType) {
                    case "1":
                        list.clear();
                        if (consumptionModel.getList() != null) {
                            // The placeholder is shown only when the first page comes back empty.
                            show_img.setVisibility(consumptionModel.getList().isEmpty() ? View.VISIBLE : View.GONE);
                            list.addAll(consumptionModel.getList());
                            if (consumptionModel.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.setPullLoadEnable(true);
                            }
                        } else {
                            // A null list shows the placeholder, as an empty one does above.
                            show_img.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "2":
                        // Appends keep the existing rows and leave the placeholder alone; a full
                        // page leaves load-more as it was.
                        if (consumptionModel.getList() != null) {
                            list.addAll(consumptionModel.getList());
                            if (consumptionModel.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                        }
                        break;
                }
                cashRecordListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                onLoad();
                if ("2".equals(refreshType)) {
                    pageNum--;
                }
            }
        });
    }

}

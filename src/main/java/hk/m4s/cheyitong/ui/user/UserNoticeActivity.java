/*
 * Shows the signed-in user's system notices as a paged pull-to-refresh list, and opens a notice's
 * detail after marking it read. getData posts the stored token and userId with pageNum and
 * pageSize. Refresh type "1" replaces newsList with page one, while "2" appends the next page.
 * newsList is shared by reference with the adapter, so each change to it is followed by
 * notifyDataSetChanged. Tapping a row first calls the read endpoint, and only a successful
 * response opens NoticeDetailActivity.
 */
package hk.m4s.cheyitong.ui.user;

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
import hk.m4s.cheyitong.model.NoticeModel;
import hk.m4s.cheyitong.model.NoticeModelResult;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.notice.NoticeService;
import hk.m4s.cheyitong.ui.adapter.UserNoticeAdapter;
import hk.m4s.cheyitong.ui.event.CheNoticeEvent;
import hk.m4s.cheyitong.views.listview.VListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UserNoticeActivity extends UeBaseActivity implements VListView.IXListViewListener {
    /**
     * Backing list handed to the adapter by reference; it is changed in place and never
     * reassigned.
     */
    private List<NoticeModel> newsList = new ArrayList<>();
    private String lastId = "0";
    Context context;
    private VListView vlist;
    private LoadingLayout loading;
    private UserNoticeAdapter adapter;
    private Handler handler;
    /**
     * One-based page index sent as pageNum; it is reset to 1 on refresh and resume, and advanced
     * before each load-more request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Empty-state view, shown when page one comes back with no notices.
     */
    private LinearLayout showOlidTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_user_notice);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("系统消息");
        context = this;
        showOlidTips= (LinearLayout) findViewById(R.id.showOlidTips);

        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        adapter = new UserNoticeAdapter(this,newsList);
        vlist.setAdapter(adapter);
        vlist.setOnItemClickListener(clickItem);
        // Runs before the first request to stop any spinner and show the current time as the last
        // refresh time.
        onLoad();
        getData("1");
    }
    /**
     * Ends both the pull-down and load-more animations and stamps the list with the current time
     * as yyyy-MM-dd HH:mm:ss; it runs when a request finishes, whether it succeeded or failed.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = sdf.format(date);
        vlist.setRefreshTime(time);
    }
    @Override
    public void onRefresh() {
        pageNum = 1;
        getData("1");
        vlist.setPullLoadEnable(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one each time the screen comes to the foreground; on first start this
        // follows the request from onCreate, so page one is requested twice.
        pageNum = 1;
        getData("1");
    }
    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // The page counter moves ahead before the request is sent; onError moves it back by one.
        pageNum++;
        getData("2");
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
             // List positions run one ahead of newsList indices, so position 1 maps to newsList
             // index 0.
             final NoticeModel easeGroup = newsList.get(i - 1);
            getSysNoticeRead(easeGroup);

            // The event is posted as soon as the row is tapped, before the read request returns.
            EventBus.getDefault().post(new CheNoticeEvent(1));
        }
    };
    /**
     * refreshType "1" replaces the list with the requested page and "2" appends it; any other
     * value changes no data but still triggers notifyDataSetChanged.
     */
    public void getData(final String refreshType) {

        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("device_type", Constant.device_type);
        parames.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        parames.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        parames.put("pageNum", pageNum );
        parames.put("pageSize",pageSize);

        NoticeService.sysNoticeList(context, parames, new ResponseCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(NoticeModelResult model) {
                onLoad();
                // A null notice list leaves newsList and the footer untouched, and the adapter is
                // not notified.
                if(model.getNewslist() != null){
                    switch (refreshType) {
                        case "1":
                            if(model.getNewslist().size()>0){
                                showOlidTips.setVisibility(View.GONE);
                            }else{
                                showOlidTips.setVisibility(View.VISIBLE);
                            }
                            newsList.clear();//下拉后防止重复显示,重新加载
                            newsList.addAll(model.getNewslist());
                            // Load-more stays on unless the pageSize reported in the response,
                            // parsed as an int, exceeds the requested pageSize; a null or
                            // non-numeric value makes parseInt throw. With 10 requested and "10"
                            // returned, the footer is shown and load-more stays enabled.
                            if(Integer.parseInt(model.getPageSize())>pageSize){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }else{
                                vlist.showFooterView();
                                vlist.setPullLoadEnable(true);
                            }
                            break;

                        case "2":
                            newsList.addAll(model.getNewslist());
                            // A short page ends paging: with pageSize 10, a page of 4 items
                            // removes the footer and disables load-more, while a full page of 10
                            // leaves it on.
                            if(model.getNewslist().size() < pageSize){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;

                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures leave the list as it is; the spinner stops and a failed load-more gives
            // its page back.
            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                onLoad();
                if ("2".equals(refreshType) && pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Sends the notice id to the read endpoint. On success it opens NoticeDetailActivity with the
     * fixed title, show flag "2", the response list as goodList and the notice's getNews() value
     * as info. Errors are ignored, so a failed call opens nothing.
     */
    public void getSysNoticeRead(final NoticeModel models) {

        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("device_type", Constant.device_type);
        parames.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        parames.put("newsid",models.getNewsid());

        NoticeService.sysNoticeRead(context, parames, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(OrderPaymentModel model) {
                Intent intent = new Intent(UserNoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("title","系统消息");
                intent.putExtra("show", "2");
                // The list is cast to Serializable for the extra, so the list object the model
                // returns must implement it or the cast fails.
                intent.putExtra("goodList",(Serializable)model.getList()); //Serializable 值传递
                intent.putExtra("info",models.getNews());
                startActivity(intent);
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }



}

/*
 * Shows a list of notices with pull-to-refresh and load-more. The list starts with three entries
 * built locally; no request runs at creation. pageNum is shared by onRefresh, onLoadMore and
 * getData. A refresh requests page 1 and replaces the list ("1"); a load-more requests the next
 * page and appends to it ("2"). A page shorter than pageSize turns load-more off. Tapping an item
 * opens WebViewActivity, with the title and the "show" value chosen by the "type" extra.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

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
import hk.m4s.cheyitong.ui.adapter.MyActivityAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivityActivity extends UeBaseActivity implements VListView.IXListViewListener{
    Context context;
    private  VListView vlist;
    private MyActivityAdapter adapter;
    private List<NoticeModel> newsList=new ArrayList<NoticeModel>();
    private LoadingLayout loading;
    private Handler handler;
    private  String lastId="0";
    /**
     * Starts at 0, and onRefresh sets it to 1. A load-more before any refresh increments 0 to 1,
     * so it also asks for the first page.
     */
    private int pageNum=0;
    /**
     * Any page with fewer than 10 items is taken as the last one.
     */
    private int pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_user_notice);
        hiddenFooter();
        showGoBackBtn();
        setTitleText(getIntent().getStringExtra("title"));
        context=this;
        vlist=(VListView)findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        NoticeModel model=new NoticeModel();
        model.setTitle("好消息来本店消费送奖励啦");
        model.setNewstime("2017-4-28");
        NoticeModel model1=new NoticeModel();
        model1.setTitle("欢迎大家关注我家商铺哦！");
        model1.setNewstime("2017-4-16");
        NoticeModel model2=new NoticeModel();
        model2.setTitle("通知通知通知");
        model2.setNewstime("2017-4-15");
        newsList.add(model);
        newsList.add(model1);
        newsList.add(model2);
        adapter = new MyActivityAdapter(context,newsList);
        vlist.setAdapter(adapter);
        vlist.setOnItemClickListener(clickItem);
        // Called here only to stop the list indicators and stamp the current time; it does not
        // fetch anything.
        onLoad();
    }
    private void onLoad() {
        // Both indicators are stopped because this runs after success and after error alike,
        // whichever gesture started the request.
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(simpleDateFormat.format(date));
    }
    @Override
    public void onRefresh() {
        // Load-more is switched back on because a short page from an earlier request may have
        // turned it off.
        vlist.setPullLoadEnable(true);
        pageNum=1;
        getData("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // The page number rises before the request and is rolled back on error, for example 3
        // becomes 4, the request fails, and it returns to 3, so a retry asks for the same page.
        pageNum++;
        getData("2");
    }

    /* 获取数据*/
    public void getData(final String refreshType){
        Map<String, Object> map=new HashMap<String,Object>();
        map.put("device_type", Constant.device_type);
        map.put("token",SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        try {
            JSONObject otherObject = new JSONObject();
            otherObject.put("pageNum",pageNum);
            otherObject.put("pageSize",pageSize);
            map.put("jsonText",otherObject.toString());
        } catch (JSONException e1) {
        }
        NoticeService.sysNoticeList(context, map, new ResponseCallback<NoticeModelResult>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                onLoad();
                // Only load-more rolls back; a failed refresh leaves pageNum at 1.
                if(refreshType.equals("2")){
                    pageNum--;
                }
            }
            @Override
            public void onSuccess(NoticeModelResult noticeModelResult) {
                onLoad();
                // When the reply has no list, the current entries, including the locally built
                // ones, stay as they are and the adapter is not notified.
                if(noticeModelResult.getNewslist()!=null) {
                    switch (refreshType) {
                        case "1":
                            newsList.clear();
                            newsList.addAll(noticeModelResult.getNewslist());
                            // For example, a first page of 7 items (fewer than 10) removes the
                            // footer and disables load-more; a full page of 10 shows the footer.
                            if(noticeModelResult.getNewslist().size()<pageSize){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }else{
                                vlist.showFooterView();
                                vlist.setPullLoadEnable(true);
                            }
                            break;
                        case "2":
                            // Appended pages only ever turn load-more off; turning it back on is
                            // left to onRefresh.
                            newsList.addAll(noticeModelResult.getNewslist());
                            if(noticeModelResult.getNewslist().size()<pageSize){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /*系统消息已读*/
    public void getSysNoticeRead(String id){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("device_type", Constant.device_type);
            map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject otherObject = new JSONObject();
            otherObject.put("id", id);
            map.put("jsonText", otherObject.toString());
        } catch (JSONException e1) {
        }
        NoticeService.sysNoticeRead(context, map, new ResponseCallback<OrderPaymentModel>() {
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
            @Override
            public void onSuccess(OrderPaymentModel orderPaymentModel) {
            }
        });
    }

    AdapterView.OnItemClickListener clickItem=new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent(MyActivityActivity.this,WebViewActivity.class);
            // Type "1" gives the "详情" title with show "1"; any other value gives "商家详情" with show
            // "2".
            if(getIntent().getStringExtra("type").equals("1")){
                intent.putExtra("title","详情");
                intent.putExtra("show","1");
            }else{
                intent.putExtra("title","商家详情");
                intent.putExtra("show","2");
            }

            intent.putExtra("url","http://www.baidu.com");
            startActivity(intent);
        }
    };
}

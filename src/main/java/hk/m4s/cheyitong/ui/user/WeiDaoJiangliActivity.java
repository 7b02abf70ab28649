/*
 * Lists the user's account-money records, requested with type "2", as a paged pull-to-refresh
 * list. findBaseView wires the list, adapter and empty view, then loads page one. Pull-down
 * reloads page one, and load-more appends the next page through getData. myjiangLiModelList is
 * shared with the adapter, and each successful response ends with notifyDataSetChanged. Resuming
 * the screen triggers no reload.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyjiangLiModel;
import hk.m4s.cheyitong.service.news.NewsService;
import hk.m4s.cheyitong.ui.adapter.WeiJiangliAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class WeiDaoJiangliActivity extends UeBaseActivity implements VListView.IXListViewListener{
    private Context mContext;
    private WeiJiangliAdapter myJiangliAdapter;
    private VListView vlist;
   /**
    * Empty-state view, shown when page one is null or empty.
    */
   private LinearLayout show_img; //为空

    /**
     * One-based page index; it is reset to 1 on refresh and moved back by one when a load-more
     * request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Backing list passed to the adapter by reference and changed in place.
     */
    private List<MyjiangLiModel> myjiangLiModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_jiangli);
        hiddenFooter();
        showGoBackBtn();
        mContext = this;
        setTitleText("未到奖励");
        findBaseView();
    }



    /**
     * Must run after baseSetContentView, because it looks up views in that layout; it ends by
     * requesting page one.
     */
    public void findBaseView() {
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setOnItemClickListener(clickItem);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        myJiangliAdapter = new WeiJiangliAdapter(this,myjiangLiModelList);
        vlist.setAdapter(myJiangliAdapter);
        onLoad();
        getData("1");

    }

    /**
     * Stops both list spinners and sets the refresh time to now; it runs after every response,
     * success or error.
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
        // Re-enables load-more right after the refresh request is sent; the response turns it off
        // again if page one is short.
        vlist.setPullLoadEnable(true);
    }
    @Override
    protected void onResume() {
        // Only calls the superclass, so returning to this screen keeps the current list.
        super.onResume();
    }
    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // pageNum advances before the request; it is rolled back on a failed request but not if that page comes back empty.
        pageNum++;

        getData("2");
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };

    /**
     * Sends the same session and paging parameters plus type "2"; the returned model carries the
     * page of entries in getList().
     */
    public void getData(final String refreshType) {

        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("device_type", Constant.device_type);
        parames.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        parames.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        parames.put("pageNum", pageNum);
        parames.put("pageSize", pageSize);
        parames.put("type", "2");

        NewsService.findUserAccountMoneyList(mContext, parames, new ResponseCallback<MyjiangLiModel>() {
            @Override
            public void onSuccess(MyjiangLiModel model) {
                onLoad();
                switch (refreshType) {
                    case "1":
                        // Page one always clears the old entries first, so even a null list leaves
                        // the screen empty with the empty view shown.
                        myjiangLiModelList.clear();
                        if(model.getList() ==null){
                            show_img.setVisibility(View.VISIBLE);
                        }else{
                            // An empty list shows the empty view. For example, with 10 requested
                            // and 3 returned, the rows are shown, the footer is removed and
                            // load-more is disabled.
                            show_img.setVisibility(model.getList().isEmpty() ? View.VISIBLE : View.GONE);
                            myjiangLiModelList.addAll(model.getList());
                            if(model.getList().size() < pageSize){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }else{
                                vlist.setPullLoadEnable(true);
                            }
                        }

                        break;

                    case "2":
                        // A null page during load-more keeps the list and the load-more state;
                        // pageNum has already advanced, so the next load-more asks for the page
                        // after it.
                        if(model.getList() != null) {
                            myjiangLiModelList.addAll(model.getList());
                            if(model.getList().size() < pageSize){
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                        }
                        break;

                }
                myJiangliAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                onLoad();
                // Only a failed load-more gives its page back, and never below page 1.
                if ("2".equals(refreshType) && pageNum > 1) {
                    pageNum--;
                }
            }
        });

    }


}

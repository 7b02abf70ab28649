/*
 * Shows a paged list of account-money records, fetched with type "1", in a pull-to-refresh
 * VListView. onRefresh and onLoadMore adjust pageNum and call getData with "1" to replace the rows
 * or "2" to append them. The success callback fills myjiangLiModelList, which the adapter shares,
 * and uses the page size to decide whether more pages may exist. onLoad ends both loading
 * indicators and stamps the refresh time after every response.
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
import hk.m4s.cheyitong.ui.adapter.DaoJiangliAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class DaoJiangliActivity extends UeBaseActivity implements VListView.IXListViewListener {

    private LinearLayout show_img;
    private VListView vlist;
    private DaoJiangliAdapter myJiangliAdapter;
    /**
     * Page index starting at 1. Refresh resets it to 1, load-more increments it before the
     * request, and a failed load-more steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<MyjiangLiModel> myjiangLiModelList = new ArrayList<>();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_jiangli);
        hiddenFooter();
        showGoBackBtn();
        mContext=this;
        setTitleText("已到奖励");
        findBaseView();
    }

    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setOnItemClickListener(clickItem);

        myJiangliAdapter = new DaoJiangliAdapter(this, myjiangLiModelList);
        vlist.setAdapter(myJiangliAdapter);
        // Called before the first request so the list starts with its indicators stopped and a
        // refresh time set.
        onLoad();
        getData("1");
    }

    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        vlist.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date));
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on before fetching page 1, since a previous short page may have
        // turned it off.
        vlist.setPullLoadEnable(true);
        pageNum = 1;
        getData("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        pageNum++;
        getData("2");
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    public void getData(final String refreshType) {
        Map m = new HashMap();
        m.put("device_type", Constant.device_type);
        m.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        m.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        m.put("pageNum", pageNum);
        m.put("pageSize", pageSize);
        m.put("type", "1");

        NewsService.findUserAccountMoneyList(mContext, m, new ResponseCallback<MyjiangLiModel>() {
            @Override
            public void onSuccess(MyjiangLiModel response) {
                onLoad();

                switch (refreshType) {
                    case "1"://刷新
                        // A refresh drops the old rows first, so a null list leaves the list empty
                        // with the empty-state view shown.
                        myjiangLiModelList.clear();

                        if (response.getList() != null) {
                            show_img.setVisibility(response.getList().isEmpty() ? View.VISIBLE : View.GONE);

                            myjiangLiModelList.addAll(response.getList());
                            // A short page ends paging. With pageSize 10, a page of 7 rows removes
                            // the footer and disables load-more. Exactly 10 rows keep it enabled,
                            // so a following empty page is still possible.
                            if (response.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.setPullLoadEnable(true);
                            }

                        } else {
                            show_img.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "2"://加载
                        // Appended pages never re-enable load-more and never touch the empty-state
                        // view; a null list adds nothing.
                        if (response.getList() != null) {
                            myjiangLiModelList.addAll(response.getList());
                            if (response.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                        }
                        break;
                }
                myJiangliAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                onLoad();
                // Undoes the increment from onLoadMore: if page 3 fails, pageNum goes back to 2,
                // so the next load-more requests page 3 again. Refresh errors leave pageNum at 1.
                if ("2".equals(refreshType) && pageNum > 1) {
                    pageNum--;
                }
            }
        });

    }
}

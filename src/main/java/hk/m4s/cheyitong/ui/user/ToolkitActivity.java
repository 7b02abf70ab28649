/*
 * Shows a pull-to-refresh list of CommonToolModel entries through ToolKitListAdapter, with the
 * title and a type string taken from the launching intent's "title" and "type" extras. The adapter
 * wraps the list field, so entries added to that list show after notifyDataSetChanged. Refresh
 * sets pageNum back to 0 and calls onLoad, which stops both indicators and stamps the time.
 * Load-more only advances pageNum.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.os.Bundle;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.CommonToolModel;
import hk.m4s.cheyitong.ui.adapter.ToolKitListAdapter;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ToolkitActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private Context context;
    private ToolKitListAdapter equipmentListAdapter;
    private VListView vlist;
    /**
     * Pages here count from 0.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private List<CommonToolModel> list = new ArrayList<>();
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.acyivity_toolkit_list);
        context = this;
        // Replaces the "1" default; it becomes null when the intent has no "type" extra.
        type = getIntent().getStringExtra("type");
        hiddenFooter();
        showGoBackBtn();
        setTitleText(getIntent().getStringExtra("title"));
        findBaseView();
    }

    private void findBaseView() {
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        equipmentListAdapter = new ToolKitListAdapter(context, list);
        vlist.setAdapter(equipmentListAdapter);
    }

    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        vlist.setRefreshTime(format.format(date));
    }

    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(true);
        pageNum = 0;
        onLoad();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // Only advances pageNum by one, for example from 0 to 1 after a refresh.
        pageNum++;
    }
}

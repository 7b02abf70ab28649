/*
 * Shows an award detail screen: a header filled from the launching intent's "jiangli_price" and
 * "jiangli_type" extras, and a VListView whose MyJiangliDetailAdapter reads myjiangLiModelList,
 * which findBaseView seeds with one fixed entry. The pull-to-refresh and load-more callbacks only
 * adjust pageNum and the pull switches, then call onLoad to end the indicators and stamp the
 * refresh time; neither of them changes the list.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangLiDetaileModel;
import hk.m4s.cheyitong.ui.adapter.MyJiangliDetailAdapter;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyJiangliDetailActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private TextView cash_jiangli, jiangli_type;
    private VListView vlist;
    private MyJiangliDetailAdapter myJiangliAdapter;
    private int pageNum = 1, pageSize = 10;
    private List<JiangLiDetaileModel> myjiangLiModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_jiangli_detaile);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("我的奖励明细");
        findBaseView();
    }

    public void findBaseView() {
        cash_jiangli = (TextView) findViewById(R.id.cash_jiangli);
        jiangli_type = (TextView) findViewById(R.id.jiangli_type);
        // If an extra is absent, getStringExtra gives null and the price reads "¥null".
        cash_jiangli.setText("¥" + getIntent().getStringExtra("jiangli_price"));
        jiangli_type.setText(getIntent().getStringExtra("jiangli_type"));
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);

        // The adapter below is built over this list, so it starts with exactly this one row.
        JiangLiDetaileModel model = new JiangLiDetaileModel();
        model.setTime("2017-02-14");
        model.setPrice("+¥0.02");
        myjiangLiModelList.add(model);

        myJiangliAdapter = new MyJiangliDetailAdapter(MyJiangliDetailActivity.this, myjiangLiModelList);
        vlist.setAdapter(myJiangliAdapter);
        onLoad();
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
            Intent intent = new Intent(MyJiangliDetailActivity.this, WebViewActivity.class);
            intent.putExtra("title", "系统消息");
            intent.putExtra("show", "2");
            startActivity(intent);
        }
    };

    /**
     * 停止刷新，加载更多
     */
    private void onLoad() {
        // Both indicators are stopped because onLoad serves refresh and load-more alike and also
        // runs once at setup.
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date now = new Date(System.currentTimeMillis());
        // Stamps the current moment as 24-hour time with seconds; the fixed Locale.CHINA keeps the
        // output from following the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = format.format(now);
        vlist.setRefreshTime(time);
    }


    @Override
    public void onRefresh() {
        // A refresh turns pull-to-load back on and restarts paging at 1.
        vlist.setPullLoadEnable(true);
        onLoad();
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // Loading more turns pull-to-refresh back on and advances pageNum by one per pull.
        vlist.setPullRefreshEnable(true);
        pageNum++;
        onLoad();
    }
}

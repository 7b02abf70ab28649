/*
 * Shows a list of platform activity items passed in by the caller and opens the tapped item's URL
 * in WebViewActivity. The items come only from the "activityList" intent extra, read once in
 * onCreate; nothing is requested from the server here.
 */
package hk.m4s.cheyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import framework.common.baseui.UeBaseActivity;
import framework.common.loading.lib.LoadingLayout;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ShopModel;
import hk.m4s.cheyitong.ui.adapter.AcAdapter;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ActiActivity extends UeBaseActivity {
    private AcAdapter adapter;
    private List<ShopModel.ListactivityBean> newsList = new ArrayList<>();

    private String lastId = "0";
    private int pageNum = 1;
    private int pageSize = 10;

    private ListView vlist;
    private LinearLayout showOlidTips;
    private Handler handler;
    private LoadingLayout loading;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_user_ac);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("平台发布");
        context = this;
        showOlidTips = (LinearLayout) findViewById(R.id.showOlidTips);
        vlist = (ListView) findViewById(R.id.vlist);
        // Replaces the empty list from the field initializer. The adapter and the click listener
        // both use this same list, so a tapped position matches the shown row.
        newsList = (List<ShopModel.ListactivityBean>) getIntent().getSerializableExtra("activityList");
        adapter = new AcAdapter(this, newsList);
        vlist.setAdapter(adapter);
        vlist.setOnItemClickListener(clickItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // No header view is added to this ListView, so position indexes newsList directly,
            // with position 0 giving the first item.
            ShopModel.ListactivityBean newsModel = newsList.get(position);

            Intent intent = new Intent(ActiActivity.this, WebViewActivity.class);
            // The page opens with the fixed title and the "show" flag set to "1", the same extras
            // CheActiActivity sends.
            intent.putExtra("title", "详情");
            intent.putExtra("show", "1");
            intent.putExtra("url", newsModel.getURL());
            startActivity(intent);

        }
    };
}

/*
 * Shows a detail page for the item whose id comes in the "id" extra. It sets up a WebView with
 * JavaScript and zoom enabled, a progress-bar client and a navigation client that shows a failure
 * image when loading fails. getData sends the id with the stored token and user to
 * NewsService.carClassInfo. On success it loads the returned content URL and fills the
 * related-goods list below it. On failure it hides the progress bar and shows the failure image.
 * Tapping a goods row opens GoodsEventActivity with that row's goods_id.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.NetWorkUtil;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ShopGoodsListModel;
import hk.m4s.cheyitong.service.news.NewsService;
import hk.m4s.cheyitong.ui.adapter.NoticeGoodsAdapter;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CarEduDetaileActivity extends UeBaseActivity {
    private Context context;
    private int pageNum = 1, pageSize = 10;
    private InnerListView vListView;
    private NoticeGoodsAdapter carEduAdapter;
    private ProgressBar pb;
    private WebView webView;
    private ImageView failed_img;
    private List<ShopGoodsListModel.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_caredudetaile);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("详情");
        context = this;
        vListView = (InnerListView) findViewById(R.id.vlist);
        webView = (WebView) findViewById(R.id.webView);
        pb = (ProgressBar) findViewById(R.id.pb);
        vListView.setOnItemClickListener(clickItem);
        carEduAdapter = new NoticeGoodsAdapter(context, list);
        vListView.setAdapter(carEduAdapter);
        failed_img = (ImageView) findViewById(R.id.failed_img);
        webView = (WebView) findViewById(R.id.webView);
        // The id must be read before getData runs, because it is sent in the request.
        id = getIntent().getStringExtra("id");
        WebSettings settings = webView.getSettings();//得到浏览器可以设置的属性。
        settings.setJavaScriptEnabled(true);//打开浏览器的Js
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(true);   //启用内置缩放控件
        // This WebViewClient is the inner class that extends WebChromeClient, not
        // android.webkit.WebViewClient; it only drives the progress bar.
        webView.setWebChromeClient(new WebViewClient());

        // Network availability is checked once, at creation. When offline, no navigation client is
        // set and the failure image is shown, but getData still runs.
        if (NetWorkUtil.isNetworkAvaliable(context)) {
            webView.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL in the same view and returning true keeps link taps inside
                    // this WebView instead of handing them to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Shows the failure image over whatever the page drew; nothing here hides it
                    // again after a later successful load.
                    failed_img.setVisibility(View.VISIBLE);
                }
            });
        } else {
            failed_img.setVisibility(View.VISIBLE);
        }
        getData();
    }

    private class WebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100, and the bar is hidden only at exactly 100; at 85, for
            // example, it stays visible.
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * id is filled from the extra in onCreate, and url is overwritten by each successful response.
     */
    String id = "", url = "";

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("id", id);
        NewsService.carClassInfo(context, map, new ResponseCallback<ShopGoodsListModel>() {
            @Override
            public void onSuccess(ShopGoodsListModel data) {
                // Clearing first means a repeated call replaces the goods instead of adding
                // duplicates.
                list.clear();
                url = data.getContentUrl();
                webView.loadUrl(url);
                // A null goods list leaves the list empty, but the adapter is still notified so
                // any old rows vanish.
                if (data.getList() != null) {
                    list.addAll(data.getList());
                }
                carEduAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                pb.setVisibility(View.GONE);
                failed_img.setVisibility(View.VISIBLE);
            }
        });
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The position is used directly as the list index.
            ShopGoodsListModel.ListBean listBean = list.get(position);
            Intent intent = new Intent(CarEduDetaileActivity.this, GoodsEventActivity.class);
            intent.putExtra("goods_id", listBean.getGoods_id());
            startActivity(intent);
        }
    };
}

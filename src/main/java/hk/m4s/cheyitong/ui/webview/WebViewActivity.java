package hk.m4s.cheyitong.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.cheyitong.PaySureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Shows the "url" extra under the "title" extra. "show" is the kind of page the caller opens:
 * "0" about, "1" activity/news detail, "2" plain page (agreements, banners), "3" a business's
 * detail page, which alone also carries "garageId" and gets a 买单 entry.
 */
public class WebViewActivity extends UeBaseActivity {
    private Context context;
    private WebView webView;
    private ProgressBar pb;
    private String garageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_web_page);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText(getIntent().getStringExtra("title"));
        garageId = getIntent().getStringExtra("garageId");
        if ("3".equals(getIntent().getStringExtra("show")) && !TextUtils.isEmpty(garageId)) {
            setRightText("买单");
            getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payGarage();
                }
            });
        }
        pb = (ProgressBar) findViewById(R.id.pb);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen; the bar follows the load progress.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                pb.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Pays this business as scanning its code does (CaptureActivity): its gift list and binding
     * state are fetched for the garage, then PaySureActivity opens. Needs a login.
     */
    private void payGarage() {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        map.put("garage_id", garageId);
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        AccountSerive.giftGoodsList(context, map, new ResponseCallback<GiftModel>() {
            @Override
            public void onSuccess(GiftModel bean) {
                List<GiftModel.ListBean> giftList = new ArrayList<>();
                if (bean.getList() != null) {
                    giftList.addAll(bean.getList());
                }
                startActivity(new Intent(context, PaySureActivity.class)
                        .putExtra("isBinding", bean.getIs_banding())
                        .putExtra("annotationMsg", bean.getAnnotationMsg())
                        .putExtra("giftList", (Serializable) giftList)
                        .putExtra("garageId", garageId));
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

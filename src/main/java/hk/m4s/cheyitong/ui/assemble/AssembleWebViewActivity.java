/*
 * Shows the vote web page in an in-app web view, with the stored phone number added to the given
 * url. A progress bar follows page loading and is hidden when it reaches 100. The failure image
 * appears on load errors or when there is no network at start, and tapping it retries the load.
 * The share button shares the caller's shareTitle and the final url.
 */
package hk.m4s.cheyitong.ui.assemble;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.utils.NetWorkUtil;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.utils.ShareUtil;

public class AssembleWebViewActivity extends UeBaseActivity implements View.OnClickListener {

    private ImageView failed_img;
    private WebView webView;
    private Context context;
    private ProgressBar pb;
    String url ="";
    private TextView goPay;
    String shareTitle ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_webiew);
        context = this;
        setTitleText("投票");
        shareTitle = getIntent().getStringExtra("shareTitle");
        hiddenFooter();
        showGoBackBtn();
        hiddenNewMessage();
        pb = (ProgressBar) findViewById(R.id.pb);
        goPay = (TextView)findViewById(R.id.goPay);
        pb.setMax(100);
        // The text "&phone=" is appended directly, so the incoming url is expected to already
        // contain a query string.
        url = getIntent().getStringExtra("url")+"&phone="+ SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum,"");
        goPay.setVisibility(View.GONE);
        getShare().setVisibility(View.VISIBLE);
        getShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // url is the final one with the phone appended, so the shared link includes it.
                ShareUtil.showShare(context, shareTitle, url, "车赢门", "");
            }
        });
        failed_img = (ImageView) findViewById(R.id.failed_img);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebViewClient());
        // Link handling and the error hook are installed only when the network is available at
        // creation; otherwise the failure image is shown and nothing is loaded.
        if (NetWorkUtil.isNetworkAvaliable(context)) {
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the clicked link in the same view keeps navigation inside the app
                    // instead of handing it to an outside browser.
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    failed_img.setVisibility(View.VISIBLE);
                }
            });
            webView.loadUrl(url);
        } else {
            failed_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.failed_img:
                failed_img.setVisibility(View.GONE);
                webView.loadUrl(url);
                break;


        }
    }

    /**
     * Despite its name, this class extends WebChromeClient; it only moves the progress bar and
     * hides it once loading reaches 100.
     */
    private class WebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

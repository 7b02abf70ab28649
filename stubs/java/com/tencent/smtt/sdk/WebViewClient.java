// Stand-in for the X5 SDK's WebViewClient (stubs/): navigation and error callbacks of an X5 WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** false: the WebView loads the url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}

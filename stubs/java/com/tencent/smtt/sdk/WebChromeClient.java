// Stand-in for the X5 SDK's WebChromeClient (stubs/): page progress callbacks of an X5 WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}

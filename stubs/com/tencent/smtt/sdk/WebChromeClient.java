// Stand-in for the Tencent X5 web view SDK (sdk.WebChromeClient).
package com.tencent.smtt.sdk;

/** Browser-side callbacks of a WebView. */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
    }
}

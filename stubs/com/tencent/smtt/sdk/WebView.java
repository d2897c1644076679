// Stand-in for the Tencent X5 web view SDK (sdk.WebView).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders nothing. It records the url it is asked to load and runs the page callbacks a load
 * gives (progress 100, page finished); clickLink stands for the user following a link on the
 * page. The objects added for JavaScript are kept by name so they can be called.
 */
public class WebView extends FrameLayout {
    private final WebSettings settings = new WebSettings();
    private final Map<String, Object> javascriptInterfaces = new HashMap<>();
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient = new WebChromeClient();
    private String url;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    public void addJavascriptInterface(Object object, String name) {
        // Only stored here, so no page script can reach the object.
        javascriptInterfaces.put(name, object);
    }

    public Object getJavascriptInterface(String name) {
        return javascriptInterfaces.get(name);
    }

    public void loadUrl(String url) {
        this.url = url;
        // Runs synchronously inside loadUrl, whereas the real view calls back later, once the page
        // has loaded.
        webChromeClient.onProgressChanged(this, 100);
        webViewClient.onPageFinished(this, url);
    }

    public String getUrl() {
        return url;
    }

    /** A link followed on the page: the client may take it over, otherwise the view loads it. */
    public void clickLink(String url) {
        if (!webViewClient.shouldOverrideUrlLoading(this, url)) {
            loadUrl(url);
        }
    }
}

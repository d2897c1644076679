// Stand-in for the Tencent X5 web view SDK (sdk.WebSettings).
package com.tencent.smtt.sdk;

/** The settings a screen gives its web view. The stand-in renders nothing, so none takes effect. */
public class WebSettings {
    public void setJavaScriptEnabled(boolean enabled) {
    }

    public void setCacheMode(int mode) {
    }

    public void setAllowFileAccess(boolean allow) {
    }

    public void setDatabaseEnabled(boolean enabled) {
    }

    public void setDomStorageEnabled(boolean enabled) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setAppCachePath(String path) {
    }

    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setGeolocationEnabled(boolean enabled) {
    }
}

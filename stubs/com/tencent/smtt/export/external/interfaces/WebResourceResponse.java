// Stand-in for the Tencent X5 web view SDK (export.external.interfaces.WebResourceResponse).
package com.tencent.smtt.export.external.interfaces;

/** A resource a WebViewClient may answer in place of the page's own; the app answers none. */
public class WebResourceResponse {
}

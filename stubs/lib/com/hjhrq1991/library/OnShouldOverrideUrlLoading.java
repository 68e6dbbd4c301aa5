// Stand-in for JsBridge's OnShouldOverrideUrlLoading (com.hjhrq1991.library): page events of a BridgeWebView.
package com.hjhrq1991.library;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface OnShouldOverrideUrlLoading {
    boolean onShouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}

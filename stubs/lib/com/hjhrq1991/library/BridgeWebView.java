// Stand-in for JsBridge's BridgeWebView (com.hjhrq1991.library): a WebView whose pages call named Java handlers.
package com.hjhrq1991.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A page calls {@code WebViewJavascriptBridge.callHandler(name, data[, callback])}; the handler
 * registered under that name (else the default handler) runs on the main thread, and its answer
 * goes back to the page's function named {@code callback}, as one string argument.
 */
public class BridgeWebView extends WebView {

    public static final String JS_INTERFACE = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void setOnShouldOverrideUrlLoading(final OnShouldOverrideUrlLoading listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener.onShouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    private void dispatch(String name, String data, final String callback) {
        BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callback != null && callback.length() > 0) {
                    evaluateJavascript(callback + "(" + JSONObject.quote(answer) + ")", null);
                }
            }
        });
    }

    /** The object pages see as {@link #JS_INTERFACE}; its calls arrive off the main thread. */
    public class JsInterface {
        @JavascriptInterface
        public void callHandler(String name, String data) {
            callHandler(name, data, null);
        }

        /**
         * Here the page passes the name of a global function as callback, where JsBridge's page
         * API takes the response function itself; a missing or empty name means no answer goes
         * back.
         */
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(name, data, callback);
                }
            });
        }
    }
}

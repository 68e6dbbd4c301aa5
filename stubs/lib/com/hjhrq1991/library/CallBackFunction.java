// Stand-in for JsBridge's CallBackFunction (com.hjhrq1991.library): answers a call from a page.
package com.hjhrq1991.library;

public interface CallBackFunction {
    void onCallBack(String data);
}

// Stand-in for JsBridge's BridgeHandler (com.hjhrq1991.library): handles one call from a page.
package com.hjhrq1991.library;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

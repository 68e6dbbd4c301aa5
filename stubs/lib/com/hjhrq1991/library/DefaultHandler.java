// Stand-in for JsBridge's DefaultHandler (com.hjhrq1991.library): takes the calls no named handler takes.
package com.hjhrq1991.library;

/**
 * Calls whose name has no registered handler end here and are dropped without an answer.
 */
public class DefaultHandler implements BridgeHandler {
    /**
     * Empty here, unlike JsBridge's DefaultHandler, which answers the page with a fixed text.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}

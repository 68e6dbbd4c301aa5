// Stand-in for the Hyphenate SDK's EMConnectionListener (connection to the IM relay of the backend stand-in).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}

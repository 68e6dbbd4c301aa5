/*
 * Reports an IM connection result as two flags. The false defaults are always replaced, since the
 * only constructor assigns both fields.
 */
package com.selnelor.iparty.model.event;

/**
 * IM连接监听
 */

public class IMConnectEvent {

    public boolean isTokenIncorrect=false;
    public boolean isConnectSuccess=false;

    public IMConnectEvent(boolean isTokenIncorrect, boolean isConnectSuccess) {
        this.isTokenIncorrect = isTokenIncorrect;
        this.isConnectSuccess = isConnectSuccess;
    }
}

/*
 * onVerifyError gets the exception thrown by the SMS service's verify call.
 */
package com.selnelor.iparty.sms;

/**
 * Result of BusManager.requestSmsVerify, on the main thread.
 */
public interface SmsVerifyCallback {

    void onVerifySuccess();

    void onVerifyError(Throwable throwable);
}

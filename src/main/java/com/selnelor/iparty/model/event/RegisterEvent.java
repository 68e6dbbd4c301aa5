/*
 * Event with no fields, so its type alone signals registration to receivers.
 */
package com.selnelor.iparty.model.event;

/**
 * 注册Event
 */

public class RegisterEvent {
    public RegisterEvent() {
    }
}

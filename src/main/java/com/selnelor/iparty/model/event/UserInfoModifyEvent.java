/*
 * Holds edited profile fields as public strings. With no constructor, all of them start null until
 * assigned.
 */
package com.selnelor.iparty.model.event;

public class UserInfoModifyEvent {
    public String name;
    public String sex;
    public String career;
    public String company;
}

/*
 * Groups toolbar event types as static nested classes. The first four each hold one click flag,
 * and the last holds a city name.
 */
package com.selnelor.iparty.model.event;

public class ToolBarEvent {

    /**
     * isClick starts as false, but the only constructor always overwrites it with the argument.
     */
    public static class AddUserEvent{

        public boolean isClick=false;

        public AddUserEvent(boolean isClick) {
            this.isClick = isClick;
        }
    }

    public static class SettingEvent{

        public boolean isClick=false;

        public SettingEvent(boolean isClick) {
            this.isClick = isClick;
        }
    }

    public static class GroupEvent{

        public boolean isClick=false;

        public GroupEvent(boolean isClick) {
            this.isClick = isClick;
        }
    }

    public static class PartySignRefresh{

        public boolean isClick=false;

        public PartySignRefresh(boolean isClick) {
            this.isClick = isClick;
        }
    }

    /**
     * city is stored exactly as given, and null or empty values are not rejected.
     */
    public static class CityUpdateEvent{

        public String city;

        public CityUpdateEvent(String city) {
            this.city = city;
        }
    }
}

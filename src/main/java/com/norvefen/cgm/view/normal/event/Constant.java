/*
 * Integer codes for event actions: 1 to 8 and 11 name kinds of event to add or select, and values
 * from 100 up name list refresh, watch and unread-count messages, so each code must stay distinct.
 */
package com.norvefen.cgm.view.normal.event;

public class Constant {
    public static final int EVENT_ADD_SPORT = 1;
    public static final int EVENT_ADD_INSULIN = 2;
    public static final int EVENT_ADD_INSULIN_MEAL = 3;
    public static final int EVENT_ADD_GLP = 4;
    public static final int EVENT_ADD_MEDICINE = 5;
    public static final int EVENT_ADD_FOOD = 6;
    public static final int EVENT_ADD_OTHER = 7;
    public static final int EVENT_ADD_WEIGHT = 8;
    public static final int EVENT_SELECT_CUSTOMIZE = 11;

    public static final int EVENT_REFRESH_LIST = 100;
    public static final int EVENT_REFRESH_WATCH = 101;
    public static final int EVENT_WATCH_OTA = 102;
    public static final int RELATIVE_SHARE_UNREAD_COUNT = 103;
}

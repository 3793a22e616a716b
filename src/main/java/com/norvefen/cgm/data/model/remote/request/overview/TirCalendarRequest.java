/*
 * One period's stats, split into workdays and weekends.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

public class TirCalendarRequest {
    public Period period;
    public DayTypeStats workdays;
    public DayTypeStats weekends;
}

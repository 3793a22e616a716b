/*
 * Describes one high or low glucose event: its period index, start time, length in minutes and
 * date; serializable.
 */
package com.norvefen.cgm.data.model.local.overview;

import java.io.Serializable;
import java.util.Date;

/**
 * 事件详情
 */
public class EventDetail implements Serializable {
    public int periodIndex;
    public Date startTime;
    public int durationMinutes;
    public Date date;
    
    /**
     * 是高血糖(true)还是低血糖(false)
     */
    public boolean hyper;
}

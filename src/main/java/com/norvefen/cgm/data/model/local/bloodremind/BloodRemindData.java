/*
 * Describes one reminder: start and end times, its text, and upper and lower glucose limits kept
 * as strings, so any numeric parsing is left to callers.
 */
package com.norvefen.cgm.data.model.local.bloodremind;

import java.io.Serializable;
import java.util.Date;

public class BloodRemindData implements Serializable {
    public Date startDate; //提醒开始时间
    public Date endDate;   //提醒结束时间
    public String remindStr; //提醒内容
    public String glucoseHigh;   //血糖上限
    public String glucoseLow; //血糖下限

    /**
     * String fields are wrapped in quotes but dates are not, so a null string prints as 'null'
     * inside quotes.
     */
    @Override
    public String toString() {
        return "BloodRemindData{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", remindStr='" + remindStr + '\'' +
                ", glucoseHigh='" + glucoseHigh + '\'' +
                ", glucoseLow='" + glucoseLow + '\'' +
                '}';
    }
}

/*
 * Groups the reminder entries for one date; it is Serializable as a whole only because Date and
 * BloodRemindData in its list are too.
 */
package com.norvefen.cgm.data.model.local.bloodremind;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BloodRemindAllData implements Serializable {
    public Date mDate; // 提醒日期
    public List<BloodRemindData> mBloodRemindData; //血糖提醒列表

    @Override
    public String toString() {
        return "BloodRemindAllData{" +
                "mDate=" + mDate +
                ", mBloodRemindData=" + mBloodRemindData +
                '}';
    }
}

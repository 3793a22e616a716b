/*
 * One week's TIR entry: start and end dates, valid-day count and value, under snake_case JSON
 * keys.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import com.alibaba.fastjson.annotation.JSONField;

public class WeeklyTir {
    @JSONField(name = "start_date")
    public String startDate;
    @JSONField(name = "end_date")
    public String endDate;
    @JSONField(name = "valid_days")
    public int validDays;
    public float value;
}

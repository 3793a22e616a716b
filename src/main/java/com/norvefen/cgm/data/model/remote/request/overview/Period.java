/*
 * A date range as two strings, unparsed and unchecked here, plus a count of valid days.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import com.alibaba.fastjson.annotation.JSONField;

public class Period {
    @JSONField(name = "start_date")
    public String startDate;
    @JSONField(name = "end_date")
    public String endDate;
    @JSONField(name = "valid_days")
    public int validDays;
}

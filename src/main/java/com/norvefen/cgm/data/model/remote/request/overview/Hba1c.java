/*
 * One HbA1c result: a float value, a unit and a test date string.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

import com.alibaba.fastjson.annotation.JSONField;

public class Hba1c {
    public float value;
    public String unit;
    @JSONField(name = "test_date")
    public String testDate;
}

/*
 * Serializable value for one daily event, pairing an int resource id with its content text;
 * toString renders both fields.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import java.io.Serializable;

/**
 * 每日事件
 */
public class DailyEventData implements Serializable {
    public int resId;
    /**
     * 内容
     */
    public String  content;

    @Override
    public String toString() {
        return "DailyEventData{" +
                "resId=" + resId +
                ", content='" + content + '\'' +
                '}';
    }
}

package com.norvefen.cgm.data.model.local.overview;

import java.util.Date;
import java.util.List;

/**
 * 总览 - 图表 tab：TIR 日历热力图数据模型。
 */
public class TirCalendarData {
    /** 星期表头 */
    public List<String> weekHeaders;
    /** 日历各格，按网格顺序 */
    public List<DayTir> days;

    /**
     * One calendar cell. tir holds the number and tirText its display form. isHighest and isLowest
     * are independent flags.
     */
    public static class DayTir {
        public Date date;
        public float tir;
        public String tirText;
        /** 该格是否为"TIR 最高" */
        public boolean isHighest;
        /** 该格是否为"TIR 最低" */
        public boolean isLowest;
        /** 是否有血糖数据 */
        public boolean hasData;
        /** 是否已经过去 */
        public boolean passed;
    }
}

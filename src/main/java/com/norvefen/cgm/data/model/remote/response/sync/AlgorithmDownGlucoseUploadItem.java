/*
 * Maps one JSON entry with transId and glucoseId through fastjson, keeping both values as strings.
 */
package com.norvefen.cgm.data.model.remote.response.sync;

import com.alibaba.fastjson.annotation.JSONField;

public class AlgorithmDownGlucoseUploadItem {
    @JSONField(name = "transId")
    public String transId;

    @JSONField(name = "glucoseId")
    public String glucoseId;//应用端本地指的是glucoseIdToSource

    /**
     * Parses glucoseId as a decimal int and returns -1 for a null, non-numeric or out-of-range
     * value. For example, "42" gives 42 and "4x" gives -1.
     */
    public int glucoseIdInt() {
        try {
            return Integer.parseInt(glucoseId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "transId='" + transId + '\'' +
                ", glucoseId='" + glucoseId + '\'' +
                '}';
    }
}

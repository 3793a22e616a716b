/*
 * Holds one page of ScaleData records plus a total count; the constructor leaves pageIndex and
 * pageSize at 0.
 */
package com.norvefen.cgm.data.model.local.scale;

import java.util.List;

public class ScaleRecordPageData {

    public List<ScaleData> list;
    public long total;
    public int pageIndex;
    public int pageSize;

    public ScaleRecordPageData(List<ScaleData> list, long total) {
        this.list = list;
        this.total = total;
    }
}

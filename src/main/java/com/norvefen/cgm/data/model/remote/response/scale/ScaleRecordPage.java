/*
 * Holds one page of body records: page number, page size, total count and the BodyData list for
 * that page, each bound by its JSONField key.
 */
package com.norvefen.cgm.data.model.remote.response.scale;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.cgm.data.model.local.scale.BodyData;

import java.util.List;

/**
 * 分页类
 */
public class ScaleRecordPage {

    @JSONField(name = "pageNum")
    public long pageNum;

    @JSONField(name = "pageSize")
    public long pageSize;

    @JSONField(name = "total")
    public long total;

    @JSONField(name = "list")
    public List<BodyData> list;

}

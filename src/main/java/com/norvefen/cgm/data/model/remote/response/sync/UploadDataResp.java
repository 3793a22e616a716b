package com.norvefen.cgm.data.model.remote.response.sync;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 接口返回的同步数据结构
 */
public class UploadDataResp {
    /**
     * 字段 : TableName
     * 注释 : 表名称
     */
    @JSONField(name = "TableName")
    public String tableName;

    /**
     * 字段 : UIDList
     * 注释 : 上传ID，用于删除本地数据
     */
    @JSONField(name = "UIDList")
    public List<String> uidList;
}

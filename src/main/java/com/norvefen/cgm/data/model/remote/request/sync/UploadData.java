/*
 * Builds one upload request for a named table, carrying a version label and the table rows as a
 * single string.
 */
package com.norvefen.cgm.data.model.remote.request.sync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.EncryptUtil;

public class UploadData {
    @JSONField(name = "TableName")
    public String tableName;
    @JSONField(name = "Version")
    public String version;
    @JSONField(name = "TableData")
    public String tableData;
    /**
     * tableData must be non-null because it is serialized with toJSONString right away. TableData
     * therefore holds the string returned by EncryptUtil.encryptDES, not a JSON array.
     */
    public UploadData(String tableName, JSONArray tableData){
        this.tableName = tableName;
        // The version comes from this hard-coded literal, not from a parameter.
        version = "Android_3.8.22.0";
        this.tableData = EncryptUtil.encryptDES(tableData.toJSONString());
    }
}

/*
 * Packs one table's rows for upload: the constructor turns the JSONArray into a JSON string,
 * DES-encrypts it through EncryptUtil and stamps a fixed version string.
 */
package com.norvefen.cgm.data.model.remote.request;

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

    public UploadData(String tableName, JSONArray tableData) {
        this.tableName = tableName;
        this.version = "Android_2.0.0.8";
        // tableData must not be null, since toJSONString is called on it directly.
        this.tableData = EncryptUtil.encryptDES(tableData.toJSONString());
    }
}

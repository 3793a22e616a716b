/*
 * Server reply to a table upload: the table name and a list of UID strings.
 */
package com.norvefen.cgm.data.model.remote.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UploadDataResp {

    @JSONField(name = "TableName")
    public String tableName;

    @JSONField(name = "UIDList")
    public List<String> uidList;

}

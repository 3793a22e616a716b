/*
 * One batch of downloaded table rows, with the payload kept DES-encrypted until decryptedData is
 * called.
 */
package com.norvefen.cgm.data.model.remote.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.EncryptUtil;

public class DownloadDataResp {

    @JSONField(name = "TableName")
    public String tableName;

    @JSONField(name = "TableData")
    public String tableData;

    @JSONField(name = "IsEnd")
    public boolean isEnd;

    @JSONField(name = "NextSyncTime")
    public long nextSyncTime;

    /**
     * Decrypts tableData with EncryptUtil and parses the plaintext as a JSON array; the field
     * itself stays encrypted, so each call repeats both steps.
     */
    public JSONArray decryptedData() {
        return JSON.parseArray(EncryptUtil.decryptDES(tableData));
    }

}

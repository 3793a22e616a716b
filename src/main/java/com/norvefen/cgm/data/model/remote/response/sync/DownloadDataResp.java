package com.norvefen.cgm.data.model.remote.response.sync;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.EncryptUtil;

public class DownloadDataResp {
    /**
     * 字段 : IsEnd
     * 注释 : 即是否仍有新数据要覆盖还原，用于控制循环
     */
    @JSONField(name = "IsEnd")
    public boolean isEnd;

    /**
     * 字段 : NextSyncTime
     * 注释 : 下一页new Date().getTime()，从1970年至今的毫秒数，前端请求下个分页时候发回
     */
    @JSONField(name = "NextSyncTime")
    public long nextSyncTime;

    /**
     * 字段 : TableName
     * 注释 : 下载数据的表名称
     */
    @JSONField(name = "TableName")
    public String tableName;

    /**
     * 字段 : TableData
     * 注释 : 下载的数据存储的地方，加密。JSONArray。
     */
    @JSONField(name = "TableData")
    public String tableData;

    public JSONArray decryptedData() {
        return JSON.parseArray(EncryptUtil.decryptDES(tableData));
    }
}

/*
 * Base fields shared by persisted ObjectBox entities and their fastjson form: a local numeric id,
 * the server object id, a soft-delete flag, a device id and an operation time.
 */
package com.norvefen.cgm.data.model.local;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.io.Serializable;
import java.util.Date;

@BaseEntity
public class BaseModel implements Serializable {
    public static final int DELETE_FALSE = 0;//标记删除false
    public static final int DELETE_TRUE = 1;//标记删除true
    /** 本机设备 id 与登录用的组合设备 id（旧版登录流程设置） */
    public static String DEVICE_ID = "";
    public static String SINGLE_DEVICE_ID = "";

    /**
     * assignable lets the app set the id itself; serialize=false keeps the local id out of JSON
     * output.
     */
    @Id(assignable = true)
    @JSONField(serialize = false)
    public long id;

    @Index
    @JSONField(name = "_id")
    public String objId;

    @JSONField(name = "dataflag")
    public int deleteFlag;
    public String deviceId;
    public Date operatetime;
}

/*
 * Plain holder for one platform record: integer key, code, name, creation and update Dates, and an
 * integer delete flag where 1 means deleted.
 */
package com.norvefen.cgm.data.model.remote.response.postsale;

import java.util.Date;

public class PlatformInfo {
    /**
     * 主键
     */
    public int UID;

    /**
     * 平台编号
     */
    public String PlatformCode;

    /**
     * 平台名称
     */
    public String PlatformName;

    /**
     * 创建时间
     */
    public Date CreateTime;

    /**
     * 更新时间
     */
    public Date UpdateTime;

    /**
     * 是否删除:0-未删除 1-已删除
     */
    public int IsDelete;
}

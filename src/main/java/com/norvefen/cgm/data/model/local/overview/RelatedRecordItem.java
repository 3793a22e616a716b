package com.norvefen.cgm.data.model.local.overview;

import androidx.annotation.DrawableRes;

/**
 * 事件统计列表项中"相关记录"区块的一条记录
 */
public class RelatedRecordItem {
    /** 时间文案 */
    public String timeText;

    /** 类型名称 */
    public String typeName;

    /** 内容文案 */
    public String contentText;

    /** 图标 drawable 资源 id */
    @DrawableRes
    public int iconRes;

    /** 对应的 Event 的 objId */
    public String eventObjId;
}

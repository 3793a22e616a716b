/*
 * Holds the extra parameters of a reminder record about the user's last wear: whether such a
 * record exists, its bind and unbind dates, and its device serial and device source.
 */
package com.norvefen.cgm.data.model.remote.request.activity;

public class BizParams {

    /**
     * 是否存在最后一次上报的时间不是当前正在佩戴中发射器，0-无，1-有
     * remindType=REMIND_TYPE_APP_END_WEAR时有效
     *
     */
    public int isExistLastWear;

    /**
     * 第一条佩戴日期
     */
    public String lastWearBindDate;

    /**
     * 最后一条佩戴 日期 解绑时间
     */
    public String lastWearUnbindDate;


    /**
     * 最后一条佩戴 设备序列号
     */
    public String lastWearTransid;


    /**
     * 设备来源
     */
    public int lastWearDeviceSource;

}

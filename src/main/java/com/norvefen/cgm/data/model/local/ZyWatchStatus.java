/*
 * Holds a snapshot of the watch's status: charging state, battery level, current and previous wear
 * cycle, event numbering, binding state, Bluetooth MAC, firmware version and binding info. All
 * fields are public and are written either one by one after the no-argument constructor or all at
 * once by the full constructor; toString lists every field.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class ZyWatchStatus implements Serializable {
    /**
     * Leaves every int at 0 and every String at null, so any field not assigned afterwards reads
     * as 0 or null.
     */
    public ZyWatchStatus() {
    }

    /**
     * 充电信息
     */
    public int charging;

    /**
     * 电量级别
     */
    public int electricityLevel;

    /**
     * 当前佩戴周期
     */
    public int wearCycle;

    /**
     * 当前佩戴周期编号
     */
    public String wearCycleNo;

    /**
     * 当前佩戴周期数据条数
     */
    public int wearCycleDataNum;

    /**
     * 上次佩戴周期编号
     */
    public String lastWearCycleNo;

    /**
     * 事件编码情况
     */
    public int eventNo;

    /**
     * 事件最低编码情况
     */
    public int eventLowestNo;

    /**
     * 绑定状态
     */
    public int bindStatus;

    /**
     * 蓝牙MAC地址
     */
    public String mac;

    /**
     * 固件版本号
     */
    public String version;

    /**
     * 绑定信息
     */
    public String bindInfo;

    /**
     * @param charging         充电信息
     * @param electricityLevel 电量级别
     * @param wearCycle         当前佩戴周期
     * @param wearCycleNo       当前佩戴周期编号
     * @param wearCycleDataNum  当前佩戴周期数据条数
     * @param lastWearCycleNo   上次佩戴周期编号
     * @param eventNo          事件编码情况
     * @param eventLowestNo    事件最低编码情况
     * @param bindStatus       绑定状态
     * @param mac             蓝牙MAC地址
     * @param version         固件版本号
     * @param bindInfo        绑定信息
     */
    public ZyWatchStatus(int charging, int electricityLevel, int wearCycle, String wearCycleNo, int wearCycleDataNum, String lastWearCycleNo, int eventNo, int eventLowestNo, int bindStatus, String mac, String version, String bindInfo) {
        // Several int parameters sit side by side, so swapping two of them at a call site still
        // compiles; the Strings are stored as given, null included.
        this.charging = charging;
        this.electricityLevel = electricityLevel;
        this.wearCycle = wearCycle;
        this.wearCycleNo = wearCycleNo;
        this.wearCycleDataNum = wearCycleDataNum;
        this.lastWearCycleNo = lastWearCycleNo;
        this.eventNo = eventNo;
        this.eventLowestNo = eventLowestNo;
        this.bindStatus = bindStatus;
        this.mac = mac;
        this.version = version;
        this.bindInfo = bindInfo;
    }

    @Override
    public String toString() {
        // Only mac, version and bindInfo are wrapped in quotes; the two wear-cycle numbers print
        // bare, and a null String prints as null.
        return "ZyWatchStatus{" +
                "charging=" + charging +
                ", electricityLevel=" + electricityLevel +
                ", wearCycle=" + wearCycle +
                ", wearCycleNo=" + wearCycleNo +
                ", wearCycleDataNum=" + wearCycleDataNum +
                ", lastWearCycleNo=" + lastWearCycleNo +
                ", eventNo=" + eventNo +
                ", eventLowestNo=" + eventLowestNo +
                ", bindStatus=" + bindStatus +
                ", mac='" + mac + '\'' +
                ", version='" + version + '\'' +
                ", bindInfo='" + bindInfo + '\'' +
                '}';
    }
}

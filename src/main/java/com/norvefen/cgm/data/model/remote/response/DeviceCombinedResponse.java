/*
 * Describes one combined transmitter and sensor record with identifiers, timestamps, wear
 * durations as text, a source type, a usability flag and a deletion marker.
 */
package com.norvefen.cgm.data.model.remote.response;

import java.util.Date;

public class DeviceCombinedResponse {
    /**
     * Usability is a string flag, so compare IsUsable against these constants with equals rather
     * than ==.
     */
    public static final String USABLE = "1"; // 商城传感器有效
    public static final String UNUSABLE = "0"; // 商城传感器无效
    public String UID;
    public Date CreateTime;
    public Date UpdateTime;
    public String EmitterSN;
    public String EmitterWearDuration;
    public String SensorMarketAndLifeCode;
    public String SensorWearDuration;
    public String CombinedDeviceSource; // 传感器类型
    public String IsUsable; // 1-可用, 0-不可用
    /**
     * IsDelete is an int, unlike the string flag IsUsable, yet toString still prints it inside
     * quotes.
     */
    public int IsDelete;

    @Override
    public String toString() {
        return "DeviceCombinedResponse{" +
                "UID='" + UID + '\'' +
                ", CreateTime=" + CreateTime +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", EmitterSN='" + EmitterSN + '\'' +
                ", EmitterWearDuration='" + EmitterWearDuration + '\'' +
                ", SensorMarketAndLifeCode='" + SensorMarketAndLifeCode + '\'' +
                ", SensorWearDuration='" + SensorWearDuration + '\'' +
                ", CombinedDeviceSource='" + CombinedDeviceSource + '\'' +
                ", IsUsable='" + IsUsable + '\'' +
                ", IsDelete='" + IsDelete + '\'' +
                '}';
    }
}

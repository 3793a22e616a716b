/*
 * Holds the outcome of combining sensor records: a result code, per-source error texts, two sensor
 * information strings, and an optional CombinedData with its source and usability. fastjson
 * @JSONField annotations bind capitalised JSON keys to lower-case fields.
 */
package com.norvefen.cgm.data.model.remote.response;

import com.alibaba.fastjson.annotation.JSONField;

public class CombinationInfoResponse {
    // 错误原因: 1-错误（商城传感器格式有误或已绑定/imal传感器sn拉取失败/upcsn传感器去Imal拉失败），2-imal返回的传感器数量与商城传若器数量不匹配
    public static final String COMBINATION_RESULT_ERROR = "1";
    public static final String COMBINATION_RESULT_MISSMATCH = "2";

    /**
     * The result code and the usability flag both use "0" with different meanings, success for
     * code and unusable for isUsable. Compare each field only against its own constants.
     */
    public static final String COMBINATION_RESULT_SUCCESS = "0";

    public static final String UNUSABLE = "0";
    public static final String USABLE = "1";

    @JSONField(name = "CombinedData")
    public CombinedData combineddata;
    @JSONField(name = "Code")
    public String code;
    @JSONField(name = "CommerceErrorData")
    public String commerceErrorData;
    @JSONField(name = "OtcErrorData")
    public String otcErrorData;
    @JSONField(name = "HospitalErrorData")
    public String hospitalErrorData;
    public String SensorInfo;
    // 可升级传感器信息
    public String UpdateSensorInfo;

    @Override
    public String toString() {
        return "CombinationInfoResponse{" +
                "combineddata=" + combineddata +
                ", code='" + code + '\'' +
                ", commerceErrorData='" + commerceErrorData + '\'' +
                ", otcErrorData='" + otcErrorData + '\'' +
                ", hospitalErrorData='" + hospitalErrorData + '\'' +
                ", SensorInfo='" + SensorInfo + '\'' +
                ", UpdateSensorInfo='" + UpdateSensorInfo + '\'' +
                '}';
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing
     * CombinationInfoResponse and cannot be created without one.
     */
    public class CombinedData {
        @JSONField(name = "CombinedDeviceSource")
        public String combinedDeviceSource;
        @JSONField(name = "IsUsable")
        public String isUsable;

        @Override
        public String toString() {
            return "CombinedData {" +
                    "CombinedDeviceSource=" + combinedDeviceSource +
                    ", IsUsable='" + isUsable + '\'' +
                    '}';
        }
    }
}

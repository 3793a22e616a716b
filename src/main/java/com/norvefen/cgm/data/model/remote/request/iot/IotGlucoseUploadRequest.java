/*
 * Turns locally stored glucose readings from one transmitter into an IoT upload message. The
 * constructor stamps the current time, a message id derived from the current date, the app id as
 * gateway id, and the transmitter name as child device id. It then copies each reading field by
 * field into the nested Glucose type, converting every numeric and date value to a string. The
 * message is complete once constructed, and nothing else in this class fills data.
 */
package com.norvefen.cgm.data.model.remote.request.iot;

import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IotGlucoseUploadRequest implements Serializable {
    public long timestamp;
    public String messageId;
    /**
     * 网关ID
     */
    public String deviceId;
    /**
     * 发射器序列号
     */
    public String childDeviceId;
    /**
     * Stays null, not empty, when no readings are passed. Otherwise it holds one entry per
     * reading, in input order.
     */
    public List<Glucose> data;


    /**
     * transmitter must be non-null, since its name is read unconditionally. Each reading's time
     * and operatetime must be non-null too, because getTime() is called on them.
     */
    public IotGlucoseUploadRequest(List<com.norvefen.cgm.data.model.local.Glucose> glucoses, Transmitter transmitter) {
        timestamp = System.currentTimeMillis();
        // Derived from the current date through DateUtil.getIdFormDate, then turned into text.
        messageId = String.valueOf(DateUtil.getIdFormDate(new Date()));
        // The gateway id comes from PreferenceSource.getAppId(), not from the readings.
        deviceId = PreferenceSource.getAppId();
        childDeviceId = transmitter.name;

        // A null or empty list skips the loop and leaves data null.
        if(glucoses != null && glucoses.size() > 0) {
            this.data = new ArrayList<>();
            for(com.norvefen.cgm.data.model.local.Glucose g: glucoses) {
                Glucose glucose = new Glucose();
                // deviceSN comes from the transmitter, not the reading, so every entry shares it
                // with childDeviceId.
                glucose.deviceSN = transmitter.name;
                glucose.transId = g.transId;
                glucose.glucoseId = String.valueOf(g.glucoseId);
                // Dates become epoch-millisecond strings: a time whose getTime() is 60000 is sent
                // as "60000".
                glucose.time = String.valueOf(g.time.getTime());
                // If any converted field is an object holding null, String.valueOf writes the text
                // "null" rather than leaving the value out.
                glucose.Iw = String.valueOf(g.Iw);
                glucose.Ib = String.valueOf(g.Ib);
                glucose.T = String.valueOf(g.T);
                // Glu and GluMG take the reading's showGlu and showGluMG fields.
                glucose.Glu = String.valueOf(g.showGlu);
                glucose.GluMG = String.valueOf(g.showGluMG);
                glucose.warnCode = String.valueOf(g.warnCode);
                glucose.errorCode = String.valueOf(g.errorCode);
                glucose.trend = String.valueOf(g.trend);
                glucose.calibrationStatus = String.valueOf(g.CalibrationStatus);
                glucose.hypoglycemiaEarlyWarnMinutes = String.valueOf(g.HypoglycemiaEarlyWarnMinutes);
                glucose.hyperglycemiaEarlyWarnMinutes = String.valueOf(g.HyperglycemiaEarlyWarnMinutes);
                glucose.BG = String.valueOf(g.bg);
                glucose.BGMG = String.valueOf(g.bgMG);
                glucose.BGCount = String.valueOf(g.BGCount);
                glucose.BGICount = String.valueOf(g.BGICount);
                // algorithm is copied without conversion, like transId and deviceID, so a null
                // there stays null instead of becoming "null".
                glucose.algorithm = g.algorithm;
                glucose.sensitivityCoefficient = String.valueOf(g.sensitivityCoefficient);
                // Taken from the reading itself, whereas the message-level deviceId comes from
                // preferences.
                glucose.deviceID = g.deviceId;
                // Every entry gets the same fixed version string, regardless of the reading.
                glucose.version = "android_3.8.22.0";
                glucose.operateTime = String.valueOf(g.operatetime.getTime());
                glucose.voltage = String.valueOf(g.voltage);
                glucose.BEVoltage = String.valueOf(g.BEVoltage);
                glucose.WEVoltage = String.valueOf(g.WEVoltage);
                glucose.REVoltage = String.valueOf(g.REVoltage);
                glucose.CEVoltage = String.valueOf(g.CEVoltage);
                glucose.bVoltage = String.valueOf(g.bVoltage);
                data.add(glucose);
            }
        }
    }

    /**
     * Non-static inner class that holds one reading with every value as a string; the outer
     * constructor builds its instances.
     */
    public class Glucose implements Serializable {
        /**
         * 设备序列号
         */
        public String deviceSN;

        /**
         * 交易ID
         */
        public String transId;

        /**
         * 血糖id
         */
        public String glucoseId;

        /**
         * 血糖时间
         */
        public String time;

        /**
         * 工作电极电流
         */
        public String Iw;

        /**
         * 电池电极电流
         */
        public String Ib;

        /**
         * 当前温度 T表示摄氏度值
         */
        public String T;

        /**
         * 显示血糖
         */
        public String Glu;

        /**
         * 显示血糖 mg/dL
         */
        public String GluMG;

        /**
         * 预警码
         */
        public String warnCode;

        /**
         * 故障码
         */
        public String errorCode;

        /**
         * 血糖趋势
         */
        public String trend;

        /**
         * 定标状态
         */
        public String calibrationStatus;

        /**
         * 低血糖提前预警分钟数
         */
        public String hypoglycemiaEarlyWarnMinutes;

        /**
         * 高血糖提前预警分钟数
         */
        public String hyperglycemiaEarlyWarnMinutes;

        /**
         * 当前BG值
         */
        public String BG;

        /**
         * 当前BGMG值
         */
        public String BGMG;

        /**
         * 第一次BG值
         */
        public String BGCount;

        /**
         * 第二次BG值
         */
        public String BGICount;

        /**
         * 算法类型
         */
        public String algorithm;

        /**
         * 灵敏度系数
         */
        public String sensitivityCoefficient;

        /**
         * 显示血糖归属的网关的ID
         */
        public String deviceID;

        /**
         * 网关的版本号
         */
        public String version;

        /**
         * 操作时间
         */
        public String operateTime;

        /**
         * 电源电压
         */
        public String voltage;

        /**
         * 电池电极电压
         */
        public String BEVoltage;

        /**
         * 工作电极电压
         */
        public String WEVoltage;

        /**
         * 参比电极电压
         */
        public String REVoltage;

        /**
         * 对电极电压
         */
        public String CEVoltage;

        /**
         * 电池电压
         */
        public String bVoltage;

        @Override public String toString() {
            return "Glucose{" +
                "deviceSN='" + deviceSN + '\'' +
                ", transId='" + transId + '\'' +
                ", glucoseId=" + glucoseId +
                ", time='" + time + '\'' +
                ", Iw=" + Iw +
                ", Ib=" + Ib +
                ", T=" + T +
                ", Glu=" + Glu +
                ", GluMG=" + GluMG +
                ", warnCode='" + warnCode + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", trend='" + trend + '\'' +
                ", calibrationStatus='" + calibrationStatus + '\'' +
                ", hypoglycemiaEarlyWarnMinutes=" + hypoglycemiaEarlyWarnMinutes +
                ", hyperglycemiaEarlyWarnMinutes=" + hyperglycemiaEarlyWarnMinutes +
                ", bg=" + BG +
                ", bgmg=" + BGMG +
                ", BGCount=" + BGCount +
                ", BGICount=" + BGICount +
                ", algorithm=" + algorithm +
                ", sensitivityCoefficient=" + sensitivityCoefficient +
                ", deviceID='" + deviceID + '\'' +
                ", version='" + version + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", voltage='" + voltage + '\'' +
                '}';
        }
    }

    /**
     * Debug text showing timestamp, messageId and each reading through Glucose.toString; a null
     * data prints as null.
     */
    @Override public String toString() {
        return "IotGlucoseUploadRequest{" +
            "timestamp=" + timestamp +
            ", messageId='" + messageId + '\'' +
            ", datas=" + data +
            '}';
    }
}

/*
 * Carries the setup for one in-hospital sensor wear session: wear start and expected end, the
 * transmitter serial, calibration and sensor data, algorithm parameters, the data link and key,
 * and the reference readings tied to the record. Session times arrive as strings, while
 * referenceTime in each reference is a Date.
 */
package com.norvefen.cgm.data.model.remote.response.hosToOut;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PrepareTreatmentOutResp implements Serializable {
    /**
     * 开始佩戴时间
     */

    public String initTime;

    /**
     * 预计佩戴结束时间
     */

    public String endTime;

    /**
     * 记录ID
     */

    public int recordIdPre;

    /**
     * 发射器序列号
     */

    public String emitterSn;

    /**
     * 发射器校准码
     */

    public String sensorQr;

    /**
     * 传感器信息, Base64
     */

    public String sensorInfo;

    /**
     * 算法K
     */

    public String algorithmK;

    /**
     * 算法R
     */

    public String algorithmR;

    /**
     * 亦享赛的号码
     */

    public String anytimeTelephone;


    public String createTime;


    public String updateTime;


    public String hospitalUid;


    public String inhospitalNumber;


    public String patientName;

    /**
     * 数据链接, 网址
     */

    public String dataSourcePre;

    /**
     * 密钥
     */

    public String ct5SecretKey;


    public String uid;

    /**
     * 参考值列表
     */

    public List<HosTreatmentReference> referenceList;

    /**
     * 剩余时间
     */

    public long remainTime;

    public String initOverTime;

    public String algorithmVision;

    /**
     * A missing key leaves isWearEnd at false.
     */
    public boolean isWearEnd;

    /**
     * Non-static inner class that implements Serializable. Serializing a reference also writes its
     * enclosing PrepareTreatmentOutResp, which is serializable too, so a reference always travels
     * with its whole parent.
     */
    public class HosTreatmentReference implements Serializable{
        /**
         * uid
         */
        public String uid;

        /**
         * 住院就诊记录uid
         */
        public String recordId;

        /**
         * 参考值
         */
        public float referenceValue;

        /**
         * 参考值时间
         */
        public Date referenceTime;

        /**
         * 时间戳
         */
        public String referenceTimeStamp;

        /**
         * 数据来源: 1 医生    2 自测
         */
        public int dataFromSource;

        /**
         * 有效状态: 0 无效   1  有效  2：未判定    ct5专用  其他地方恒为0
         */
        public int effectiveStatus;

        /**
         * 参考值类型
         */
        public static final int DATA_SOURCE_DOCTOR = 1;
        /**
         * 参考值类型
         */
        public static final int DATA_SOURCE_PATIENT = 2;

        /**
         * These are the values effectiveStatus takes for ct5 records; other records keep 0, which
         * matches EFFECTIVE_STATUS_INVALID.
         */
        public static final int EFFECTIVE_STATUS_INVALID = 0;
        public static final int EFFECTIVE_STATUS_EFFECTIVE = 1;
        public static final int EFFECTIVE_STATUS_UNKNOWN = 2;

    }
}

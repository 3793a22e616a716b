/*
 * Holds a clinician's profile as returned by the server: identity and role, ward, outpatient and
 * department assignment, hospital, region, manufacturer ID and a transmitter record. The class is
 * Serializable so the whole profile can be passed between components. Java serialization also
 * needs Transmitter to be serializable whenever that field is set.
 */
package com.norvefen.cgm.data.model.remote.response.hosToOut;

import com.norvefen.cgm.data.model.local.Transmitter;

import java.io.Serializable;

public class DoctorInfoResp implements Serializable {
    /**
     *账号
     */
    public String uid;

    /**
     * 用户名
     */
    public String userName;

    /**
     * 反馈角色
     */
    public String userRole;

    /**
     *登录名
     */
    public String loginName;

    /**
     * 用户头像
     */
    public String avatarUrl;

    /**
     *0： 正常  9：禁用
     */
    public String status;

    /**
     * Ward, outpatient clinic and department each arrive as a name plus UID pair.
     */
    public String defaultWardName;

    public String defaultWardUID;

    public String outpatientUID;

    public String outpatientName;

    public String defaultDepartmentName;

    public String defaultDepartmentUID;

    public String hospitalUid;

    public String hospitalName;

    public String grade;

    public String positionUid;

    public String province;

    public String city;

    public String phoneNumber;

    /**
     * 血糖仪生产商ID
     * MCT出参
     */
    public String manufacturerId;

    /**
     * This is the only nested object in the profile, and toString leaves it out.
     */
    public Transmitter transmitter;

    /**
     * Builds a one-line log dump under the label DoctorInfo, quoting each string field; a null
     * field prints as 'null' inside quotes, e.g. uid='null'.
     */
    @Override
    public String toString() {
        return "DoctorInfo{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", userRole='" + userRole + '\'' +
                ", loginName='" + loginName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", status='" + status + '\'' +
                ", defaultWardName='" + defaultWardName + '\'' +
                ", defaultWardUID='" + defaultWardUID + '\'' +
                ", outpatientUID='" + outpatientUID + '\'' +
                ", outpatientName='" + outpatientName + '\'' +
                ", defaultDepartmentName='" + defaultDepartmentName + '\'' +
                ", defaultDepartmentUID='" + defaultDepartmentUID + '\'' +
                ", hospitalUid='" + hospitalUid + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", grade='" + grade + '\'' +
                ", positionUid='" + positionUid + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", manufacturerId='" + manufacturerId + '\'' +
                '}';
    }
}

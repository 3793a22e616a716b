/*
 * Holds a user profile record with identifier, times, phone, gender, nickname, birthday and a
 * toShare flag as public fields.
 */
package com.norvefen.cgm.data.model.remote.response.share;

public class RegisterShareResponse {
    public String uid;
    public String createTime;
    public String updateTime;
    public String tel;
    /**
     * A plain int; no mapping of its values is defined here.
     */
    public int gender;
    public String nickName;
    public String birthday;
    public boolean toShare;

    /**
     * Prints all eight fields, quoting the strings and showing unset ones as null.
     */
    @Override
    public String toString() {
        return "RegisterShareResponse{" +
                "uid='" + uid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", tel='" + tel + '\'' +
                ", gender=" + gender +
                ", nickName='" + nickName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", toShare=" + toShare +
                '}';
    }
}

/*
 * Food-scale user record whose ids default to empty strings instead of null, with target and
 * current intake as whole numbers.
 */
package com.norveto.ppscale.vo;

/**
 * 食物秤用户，摄入量单位为千卡
 */
public class PPKorreUserModel {
    public String userID = "";
    public String memberID = "";
    public int targetIntake;
    public int currentIntake;

    @Override
    public String toString() {
        return "PPKorreUserModel{userID='" + userID + "', memberID='" + memberID + "', targetIntake=" + targetIntake
                + ", currentIntake=" + currentIntake + '}';
    }
}

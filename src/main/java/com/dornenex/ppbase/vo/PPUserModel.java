/*
 * Holds a user's body parameters and identifiers together with their latest body-composition
 * values. A nested Builder fills the identity and body fields. Fields without a Builder setter,
 * such as targetWeight and the weight arrays, are assigned directly.
 */
package com.dornenex.ppbase.vo;

import java.util.Arrays;

/**
 * 测量用户：身体参数用于体脂计算，userID/memberID 用于在秤上区分账号与成员
 */
public class PPUserModel {

    /**
     * Defaults: empty ids and name, height 100, age 18, female, and athlete mode off.
     */
    public String userID = "";
    public String memberID = "";
    public String userName = "";
    public int userHeight = 100;
    public int age = 18;
    public PPUserGender sex = PPUserGender.PPUserGenderFemale;
    public boolean isAthleteMode;
    /**
     * 成员在秤上的序号
     */
    public int PIndex;
    public double weightKg;
    public double targetWeight;
    public double ideaWeight;
    /**
     * 最近的体重记录(kg)及对应时间(毫秒)，一一对应
     */
    public double[] userWeightArray;
    public long[] userWeightTimeArray;
    public double bmi;
    public double bodyfat;
    public int heartRate;
    public double muscle;
    public double muscleRate;
    public double bone;
    public double boneRate;
    public double waterRate;

    public void setSex(PPUserGender sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // Prints the weight array through Arrays.toString, which shows null arrays as "null", and
        // leaves out the time array and body-composition fields.
        return "PPUserModel{userID='" + userID + "', memberID='" + memberID + "', userName='" + userName
                + "', userHeight=" + userHeight + ", age=" + age + ", sex=" + sex + ", isAthleteMode=" + isAthleteMode
                + ", PIndex=" + PIndex + ", weightKg=" + weightKg + ", targetWeight=" + targetWeight
                + ", ideaWeight=" + ideaWeight + ", userWeightArray=" + Arrays.toString(userWeightArray) + '}';
    }

    public static class Builder {
        /**
         * One model is created per builder, and every setter writes into it at once.
         */
        private final PPUserModel model = new PPUserModel();
        /**
         * PIndex is the only value kept on the builder; build copies it into the model.
         */
        public int PIndex;

        public Builder setUserID(String userID) {
            model.userID = userID;
            return this;
        }

        public Builder setMemberId(String memberID) {
            model.memberID = memberID;
            return this;
        }

        public Builder setUserName(String userName) {
            model.userName = userName;
            return this;
        }

        public Builder setHeight(int height) {
            model.userHeight = height;
            return this;
        }

        public Builder setAge(int age) {
            model.age = age;
            return this;
        }

        public Builder setSex(PPUserGender sex) {
            model.sex = sex;
            return this;
        }

        public Builder setAthleteMode(boolean athleteMode) {
            model.isAthleteMode = athleteMode;
            return this;
        }

        public Builder setPIndex(int pIndex) {
            PIndex = pIndex;
            return this;
        }

        public Builder setWeightKg(double weightKg) {
            model.weightKg = weightKg;
            return this;
        }

        /**
         * Returns the same instance on every call, so setters used after build change a model that
         * has already been returned.
         */
        public PPUserModel build() {
            model.PIndex = PIndex;
            return model;
        }
    }
}

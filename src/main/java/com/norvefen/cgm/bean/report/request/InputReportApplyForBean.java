/*
 * Holds the personal, lifestyle and diabetes history answers a user enters when applying for a
 * report. It is a plain bean that fastjson maps to and from JSON using the capitalized key on each
 * field's JSONField annotation. Fields are only read and written through getters and setters, with
 * no validation or derived state. String fields start as empty strings and int fields as 0, so a
 * bean sent before the form is filled carries those values rather than null. It is Serializable,
 * so it can also travel through Java serialization.
 */
package com.norvefen.cgm.bean.report.request;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 申请报告 填写的信息
 */

public class InputReportApplyForBean implements Serializable {

    /**
     * The JSONField name, not the Java field name, is the JSON key. Renaming the field leaves the
     * wire format alone, but changing the annotation changes it.
     */
    @JSONField(name = "RealName")
    private String realName = "";
    /**
     * Held as an int code with default 0; the shown code gives the numbers no meaning.
     */
    @JSONField(name = "Gender")
    private int gender = 0;//性别
    /**
     * Kept as free text; no date format is parsed or checked here.
     */
    @JSONField(name = "BirthDate")
    private String birthDate = "";
    @JSONField(name = "Nation")
    private String nation = "";
    @JSONField(name = "Job")
    private String job = "";
    @JSONField(name = "LiveProvince")
    private String liveProvince = "";
    @JSONField(name = "LiveCity")
    private String liveCity = "";
    /**
     * Height, weight and pregnancyWeight are ints, so only whole numbers fit. They have no
     * explicit initializer, which leaves them at Java's default of 0.
     */
    @JSONField(name = "Height")
    private int height ;
    /**
     * Unlike height and weight, waistline is a String, so any text the form produces is kept as
     * is.
     */
    @JSONField(name = "Waistline")
    private String waistline = "";
    @JSONField(name = "Weight")
    private int weight ;
    /**
     * The suffix 2 is part of the JSON key, as with LastAfterBloodSugar2 and LastBP2; dropping it
     * would send a different key.
     */
    @JSONField(name = "LastFastingBloodSugar2")
    private String lastFastingBloodSugar2 = "";
    @JSONField(name = "LastAfterBloodSugar2")
    private String lastAfterBloodSugar2 = "";
    /**
     * Blood pressure is held as one String, so the form's text is stored without being split into
     * numbers.
     */
    @JSONField(name = "LastBP2")
    private String lastBP2 = "";
    @JSONField(name = "WorkAndRest")
    private String workAndRest = "";
    @JSONField(name = "Smoking")
    private String smoking = "";
    @JSONField(name = "Drinking")
    private String drinking = "";
    @JSONField(name = "AvoidFood")
    private String avoidFood = "";
    @JSONField(name = "ExercisesPerWeek")
    private String exercisesPerWeek = "";
    @JSONField(name = "PhysicalActivityLevel")
    private String physicalActivityLevel = "";
    /**
     * Stored as text; no set of allowed types is enforced here.
     */
    @JSONField(name = "DiabetesType")
    private String diabetesType = "";
    /**
     * An int like height and weight, so a value of 0 cannot be told apart from an unset field.
     */
    @JSONField(name = "PregnancyWeight")
    private int pregnancyWeight ;
    @JSONField(name = "PregnancyTime")
    private String pregnancyTime = "";
    /**
     * Disease course is free text; no duration unit is parsed.
     */
    @JSONField(name = "DiseaseCourse")
    private String diseaseCourse = "";
    @JSONField(name = "BloodSugarControl")
    private String bloodSugarControl = "";
    @JSONField(name = "BloodSugarTreatment")
    private String bloodSugarTreatment = "";
    @JSONField(name = "OtherMedicalHistory")
    private String otherMedicalHistory = "";
    @JSONField(name = "ChronicComplications")
    private String chronicComplications = "";
    @JSONField(name = "AcuteComplications")
    private String acuteComplications = "";
    /**
     * The last answer; like the other free-text fields, it starts empty and has no length limit
     * here.
     */
    @JSONField(name = "Desired")
    private String desired = "";

    public String getRealName() {
        return realName;
    }

    /**
     * Setters store whatever they receive, including null. A null replaces the empty-string
     * default, and fastjson by default leaves null fields out of the JSON it writes.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    /**
     * No range check, so any int is accepted as the gender code.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLiveProvince() {
        return liveProvince;
    }

    public void setLiveProvince(String liveProvince) {
        this.liveProvince = liveProvince;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    /**
     * Returns 0 until set, both for a new bean and when the parsed JSON lacked the Height key.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Accepts any int, including 0 or negative values; the bean never checks sizes.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public String getWaistline() {
        return waistline;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getLastFastingBloodSugar2() {
        return lastFastingBloodSugar2;
    }

    public void setLastFastingBloodSugar2(String lastFastingBloodSugar2) {
        this.lastFastingBloodSugar2 = lastFastingBloodSugar2;
    }

    public String getLastAfterBloodSugar2() {
        return lastAfterBloodSugar2;
    }

    public void setLastAfterBloodSugar2(String lastAfterBloodSugar2) {
        this.lastAfterBloodSugar2 = lastAfterBloodSugar2;
    }

    public String getLastBP2() {
        return lastBP2;
    }

    public void setLastBP2(String lastBP2) {
        this.lastBP2 = lastBP2;
    }

    public String getWorkAndRest() {
        return workAndRest;
    }

    public void setWorkAndRest(String workAndRest) {
        this.workAndRest = workAndRest;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public String getDrinking() {
        return drinking;
    }

    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public String getAvoidFood() {
        return avoidFood;
    }

    public void setAvoidFood(String avoidFood) {
        this.avoidFood = avoidFood;
    }

    /**
     * Exercise count per week is kept as a String, so it is not guaranteed to be numeric.
     */
    public String getExercisesPerWeek() {
        return exercisesPerWeek;
    }

    public void setExercisesPerWeek(String exercisesPerWeek) {
        this.exercisesPerWeek = exercisesPerWeek;
    }

    public String getPhysicalActivityLevel() {
        return physicalActivityLevel;
    }

    public void setPhysicalActivityLevel(String physicalActivityLevel) {
        this.physicalActivityLevel = physicalActivityLevel;
    }

    public String getDiabetesType() {
        return diabetesType;
    }

    public void setDiabetesType(String diabetesType) {
        this.diabetesType = diabetesType;
    }

    public int getPregnancyWeight() {
        return pregnancyWeight;
    }

    public void setPregnancyWeight(int pregnancyWeight) {
        this.pregnancyWeight = pregnancyWeight;
    }

    public String getPregnancyTime() {
        return pregnancyTime;
    }

    public void setPregnancyTime(String pregnancyTime) {
        this.pregnancyTime = pregnancyTime;
    }

    public String getDiseaseCourse() {
        return diseaseCourse;
    }

    public void setDiseaseCourse(String diseaseCourse) {
        this.diseaseCourse = diseaseCourse;
    }

    public String getBloodSugarControl() {
        return bloodSugarControl;
    }

    public void setBloodSugarControl(String bloodSugarControl) {
        this.bloodSugarControl = bloodSugarControl;
    }

    public String getBloodSugarTreatment() {
        return bloodSugarTreatment;
    }

    public void setBloodSugarTreatment(String bloodSugarTreatment) {
        this.bloodSugarTreatment = bloodSugarTreatment;
    }

    public String getOtherMedicalHistory() {
        return otherMedicalHistory;
    }

    public void setOtherMedicalHistory(String otherMedicalHistory) {
        this.otherMedicalHistory = otherMedicalHistory;
    }

    public String getChronicComplications() {
        return chronicComplications;
    }

    public void setChronicComplications(String chronicComplications) {
        this.chronicComplications = chronicComplications;
    }

    public String getAcuteComplications() {
        return acuteComplications;
    }

    public void setAcuteComplications(String acuteComplications) {
        this.acuteComplications = acuteComplications;
    }

    public String getDesired() {
        return desired;
    }

    public void setDesired(String desired) {
        this.desired = desired;
    }

    /**
     * Builds a debug string under the label InputReportApplyFor, not the class name. It lists
     * every field in declaration order, with Strings quoted and ints bare, and a null String
     * prints as null.
     */
    @Override
    public String toString() {
        return "InputReportApplyFor{" +
                "realName='" + realName + '\'' +
                ", gender=" + gender +
                ", birthDate='" + birthDate + '\'' +
                ", nation='" + nation + '\'' +
                ", job='" + job + '\'' +
                ", liveProvince='" + liveProvince + '\'' +
                ", liveCity='" + liveCity + '\'' +
                ", height=" + height +
                ", waistline='" + waistline + '\'' +
                ", weight=" + weight +
                ", lastFastingBloodSugar2='" + lastFastingBloodSugar2 + '\'' +
                ", lastAfterBloodSugar2='" + lastAfterBloodSugar2 + '\'' +
                ", lastBP2='" + lastBP2 + '\'' +
                ", workAndRest='" + workAndRest + '\'' +
                ", smoking='" + smoking + '\'' +
                ", drinking='" + drinking + '\'' +
                ", avoidFood='" + avoidFood + '\'' +
                ", exercisesPerWeek='" + exercisesPerWeek + '\'' +
                ", physicalActivityLevel='" + physicalActivityLevel + '\'' +
                ", diabetesType='" + diabetesType + '\'' +
                ", pregnancyWeight=" + pregnancyWeight +
                ", pregnancyTime='" + pregnancyTime + '\'' +
                ", diseaseCourse='" + diseaseCourse + '\'' +
                ", bloodSugarControl='" + bloodSugarControl + '\'' +
                ", bloodSugarTreatment='" + bloodSugarTreatment + '\'' +
                ", otherMedicalHistory='" + otherMedicalHistory + '\'' +
                ", chronicComplications='" + chronicComplications + '\'' +
                ", acuteComplications='" + acuteComplications + '\'' +
                ", desired='" + desired + '\'' +
                '}';
    }
}

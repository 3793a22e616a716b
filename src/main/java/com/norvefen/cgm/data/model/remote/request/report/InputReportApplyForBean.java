/*
 * Collects a patient's application profile as private fields with plain getters and setters:
 * identity, residence, body measures, lifestyle, diabetes history and goals. fastjson takes the
 * JSON keys from the JSONField names on the fields, so keys are capitalized, such as RealName and
 * Gender, while Java code uses camelCase accessors. String fields start empty and int fields start
 * at 0, so a freshly built bean serializes with blank values rather than nulls. The class is
 * Serializable, and toString lists every field.
 */
package com.norvefen.cgm.data.model.remote.request.report;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 录入申请信息
 */
public class InputReportApplyForBean implements Serializable {
    /**
     * Each JSONField name fixes the JSON key, so the Java field can be renamed without changing
     * the serialized form.
     */
    @JSONField(name = "RealName")
    private String realName = "";
    /**
     * An int code that starts at 0; the bean never checks its range.
     */
    @JSONField(name = "Gender")
    private int gender = 0;
    /**
     * Kept as a string, so the caller decides its format; nothing here parses it.
     */
    @JSONField(name = "BirthDate")
    private String birthDate = "";
    @JSONField(name = "Nation")
    private String nation = "";

    @JSONField(name = "Job")
    private String job = ""; // 职业
    @JSONField(name = "LiveProvince")
    private String liveProvince = "";   // 所在省
    @JSONField(name = "LiveCity")
    private String liveCity = ""; // 所在城市
    /**
     * Has no initializer, so it stays 0 until set, and as an int it holds whole numbers only,
     * unlike the string waistline below.
     */
    @JSONField(name = "Height")
    private int height;
    @JSONField(name = "Waistline")
    private String waistline = "";

    /**
     * Like height, an int that reads 0 until set, so an unset weight cannot be told apart from an
     * entered 0.
     */
    @JSONField(name = "Weight")
    private int weight;  // 体重
    /**
     * These readings are strings, not numbers, so they keep whatever text and units the caller
     * supplies.
     */
    @JSONField(name = "LastFastingBloodSugar2")
    private String lastFastingBloodSugar2 = ""; // 上次空腹血糖
    @JSONField(name = "LastAfterBloodSugar2")
    private String lastAfterBloodSugar2 = ""; // 上次餐后血糖
    @JSONField(name = "LastBP2")
    private String lastBP2 = "";
    @JSONField(name = "WorkAndRest")
    private String workAndRest = "";

    /**
     * Lifestyle answers are free strings with empty defaults; no fixed set of options is enforced.
     */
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

    @JSONField(name = "DiabetesType")
    private String diabetesType = "";
    /**
     * The only int among the diabetes-history fields; it also defaults to 0.
     */
    @JSONField(name = "PregnancyWeight")
    private int pregnancyWeight;
    @JSONField(name = "PregnancyTime")
    private String pregnancyTime = "";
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
     * Free text, empty by default like every other string field.
     */
    @JSONField(name = "Desired")
    private String desired = "";

    /**
     * Getters return the stored reference unchanged, so a field that was set to null comes back as
     * null, not as the empty default.
     */
    public String getAcuteComplications() {
        return acuteComplications;
    }

    public String getAvoidFood() {
        return avoidFood;
    }

    /**
     * Returns the string exactly as it was set, in whatever date format the caller used.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public String getBloodSugarControl() {
        return bloodSugarControl;
    }

    public String getBloodSugarTreatment() {
        return bloodSugarTreatment;
    }

    public String getChronicComplications() {
        return chronicComplications;
    }

    public String getDesired() {
        return desired;
    }

    public String getDiabetesType() {
        return diabetesType;
    }

    public String getDiseaseCourse() {
        return diseaseCourse;
    }

    public String getDrinking() {
        return drinking;
    }

    public String getExercisesPerWeek() {
        return exercisesPerWeek;
    }

    /**
     * Returns the raw int code; no mapping to a label happens here.
     */
    public int getGender() {
        return gender;
    }

    /**
     * Returns 0 when height was never set.
     */
    public int getHeight() {
        return height;
    }

    public String getJob() {
        return job;
    }

    public String getLastAfterBloodSugar2() {
        return lastAfterBloodSugar2;
    }

    public String getLastBP2() {
        return lastBP2;
    }

    public String getLastFastingBloodSugar2() {
        return lastFastingBloodSugar2;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public String getLiveProvince() {
        return liveProvince;
    }

    public String getNation() {
        return nation;
    }

    public String getOtherMedicalHistory() {
        return otherMedicalHistory;
    }

    public String getPhysicalActivityLevel() {
        return physicalActivityLevel;
    }

    public String getPregnancyTime() {
        return pregnancyTime;
    }

    /**
     * Returns 0 when never set, the same value as an entered 0.
     */
    public int getPregnancyWeight() {
        return pregnancyWeight;
    }

    public String getRealName() {
        return realName;
    }

    public String getSmoking() {
        return smoking;
    }

    public String getWaistline() {
        return waistline;
    }

    public int getWeight() {
        return weight;
    }

    public String getWorkAndRest() {
        return workAndRest;
    }

    /**
     * Setters assign without validation or trimming; passing null replaces the empty default, and
     * fastjson by default leaves null fields out of its output.
     */
    public void setAcuteComplications(String acuteComplications) {
        this.acuteComplications = acuteComplications;
    }

    public void setAvoidFood(String avoidFood) {
        this.avoidFood = avoidFood;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBloodSugarControl(String bloodSugarControl) {
        this.bloodSugarControl = bloodSugarControl;
    }

    public void setBloodSugarTreatment(String bloodSugarTreatment) {
        this.bloodSugarTreatment = bloodSugarTreatment;
    }

    public void setChronicComplications(String chronicComplications) {
        this.chronicComplications = chronicComplications;
    }

    public void setDesired(String desired) {
        this.desired = desired;
    }

    public void setDiabetesType(String diabetesType) {
        this.diabetesType = diabetesType;
    }

    public void setDiseaseCourse(String diseaseCourse) {
        this.diseaseCourse = diseaseCourse;
    }

    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public void setExercisesPerWeek(String exercisesPerWeek) {
        this.exercisesPerWeek = exercisesPerWeek;
    }

    /**
     * Accepts any int; nothing checks it against a known set of codes.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Stores any int as given, including 0 or a negative value.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLastAfterBloodSugar2(String lastAfterBloodSugar2) {
        this.lastAfterBloodSugar2 = lastAfterBloodSugar2;
    }

    public void setLastBP2(String lastBP2) {
        this.lastBP2 = lastBP2;
    }

    public void setLastFastingBloodSugar2(String lastFastingBloodSugar2) {
        this.lastFastingBloodSugar2 = lastFastingBloodSugar2;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public void setLiveProvince(String liveProvince) {
        this.liveProvince = liveProvince;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOtherMedicalHistory(String otherMedicalHistory) {
        this.otherMedicalHistory = otherMedicalHistory;
    }

    public void setPhysicalActivityLevel(String physicalActivityLevel) {
        this.physicalActivityLevel = physicalActivityLevel;
    }

    public void setPregnancyTime(String pregnancyTime) {
        this.pregnancyTime = pregnancyTime;
    }

    /**
     * Stored as given; 0 also serves as the not-entered value.
     */
    public void setPregnancyWeight(int pregnancyWeight) {
        this.pregnancyWeight = pregnancyWeight;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    /**
     * Same as height: any int is stored, and 0 doubles as unset.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWorkAndRest(String workAndRest) {
        this.workAndRest = workAndRest;
    }

    /**
     * Prints each field under its Java name rather than its JSON key and labels the output
     * InputReportApplyFor; ints appear unquoted, strings in quotes.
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

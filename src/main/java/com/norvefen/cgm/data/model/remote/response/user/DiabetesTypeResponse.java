/*
 * Describes one diabetes type with its glucose lines and target statistics. Every value is kept as
 * a String, including numeric ones such as BloodLowLine and Tir, so a value like "3.9" must go
 * through Double.parseDouble before it is compared.
 */
package com.norvefen.cgm.data.model.remote.response.user;

import java.io.Serializable;

public class DiabetesTypeResponse implements Serializable {
    /**
     * uid : de1fdc05-1df8-4a7f-aaea-5e66c0f3929d
     * DiabetesCode : H1
     * DiabetesName : 健康人群
     * MaxAmplitudeTarget : 40
     * HyperglycemiaProportion : 5
     * HypoglycemiaProportion : 2
     * BloodHighLine : 7
     * BloodLowLine : 3.9
     * Tir : 90
     * CV : 37.9
     * BloodAverage : 5.9
     * BloodStandardDeviation : 2.24
     * CreateTime : 2022-08-16 10:53:52
     * UpdateTime : 2022-08-16 10:53:52
     */

    public String uid;
    public String DiabetesCode;
    public String DiabetesName;
    public String MaxAmplitudeTarget;
    public String HyperglycemiaProportion;
    public String HypoglycemiaProportion;
    public String BloodHighLine;
    public String BloodLowLine;
    /**
     * A second pair of high and low lines, held apart from BloodHighLine and BloodLowLine, for the
     * data report. Because they are separate fields, the two pairs can hold different values.
     */
    public String BloodHighLineForDataReport;
    public String BloodLowLineForDataReport;
    public String Tir;
    public String CV;
    public String BloodAverage;
    public String BloodStandardDeviation;
    public String CreateTime;
    public String UpdateTime;
}

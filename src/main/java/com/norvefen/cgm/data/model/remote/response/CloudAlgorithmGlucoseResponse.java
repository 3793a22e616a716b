/*
 * Holds one cloud-computed glucose result: float readings paired with int MG fields, two counts,
 * early-warning minutes, and trend, warning, error and calibration status as text.
 */
package com.norvefen.cgm.data.model.remote.response;

public class CloudAlgorithmGlucoseResponse {
    public float Glu;
    public int GluMG;
    public float Glu_AI;
    public int GluMG_AI;
    public float BG;
    public int BGMG;
    public int BGCount;
    public int BGICount;
    public int hyperglycemiaEarlyWarnMinutes;
    public int hypoglycemiaEarlyWarnMinutes;
    public String trend;
    public String warnCode;
    public String errorCode;
    public String calibrationStatus;
}

/*
 * Bundles a period, its glucose summary and an HbA1c reading.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

public class DoctorSummaryRequest {
    public Period period;
    public DoctorSummaryGlucose glucose;
    public Hba1c hba1c;
}

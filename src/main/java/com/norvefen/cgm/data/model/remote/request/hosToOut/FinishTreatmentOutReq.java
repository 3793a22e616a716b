/*
 * Reports that a transmitter return has finished for one treatment. It gives the last record id,
 * the manufacturer id, and whether the data came from an outpatient or an inpatient upload.
 */
package com.norvefen.cgm.data.model.remote.request.hosToOut;

/** 发射器退回完成通知 */
public class FinishTreatmentOutReq {

  public String treatmentUid;
  public int LastRecordId;
  public String manufacturerId;

  /**
   * 门诊上传 1， 住院上传 0
   */
  public int dataSource;

  public FinishTreatmentOutReq(String treatmentUid, int lastRecordId, String manufacturerId, int dataSource) {
    this.treatmentUid = treatmentUid;
    LastRecordId = lastRecordId;
    this.manufacturerId = manufacturerId;
    this.dataSource = dataSource;
  }
}

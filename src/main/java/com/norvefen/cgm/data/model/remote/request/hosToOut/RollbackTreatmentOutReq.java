/*
 * Rolls back a transmitter return for one treatment and manufacturer; both fields are set through
 * the constructor.
 */
package com.norvefen.cgm.data.model.remote.request.hosToOut;

/** 回滚发射器退回 */
public class RollbackTreatmentOutReq {

  public String treatmentUid;
  public String manufacturerId;

  public RollbackTreatmentOutReq(String treatmentUid, String manufacturerId) {
    this.treatmentUid = treatmentUid;
    this.manufacturerId = manufacturerId;
  }
}

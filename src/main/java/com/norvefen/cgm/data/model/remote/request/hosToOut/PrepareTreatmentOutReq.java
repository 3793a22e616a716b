/*
 * Prepares a transmitter return for one treatment, supplying a phone number and a manufacturer id;
 * all three are set through the constructor.
 */
package com.norvefen.cgm.data.model.remote.request.hosToOut;

/** 更新发射器退回准备 */
public class PrepareTreatmentOutReq {

  public String treatmentUid;
  public String tel;
  public String manufacturerId;

  public PrepareTreatmentOutReq(String treatmentUid, String tel, String manufacturerId) {
    this.treatmentUid = treatmentUid;
    this.tel = tel;
    this.manufacturerId = manufacturerId;
  }
}

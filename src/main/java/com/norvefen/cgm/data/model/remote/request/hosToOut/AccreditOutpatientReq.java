/*
 * Identifies the hospital, doctor, ward and manufacturer for an outpatient-prescription and
 * discharge request.
 */
package com.norvefen.cgm.data.model.remote.request.hosToOut;

/** 向HIS申请门诊处方并退院 */
public class AccreditOutpatientReq {

  public String hospitalUid;
  public String doctorUid;
  public String wardUid;

  /** 交易ID，目前忽略，接口传空值 */
  public String transId = "";

  public String manufacturerId;
}

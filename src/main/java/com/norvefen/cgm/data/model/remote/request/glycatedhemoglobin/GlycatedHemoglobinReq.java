package com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/** 糖化血红蛋白信息更新 */
public class GlycatedHemoglobinReq {

  /** 糖化血红蛋白信息UID 新增时不填，修改赋值，删除必填 */
  public String uid;

  /** 检测数值 */
  public String hba1cValue;

  /** 检测时间 */
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  public Date detectionTime;
}

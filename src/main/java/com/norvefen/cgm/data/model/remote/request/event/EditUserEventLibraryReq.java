/*
 * Edits a user's event library in one call. It names the user, the event kind, the add, update or
 * delete operation, the target library, and the list of event names affected.
 */
package com.norvefen.cgm.data.model.remote.request.event;

import java.io.Serializable;
import java.util.List;

/** 事件编辑接口 */
public class EditUserEventLibraryReq implements Serializable {

  /** 用户UID */
  public String UserUid;

  /** 事件类型 1饮食 2用药 3运动 */
  public int EventType;

  /** 操作码 1新增 2修改 3删除 */
  public int EditTypeCode;

  /** 操作事件库 0基础事件库 1自定义事件库 */
  public int FrequentLibOrBasicLib;

  /** 事件名称 列表 */
  public List<String> ListEventName;

  /**
   * Builds debug text. The list is printed through its own toString inside quotes, so for a
   * typical list the names rice and tea appear as ListEventName='[rice, tea]', and a null list
   * appears as 'null'.
   */
  @Override
  public String toString() {
    return "EditUserEventLibraryReq{"
        + "UserUid='"
        + UserUid
        + '\''
        + ", EventType="
        + EventType
        + ", EditTypeCode="
        + EditTypeCode
        + ", FrequentLibOrBasicLib="
        + FrequentLibOrBasicLib
        + ", ListEventName='"
        + ListEventName
        + '\''
        + '}';
  }
}

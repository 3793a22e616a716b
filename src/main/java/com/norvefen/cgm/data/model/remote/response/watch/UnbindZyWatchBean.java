/*
 * Carries an unbind result: whether unbinding succeeded and the unbind time as a string.
 */
package com.norvefen.cgm.data.model.remote.response.watch;

public class UnbindZyWatchBean {

    public boolean UnBindSuccess; // 是否解绑成功
    public String UnBindTime; // 解绑时间
}

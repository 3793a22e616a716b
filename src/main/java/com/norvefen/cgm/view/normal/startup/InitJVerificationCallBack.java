/*
 * Callback reporting whether JVerification initialization succeeded, plus a message.
 */
package com.norvefen.cgm.view.normal.startup;

//初始化JVerification的回调
public interface InitJVerificationCallBack {
    void result(boolean success, String msg);
}

package com.dornenex.ppbluetoothkit.core;

/**
 * 扫描授权
 */
public interface AuthCallback {
    /**
     * 开始获取token
     */
    void startAuthToken();

    /**
     * 授权返回状态
     *
     * @param status
     */
    void onAuthResult(boolean status);

    /**
     * 获取秘钥
     * @param isGetAuthKeySuccess
     */
    void onAuthKeyResult(boolean isGetAuthKeySuccess);

}

package com.norveto.ppscale.business.ota;

/**
 * 固件升级状态
 */
public interface OnOTAStateListener {
    void onStartUpdate();

    /**
     * @param type 失败原因：0 指令发送失败，4 设备返回失败
     */
    void onUpdateFail(int type);

    void otaStart();

    void otaSuccess();

    void otaFail();
}

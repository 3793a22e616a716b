/*
 * Builds a watch-binding request from a QR code. WatchUtils.getZyWatchName turns the code into a
 * name, which is split into brand and model. The model then decides SelfDevelopWatchType through
 * getSelfDevelopWatchType, so that call must come after the split.
 */
package com.norvefen.cgm.data.model.remote.request.watch;

import android.text.TextUtils;

import com.norvefen.cgm.utils.WatchUtils;

/**
 * 绑定智云小程序手表
 */
public class BindZyWatchReq {
    //手表品牌
    public String WatchBrand;
    //手表型号（非必填）
    public String WatchModel;
    //手表二维码
    public String WatchQRCode;
    //手表当前版本号
    public String WatchCurrentVersion;
    //自研设备类型枚举（区分那种自研设备） 目前：有传入SmartWatch类型 值为：SmartWatch 自研手表：SelfDevelopedWatch 自研接收器：SelfDevelopedReceiver 非自研手表：NoDevice
    public String SelfDevelopWatchType;

    private static final String SMART_WATCH = "SmartWatch";
    private static final String SELF_DEVELOPED_WATCH = "SelfDevelopedWatch";//自研手表
    private static final String SELF_DEVELOPED_RECEIVER = "SelfDevelopedReceiver";//自研接收器
    private static final String NO_DEVICE = "NoDevice";//非自研手表

    public BindZyWatchReq(String qrCode, String watchCurrentVersion) {
        String name = WatchUtils.getZyWatchName(qrCode);
        // The split runs only for a non-empty name that contains a space. Otherwise WatchBrand and
        // WatchModel stay null, and the type becomes "".
        if (!TextUtils.isEmpty(name) && name.contains(" ")) {
            // Only the first two tokens are used. For example, "X R2 Pro" gives brand "X" and
            // model "R2", and "Pro" is dropped.
            String[] brandAndModel = name.split(" ");
            WatchBrand = brandAndModel[0];
            WatchModel = brandAndModel[1];
        }
        WatchQRCode = qrCode;
        WatchCurrentVersion = watchCurrentVersion;
        SelfDevelopWatchType = getSelfDevelopWatchType(WatchModel);
    }


    /**
     * Maps a model name to a device type by exact, case-sensitive match. R1 through R5 and GR-1
     * give SelfDevelopedWatch, and R6 gives SelfDevelopedReceiver. An empty, null or unlisted name
     * gives "". For example, model "R2" gives SelfDevelopedWatch and "r2" gives "".
     */
    private String getSelfDevelopWatchType(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return "";
        }
        if (TextUtils.equals("R1", productName) || TextUtils.equals("R2", productName) || TextUtils.equals("R3", productName)
                || TextUtils.equals("R4", productName) || TextUtils.equals("R5", productName) || TextUtils.equals("GR-1", productName)) {
            return SELF_DEVELOPED_WATCH;
        }
        if (TextUtils.equals("R6", productName)) {
            return SELF_DEVELOPED_RECEIVER;
        }
        return "";
    }
}

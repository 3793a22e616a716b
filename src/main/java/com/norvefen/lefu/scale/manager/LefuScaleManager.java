/*
 * Sets up the scale SDKs and runs device scanning. Static helpers initialize the Bluetooth and
 * calculation SDKs, configure debug output, map scan data or a PPDeviceModel to a device object,
 * and choose a secret by type. startScan routes every found device through a name and address
 * filter before the caller's callback, while state callbacks pass straight through.
 */
package com.norvefen.lefu.scale.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.text.TextUtils;

import com.dornenex.bluetooth.library.search.SearchResult;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.PPSDKKit;
import com.dornenex.ppbase.PPScaleHelper;
import com.dornenex.ppbase.util.OnLogCallBack;
import com.dornenex.ppcalculate.PPCalculateKit;
import com.norveto.ppscale.PPBluetoothKit;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.PPSearchDeviceInfoInterface;
import com.norveto.ppscale.search.DeviceFilterHelper;
import com.norvefen.lefu.scale.device.base.LefuScale;
import com.norvefen.lefu.scale.device.impl.LefuScaleBorre;
import com.norvefen.lefu.scale.log.Logger;
import com.norvefen.lefu.scale.scanner.LefuScaleScanner;

import java.util.List;

/**
 * Lefu Scale的管理类，初始化蓝牙扫描。
 */
public class LefuScaleManager {

    public Logger logger;
    public LefuScaleScanner lefuScaleScanner = new LefuScaleScanner();

    public LefuScaleManager() {
    }

    /**
     * Static, so it runs without a manager; initializes the Bluetooth SDK with a fixed key, secret
     * and config name, then the calculation SDK.
     */
    public static void init(Context context) {
        PPBluetoothKit.INSTANCE.initSdk(context, "YOUR_APP_KEY", "YOUR_APP_SECRET", "lefu.config");
        PPCalculateKit.INSTANCE.initSdk(context);
    }

    public static void setDebug(boolean isDebug) {
        PPBluetoothKit.INSTANCE.setDebug(isDebug);
    }

    /**
     * 设置LOG回调
     */
    public static void setDebugLogCallBack(OnLogCallBack logCallBack) {
        PPSDKKit.INSTANCE.setDebugLogCallBack(logCallBack);
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * Only PeripheralBorre yields a device, a LefuScaleBorre wrapping the same model; every other
     * type returns null, so callers must check.
     */
    public static LefuScale getLefuDevice(PPDeviceModel deviceModel) {
        LefuScale device = null;
        switch (deviceModel.getDevicePeripheralType()) {
            case PeripheralBorre:
                device = new LefuScaleBorre(deviceModel);
                break;
            default:
                break;
        }
        return device;
    }

    /**
     * Starts from the default secret and swaps in the other one only when PPScaleHelper.isCalcute8
     * accepts the type.
     */
    public static String getSecret(int type) {
        String secret = "YOUR_SCALE_SECRET";
        if (PPScaleHelper.INSTANCE.isCalcute8(type)) {
            secret = "YOUR_CALCULATE8_SCALE_SECRET";
        }
        return secret;
    }

    /**
     * Wraps the raw scan values in a SearchResult for DeviceFilterHelper to convert.
     */
    public static PPDeviceModel getDeviceModel(BluetoothDevice device, int rssi, byte[] scanRecord) {
        SearchResult result = new SearchResult(device, rssi, scanRecord);
        return DeviceFilterHelper.INSTANCE.getDeviceModel(result);
    }

    /**
     * 开始扫描
     *
     * @param eachSearchTimer 每次扫描的时间
     * @param bleSearchFilterInfo 搜索过滤器
     * @param mPPSearchDeviceInfoInterface 扫描回调
     * @param bleStateInterface 状态回调
     */
    public void startScan(int eachSearchTimer, List<ScanFilter> bleSearchFilterInfo, PPSearchDeviceInfoInterface mPPSearchDeviceInfoInterface, PPBleStateInterface bleStateInterface) {
        lefuScaleScanner.startScan(eachSearchTimer, new PPSearchDeviceInfoInterface() {
            @Override
            public void onSearchDevice(PPDeviceModel model, String broadcastID) {
                //过滤扫描结果：设备需满足所有过滤条件。
                boolean needFilter = false;
                // Null or empty filters, or a null model, skip filtering, so the model is
                // forwarded even when null.
                if (bleSearchFilterInfo != null && !bleSearchFilterInfo.isEmpty() && model != null) {
                    for (ScanFilter filter : bleSearchFilterInfo) {
                        String deviceName = filter.getDeviceName();
                        String deviceAddress = filter.getDeviceAddress();
                        // A filter rejects the device when its name is set and differs, or its
                        // address is set and differs from the MAC; empty fields match anything.
                        // Example: filters {name A} and {address X} against device A with MAC Y:
                        // the second filter fails, so the device is dropped.
                        if (!(TextUtils.isEmpty(deviceName) || TextUtils.equals(deviceName, model.getDeviceName()))
                                || !(TextUtils.isEmpty(deviceAddress) || TextUtils.equals(deviceAddress, model.getDeviceMac()))) {
                            needFilter = true;
                            break;
                        }
                    }
                }
                // Dropped devices and a null caller callback both end here silently.
                if (mPPSearchDeviceInfoInterface != null && !needFilter) {
                    mPPSearchDeviceInfoInterface.onSearchDevice(model, broadcastID);
                }
            }
        }, bleStateInterface);
    }

    public void stopScan() {
        lefuScaleScanner.stopScan();
    }

}

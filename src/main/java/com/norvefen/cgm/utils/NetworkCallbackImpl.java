/*
 * Receives system network callbacks, logs the affected network's details and forwards each event
 * to one optional OnNetworkStateListener. Available and lost events are forwarded every time they
 * arrive. Capability changes are reduced to a validated or not-validated state and forwarded only
 * when that state differs from the previous capability callback. The listener field is read at
 * each callback, so it can be set or replaced after the callback is registered; while it is null,
 * events are only logged.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络状态回调实现类
 * 封装Android网络状态监听的核心逻辑，实现ConnectivityManager.NetworkCallback接口
 * 支持监听网络连接、有效性变化、断开事件，并通过OnNetworkStateListener回调外部
 */
public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    /**
     * Obtained once in the constructor and used only by logNetworkInfo, which skips the details
     * when the service lookup returned null.
     */
    public ConnectivityManager connectivityManager;
    /**
     * 当前网络状态（1=有效，2=无效）
     * 用于避免重复触发相同的网络状态回调
     */
    public int lastState;

    /**
     * 构造方法
     * 初始化ConnectivityManager实例，用于获取网络状态信息
     *
     * @param context 上下文对象（用于获取系统服务，需传入Application上下文避免泄漏）
     */
    public NetworkCallbackImpl(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void onAvailable(Network network) {   // 这种回调代表网络可用了，在onCapabilitiesChanged之前发生
        super.onAvailable(network);
        Logger.i("NetworkCallbackImpl", "network connected");
        logNetworkInfo(network);
        if (listener != null) {
            listener.onNetworkAvailable(network);
        }

    }

    @Override
    public void onLost(Network network) {   // 网络断开
        super.onLost(network);
        Logger.i("NetworkCallbackImpl", "network disconnected");
        logNetworkInfo(network);
        if (listener != null) {
            listener.onNetworkLost(network);
        }
    }

    /**
     * 网络有效性判断
     * 有效网络：在提交验证时，被系统验证结果认为是可用的网络
     * 无效网络：未验证或验证失败的网络
     * 回调执行顺序：
     * 1.注册回调后立即执行，反映当前网络状态
     * 2.默认网络变化时执行：如蜂窝网络切换到WiFi
     * 3.网络状态改变时（如WiFi RSSI变化）
     * 4.验证结果有效性变化时（如WiFi/蜂窝网络连通性变化）
     * 5.网络能力变更时
     *
     * @param network     受影响的网络对象（包含网络标识信息）
     * @param capalities  网络能力信息（包含网络可用特征、无线信息如信号强度、连通性）
     */
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capalities) {
        super.onCapabilitiesChanged(network, capalities);
        boolean valid = isValidated(capalities);     // 验证网络是否有效（区分荣耀和华为设备）
        int state = valid ? 1 : 2;
        // lastState starts at 0, so the first callback always passes. For example, validated gives
        // 1, which differs from 0, so the listener is notified. Validated again gives 1 == 1 and
        // is skipped. Then not validated gives 2, which differs from 1, so it is notified.
        if (state != lastState) {                   // 状态变化时处理：避免重复触发相同状态回调
            String stateStr = valid ? "valiated" : "invaliated";
            // The transport only chooses the log wording; the listener gets the same call for
            // WiFi, cellular or any other transport.
            if (capalities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Logger.i("NetworkCallbackImpl", "wifi network is " + stateStr);
            } else if (capalities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Logger.i("NetworkCallbackImpl", "mobile network is " + stateStr);
            } else {
                Logger.i("NetworkCallbackImpl", "network is " + stateStr);
            }
            logNetworkInfo(network);
            if (listener != null) {
                if (valid) {
                    listener.onNetworkValidated(network, capalities);
                } else {
                    listener.onNetworkInValidated(network, capalities);
                }
            }
        }
        // Updated on every call, and there is one field for all networks, so state from one
        // network's callback is compared with the last state of whichever network reported before
        // it.
        lastState = state;
    }

    /**
     * 判断网络是否有效（适配荣耀/华为设备）
     * 1.解析设备厂商信息
     * 2.若厂商为荣耀或华为，直接返回true
     * 3.若不是荣耀或华为设备，则根据能力判断网络是否有效
     *
     * @param networkCapalities 网络能力信息
     * @return 是否有效：true=有效
     */
    public final boolean isValidated(NetworkCapabilities networkCapalities) {
        String product = android.os.Build.MANUFACTURER;
        // Returns true for any device whose manufacturer string contains either of the two names
        // checked (case-sensitive), whatever its capabilities; only other devices depend on
        // NET_CAPABILITY_VALIDATED.
        return product.contains("HONOR") || product.contains("Huawei") ||
        networkCapalities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED); //网络可通过Internet访问
    }

    /**
     * 记录网络信息（调试用）
     * @param network 要记录信息的网络对象
     */
    public final void logNetworkInfo(Network network) {
        // Any exception is caught and logged, so a failed lookup never escapes into the network
        // callback that called this method.
        try {
            if (network != null) {
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null) {
                        Logger.i("NetworkCallbackImpl", "network info:" + networkInfo.toString());
                    } else {
                        Logger.i("NetworkCallbackImpl", "networkinfo is null");
                    }
                    LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                    if (linkProperties != null) {
                        Logger.i("NetworkCallbackImpl", "link properties:" + linkProperties.toString());
                    } else {
                        Logger.i("NetworkCallbackImpl", "link properties is null");
                    }
                }
            } else {
                Logger.i("NetworkCallbackImpl", "ConnectivityManager is null");
            }

        } catch (Exception e) {
            Logger.e("NetworkCallbackImpl", "getNetWorkInfo", e);
            e.printStackTrace();
        }
    }

    /**
     * Single listener slot: setting a new listener replaces the old one, and setting null stops
     * forwarding.
     */
    public OnNetworkStateListener listener;

    public void setOnNetworkStateListener(OnNetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * 网络状态监听器（接口回调）
     * 定义网络状态变化的回调方法，供外部实现处理网络事件
     * 1.网络可用回调
     * 2.网络有效性变化回调
     * 3.网络断开回调
     */
    public interface OnNetworkStateListener {
        void onNetworkAvailable(Network network);  // 网络可用回调

        void onNetworkLost(Network network);        // 网络断开回调

        /**
         * Called only when the reduced state changes to validated, with the capabilities from the
         * callback that caused the change.
         */
        void onNetworkValidated(Network network, NetworkCapabilities capabilities);              // 网络有效回调

        /**
         * Called on a change to not validated, including the very first capability callback if it
         * reports an unvalidated network.
         */
        void onNetworkInValidated(Network network, NetworkCapabilities capabilities);            // 网络无效回调

    }
}

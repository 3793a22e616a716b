/*
 * Reports whether a network is up and which transport it uses, and watches the default network for
 * validation changes. The static queries both read the active network's capabilities through one
 * helper. An instance holds one NetworkCallbackImpl; registering adds it as the default network
 * callback, and validated or invalidated events are posted to the activity's UI thread and passed
 * to the listener read at that moment. Call unRegisterNetworkChangeReceiver before registering
 * again.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 网络状态查询与监听
 */
public class NetworkUtil {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    public NetworkCallbackImpl networkCallback;
    public OnNetStateListener onNetStateListener;

    public static boolean isOnline(Context context) {
        NetworkCapabilities capabilities = getActiveCapabilities(context);
        // Checks the INTERNET capability only, which says the network claims internet access, not
        // that access was verified.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * 当前网络类型，无网络时为 TYPE_NONE
     */
    public static int getConnectivityStatusString(Context context) {
        NetworkCapabilities capabilities = getActiveCapabilities(context);
        if (capabilities == null) {
            return TYPE_NONE;
        }
        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transport reports
        // TYPE_WIFI; anything else, such as Ethernet or VPN, is TYPE_OTHER.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_MOBILE;
        }
        return TYPE_OTHER;
    }

    private static NetworkCapabilities getActiveCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        // Null when there is no active network, or when the system has no capabilities for it.
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public void setOnNetStateListener(OnNetStateListener listener) {
        this.onNetStateListener = listener;
    }

    /**
     * 监听默认网络，有效/无效变化在主线程回调
     */
    public void registerNetworkChangeReceiver(Activity activity) {
        // Makes repeated calls a no-op so the same callback is never registered twice.
        if (networkCallback != null) {
            return;
        }
        networkCallback = new NetworkCallbackImpl(activity.getApplicationContext());
        networkCallback.setOnNetworkStateListener(new NetworkCallbackImpl.OnNetworkStateListener() {
            // Gained and lost networks are ignored; only validation changes reach the listener.
            @Override
            public void onNetworkAvailable(Network network) {
            }

            @Override
            public void onNetworkLost(Network network) {
            }

            @Override
            public void onNetworkValidated(Network network, NetworkCapabilities capabilities) {
                // Connectivity callbacks arrive off the main thread, so the listener call is
                // posted to the UI thread.
                activity.runOnUiThread(() -> {
                    // Checked inside the runnable, so a listener cleared before it runs is not
                    // called.
                    if (onNetStateListener != null) {
                        onNetStateListener.onNetworkValidated();
                    }
                });
            }

            @Override
            public void onNetworkInValidated(Network network, NetworkCapabilities capabilities) {
                activity.runOnUiThread(() -> {
                    if (onNetStateListener != null) {
                        onNetStateListener.onNetworkInValidated();
                    }
                });
            }
        });
        networkCallback.connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public void unRegisterNetworkChangeReceiver(Activity activity) {
        if (networkCallback != null) {
            // Clearing the field lets a later register call build and add a new callback.
            networkCallback.connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    public interface OnNetStateListener {
        void onNetworkValidated();

        void onNetworkInValidated();
    }
}

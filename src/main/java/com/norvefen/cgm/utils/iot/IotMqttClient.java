/*
 * Keeps one process-wide MQTT client whose login is derived at each connect: the user name gets a
 * '|' and the current millisecond timestamp, and the password sent is an MD5Util digest of that
 * string, another '|' and the stored password. setConnectOptions stores clientId and credentials,
 * and connect maps the address through ServiceGenerator.toMqttServer before the base flow runs.
 */
package com.norvefen.cgm.utils.iot;

import android.content.Context;

import com.alipay.mobile.common.logging.util.MD5Util;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * @ClassName IotMqttClient
 * @Description IOT MQTT客户端
 */
public class IotMqttClient extends BaseMqttClient {

    public static final String TAG = "IotMqttClient";

    public static IotMqttClient instance = null; //单例实例

    public IotMqttClient(Context context) {
        super(context);
    }

    /**
     * Synchronized on the class, so concurrent first calls create one instance; only the first
     * call's context is used.
     */
    public static synchronized IotMqttClient getInstance(Context context) {
        if (null == instance) {
            instance = new IotMqttClient(context);
        }
        return instance;
    }

    @Override
    public void connect(String mqttAddress) {
        Logger.i(TAG, "connect " + mqttAddress);
        super.connect(ServiceGenerator.toMqttServer(mqttAddress));
    }

    @Override
    public MqttConnectOptions constructOptions() {
        long timestamp = System.currentTimeMillis();
        // E.g. user 'u1', timestamp t and password p give the name 'u1|t' and the digest input
        // 'u1|t|p'.
        String upn = getUserName() + "|" + timestamp;
        String ack = MD5Util.encrypt(upn + "|" + getPassword());
        Logger.i(TAG, "mqtt login as " + LogMask.tail(upn, 16) + ", pwd " + LogMask.present(ack));

        MqttConnectOptions connOpts = new MqttConnectOptions();
        connOpts.setUserName(upn);
        connOpts.setPassword(ack.toCharArray());
        connOpts.setKeepAliveInterval(60);
        // Same options as the base except a 30 s connection timeout.
        connOpts.setConnectionTimeout(30);
        connOpts.setMaxInflight(1500);
        connOpts.setCleanSession(false);
        connOpts.setAutomaticReconnect(true);
        return connOpts;
    }

    public void setConnectOptions(String clientId, String userName, String password) {
        setClientId(clientId);
        setUserName(userName);
        setPassWord(password);
    }
}

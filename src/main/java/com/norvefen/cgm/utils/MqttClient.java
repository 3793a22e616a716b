/*
 * Wraps a Paho Android MQTT client for uploading data and receiving replies. setConnectOptions
 * must be called before connect. connect creates the client once, connects with the stored
 * credentials, subscribes on success to this client's reply topic and notifies the
 * MqttTopicCallback. publishMessage hands each message to a shared thread pool, where
 * internalPublish DES-encrypts it and sends it with QoS 1. Incoming messages and publish failures
 * go to the same callback, and a lost connection triggers another connect to the same server.
 */
package com.norvefen.cgm.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.data.source.local.PreferenceSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Mqtt client
 */
public class MqttClient {

    private static final String TAG = "MqttClient";

    /**
     * 去加密订阅消息主题
     */
    public static final String REPLY_TOPIC = "cgm/upload_post_replay/";
    /**
     * 去加密发送消息主题
     */
    public static final String UPLOAD_TOPIC = "cgm/upload_post/";

    private MqttAndroidClient client;
    private final Context context;
    private String userName;
    private String password;
    private String clientId;

    private MqttTopicCallback mqttTopicCallback;

    /**
     * Static, so every instance shares it; a cached pool starts a thread per concurrent publish
     * and reuses idle ones.
     */
    private static final ExecutorService publishPoll = Executors.newCachedThreadPool();

    public MqttClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setConnectOptions(String clientId, String userName, String password) {
        this.clientId = clientId;
        this.userName = userName;
        this.password = password;
    }

    public void connect(final String server) {
        // The client and its callback are built only on the first call, so a clientId set later
        // does not apply until close has set client back to null.
        if (client == null) {
            client = new MqttAndroidClient(context, "tcp://" + server, clientId);
            client.setCallback(new MqttCallback() {

                @Override
                public void connectionLost(Throwable cause) {
                    Logger.e(TAG, "connection lost", cause);
                    // Reconnects to the same server after a loss; connect returns early if the
                    // client already reports connected.
                    connect(server);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    // Payload bytes are decoded with the platform default charset.
                    String msg = new String(message.getPayload());
                    Logger.i(TAG, "topic: " + topic + ", msg: " + msg);
                    if (mqttTopicCallback != null) {
                        mqttTopicCallback.onMessage(topic, msg);
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    Logger.i(TAG, "msg delivered");
                }
            });
        }

        try {
            // Returning for an already connected client keeps repeated calls from opening a second
            // connection.
            if (client.isConnected()) return;
            client.connect(constructOptions(), null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken token) {
                    Logger.i(TAG, "connect succeed");
                    // MqttConnectOptions defaults to a clean session, so subscriptions are gone
                    // after a reconnect and are made again here.
                    subscribeReplyTopic();
                    if (mqttTopicCallback != null) {
                        mqttTopicCallback.onConnected();
                    }
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    Logger.i(TAG, "connect failed");
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "connect exception", e);
        }
    }

    public void subscribeReplyTopic() {
        subscribeTopic(REPLY_TOPIC);
    }

    public void subscribeTopic(String topic) {
        try {
            // Topics are per client: for client id abc, REPLY_TOPIC becomes
            // cgm/upload_post_replay/abc, subscribed at QoS 0.
            client.subscribe(topic + clientId, 0, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken token) {
                    Logger.i(TAG, "subscribed succeed");
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    Logger.e(TAG, "subscribed failed", exception);
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "subscribed exception", e);
        }
    }

    public void publishMessage(String msg) {
        // While disconnected, the message is dropped here rather than queued.
        if (client.isConnected()) {
            publishPoll.submit(() -> {
                internalPublish(msg);
            });
        }
    }

    public void setMqttTopicCallback(MqttTopicCallback mqttTopicCallback) {
        this.mqttTopicCallback = mqttTopicCallback;
    }

    public void close() {
        // After close, the next connect builds a fresh client and callback.
        client.close();
        client = null;
    }

    public void disconnect() {
        try {
            if (isConnected()) {
                client.disconnect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isConnected() {
        // Reading the field once keeps the null check and isConnected on the same object if close
        // runs on another thread.
        MqttAndroidClient client = this.client;
        return client != null && client.isConnected();
    }

    private MqttConnectOptions constructOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(userName);
        // password must already be set through setConnectOptions.
        options.setPassword(password.toCharArray());
        // 心跳包发送间隔，单位：秒
        options.setKeepAliveInterval(150);
        options.setAutomaticReconnect(true);
        return options;
    }
    
    private void internalPublish(String content) {
        MqttAndroidClient client = this.client;
        if (client == null) {
            Logger.e(TAG, "publish skipped, client closed");
            return;
        }
        try {
            if (!client.isConnected()) {
                connect(PreferenceSource.getMqttServer());
            }
            // Content is expected to be a JSON object; it is parsed so the success log can show
            // its _id.
            JSONObject dataObj = JSON.parseObject(content);
            MqttMessage message = new MqttMessage();
            // 去加密
            message.setPayload(EncryptUtil.encryptDES(content).getBytes());
            // 至少送达一次，这样可能会重复，但不会丢消息
            message.setQos(1);
            // Sends to UPLOAD_TOPIC plus the client id, mirroring the per-client reply topic.
            client.publish(UPLOAD_TOPIC + clientId, message, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken token) {
                    Logger.i(TAG, "publish " + dataObj.getString("_id") + " succeed!");
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    Logger.e(TAG, "publish failed!", exception);
                    // Mqtt服务器异常时，推送失败
                    if (mqttTopicCallback != null) {
                        mqttTopicCallback.onPublishFail();
                    }
                }
            });
        } catch (MqttException e) {
            // A publish that throws is only logged and does not reach onPublishFail.
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Receives reply messages, each successful connect and publish failures; with no callback set,
     * these events are only logged.
     */
    public interface MqttTopicCallback {
        void onMessage(String topic, String message);

        void onConnected();

        void onPublishFail();
    }
}

package com.norvefen.cgm.utils.iot;

import android.content.Context;
import android.text.TextUtils;

import com.norvefen.cgm.utils.Logger;

import java.io.File;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * @ClassName BaseMqttClient
 */
public abstract class BaseMqttClient {
    public static final String TAG = "BaseMqttClient";

    /**
     * Reason code that isClientClosed matches; when it is seen, the client is torn down so a later
     * connect recreates it.
     */
    public static final int MQTT_CLIENT_CLOSED = 32111;

    /**
     * Only connect synchronizes on this lock; the other methods read and replace client without
     * it.
     */
    public final Object lock = new Object();

    public final Context context;

    public String userName;

    public String password;

    public String clientId;

    public MqttAndroidClient client; //mqtt访问

    /**
     * Set true just before client.connect and cleared by each outcome listener, connectComplete,
     * connectionLost, close, disconnect and resetClient; it makes a second connect return early
     * while one is pending.
     */
    public volatile boolean connecting = false;

    public MqttCallback mqttCallback;

    public BaseMqttClient(Context context) {
        // Keeps the application context, as the client may outlive the component that passed it
        // in.
        this.context = context.getApplicationContext();
    }

    /**
     * Closes and drops the client but keeps credentials and mqttCallback, so connect can rebuild
     * it later.
     */
    public void close() {
        connecting = false;
        if (client != null) {
            client.close();
        }
        client = null;
    }

    public void connect(String mqttAddress) {
        synchronized (lock) {
            if (TextUtils.isEmpty(clientId)) {
                Logger.i(TAG, "connect skipped: empty clientId");
                return;
            }
            if (connecting) {
                Logger.i(TAG, "connect already in progress");
                return;
            }
            if (client != null) {
                // A clientId changed since the client was built forces a rebuild, because the id
                // is passed only when initClient constructs the client.
                if (!TextUtils.isEmpty(clientId) && !clientId.equals(client.getClientId())) {
                    Logger.i(TAG, "client id is wrong, recreate client");
                    resetClient();
                } else {
                    Logger.i(TAG, "clientId : " + clientId);
                    Logger.i(TAG, "client.getClientId() : " + client.getClientId());
                }
            }
            initClient(mqttAddress);
            try {
                // initClient has just made client point at this address, so this returns early
                // only for a connection already open.
                if (client.isConnected() && client.getServerURI().equals("tcp://" + mqttAddress)) {
                    Logger.i(TAG, "MqttClient is connected");
                    connecting = false;
                    return;
                }
                // Set before the asynchronous call so a concurrent connect sees it; the listener
                // below clears it when the attempt ends.
                connecting = true;
                client.connect(constructOptions(), null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken arg0) {
                        connecting = false;
                        Logger.i(TAG, "connect succeed");
                        if (mqttCallback != null) {
                            mqttCallback.onConnectSuccess();
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken arg0, Throwable arg1) {
                        connecting = false;
                        Logger.e(TAG, "connect failed", arg1);
                        // A closed-client failure drops the client here so the next connect
                        // creates a new one rather than reusing it.
                        if (isClientClosed(arg1)) {
                            Logger.i(TAG, "mqtt client closed(" + MQTT_CLIENT_CLOSED + "), recreate client");
                            resetClient();
                        }
                        if (mqttCallback != null) {
                            mqttCallback.onConnectFail(arg1);
                        }
                    }
                });
            } catch (Exception e) {
                connecting = false;
                if (isClientClosed(e)) {
                    Logger.i(TAG, "connect exception with closed client(" + MQTT_CLIENT_CLOSED + "), recreate client");
                    resetClient();
                }
                Logger.e(TAG, "connect exception", e);
            }
        }
    }

    /**
     * Options for each connect: 60 s keep-alive, 10 s timeout, up to 1500 in-flight messages, a
     * persistent session kept for this clientId across connections, and library-driven
     * reconnection after a lost link. password must be non-null or toCharArray throws.
     */
    public MqttConnectOptions constructOptions() {
        MqttConnectOptions connOpts = new MqttConnectOptions();
        connOpts.setUserName(userName);
        connOpts.setPassword(password.toCharArray());
        connOpts.setKeepAliveInterval(60);
        connOpts.setConnectionTimeout(10);
        connOpts.setMaxInflight(1500);
        connOpts.setCleanSession(false);
        connOpts.setAutomaticReconnect(true);
        return connOpts;
    }

    /**
     * 创建持久化
     *
     * @return MqttClientPersistence
     */
    public final MqttClientPersistence createPersistence() {
        try {
            // Stores in-flight message state in an 'mqtt' folder under the app's files dir; if the
            // folder cannot be made or anything throws, memory persistence is used and that state
            // is lost when the process ends.
            File root = new File(context.getFilesDir(), "mqtt");
            if (!root.exists()) {
                boolean success = root.mkdirs();
                if (!success) {
                    Logger.i(TAG, "create mqtt persistence dir failed, fallback to memory persistence");
                    return new MemoryPersistence();
                }
            }
            return new MqttDefaultFilePersistence(root.getAbsolutePath());
        } catch (Exception e) {
            Logger.e(TAG, "createPersistence ", e);
            return new MemoryPersistence();
        }
    }

    /**
     * Closes the network connection but keeps the client object, so connect can reuse it for the
     * same address; errors are only printed.
     */
    public void disconnect() {
        try {
            connecting = false;
            if (isConnected()) {
                client.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initClient(String mqttAddress) {
        // The existing client is reused only for the same URI; a different address closes it via
        // resetClient first.
        if (client != null) {
            if (("tcp://" + mqttAddress).equals(client.getServerURI())) {
                return;
            }
            resetClient();
        }
        client = new MqttAndroidClient(context, "tcp://" + mqttAddress, clientId,
                createPersistence(), MqttAndroidClient.Ack.AUTO_ACK);
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // Called after the first connect and after each automatic reconnect, which the
                // reconnect flag tells apart.
                connecting = false;
                if (mqttCallback != null) {
                    mqttCallback.onConnectComplete(reconnect, serverURI);
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                connecting = false;
                if (mqttCallback != null) {
                    mqttCallback.onConnectionLost(cause);
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // Payload bytes are decoded with the platform default charset before reaching
                // mqttCallback.
                String msg = new String(message.getPayload());
                if (mqttCallback != null) {
                    mqttCallback.onMessageArrived(topic, msg);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                Logger.i(TAG, "deliveryComplete");
            }
        });
    }

    /**
     * True only for an MqttException whose reason code is 32111; other throwables and null give
     * false.
     */
    public final boolean isClientClosed(Throwable e) {
        if (e instanceof MqttException) {
            MqttException ex = (MqttException) e;
            return ex.getReasonCode() == MQTT_CLIENT_CLOSED;
        }
        return false;
    }

    public final void resetClient() {
        try {
            if (client != null) {
                // The callback is detached before close so the discarded client stops reporting
                // into mqttCallback; finally clears client and connecting even if close throws.
                client.setCallback(null);
                client.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "resetClient ", e);
        } finally {
            client = null;
            connecting = false;
        }
    }

    public MqttAndroidClient getClient() {
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    public Context getContext() {
        return context;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isConnected() {
        try {
            // Any exception from the client is logged and reported as not connected.
            return client != null && client.isConnected();
        } catch (Exception e) {
            Logger.e(TAG, "isConnected():", e);
            return false;
        }
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * True means only that reconnect was issued without throwing; with no client, the resulting
     * NullPointerException makes it false.
     */
    public boolean reconnect() {
        try {
            client.reconnect();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发布消息
     *
     * @param topic   主题
     * @param payload 消息主体
     */
    public void sendMessage(String topic, int qos, String payload) {
        try {
            MqttMessage message = new MqttMessage();
            // The message is built before the checks, so a null payload throws here and reaches
            // the catch, which reports onPublishFail; a null client, empty topic or empty payload
            // only logs and returns with no callback.
            message.setPayload(payload.getBytes());
            message.setQos(qos);
            if (client == null) {
                Logger.i(TAG, "client is null");
                return;
            }
            if (TextUtils.isEmpty(topic)) {
                Logger.i(TAG, "topic is null");
                return;
            }
            if (TextUtils.isEmpty(payload)) {
                Logger.i(TAG, "data is null");
                return;
            }
            // Publishing is asynchronous; the result arrives in one of the two listener methods,
            // each passing the original topic and payload on.
            client.publish(topic, message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken arg0) {
                    if (mqttCallback != null) {
                        mqttCallback.onPublishSuccess(topic, payload);
                    }
                }

                @Override
                public void onFailure(IMqttToken arg0, Throwable arg1) {
                    Logger.e(TAG, "publish failed " + topic, arg1);
                    if (mqttCallback != null) {
                        mqttCallback.onPublishFail(topic, payload, arg1);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "sendMessage ", e);
            if (mqttCallback != null) {
                mqttCallback.onPublishFail(topic, payload, e);
            }
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMqttTopicCallback(MqttCallback mqttCallback) {
        this.mqttCallback = mqttCallback;
    }

    public void setPassWord(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 订阅单个主题消息,级别 1  保证至少接受一次
     *
     * @param topic
     */
    public void subscribeTopic(final String topic) {
        try {
            // Subscribes at QoS 1; if client is null or subscribe throws, the error is only logged
            // and neither subscribe callback fires.
            client.subscribe(topic, 1, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken arg0) {
                    if (mqttCallback != null) {
                        mqttCallback.onSubscribeSuccess(topic);
                    }
                }

                @Override
                public void onFailure(IMqttToken arg0, Throwable arg1) {
                    if (mqttCallback != null) {
                        mqttCallback.onSubscribeFail(topic, arg1);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "subscribed exception", e);
        }
    }

    /**
     * onConnectSuccess and onConnectFail report the explicit connect attempt, while
     * onConnectComplete and onConnectionLost come from the client's callback and also cover
     * automatic reconnects.
     */
    public interface MqttCallback {

        public void onConnectComplete(boolean reconnect, String serverURI);

        public void onConnectionLost(Throwable cause);

        public void onConnectFail(Throwable cause);

        public void onConnectSuccess();

        public void onSubscribeSuccess(String topic);

        public void onSubscribeFail(String topic, Throwable cause);

        public void onMessageArrived(String topic, String message);

        public void onPublishSuccess(String topic, String payload);

        public void onPublishFail(String topic, String payload, Throwable cause);
    }
}

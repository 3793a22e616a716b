// Stand-in for Paho's Android MqttAndroidClient: hands each call to the mqttv3 MqttAsyncClient (no Android
// service in between, so callbacks come on the client's own threads).
package org.eclipse.paho.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    public enum Ack { AUTO_ACK }

    private final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        this(context, serverURI, clientId, new MemoryPersistence(), Ack.AUTO_ACK);
    }

    /**
     * Both context and ackType are ignored here. The library's client binds an Android service
     * through the context and, with manual acknowledgement, waits for the app to acknowledge each
     * message.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId, MqttClientPersistence persistence, Ack ackType) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, persistence);
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getClientId() {
        return client.getClientId();
    }

    public String getServerURI() {
        return client.getServerURI();
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.connect(options, userContext, callback);
    }

    public void reconnect() throws MqttException {
        client.reconnect();
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.subscribe(topic, qos, userContext, callback);
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.publish(topic, message, userContext, callback);
    }

    public IMqttToken disconnect() throws MqttException {
        return client.disconnect();
    }

    public void close() {
        try {
            client.close(true);
        } catch (MqttException ignored) {
            // already closed
        }
    }
}

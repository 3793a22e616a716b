/*
 * Stands in for the IoT MQTT broker (broker.example:1883) and its bridge: moquette on loopback,
 * device logins checked against the registered device secrets, transmitter registration answered (retained),
 * each batch_measure stored as glucose rows and acknowledged on its reply topic.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.*;

import static stubserver.StubServer.*;

class Iot {
    final StubServer s;
    /** Device secrets handed out by registerDevice: DEVICE_ID -> secret. */
    final Map<String, String> secrets = new HashMap<>();
    Server broker;
    int port;

    Iot(StubServer s) { this.s = s; }

    void start(int want) throws IOException {
        port = want;
        if (port == 0) try (ServerSocket x = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { port = x.getLocalPort(); }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("netty.mqtt.message_size", "1048576");
        IAuthenticator auth = (clientId, user, password) -> {
            int i = user == null ? -1 : user.lastIndexOf('|');
            String dev = i < 0 ? null : user.substring(0, i), secret;
            synchronized (s) { secret = dev == null ? null : secrets.get(dev); }
            return secret != null && dev.equals(clientId) && password != null
                    && md5(user + "|" + secret).equalsIgnoreCase(new String(password, StandardCharsets.UTF_8));
        };
        IAuthorizatorPolicy acl = new IAuthorizatorPolicy() {
            public boolean canWrite(Topic t, String user, String client) { return t.toString().contains(client); }
            public boolean canRead(Topic t, String user, String client) { return t.toString().contains(client); }
        };
        broker = new Server();
        broker.startServer(new MemoryConfig(p), List.of(new AbstractInterceptHandler() {
            public String getID() { return "stubserver"; }
            public void onPublish(InterceptPublishMessage m) {
                try {
                    onMessage(m.getTopicName(), m.getPayload().toString(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            public void onSessionLoopError(Throwable t) { t.printStackTrace(); }
        }), null, auth, acl);
    }

    int port() { return port; }

    void stop() { if (broker != null) broker.stopServer(); }

    void onMessage(String topic, String payload) {
        String[] t = topic.split("/");
        JSONObject m = JSON.parseObject(payload);
        if (t.length == 5 && t[0].equals("CGM-APP") && t[2].equals("child") && t[4].equals("register")) {
            synchronized (s) { s.kind("iot", "children").put(t[3], o("deviceName", t[3], "parent", t[1], "time", now())); }
            // retained: the app subscribes to the reply only after its registration is sent
            publish(topic + "/reply", o("messageId", m.getString("messageId"), "timestamp", System.currentTimeMillis(), "deviceId", t[3], "success", true), true);
        } else if (t.length == 6 && t[0].equals("CGM-Anytime") && t[2].equals("parent") && topic.endsWith("/event/batch_measure")) {
            JSONArray acked = new JSONArray();
            synchronized (s) {
                JSONArray data = m.getJSONArray("data");
                for (int i = 0; data != null && i < data.size(); i++) {
                    JSONObject g = data.getJSONObject(i);
                    String uid = owner(g.getString("transId"), t[3]);
                    if (uid == null) continue;
                    Main.putRow(s, uid, "glucose", row(uid, g));
                    acked.add(o("transId", g.getString("transId"), "glucoseId", g.getString("glucoseId")));
                    if (i == data.size() - 1 && !active(uid, t[3])) Main.backlog(s, uid, "AnytimeRefreshCgmGlucoseData", o("transId", g.getString("transId")));
                }
            }
            publish(topic + "/reply", o("success", true, "messageId", m.getString("messageId"), "timestamp", System.currentTimeMillis(),
                    "deviceId", m.getString("deviceId"), "childDeviceId", m.getString("childDeviceId"), "data", acked));
        }
    }

    /** The owner of a transmitter: from the synced device table, else the user logged in on that phone. */
    String owner(String transId, String device) {
        String uid = Main.ownerOf(s, transId);
        if (uid != null) return uid;
        for (Session x : s.sessions.values()) if (x.single != null && md5(x.single).equals(device)) return x.uid;
        return null;
    }

    boolean active(String uid, String device) {
        for (Session x : s.sessions.values()) if (x.uid.equals(uid) && x.single != null && md5(x.single).equals(device)) return true;
        return false;
    }

    /** An uploaded point as a glucose sync row (the app's Glucose.fromJSON keys). */
    static JSONObject row(String uid, JSONObject g) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(num(g.get("time")));
        String id = g.getString("glucoseId");
        return o("_id", md5(g.getString("transId") + id), "useruid", uid, "transId", g.getString("transId"), "glucoseId", id,
                "year", c.get(Calendar.YEAR), "month", c.get(Calendar.MONTH) + 1, "day", c.get(Calendar.DAY_OF_MONTH),
                "hour", c.get(Calendar.HOUR_OF_DAY), "minute", c.get(Calendar.MINUTE), "time", g.getString("time"),
                "Iw", g.get("Iw"), "Ib", g.get("Ib"), "T", g.get("T"), "bg", g.get("BG"), "bgMG", g.get("BGMG"),
                "BGCount", g.get("BGCount"), "BGICount", g.get("BGICount"), "trend", g.get("trend"), "errorCode", g.get("errorCode"),
                "warnCode", g.get("warnCode"), "glucoseEstimate", g.get("Glu"), "glucoseEstimateMG", g.get("GluMG"),
                "showGlu", g.get("Glu"), "showGluMG", g.get("GluMG"), "timeSampleNumber", id, "ableNewBGInput", "0",
                "CalibrationStatus", g.get("calibrationStatus"), "deviceId", g.get("deviceID"), "dataflag", "0",
                "operatetime", g.get("operateTime"), "HyperglycemiaEarlyWarnMinutes", g.get("hyperglycemiaEarlyWarnMinutes"),
                "HypoglycemiaEarlyWarnMinutes", g.get("hypoglycemiaEarlyWarnMinutes"), "GlucoseStatus", "0",
                "sensitivityCoefficient", g.get("sensitivityCoefficient"), "algorithm", g.get("algorithm"), "voltage", g.get("voltage"),
                "BEVoltage", g.get("BEVoltage"), "WEVoltage", g.get("WEVoltage"), "REVoltage", g.get("REVoltage"),
                "CEVoltage", g.get("CEVoltage"), "bVoltage", g.get("bVoltage"), "Version", g.get("version"));
    }

    /** Asks the phone logged in as DEVICE_ID to fetch its backlog. */
    void refreshBacklog(String device) {
        publish("CGM-APP/" + device + "/function/invoke", o("timestamp", System.currentTimeMillis(), "deviceId", device,
                "functionId", "refreshBacklog", "messageId", uuid(), "inputs", new JSONArray()));
    }

    void publish(String topic, JSONObject body) { publish(topic, body, false); }

    /** A retained message is kept for later subscribers; moquette keeps only those of QoS 1 or more. */
    void publish(String topic, JSONObject body, boolean retained) {
        if (broker == null) return;
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(retained ? MqttQoS.AT_LEAST_ONCE : MqttQoS.AT_MOST_ONCE).retained(retained)
                .payload(Unpooled.copiedBuffer(body.toJSONString(), StandardCharsets.UTF_8)).build(), "stubserver");
    }
}

/*
 * Stands in for the app's backend servers (api.example, service.example, cgm.example, cgm.vendor.example,
 * api.service.example, server.example, iot.vendor.example, the MQTT broker broker.example, and the
 * third-party hosts api.weixin.qq.com, api.ipify.org, api-bj.clink.cn, and the OSS bucket the app PUTs objects to): one program, HTTP on the JDK's
 * server and MQTT on moquette, both on loopback, data kept in memory. Routes by path, ignoring Host.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

public class StubServer {

    public interface H { Object h(Req r) throws Exception; }

    /** A business failure: answered as a Ret envelope with Success false. */
    public static class Fail extends RuntimeException {
        final String code, errorData; final Object data;
        Fail(String msg) { this("500", msg, null); }
        Fail(String code, String msg, String errorData) { this(code, msg, errorData, null); }
        Fail(String code, String msg, String errorData, Object data) { super(msg); this.code = code; this.errorData = errorData; this.data = data; }
    }

    /** A raw (non-envelope) answer. */
    public static class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        Raw(String type, String text) { this(200, type, text.getBytes(StandardCharsets.UTF_8)); }
    }

    static class Session {
        String uid, device, single, brand, access, refresh, jpush;
        long accessExp, refreshExp;
    }

    public static class Req {
        HttpExchange ex; String method, path; byte[] raw; Map<String, String> q = new HashMap<>();
        String uid; Session session; Object json;
        public JSONObject body() { return json instanceof JSONObject ? (JSONObject) json : new JSONObject(); }
        public JSONArray array() { return json instanceof JSONArray ? (JSONArray) json : new JSONArray(); }
        public String q(String k) { for (Map.Entry<String, String> e : q.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return e.getValue(); return null; }
        public String b(String k) { return str(body(), k); }
        public String header(String k) { return ex.getRequestHeaders().getFirst(k); }
        public String base() { String h = header("Host"); return "http://" + (h == null ? "127.0.0.1" : h); }
    }

    final Map<String, Object[]> routes = new HashMap<>();
    // accounts
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> byTel = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, List<Long>> codeTimes = new HashMap<>();
    final Set<String> captchaPassed = new HashSet<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** One-key login tokens the carrier resolves to a phone number: token -> tel. */
    public final Map<String, String> oneKeyTokens = new HashMap<>();
    /** The SMS outbox: {tel, code, text} in the order sent. */
    public final List<String[]> outbox = Collections.synchronizedList(new ArrayList<>());
    public long accessTtl = 2 * 3600_000L, refreshTtl = 30 * 24 * 3600_000L;
    /** The newest app release the server offers. */
    public String appVersion = Main.APP_VERSION;
    /** Codes a phone may get within 10 minutes before a picture captcha is required. */
    public int captchaAfter = 5;
    // per-user data: sync tables carry a change time, the other kinds are plain records
    final Map<String, Map<String, LinkedHashMap<String, JSONObject>>> tables = new HashMap<>();
    final Map<String, Map<String, LinkedHashMap<String, JSONObject>>> store = new HashMap<>();
    final Map<String, byte[][]> files = new HashMap<>();
    /** The sensor registry: sensor code -> {sn of the transmitter it is packed with or "", channel 1 commercial / 2 OTC, made}. */
    public final Map<String, JSONObject> sensors = new HashMap<>();
    long lastTick;

    HttpServer http;
    Iot iot;
    final int wantHttp, wantMqtt;

    public StubServer(int httpPort, int mqttPort) {
        wantHttp = httpPort; wantMqtt = mqttPort;
        for (String c : System.getProperty("stubserver.sensors", "A12301001001123456AA1,A12301001002123457AA1,B62301001003123458AA1:2,A10205X").split(","))
            addSensor(c.split(":")[0], "", c.contains(":") ? c.split(":")[1] : "1");
    }

    /** Registers a manufactured sensor: its code, the transmitter SN it is packed with ("" for any), its sales channel. */
    public synchronized void addSensor(String code, String sn, String channel) {
        sensors.put(code, o("sn", sn, "channel", channel, "made", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    /** Registers a doctor of the hospital system, whose QR code patients scan: outpatient ward "" for a ward-only doctor. */
    public synchronized void addDoctor(String uid, String manufacturerId, String name, String hospital, String outpatient) {
        kind("hospital", "doctors").put(uid, o("uid", uid, "manufacturerId", manufacturerId, "loginName", name, "userName", name, "status", "0",
                "hospitalUid", md5(hospital).substring(0, 8), "hospitalName", hospital, "outpatientUID", outpatient.isEmpty() ? "" : md5(outpatient).substring(0, 8), "outpatientName", outpatient));
    }

    /** Registers a patient's hospital treatment, a sensor worn in the ward, which the patient's phone (tel) takes over by scanning the ward's transfer QR code. */
    public synchronized void addTreatment(String uid, String tel, String patientName, String emitterSn, String sensorQr) {
        long now = System.currentTimeMillis();
        kind("hospital", "treatments").put(uid, o("uid", uid, "tel", tel, "anytimeTelephone", tel, "patientName", patientName, "inhospitalNumber", "ZY" + uid,
                "diabetesType", "02", "emitterSn", emitterSn, "sensorQr", sensorQr, "initTime", fmt(now - 3600_000L), "initOverTime", fmt(now - 2400_000L),
                "recordIdPre", 1, "remainTime", 13 * 24 * 60, "dataSourcePre", "hospital", "isWearEnd", false, "state", "hospital"));
    }

    /** The reason given when the account of tel was cancelled, or null. */
    public synchronized String cancelReason(String tel) {
        for (JSONObject c : kind("cancelled", "users").values()) if (tel.equals(c.get("Tel"))) return c.getString("Reason");
        return null;
    }

    public static void main(String[] a) throws Exception {
        int h = a.length > 0 ? Integer.parseInt(a[0]) : Integer.getInteger("stubserver.http", 0);
        int m = a.length > 1 ? Integer.parseInt(a[1]) : Integer.getInteger("stubserver.mqtt", 0);
        StubServer s = new StubServer(h, m).start();
        System.out.println("HTTP port " + s.httpPort() + ", MQTT port " + s.mqttPort());
        System.out.println("app setting: -Dcgm.server=" + s.setting());
    }

    public synchronized StubServer start() throws IOException {
        Main.routes(this);
        Areas.routes(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantHttp), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
        http.createContext("/", this::serve);
        http.start();
        iot = new Iot(this);
        iot.start(wantMqtt);
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (iot != null) iot.stop();
    }

    public int httpPort() { return http.getAddress().getPort(); }
    public int mqttPort() { return iot.port(); }
    /** The value of the app's setting (system property cgm.server) that points it here. */
    public String setting() { return "127.0.0.1:" + httpPort() + ":" + mqttPort(); }

    /** The last SMS code sent to tel, or null. */
    public String lastCode(String tel) {
        synchronized (outbox) { for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i)[0].equals(tel)) return outbox.get(i)[1]; }
        return null;
    }

    /** Stored files whose path starts with prefix (an OSS object the app PUTs lies at /<bucket>/<key>): path -> bytes. */
    public synchronized Map<String, byte[]> stored(String prefix) {
        Map<String, byte[]> m = new TreeMap<>();
        files.forEach((k, v) -> { if (k.startsWith(prefix)) m.put(k, v[0]); });
        return m;
    }

    // ---- the store's back office ----

    /** The user's latest order (as stored, live), or null. */
    public synchronized JSONObject lastOrder(String tel) {
        JSONObject last = null;
        for (JSONObject o : kind(byTel.get(tel), "order").values()) last = o;
        return last;
    }

    /** Credits the user's wallet (shopping cash). */
    public synchronized void credit(String tel, double amount) {
        Areas.walletTx(this, byTel.get(tel), amount, "ProductWearingActivateGiveOut", "佩戴返现");
    }

    /** Issues a store card with this number (printed as its QR code). */
    public synchronized void issueCard(String no) {
        kind("cards", "all").put(no, o("no", no, "made", now()));
    }

    /** Whether the user passed the real-name (face) check. */
    public synchronized boolean realNamed(String tel) {
        return kind(byTel.get(tel), "realName").containsKey("passed");
    }

    /** Ships a paid order by express. */
    public synchronized void ship(String tel, String orderCode) {
        kind(byTel.get(tel), "order").get(orderCode).putAll(o("OrderStatus", "WAIT_BUYER_CONFIRM_GOODS", "OrderStatusStr", "待收货", "OrderStatusShow", "WAIT_BUYER_CONFIRM_GOODS",
                "OrderStatusShowStr", "待收货", "ExpressCompany", "顺丰速运", "ExpressNo", "SF" + orderCode.substring(2), "ConsignTime", now()));
    }

    void route(String method, String path, boolean auth, H h) { routes.put(method + " " + path, new Object[]{auth, h}); }
    void get(String path, H h) { route("GET", path, true, h); }
    void post(String path, H h) { route("POST", path, true, h); }

    void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex; r.method = ex.getRequestMethod(); r.path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        r.raw = ex.getRequestBody().readAllBytes();
        Object out;
        try {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (r.raw.length > 0 && (ct == null || ct.contains("json"))) r.json = JSON.parse(new String(r.raw, StandardCharsets.UTF_8));
            out = dispatch(r);
        } catch (Fail f) {
            out = ret(false, f.code, f.getMessage(), f.data, f.errorData);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "application/json", JSON.toJSONString(ret(false, "500", String.valueOf(e), null, null)).getBytes(StandardCharsets.UTF_8));
        }
        if (out instanceof SseBody) { ((SseBody) out).send(ex); return; }
        Raw raw = out instanceof Raw ? (Raw) out : json(out instanceof Plain ? out : ret(true, "200", "success", out, null));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
        ex.close();
    }

    Object dispatch(Req r) throws Exception {
        Object[] rt = routes.get(r.method + " " + r.path);
        if (rt == null) {
            byte[][] f = files.get(r.path);
            // an object's own address https://<bucket>.<endpoint>/<key> arrives here without its bucket, the one GetStsToken names
            if (f == null) f = files.get("/cgm" + r.path);
            if ("PUT".equals(r.method)) {
                synchronized (this) { files.put(r.path, new byte[][]{r.raw, String.valueOf(r.header("Content-Type")).getBytes()}); }
                return new Raw(200, "text/plain", new byte[0]);
            }
            if (f != null) return new Raw(200, new String(f[1]), f[0]);
            return new Raw(404, "application/json", JSON.toJSONString(ret(false, "404", "no such endpoint " + r.path, null, null)).getBytes());
        }
        synchronized (this) {
            if ((Boolean) rt[0]) {
                String a = r.header("Authorization");
                Session s = a == null ? null : sessions.get(a.replaceFirst("(?i)^bearer\\s+", ""));
                if (s == null || s.accessExp < System.currentTimeMillis()) return new Raw(401, "text/plain", new byte[0]);
                r.session = s; r.uid = s.uid;
            }
            return ((H) rt[1]).h(r);
        }
    }

    /** A JSON answer sent as it is, without the Ret envelope. */
    static class Plain extends JSONObject { Plain() { super(true); } }

    /** A text/event-stream answer; each chunk becomes one event. */
    static class SseBody {
        final List<String> chunks;
        SseBody(List<String> chunks) { this.chunks = chunks; }
        void send(HttpExchange ex) throws IOException {
            ex.getResponseHeaders().set("Content-Type", "text/event-stream");
            ex.sendResponseHeaders(200, 0);
            try (OutputStream os = ex.getResponseBody()) {
                for (String c : chunks) {
                    os.write(("data: " + c.replace("\n", "\ndata: ") + "\n\n").getBytes(StandardCharsets.UTF_8));
                    os.flush();
                }
            }
            ex.close();
        }
    }

    static Raw json(Object o) {
        return new Raw(200, "application/json; charset=utf-8", JSON.toJSONString(o, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    static Plain ret(boolean ok, String code, String msg, Object data, String errorData) {
        Plain o = new Plain();
        o.put("Code", code); o.put("Message", msg); o.put("Success", ok); o.put("Data", data); o.put("ErrorData", errorData);
        return o;
    }

    // ---- small helpers ----

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Case-insensitive lookup, as the app's keys differ in case between copies. */
    static String str(JSONObject o, String k) {
        if (o == null) return null;
        Object v = o.get(k);
        if (v == null) for (Map.Entry<String, Object> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(k)) v = e.getValue();
        return v == null ? null : v.toString();
    }

    static boolean empty(String s) { return s == null || s.isEmpty(); }
    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    static String uuid() { return UUID.randomUUID().toString().replace("-", ""); }
    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }
    static String now() { return fmt(System.currentTimeMillis()); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static long num(Object v) {
        try { return v == null || v.toString().isEmpty() ? 0 : (long) Double.parseDouble(v.toString()); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(Object v) {
        try { return v == null || v.toString().isEmpty() ? 0 : Double.parseDouble(v.toString()); } catch (NumberFormatException e) { return 0; }
    }

    /** Strictly increasing change times, so paging by time never splits equal stamps. */
    synchronized long tick() { lastTick = Math.max(lastTick + 1, System.currentTimeMillis()); return lastTick; }

    /** A sync table of a user: _id -> row (with the server's change time in "__t"). */
    LinkedHashMap<String, JSONObject> table(String uid, String name) {
        return tables.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** A plain record kind of a user: id -> record. */
    LinkedHashMap<String, JSONObject> kind(String uid, String name) {
        return store.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores a record under its idKey, giving it a new id if it has none; returns it. */
    JSONObject save(String uid, String name, String idKey, JSONObject rec) {
        String id = str(rec, idKey);
        if (empty(id)) { id = uuid(); rec.put(idKey, id); }
        JSONObject old = kind(uid, name).get(id);
        if (old != null) { old.putAll(rec); rec = old; } else rec.put("CreateTime", now());
        rec.put("UpdateTime", now());
        kind(uid, name).put(id, rec);
        return rec;
    }

    /** Saves an uploaded file and returns the URL it is served at. */
    String putFile(Req r, String dir, String name, byte[] data, String type) {
        String path = "/files/" + dir + "/" + uuid() + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        files.put(path, new byte[][]{data, (type == null ? "application/octet-stream" : type).getBytes()});
        return r.base() + path;
    }

    /** Multipart parts of a request: {name, filename, content type, bytes}. */
    static List<Object[]> parts(Req r) {
        List<Object[]> out = new ArrayList<>();
        String ct = r.header("Content-Type");
        if (ct == null || !ct.contains("boundary=")) return out;
        byte[] sep = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(r.raw, StandardCharsets.ISO_8859_1), s = new String(sep, StandardCharsets.ISO_8859_1);
        for (String p : all.split(java.util.regex.Pattern.quote(s))) {
            int h = p.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = p.substring(0, h), body = p.substring(h + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename"), type = null;
            for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            out.add(new Object[]{name, file, type, body.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return out;
    }

    static String attr(String head, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}

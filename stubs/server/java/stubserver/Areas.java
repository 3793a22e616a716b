/*
 * Stands in for the backend's other areas: sensor registry and device checks, events and their
 * libraries, food library, reports and AI summaries, store, orders, coupons and wallet, sharing,
 * the outside AI food-recognition service (a plain stand-in, by the picture's colour),
 * smart devices (scale, meters, HbA1c, watch), content pages, tracking and account cancellation.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

import static stubserver.StubServer.*;

/**
 * Registers most of the stub backend's routes and answers them from in-memory collections held by
 * StubServer. routes() makes one Areas over a server, and all() lets each group (sensors, events
 * and food, reports, store, wallet, sharing, devices, content) add its handlers through s.get,
 * s.post or s.route. Each handler reads the request, reads or changes stored JSON, and returns a
 * reply or throws Fail. Per-user kinds such as orders, coupons and wallet transactions sit beside
 * global kinds such as "devices", "share" and "hospital". Helpers tie the groups together: coupons
 * feed prices and checkout, paid orders give service hours, and stats feeds every AI report.
 */
class Areas {
    // ---- reference data the server holds ----
    static final List<JSONObject> DIABETES = List.of(
            dt("01", "1型糖尿病", "10.0", "3.9"), dt("02", "2型糖尿病", "10.0", "3.9"), dt("03", "妊娠期糖尿病", "7.8", "3.5"),
            dt("04", "特殊类型糖尿病", "10.0", "3.9"), dt("05", "糖尿病前期", "7.8", "3.9"), dt("06", "无糖尿病", "7.8", "3.9"),
            dt("07", "其他", "7.8", "3.9"));
    /**
     * Keys are event ids in EVENT_NAMES order: 1 sport, 2 food, 3 oral medicine, 4 meal insulin, 5
     * GLP-1, 6 basal insulin. Ids 7 and 8 have no library, so lookups for them use getOrDefault
     * with an empty list.
     */
    static final Map<Integer, List<String>> EVENT_LIB = Map.of(
            1, List.of("散步", "快走", "慢跑", "游泳", "骑行", "瑜伽"), 2, List.of("米饭", "馒头", "面条", "鸡蛋", "牛奶", "苹果"),
            3, List.of("二甲双胍", "阿卡波糖", "格列美脲", "西格列汀"), 4, List.of("门冬胰岛素", "赖脯胰岛素", "普通胰岛素"),
            5, List.of("利拉鲁肽", "司美格鲁肽", "度拉糖肽"), 6, List.of("甘精胰岛素", "地特胰岛素", "德谷胰岛素"));
    /**
     * Spoken word -> event id, scanned in insertion order by voiceEvents, where the first word
     * found in a clause decides its event. Library words go in first, so a clause with "门冬胰岛素"
     * matches that word (id 4) before the generic "胰岛素".
     */
    static final Map<String, Integer> EVENT_WORDS = new LinkedHashMap<>();
    static {
        // Map.of has no fixed iteration order, so the order among library words of different ids
        // is not fixed. Only the generic words below are sure to come after all library words.
        for (Map.Entry<Integer, List<String>> e : EVENT_LIB.entrySet()) for (String w : e.getValue()) EVENT_WORDS.put(w, e.getKey());
        // Meal words count as food (2). None of them is a library word, so no library entry is
        // overwritten.
        for (String w : new String[]{"吃", "早餐", "午餐", "晚餐", "加餐"}) EVENT_WORDS.put(w, 2);
        for (String w : new String[]{"跑", "走", "运动"}) EVENT_WORDS.put(w, 1);
        // "药" maps to oral medicine (3) and "体重" to weight (8). Because of the order above, a
        // clause naming "甘精胰岛素" still becomes basal insulin (6) and not the generic 4.
        EVENT_WORDS.put("胰岛素", 4); EVENT_WORDS.put("药", 3); EVENT_WORDS.put("体重", 8);
    }
    /**
     * Indexed directly by event id, so entry 0 is a blank filler and ids 1 to 8 line up with
     * EVENT_LIB keys and EVENT_WORDS values.
     */
    static final String[] EVENT_NAMES = {"", "运动", "饮食", "用药", "胰岛素", "GLP-1", "基础胰岛素", "其他", "体重"};
    // foods: code, name, kcal/100g, carbohydrate, protein, fat, gi, unit, unit weight, barcode
    static final String[][] FOODS = {
            {"f001", "米饭", "116", "25.9", "2.6", "0.3", "83", "碗", "150", "6901234500011"},
            {"f002", "馒头", "223", "47.0", "7.0", "1.1", "88", "个", "100", "6901234500028"},
            {"f003", "鸡蛋", "144", "2.8", "13.3", "8.8", "30", "个", "50", "6901234500035"},
            {"f004", "牛奶", "54", "3.4", "3.0", "3.2", "28", "盒", "250", "6901234500042"},
            {"f005", "苹果", "53", "13.7", "0.4", "0.2", "36", "个", "200", "6901234500059"},
            {"f006", "面条", "110", "24.3", "3.9", "0.4", "55", "碗", "200", "6901234500066"}};
    // products: spuCode, name, title, price, group, type, product type
    static final String[][] PRODUCTS = {
            {"SPU001", "动态血糖仪 单支装", "15天连续监测", "299.00", "1", "1", "Sensor"},
            {"SPU002", "动态血糖仪 三支装", "45天连续监测", "799.00", "1", "1", "Sensor"},
            {"SPU003", "血糖尿酸仪", "血糖尿酸双测", "129.00", "2", "2", "Device"}};
    /** The sensor registry: sensor code -> {sn (packed transmitter or empty), channel 1 commercial / 2 OTC, made, update, user}. */
    final Map<String, JSONObject> sensors;
    final StubServer s;

    /**
     * sensors is the same map object as s.sensors, so binding a sensor here also changes the
     * server's registry.
     */
    Areas(StubServer s) {
        this.s = s;
        sensors = s.sensors;
    }

    /**
     * One diabetes type row: the high and low lines go into both the daily and the data-report
     * fields, and every other target is the same for all types. For example, "03" gets 7.8 and 3.5
     * where most types get 10.0 and 3.9.
     */
    static JSONObject dt(String code, String name, String high, String low) {
        return o("uid", code, "DiabetesCode", code, "DiabetesName", name, "MaxAmplitudeTarget", "4.4", "HyperglycemiaProportion", "25",
                "HypoglycemiaProportion", "4", "BloodHighLine", high, "BloodLowLine", low, "BloodHighLineForDataReport", high,
                "BloodLowLineForDataReport", low, "Tir", "70", "CV", "36", "BloodAverage", "6.6", "BloodStandardDeviation", "2.0");
    }

    /**
     * Each call builds a fresh Areas and registers every group once. The handlers then keep that
     * Areas, and through it the server, for their whole life.
     */
    static void routes(StubServer s) { new Areas(s).all(); }

    void all() {
        sensorRoutes();
        eventRoutes();
        reportRoutes();
        storeRoutes();
        walletRoutes();
        shareRoutes();
        deviceRoutes();
        contentRoutes();
    }

    // ---------------- sensors and CGM devices ----------------

    void sensorRoutes() {
        // Both paths share one handler. It checks in this order: unknown code gives Code "1"; a
        // sensor held by another account also gives Code "1", with other texts; a packed
        // transmitter that differs gives Code "2"; otherwise the sensor is bound and Code "0" is
        // returned.
        for (String p : new String[]{"/cgmapi/DeviceCombined/GetVerifySensorCodeAndCombinationInfo", "/cgmapi/DeviceCombined/GetVerifySensorCodeAndCombinationInfo_CT4"})
            s.get(p, r -> {
                String sn = r.q("sn"), code = r.q("sensorcode");
                JSONObject e = sensors.get(code);
                JSONObject res = o("Code", "1", "CommerceErrorData", "无效的传感器码，请核对后重试", "OtcErrorData", "无效的传感器码，请核对后重试",
                        "HospitalErrorData", "无效的传感器码，请联系医护人员", "SensorInfo", null, "UpdateSensorInfo", null, "CombinedData", null);
                // res still has its defaults here, so an unknown code answers Code "1" with the
                // "invalid code" texts and null sensor data.
                if (e == null) return res;
                // An empty owner means the sensor is free, and the same account may bind it again.
                // Only the commercial and OTC texts change; the hospital text keeps the
                // invalid-code message.
                if (!empty(e.getString("user")) && !e.getString("user").equals(r.uid)) {
                    res.put("CommerceErrorData", "该传感器已被其他账号使用"); res.put("OtcErrorData", "该传感器已被其他账号使用");
                    return res;
                }
                // An empty packed sn accepts any transmitter, and the comparison ignores case, so
                // "sn01" matches a stored "SN01".
                if (!empty(e.getString("sn")) && !e.getString("sn").equalsIgnoreCase(sn)) {
                    res.put("Code", "2"); res.put("CommerceErrorData", "传感器与发射器不匹配"); res.put("OtcErrorData", "传感器与发射器不匹配");
                    return res;
                }
                // Owner and transmitter are stored before the reply, and bySn later finds the
                // sensor by this boundSn as well as by its packed sn.
                e.put("user", r.uid); e.put("boundSn", sn);
                // putAll overwrites the defaults, so each error text becomes empty. The combined
                // source is the sensor's channel: "1" commercial or "2" OTC.
                res.putAll(o("Code", "0", "CommerceErrorData", "", "OtcErrorData", "", "HospitalErrorData", "", "SensorInfo", code,
                        "UpdateSensorInfo", e.getString("update"), "CombinedData", o("CombinedDeviceSource", e.getString("channel"), "IsUsable", "1")));
                return res;
            });
        // The reply is the channel of the first sensor whose packed or bound sn matches, ignoring
        // case. An unknown or missing sn gives "1", the commercial channel.
        s.get("/cgmapi/DeviceSourceInfo/GetDeviceSourceInfo", r -> { JSONObject e = bySn(r.q("sn")); return e == null ? "1" : e.getString("channel"); });
        s.get("/cgmapi/DeviceCombined/GetDeviceSourceInfo", r -> {
            JSONObject e = sensors.get(r.q("sensorcode"));
            if (e == null) throw new Fail("未找到该传感器");
            // SensorMarketAndLifeCode is the last three characters of the code, for example "456"
            // from "ABC123456". The emitter and sensor wear days are fixed at 365 and 15.
            return o("UID", r.q("sensorcode"), "CreateTime", e.get("made"), "UpdateTime", now(), "EmitterSN", r.q("sn"), "EmitterWearDuration", "365",
                    "SensorMarketAndLifeCode", r.q("sensorcode").substring(r.q("sensorcode").length() - 3), "SensorWearDuration", "15",
                    "CombinedDeviceSource", e.get("channel"), "IsUsable", "1", "IsDelete", 0);
        });
        // The report type is just the model name that model() derives from the transmitter sn.
        s.get("/cgmapi/DataReportShowType/GetReportTypeInfo", r -> model(r.q("sn")));
        // The picture path follows the model, so an sn that starts with "Anytime" gets
        // /files/device/CT5.png under the request's base.
        s.get("/cgmapi/CGMDeviceInfo/GetCgmDeviceInfo", r -> o("HomeImageUrlCgmDeviceinfo", r.base() + "/files/device/" + model(r.q("emitterSN")) + ".png",
                "HomeCgmNameDeviceinfo", model(r.q("emitterSN"))));
        // The answer is true as soon as one device row has neither unBind nor dataflag equal to
        // "1", and false for a user with no such row.
        s.get("/cgmapi/CGMDeviceInfo/GetAllowChangeCgmDevice", r -> {
            for (JSONObject d : s.table(r.uid, "device").values()) if (!"1".equals(str(d, "unBind")) && !"1".equals(str(d, "dataflag"))) return true;
            return false;
        });
        // sensor(r) throws Fail when neither the full code nor the hand-typed suffix finds a
        // sensor, so the caller gets an error and not null.
        s.get("/cgmapi/DeviceInfo/GetSensorManufactureDate", r -> sensor(r).getString("made"));
        // Expiry is the manufacture date plus 18 months. made must be in "yyyy-MM-dd" form,
        // because a date that does not parse makes parse throw out of the handler.
        s.get("/cgmapi/DeviceInfo/GetSensorExpireDate", r -> {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(sensor(r).getString("made")));
            // Calendar.add clamps the day, so a sensor made on a 31st expires on the last day of a
            // shorter target month.
            c.add(Calendar.MONTH, 18);
            return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        });
        s.get("/cgmapi/SensorCodeHotUpdate/Anytime5SensorCodeHotUpdate", r -> {
            JSONObject e = sensors.get(r.q("sensorcode"));
            if (e == null) throw new Fail("未找到该传感器");
            return o("SensorInfo", r.q("sensorcode"), "UpdateSensorInfo", e.getString("update"));
        });
        // The new code is kept as "applied" only when the sensor is known and IsSuccess is the
        // exact string "true". The body is saved in either case.
        s.post("/cgmapi/DeviceCombined/PushResUpdateSensorCode", r -> {
            JSONObject e = sensors.get(r.b("OldSensorCode"));
            if (e != null && "true".equals(r.b("IsSuccess"))) e.put("applied", r.b("NewSensorCode"));
            s.save(r.uid, "sensorCodeUpdate", "OldSensorCode", r.body());
            return "已记录";
        });
        // "ota" stands where a user id usually goes, so OTA results are one list shared by all
        // users. An sn is upgraded once any result for it reads "Success", in any case.
        s.get("/cgmapi/DeviceCombined/GetIsOTAUpgraded", r -> {
            for (JSONObject o : s.kind("ota", "results").values()) if (Objects.equals(r.q("sn"), o.getString("SN")) && "Success".equalsIgnoreCase(o.getString("UpgradeResult"))) return true;
            return false;
        });
        s.post("/cgmapi/OtaUpgrade/UploadOtaUpgradeResult", r -> { s.save("ota", "results", "id", r.body()); return "已记录"; });
        // Answers whether a sensor fault within its life may be swapped for free: the code must be
        // a known fault code and the use time below 15 days in minutes.
        s.post("/cgmapi/AfterSaleApply/CheckPsn", r -> {
            String err = r.b("ErrorCode");
            long minutes = num(r.b("UseTime"));
            // matches() needs the whole code to fit. "E11" to "E16" pass and "E17" fails; "W105"
            // and "2103" pass, since the second form is an optional W, any digits, then 10 and one
            // digit.
            boolean fault = err != null && err.matches("E1[1-6]|W?[0-9]*10[0-9]");
            // 15 * 24 * 60 = 21600 minutes. So "E12" with UseTime 20000 gets Replace, and the same
            // code with 30000 gets the "out of period" text with dealCode None.
            if (fault && minutes < 15 * 24 * 60)
                return o("status", "1", "message", "传感器在使用期内出现" + err + "故障，可申请免费更换", "dealCode", "Replace");
            return o("status", "0", "message", fault ? "传感器已超出使用期，无法免费更换" : "未发现需要售后处理的故障", "dealCode", "None");
        });
        // tracking logs
        for (String p : new String[]{"AddEmitterSignal", "AddAccessAppLog", "UploadEmitterFirmwareVersion", "UploadTreatmentErrorCount", "UploadInitFail"})
            s.post("/cgm_apptrackevent/AppEventTracking/" + p, r -> { s.save(r.uid, "tracking", "id", o("type", p, "body", r.body())); return p.startsWith("Upload") && !p.equals("UploadInitFail") ? (Object) true : "已记录"; });
    }

    /**
     * Returns the first sensor, in map order, whose packed sn or bound sn equals sn without regard
     * to case. A null sn finds nothing.
     */
    JSONObject bySn(String sn) {
        // The null check on sn sits inside the loop, so a null sn walks every entry and falls
        // through to null.
        for (JSONObject e : sensors.values()) if (sn != null && (sn.equalsIgnoreCase(e.getString("sn")) || sn.equalsIgnoreCase(e.getString("boundSn")))) return e;
        return null;
    }

    /**
     * The full code is tried first. Otherwise the hand-typed code is used as a suffix, and the
     * last matching key in map order wins, so "456" can pick any sensor whose code ends in 456.
     */
    JSONObject sensor(Req r) {
        JSONObject e = sensors.get(r.q("sensorFullCode"));
        // The loop does not stop at a hit, and an empty hand-typed code ends with every key, so it
        // picks the last sensor of the map.
        if (e == null) for (Map.Entry<String, JSONObject> x : sensors.entrySet()) if (r.q("sensorHandInputCode") != null && x.getKey().endsWith(r.q("sensorHandInputCode"))) e = x.getValue();
        if (e == null) throw new Fail("未找到该传感器");
        return e;
    }

    /**
     * The order of the tests matters. "Anytime…" is CT5 and "SN…" is CT2; any other sn longer than
     * two characters is CT3; null or one of two characters or fewer is "CGM". For example "AB1"
     * gives CT3 and "AB" gives CGM.
     */
    static String model(String sn) {
        if (sn == null) return "CGM";
        if (sn.startsWith("Anytime")) return "CT5";
        if (sn.startsWith("SN")) return "CT2";
        return sn.length() > 2 ? "CT3" : "CGM";
    }

    // ---------------- events and food ----------------

    void eventRoutes() {
        // Each route name is paired with its EVENT_LIB key as a string. The lambda below captures
        // its own l, so each route returns its own list.
        String[][] lists = {{"GetSports", "1"}, {"GetFoods", "2"}, {"GetMedicines", "3"}, {"GetMealInsulin", "4"}, {"GetGLP1RA", "5"}, {"GetBasicInsulin", "6"}};
        for (String[] l : lists) s.get("/cgmapi/UserEvent/" + l[0], r -> EVENT_LIB.get(Integer.parseInt(l[1])));
        // eventType is the app's add-event code, not an EVENT_LIB key. library() maps it through
        // EVENT_OF_ADD and returns the user's frequent list "f" and basic list "b".
        s.get("/cgmapi/UserEvent/GetUserEventLibrary", r -> {
            int type = (int) num(r.q("eventType"));
            JSONObject lib = library(r.uid, type);
            return o("UserUID", r.uid, "EventTypeCode", String.valueOf(type), "FrequentLibrary", lib.get("f"), "BasicLibrary", lib.get("b"));
        });
        // FrequentLibOrBasicLib "1" edits the basic list and anything else edits the frequent
        // list. EditTypeCode "0" adds names and every other code deletes them.
        s.post("/cgmapi/UserEvent/EditUserEventLibrary", r -> {
            JSONObject lib = library(r.uid, (int) num(r.b("EventType")));
            // lib holds the same ArrayList objects that library() stored, so changes here are kept
            // for later reads without a save.
            @SuppressWarnings("unchecked") List<String> l = (List<String>) lib.get("1".equals(r.b("FrequentLibOrBasicLib")) ? "b" : "f");
            JSONArray names = r.body().getJSONArray("ListEventName");
            // Each name is removed first, so adding never makes a duplicate and moves an existing
            // name to the top. Adding [A, B] to [B, C] gives [B, A, C], because names go in front
            // one after another.
            for (int i = 0; names != null && i < names.size(); i++) {
                l.remove(names.getString(i));
                if ("0".equals(r.b("EditTypeCode"))) l.add(0, names.getString(i));
            }
            return "0".equals(r.b("EditTypeCode")) ? "添加成功" : "删除成功";
        });
        // Empty or missing text is refused. Otherwise the parsed events are stored as an "aiEvent"
        // task and its taskId is returned, which the detail route below reads back.
        s.post("/cgmapi/gateway/eventapi/aievent/create", r -> {
            String text = r.b("voiceDesc");
            if (empty(text)) throw new Fail("未识别到语音内容");
            return s.save(r.uid, "aiEvent", "taskId", o("events", voiceEvents(r.uid, text))).getString("taskId");
        });
        // The task id is looked up only among the caller's own tasks, so another user's taskId
        // gets "task not found".
        s.get("/cgmapi/gateway/eventapi/aievent/detail", r -> {
            JSONObject t = s.kind(r.uid, "aiEvent").get(r.q("taskId"));
            if (t == null) throw new Fail("任务不存在");
            return t.get("events");
        });
        s.get("/gateway/daApi/api/voiceCheckin/prompts", r -> List.of("早上8点吃了一碗米饭和一个鸡蛋", "晚饭后散步30分钟", "中午12点打了门冬胰岛素6单位"));
        // food library
        s.get("/gateway/dietApi/boohee/foods/categories", r -> o("categories", List.of(o("id", 1, "name", "主食"), o("id", 2, "name", "蛋奶"), o("id", 3, "name", "水果"))));
        // value picks a food category: 0 lists all, 1 staples, 2 egg and milk, 3 fruit, matching
        // the ids of the categories route.
        s.get("/gateway/dietApi/boohee/foods/list", r -> {
            int cat = (int) num(r.q("value"));
            List<JSONObject> l = new ArrayList<>();
            // The category comes from the FOODS position: rows 0, 1 and 5 are staples, rows 2 and
            // 3 are egg and milk, row 4 is fruit. So value=2 lists 鸡蛋 and 牛奶.
            for (int i = 0; i < FOODS.length; i++) if (cat == 0 || cat == (i < 2 || i == 5 ? 1 : i < 4 ? 2 : 3)) l.add(food(r, FOODS[i]));
            return o("title", "食物库", "foods", l, "total_pages", 1, "page", 1);
        });
        // A food matches when its name holds the query or the query holds its name, so "一碗米饭"
        // finds 米饭. A missing q gives an empty list.
        s.get("/gateway/dietApi/boohee/foods/search", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (String[] f : FOODS) if (r.q("q") != null && (f[1].contains(r.q("q")) || r.q("q").contains(f[1]))) l.add(food(r, f));
            return o("foods", l, "page", 1, "total_pages", 1);
        });
        // Unknown codes throw Fail in food(code). The percentages are shares of the energy in 100
        // g, with 4 kcal per gram of carbohydrate and protein and 9 per gram of fat.
        s.get("/gateway/dietApi/boohee/foods/detail", r -> {
            String[] f = food(r.q("code"));
            double kcal = dbl(f[2]);
            // For 米饭 (116 kcal): carbohydrate 25.9*400/116 ≈ 89, protein 2.6*400/116 ≈ 9, fat
            // 0.3*900/116 ≈ 2. GL is GI times carbohydrate over 100, rounded to one decimal:
            // 83*25.9 = 2149.7, rounded to 2150, which gives 21.5.
            return o("food", food(r, f), "lights", List.of("GI " + f[6]), "warnings", List.of(),
                    "calory", List.of(o("name", "热量", "name_en", "total_calory", "unit_name", "千卡", "value", kcal),
                            o("name", "碳水化合物", "name_en", "carbohydrate", "unit_name", "克", "value", dbl(f[3]), "percent", Math.round(dbl(f[3]) * 400 / kcal)),
                            o("name", "蛋白质", "name_en", "protein", "unit_name", "克", "value", dbl(f[4]), "percent", Math.round(dbl(f[4]) * 400 / kcal)),
                            o("name", "脂肪", "name_en", "fat", "unit_name", "克", "value", dbl(f[5]), "percent", Math.round(dbl(f[5]) * 900 / kcal))),
                    "base_ingredients", List.of(o("name", "碳水化合物", "name_en", "carbohydrate", "unit_name", "克", "value", dbl(f[3])),
                            o("name", "蛋白质", "name_en", "protein", "unit_name", "克", "value", dbl(f[4])), o("name", "脂肪", "name_en", "fat", "unit_name", "克", "value", dbl(f[5]))),
                    "other_ingredients", List.of(o("name", "GI", "name_en", "gi", "value", dbl(f[6])), o("name", "GL", "name_en", "gl", "value", Math.round(dbl(f[6]) * dbl(f[3])) / 100.0)));
        });
        // Same food as detail, in the second reply shape. GL is a one-decimal string here, and the
        // single unit carries the kcal of one portion from kcal(f).
        s.get("/gateway/dietApi/boohee/foods/detail_v2", r -> {
            String[] f = food(r.q("code"));
            // For 米饭: GI 83 gives the label 高GI, GL "21.5" (83*25.9/100), and one 碗 of 150 g gives
            // "174" kcal. Only milk is marked liquid.
            return o("basic_section", o("id", 1, "code", f[0], "name", f[1], "photo", ""), "is_liquid", f[1].equals("牛奶"),
                    "calory_section", o("calory", f[2]), "glycemic_section", o("gi", o("label", giLabel(f[6]), "value", f[6]),
                            "gl", o("label", "GL", "value", String.format("%.1f", dbl(f[6]) * dbl(f[3]) / 100))),
                    "unit_section", o("units", List.of(o("unit_id", 1, "amount", 1, "unit_name", f[7], "weight", f[8], "eat_weight", f[8], "calory", kcal(f)))));
        });
        s.get("/gateway/dietApi/boohee/foods/foodunit", r -> {
            String[] f = food(r.q("code"));
            return o("success", 1, "food", o("calory", f[2], "name", f[1], "thumb_image_url", "", "units", List.of(o("unit", f[7], "amount", "1", "weight", f[8], "eat_weight", f[8], "unit_id", 1))));
        });
        // The barcode must equal a FOODS barcode exactly. A miss answers success 0 with an empty
        // list instead of throwing.
        s.get("/gateway/dietApi/boohee/foods/barcode", r -> {
            for (String[] f : FOODS) if (f[9].equals(r.q("barcode"))) return o("success", 1, "foods", List.of(food(r, f)));
            return o("success", 0, "foods", List.of());
        });
        // Only the picture's url is stored. The food is worked out later, when the detail route is
        // asked for the task.
        s.post("/gateway/dietApi/boohee/foods/recognition", r -> {
            if (empty(r.b("url"))) throw new Fail("图片地址为空");
            return s.save(r.uid, "recognition", "task", o("url", r.b("url"))).getString("task");
        });
        // Stands in for the outside AI food-recognition service: the library food whose colour is nearest the
        // average colour of the uploaded picture, one portion of it (values per 100 g, amount in grams).
        s.get("/gateway/dietApi/boohee/foods/recognitiondetail", r -> {
            // Looked up among the caller's own recognition tasks only.
            JSONObject t = s.kind(r.uid, "recognition").get(r.q("task_id"));
            if (t == null) throw new Fail("任务不存在");
            // nearestFood reads the uploaded file again on every call, so the same task can answer
            // differently if a file at that path is replaced.
            String[] f = nearestFood(t.getString("url"));
            // Status 2 is used both with and without a result. An unreadable or missing picture
            // gives an empty eating_items list and a prompt to add the food by hand.
            if (f == null) return o("status", 2, "content", "未能识别出食物，请手动添加", "eating_items", List.of());
            // The portion is the food's unit weight in grams, for example 150 for 米饭. calorie is
            // the per-100 g value cut to an int, so 116.0 becomes 116.
            return o("status", 2, "content", "识别出1种食物：" + f[1], "eating_items", List.of(o("food_name", f[1], "unit_name", "克", "code", f[0], "thumb_img_url", "",
                    "amount", dbl(f[8]), "calorie", (int) dbl(f[2]), "protein", dbl(f[4]), "fat", dbl(f[5]), "carbohydrate", dbl(f[3]))));
        });
        // the app asks for a library by name (CustomizeLib / CommonLib); success is EnumErrorCode "None"
        s.get("/cgmapi/UserDietLib/GetUserDietLib", r -> o("EnumErrorCode", "None", "ListDietLib", new ArrayList<>(s.kind(r.uid, "diet" + r.q("dietType")).values())));
        // Two routes share one body. p[1] names the kind written, and "diet" + p[1] is the same
        // kind the read route above builds from dietType, so dietType=CustomizeLib reads what
        // EditUserDietCustomeLib writes.
        for (String[] p : new String[][]{{"EditUserDietCustomeLib", "CustomizeLib"}, {"EditUserDietCommonLib", "CommonLib"}})
            s.post("/cgmapi/UserDietLib/" + p[0], r -> {
                JSONArray l = r.body().getJSONArray("EditFoodDto");
                for (int i = 0; l != null && i < l.size(); i++) {
                    JSONObject f = l.getJSONObject(i);
                    // EditType "Delete" in any case, or "1", removes each listed food by UID. Any
                    // other value stores the food under the caller, keyed by UID.
                    if ("Delete".equalsIgnoreCase(r.b("EditType")) || "1".equals(r.b("EditType"))) s.kind(r.uid, "diet" + p[1]).remove(str(f, "UID"));
                    else { f.put("UserId", r.uid); s.save(r.uid, "diet" + p[1], "UID", f); }
                }
                return o("EnumErrorCode", "None");
            });
        s.get("/cgmapi/UserDietLib/GetBoheDietOcrEntrance", r -> o("IsDisplay", true));
        // photos and logs
        s.get("/cgmapi/AliyunOss/GetStsToken", r -> o("UTCExpirationTime", fmt(System.currentTimeMillis() + 3600_000), "Region", "local", "Bucket", "cgm",
                "Endpoint", r.header("Host"), "OutEndpoint", r.header("Host"), "AccessKeyId", "local", "AccessKeySecret", uuid(), "SecurityToken", uuid()));
        // Only the UrlPath of the stored upload is returned.
        s.post("/cgmapi/logger/upload", r -> Main.upload(s, r, "log").getString("UrlPath"));
        s.get("/cgmapi/UricAcid/GetTargetConfigList", r -> List.of(
                o("GroupCode", "1", "GroupName", "普通人群", "GroupDesc", "无痛风史", "SortOrder", 1, "LowThreshold", "150", "HighThreshold", "420", "TargetLow", "150", "TargetHigh", "420"),
                o("GroupCode", "2", "GroupName", "痛风患者", "GroupDesc", "有痛风发作史", "SortOrder", 2, "LowThreshold", "150", "HighThreshold", "360", "TargetLow", "150", "TargetHigh", "360")));
    }

    /** The event id (EVENT_LIB's key) of each code the app asks its libraries with (Constant.EVENT_ADD_*: 1 sport, 2 basal insulin, 3 meal insulin, 4 GLP-1, 5 oral medicine, 6 food, 7 other, 8 weight). */
    static final int[] EVENT_OF_ADD = {0, 1, 6, 4, 5, 3, 2, 7, 8};

    /**
     * Libraries are cached per user under the app's type code, not the event id, so two codes that
     * map to the same event still keep separate lists.
     */
    JSONObject library(String uid, int type) {
        // A code outside 0 to 8 maps to 0, which EVENT_LIB lacks, so its basic list starts empty.
        // Code 2 maps to event 6 and starts with the three basal insulins.
        int event = type >= 0 && type < EVENT_OF_ADD.length ? EVENT_OF_ADD[type] : 0;
        // Only the first request for a type builds the lists. The basic list is a copy, because
        // EVENT_LIB's lists come from List.of and cannot be changed by the edit route.
        return s.kind(uid, "eventLib").computeIfAbsent(String.valueOf(type), k -> o("f", new ArrayList<String>(), "b", new ArrayList<>(EVENT_LIB.getOrDefault(event, List.of()))));
    }

    /** Turns a spoken sentence into event rows: each clause with a known word becomes one event at the time it names. */
    List<JSONObject> voiceEvents(String uid, String text) {
        // Each clause yields at most one event. hour lives across clauses, so a time said earlier
        // applies to later clauses that name none.
        List<JSONObject> out = new ArrayList<>();
        // -1 means no time has been heard yet, which keeps the event at the current time.
        int hour = -1;
        for (String clause : text.split("[，,。；;！!、]")) {
            // The first one- or two-digit number before 点 or a colon is the hour, so "早上8点吃了…"
            // gives 8.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2})[点:：]").matcher(clause);
            if (m.find()) hour = Integer.parseInt(m.group(1));
            // 下午 or 晚 moves a morning hour to the afternoon (3 -> 15), gives 18 when no hour has
            // been heard, and leaves 12 or later as it is. For example, "晚饭后散步30分钟" alone gives
            // 18.
            if (clause.contains("下午") || clause.contains("晚")) hour = hour >= 0 && hour < 12 ? hour + 12 : hour < 0 ? 18 : hour;
            // The first EVENT_WORDS entry found in the clause wins, and the break below stops the
            // scan, so "米饭和一个鸡蛋" makes one food event, not two.
            for (Map.Entry<String, Integer> w : EVENT_WORDS.entrySet())
                if (clause.contains(w.getKey())) {
                    Calendar c = Calendar.getInstance();
                    // Only hour and minute are set, so seconds and milliseconds stay those of the
                    // moment the clause is read.
                    if (hour >= 0) { c.set(Calendar.HOUR_OF_DAY, hour); c.set(Calendar.MINUTE, 0); }
                    // A time still ahead today is moved to yesterday. At 10:00, "晚上8点" becomes
                    // 20:00 of the day before.
                    if (c.getTimeInMillis() > System.currentTimeMillis()) c.add(Calendar.DAY_OF_MONTH, -1);
                    // typeName is the spoken word when it is in that event's library (鸡蛋 stays
                    // 鸡蛋). Otherwise it is the event's name, so 早餐 becomes 饮食.
                    String name = EVENT_LIB.getOrDefault(w.getValue(), List.of()).contains(w.getKey()) ? w.getKey() : EVENT_NAMES[w.getValue()];
                    // Calendar.MONTH counts from 0, hence the +1. eventTime is the same moment in
                    // milliseconds.
                    out.add(o("_id", uuid(), "useruid", uid, "eventTime", c.getTimeInMillis(), "year", c.get(Calendar.YEAR), "month", c.get(Calendar.MONTH) + 1,
                            "day", c.get(Calendar.DAY_OF_MONTH), "name", EVENT_NAMES[w.getValue()], "eventId", w.getValue(), "content", clause.trim(), "typeName", name,
                            "source", "AI", "dataflag", 0, "operatetime", System.currentTimeMillis()));
                    break;
                }
        }
        return out;
    }

    /**
     * Unknown codes throw Fail instead of returning null, so callers can index the row straight
     * away.
     */
    static String[] food(String code) {
        for (String[] f : FOODS) if (f[0].equals(code)) return f;
        throw new Fail("未找到该食物");
    }

    /**
     * The id is the code without its letter ("f003" -> 3). health_light uses the giLabel
     * thresholds: 馒头 (88) gives 3, 面条 (55) gives 2, 鸡蛋 (30) gives 1.
     */
    static JSONObject food(Req r, String[] f) {
        return o("id", Integer.parseInt(f[0].substring(1)), "code", f[0], "name", f[1], "thumb_image_url", "", "health_light", dbl(f[6]) >= 70 ? 3 : dbl(f[6]) >= 55 ? 2 : 1,
                "weight", "100", "calory", f[2], "carbohydrate", f[3], "protein", f[4], "fat", f[5], "amount", "1", "unit", f[7], "is_liquid", f[1].equals("牛奶"));
    }

    /** Typical colour (RGB) of each food of FOODS, in the same order. */
    static final int[] FOOD_COLOURS = {0xF2F0E8, 0xE8DCC0, 0xF0C040, 0xFAFAFA, 0xC02020, 0xE0C890};

    /** The food whose colour is nearest the average colour of the picture stored at the url's path; null without a readable picture. */
    String[] nearestFood(String url) throws Exception {
        // Only the url's path is compared, so scheme, host and query do not matter.
        String path = java.net.URI.create(url).getPath();
        byte[] data = null;
        // Every stored file whose key ends with the path is checked, and the last match wins. The
        // first entry of its byte[][] value is taken as the content.
        for (Map.Entry<String, byte[][]> e : s.files.entrySet()) if (path != null && e.getKey().endsWith(path)) data = e.getValue()[0];
        // ImageIO.read returns null for bytes in a format it cannot read, which leads to the null
        // result below just like a missing file.
        BufferedImage img = data == null ? null : ImageIO.read(new java.io.ByteArrayInputStream(data));
        if (img == null) return null;
        // n is a long product so a large picture cannot overflow an int pixel count. Every decoded
        // image has at least one pixel, so the divisions below never divide by zero.
        long red = 0, green = 0, blue = 0, n = (long) img.getWidth() * img.getHeight();
        // >> binds before &, so each term is one 0-255 channel of the packed ARGB value, and alpha
        // is dropped.
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) { int c = img.getRGB(x, y); red += c >> 16 & 255; green += c >> 8 & 255; blue += c & 255; }
        String[] best = null;
        long bestD = Long.MAX_VALUE;
        for (int i = 0; i < FOODS.length; i++) {
            // Averages use integer division, and the distance is the squared difference of the
            // three channel means.
            long dr = red / n - (FOOD_COLOURS[i] >> 16 & 255), dg = green / n - (FOOD_COLOURS[i] >> 8 & 255), db = blue / n - (FOOD_COLOURS[i] & 255);
            // Strict < keeps the earlier food on a tie. An average of (240,240,232) is 4 from 米饭
            // (242,240,232) and 524 from 牛奶 (250,250,250), so 米饭 is picked.
            if (dr * dr + dg * dg + db * db < bestD) { bestD = dr * dr + dg * dg + db * db; best = FOODS[i]; }
        }
        return best;
    }

    /**
     * kcal of one unit: per-100 g kcal times unit weight over 100. 鸡蛋 gives 144*50/100 = "72".
     */
    static String kcal(String[] f) { return String.format("%.0f", dbl(f[2]) * dbl(f[8]) / 100); }
    /**
     * Same thresholds as health_light: 70 or more is high, 55 to 69.9 medium, below 55 low.
     */
    static String giLabel(String gi) { return dbl(gi) >= 70 ? "高GI" : dbl(gi) >= 55 ? "中GI" : "低GI"; }

    // ---------------- reports and AI ----------------

    void reportRoutes() {
        // The code is the report's stored state: ApplyFor writes 1 and then 2.
        s.get("/cgmapi/report/DataReport/Status", r -> o("Code", (int) num(s.kind(r.uid, "dataReport").getOrDefault(r.q("transId"), new JSONObject()).get("state"))));
        // Needs at least 480 positive readings, which the message calls 24 hours (24*60/480 = one
        // reading every 3 minutes). The chart is drawn from those readings.
        s.post("/cgmapi/report/DataReport/ApplyFor", r -> {
            String trans = r.b("TransId");
            List<Double> v = values(r.uid, trans);
            // values() drops readings of 0 or less, so gaps do not count toward the 480.
            if (v.size() < 480) throw new Fail("有效数据不足24小时，暂不能申请解读");
            s.kind(r.uid, "dataReport").put(trans, o("TransId", trans, "state", 1, "applied", now()));
            // State 1 is written before the chart is drawn and stored. If drawing or storing
            // throws, the report stays at 1, and GetReport keeps refusing.
            String url = s.putFile(r, "report", "r.png", chart(v), "image/png");
            // The same stored report object gets state 2 and the picture url.
            s.kind(r.uid, "dataReport").get(trans).putAll(o("state", 2, "url", url));
            return "申请成功";
        });
        // A report that is missing or not yet at state 2 is refused.
        s.get("/cgmapi/report/DataReport/GetReport", r -> {
            JSONObject rep = s.kind(r.uid, "dataReport").get(r.q("transId"));
            if (rep == null || rep.getIntValue("state") != 2) throw new Fail("报告尚未生成");
            return o("ReportImgs", List.of(o("Url", rep.get("url"))));
        });
        // One row per device whose dataflag is not "1". Its report status comes from the
        // "dataReport" kind under the device's _id, and its end time is the unbind time when set,
        // otherwise now.
        s.get("/cgmapi/report/DataReport/TreatmentsToReport", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject d : s.table(r.uid, "device").values())
                if (!"1".equals(str(d, "dataflag")))
                    l.add(o("TransId", d.get("_id"), "Status", (int) num(s.kind(r.uid, "dataReport").getOrDefault(d.get("_id"), new JSONObject()).get("state")),
                            "StartTime", fmt(num(d.get("initbeginDate"))), "EndTime", fmt(num(d.get("unBindDate")) > 0 ? num(d.get("unBindDate")) : System.currentTimeMillis())));
            return l;
        });
        // Height comes in centimetres and is turned into metres. The target weight is the current
        // weight, capped at the weight that gives BMI 24.
        s.post("/cgmapi/report/HealthReport/ApplyFor", r -> {
            JSONObject b = r.body();
            // Missing or non-positive height or weight is refused before any division.
            double h = dbl(str(b, "Height")) / 100, w = dbl(str(b, "Weight"));
            if (h <= 0 || w <= 0) throw new Fail("请填写身高和体重");
            // For 170 cm and 80 kg: BMI 80/2.89 = 27.7, and the target is min(80, 24*2.89 =
            // 69.36), written as 69.4.
            double bmi = w / (h * h), target = Math.min(w, 24 * h * h);
            List<String> lines = List.of("BMI " + String.format("%.1f", bmi), "目标体重 " + String.format("%.1f", target) + " kg",
                    "每日热量 " + Math.round(target * (dbl(str(b, "PhysicalActivityLevel")) > 1 ? 30 : 25)) + " kcal", "每周运动 150 分钟", "空腹血糖目标 4.4-7.0 mmol/L");
            // Stored under the fixed key "plan", so each new request replaces the previous plan.
            // The daily energy used above is target times 30 kcal when the activity level is above
            // 1, else 25: 69.36*30 ≈ 2081.
            s.kind(r.uid, "healthPlan").put("plan", o("state", 2, "url", s.putFile(r, "plan", "p.png", textImage(lines), "image/png"), "input", b));
            return "申请成功";
        });
        s.get("/cgmapi/report/HealthReport/Status", r -> o("Code", (int) num(s.kind(r.uid, "healthPlan").getOrDefault("plan", new JSONObject()).get("state"))));
        // Only the presence of a plan is checked. ApplyFor stores it with state 2 at once, so any
        // stored plan is ready.
        s.get("/cgmapi/report/HealthReport/GetReport", r -> {
            JSONObject p = s.kind(r.uid, "healthPlan").get("plan");
            if (p == null) throw new Fail("尚未申请管理方案");
            return o("PlanImgs", List.of(o("Url", p.get("url"))));
        });
        s.get("/cgmapi/User/GetDictItemsByValue/ReportFeedbackTag", r -> List.of(o("UID", "1", "LabelValue", "Accurate", "LabelName", "分析准确", "Ord", "1"),
                o("UID", "2", "LabelValue", "Useful", "LabelName", "建议有用", "Ord", "2"), o("UID", "3", "LabelValue", "Inaccurate", "LabelName", "分析不准确", "Ord", "3")));
        // stats()[0] is the count of positive readings. Fewer than 96 are refused, otherwise the
        // detail is built once and stored.
        s.post("/cgmapi/AiReport/CreateReport", r -> {
            double[] st = stats(values(r.uid, r.b("TransId")));
            // 96 is a fifth of the 480 that the data report needs.
            if (st[0] < 96) throw new Fail("有效数据不足，暂不能生成AI报告");
            return s.save(r.uid, "aiReport", "id", o("detail", aiDetail(st))).getString("id");
        });
        s.get("/cgmapi/AiReport/GetReportDetail", r -> {
            JSONObject a = s.kind(r.uid, "aiReport").get(r.q("aiReportId"));
            if (a == null) throw new Fail("报告不存在");
            return a.get("detail");
        });
        s.post("/cgmapi/AiReport/SetFeedback", r -> {
            JSONObject a = s.kind(r.uid, "aiReport").get(r.b("ReportId"));
            if (a == null) throw new Fail("报告不存在");
            a.put("feedback", r.body());
            return "感谢反馈";
        });
        // The uploaded picture is only stored. The report text comes from the user's latest device
        // readings, and the GlucoseSummary header is kept as sent.
        s.post("/cgmapi/YiDunHealthy/UploadReportImage", r -> {
            String url = Main.upload(s, r, "aiimg").getString("UrlPath");
            // latestValues gives an empty list when the user has no device, and stats of an empty
            // list is all zeros apart from GMI.
            double[] st = stats(latestValues(r.uid));
            JSONObject d = aiDetail(st);
            // The parts of aiDetail are placed into the reply's own layout, and parts with no
            // counterpart get empty lists.
            return s.save(r.uid, "yidunReport", "id", o("image", url, "summary", r.header("GlucoseSummary"), "report", o(
                    "summaryInfo", o("actualityAnalysis", List.of(d.getJSONObject("overview").getString("paragraph")), "trendAnalysis", List.of(), "total", List.of()),
                    "mainAbnormalInfo", o("abnormalIndicator", d.getJSONObject("abnormal").get("items"), "explanation", List.of(), "total", List.of()),
                    "importantIndicator", o("tir", d.getJSONObject("metrics").get("items"), "agp", List.of(), "mapping", List.of(), "total", List.of()),
                    "healthySuggest", o("diet", d.getJSONObject("advice").get("items"), "sport", List.of("每周至少150分钟中等强度运动"), "life", List.of(), "bloodGlucose", List.of(), "total", List.of()),
                    "ReportTime", now()))).getString("id");
        });
        s.get("/cgmapi/YiDunHealthy/GetReportDetail", r -> {
            JSONObject a = s.kind(r.uid, "yidunReport").get(r.q("reportId"));
            if (a == null) throw new Fail("报告不存在");
            return a.get("report");
        });
        s.post("/cgmapi/Test/UploadPdf", r -> Main.upload(s, r, "pdf").getString("UrlPath"));
        // Glucose and uric acid each get one line of interpretation, and a value of 0 counts as
        // not measured.
        s.post("/gateway/daApi/api/bgmReport/create", r -> {
            JSONObject b = r.body();
            double glu = dbl(str(b, "glucoseValue")), ua = dbl(str(b, "uricAcidValue"));
            List<String> g = new ArrayList<>(), u = new ArrayList<>();
            // Glucose below 3.9 is low, above 10 is high, and 3.9 to 10 is in range. So 12.3 asks
            // for care with food and a retest.
            g.add("血糖 " + glu + " mmol/L，" + (glu == 0 ? "未测量" : glu < 3.9 ? "偏低，请及时补充碳水" : glu > 10 ? "偏高，请注意饮食并复测" : "在目标范围内"));
            u.add("尿酸 " + ua + " μmol/L，" + (ua == 0 ? "未测量" : ua > 420 ? "偏高，建议多饮水、少食高嘌呤食物" : "在正常范围内"));
            // fastjson's JSONObject(true) keeps insertion order. The copy lets the times be
            // rewritten without changing the posted body.
            JSONObject input = new JSONObject(true);
            input.putAll(b);
            // the app sends its times as milliseconds and reads them back as "yyyy-MM-dd HH:mm"
            for (String k : new String[]{"measureTime", "uricAcidMeasureTime"})
                if (b.get(k) instanceof Number) input.put(k, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(b.getLongValue(k))));
            // The interpretation and advice sections go into the report; the advice is the same
            // for every input.
            JSONObject interp = o("id", "interpretation", "subsections", List.of(o("indicator", "glucose", "content", g), o("indicator", "uric_acid", "content", u)));
            JSONObject advice = o("id", "health_advice", "items", List.of(o("type", "饮食", "content", List.of("控制主食量，增加蔬菜摄入"))));
            return s.save(r.uid, "gluUa", "taskId", o("report", o("sections", List.of(interp, advice)), "reportTime", System.currentTimeMillis(), "input", input)).getString("taskId");
        });
        // The whole stored task is returned: report, reportTime and the rewritten input.
        s.get("/gateway/daApi/api/bgmReport/detail", r -> {
            JSONObject t = s.kind(r.uid, "gluUa").get(r.q("taskId"));
            if (t == null) throw new Fail("报告不存在");
            return t;
        });
        // Each of the three overviews answers with an SseBody built from the sentences that
        // summary() makes from the posted body.
        for (String p : new String[]{"doctorSummary", "weightGlucoseTrend", "tirCalendar"})
            s.post("/gateway/daApi/api/cgmAiOverview/" + p, r -> new SseBody(summary(r.body())));
    }

    /**
     * Only positive showGlu values are kept, so missing or zero readings never count toward the
     * averages.
     */
    List<Double> values(String uid, String trans) {
        List<Double> v = new ArrayList<>();
        for (Object x : Main.glucoseOf(s, uid, trans)) { double g = dbl(((JSONObject) x).get("showGlu")); if (g > 0) v.add(g); }
        return v;
    }

    /**
     * The device with the latest bindDate decides. With >=, a tie goes to the one later in map
     * order, and a user without devices gets an empty list.
     */
    List<Double> latestValues(String uid) {
        JSONObject last = null;
        // The first device is taken as it is, and then any device whose bindDate is not earlier
        // replaces it.
        for (JSONObject d : s.table(uid, "device").values()) if (last == null || num(d.get("bindDate")) >= num(last.get("bindDate"))) last = d;
        return last == null ? List.of() : values(uid, last.getString("_id"));
    }

    /** {count, mean, sd, cv %, tir %, below %, above %, gmi %} of mmol/L values. */
    static double[] stats(List<Double> v) {
        // Each reading counts once: below 3.9 is low, above 10 is high, everything else is in
        // range, so 3.9 and 10.0 are both in range.
        double n = v.size(), sum = 0, sq = 0, in = 0, lo = 0, hi = 0;
        // One pass keeps the sum and the sum of squares, so the variance below is the mean of
        // squares minus the squared mean.
        for (double x : v) { sum += x; sq += x * x; if (x < 3.9) lo++; else if (x > 10) hi++; else in++; }
        // Math.max(0, …) stops rounding from making the variance slightly negative, which would
        // make sqrt return NaN.
        double mean = n == 0 ? 0 : sum / n, sd = n == 0 ? 0 : Math.sqrt(Math.max(0, sq / n - mean * mean));
        // For [3.5, 6.0, 12.5]: n 3, mean 7.33, sd 3.79, cv 51.7, each share 33.3%. GMI uses the
        // mean in mg/dL (×18): 3.31 + 0.02392*132 = 6.47. An empty list gives zeros and a GMI of
        // 3.31.
        return new double[]{n, mean, sd, mean == 0 ? 0 : sd / mean * 100, n == 0 ? 0 : in / n * 100, n == 0 ? 0 : lo / n * 100, n == 0 ? 0 : hi / n * 100, 3.31 + 0.02392 * mean * 18};
    }

    /**
     * Uses the stats() slots in order. A list is built only where a value passes its target, and a
     * fixed text is used when nothing does.
     */
    static JSONObject aiDetail(double[] st) {
        String p = String.format("共%.0f个有效读数，平均血糖%.1f mmol/L，TIR %.0f%%，变异系数%.0f%%，GMI %.1f%%。", st[0], st[1], st[4], st[3], st[7]);
        List<String> abnormal = new ArrayList<>();
        // A below-range share over 4%, an above-range share over 25%, or a cv over 36% each add
        // one finding. "%%" prints a single percent sign.
        if (st[5] > 4) abnormal.add(String.format("低血糖时间占比%.0f%%，高于4%%的目标", st[5]));
        if (st[6] > 25) abnormal.add(String.format("高血糖时间占比%.0f%%，高于25%%的目标", st[6]));
        if (st[3] > 36) abnormal.add(String.format("血糖波动较大（CV %.0f%%）", st[3]));
        List<String> advice = new ArrayList<>();
        advice.add(st[6] > 25 ? "减少精制碳水，餐后适当活动" : "保持当前饮食结构");
        if (st[5] > 4) advice.add("注意规律进餐，随身携带糖果以防低血糖");
        // TIR of 70% or more counts as met. The metrics list shows the three time shares as whole
        // percents.
        return o("overview", o("title", "总体概况", "paragraph", p),
                "insights", o("title", "关键发现", "items", List.of(st[4] >= 70 ? "血糖控制达标" : "血糖控制未达标")),
                "abnormal", o("title", "异常提示", "items", abnormal.isEmpty() ? List.of("未发现明显异常") : abnormal),
                "metrics", o("title", "核心指标", "items", List.of(String.format("TIR %.0f%%", st[4]), String.format("TBR %.0f%%", st[5]), String.format("TAR %.0f%%", st[6]))),
                "advice", o("title", "建议", "items", advice), "reportTime", now());
    }

    /** Text of an AI overview from the posted statistics: one sentence per value, judged against the usual targets. */
    static List<String> summary(JSONObject body) {
        // Goes through the posted JSON depth-first, and an empty or unusable body gives one "not
        // enough data" line.
        List<String> out = new ArrayList<>();
        walk("", body, out);
        // The fallback line is added only when walk() finds nothing at all.
        if (out.isEmpty()) out.add("暂无足够的数据用于分析。");
        return out;
    }

    /**
     * An object with a non-object "value" becomes one sentence named by its own key. For example
     * {"tir":{"value":72,"unit":"%"}} gives "tir：72%，达到70%的目标。".
     */
    static void walk(String path, Object v, List<String> out) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            // Objects that hold "value" are not walked further, so their other fields are reported
            // only through "unit".
            if (o.containsKey("value") && !(o.get("value") instanceof JSONObject)) {
                double x = dbl(o.get("value"));
                // The judgement uses the key's ending, in any case: tir is met at 70 or more, cv
                // is calm at 36 or less, gmi is good below 7. Other keys get no judgement.
                String k = path.toLowerCase(), judge = k.endsWith("tir") ? (x >= 70 ? "，达到70%的目标" : "，低于70%的目标")
                        : k.endsWith("cv") ? (x <= 36 ? "，波动平稳" : "，波动偏大") : k.endsWith("gmi") ? (x < 7 ? "，控制良好" : "，偏高") : "";
                out.add(path + "：" + o.get("value") + (o.get("unit") == null ? "" : o.getString("unit")) + judge + "。");
                return;
            }
            // Only the immediate key is passed down, so nested names are not joined into a dotted
            // path.
            for (Map.Entry<String, Object> e : o.entrySet()) walk(e.getKey(), e.getValue(), out);
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            // Arrays are counted and not walked into, and an empty array adds nothing.
            if (!a.isEmpty()) out.add(path + "：共" + a.size() + "项记录。");
        } else if (v instanceof Number && !path.isEmpty()) out.add(path + "：" + v + "。");
    }

    /**
     * 800×400 chart: white background, the 3.9–10 mmol/L band in pale green, and the readings
     * joined by a 2-pixel blue line.
     */
    static byte[] chart(List<Double> v) throws Exception {
        BufferedImage img = new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE); g.fillRect(0, 0, 800, 400);
        // The band runs from y(10) = 218 down to y(3.9) = 329, so it is 111 pixels high.
        g.setColor(new Color(0xDFF5E1)); g.fillRect(0, y(10), 800, y(3.9) - y(10));
        g.setColor(new Color(0x2D7FF9)); g.setStroke(new BasicStroke(2));
        // Each reading gets 800/size pixels of width, and the integer division spreads any length
        // over the full width.
        for (int i = 1; i < v.size(); i++) g.drawLine((i - 1) * 800 / v.size(), y(v.get(i - 1)), i * 800 / v.size(), y(v.get(i)));
        return png(img);
    }

    /**
     * Maps 0 to 22 mmol/L onto 400 to 0 pixels: 10 mmol/L gives 400 - 181.8 = 218 after the int
     * cast, and anything over 22 sits at the top edge.
     */
    static int y(double mmol) { return (int) (400 - Math.min(22, mmol) / 22 * 400); }

    /**
     * One 28-point line every 50 pixels, starting at baseline 60, so the height is 60 + 50 ×
     * lines.
     */
    static byte[] textImage(List<String> lines) throws Exception {
        // Six lines give 800×360.
        BufferedImage img = new BufferedImage(800, 60 + 50 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE); g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        // Font work can fail where no fonts are installed. Any Throwable then switches to plain
        // bars.
        try {
            g.setFont(g.getFont().deriveFont(28f));
            for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 40, 60 + 50 * i);
        } catch (Throwable noFonts) {
            // Each line becomes a grey bar 12 pixels per character wide, drawn in the same row the
            // text would use.
            for (int i = 0; i < lines.size(); i++) g.fillRect(40, 40 + 50 * i, 12 * lines.get(i).length(), 20);
        }
        return png(img);
    }

    /**
     * Encodes to PNG in memory, and the bytes go to putFile or to the chart and poster routes.
     */
    static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---------------- store, orders, coupons ----------------

    void storeRoutes() {
        // products(r, null) lists every product with the coupon price the caller could get.
        s.get("/cgmapi/store/Product/GetHomeProductList", r -> products(r, null));
        // The top list is only the first product.
        s.get("/cgmapi/store/Product/GetTopHomeProductList", r -> products(r, null).subList(0, 1));
        // Always two groups, 1 and 2, even when a group has no products.
        s.get("/cgmapi/store/Product/GetProductListByType", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (String g : new String[]{"1", "2"}) l.add(o("SpuGroup", Integer.parseInt(g), "homeProductList", products(r, g)));
            return l;
        });
        // The coupon is found by its definition id (UID, such as "C-NEW"), not by the user coupon
        // id, and the last match wins. An unknown id gives an empty list.
        s.get("/cgmapi/store/Product/GetProductListByCouponId", r -> {
            JSONObject c = null;
            for (JSONObject x : coupons(r.uid).values()) if (Objects.equals(x.get("UID"), r.q("couponId"))) c = x;
            List<JSONObject> l = new ArrayList<>();
            // Products qualify when their price reaches the coupon's minimum. With C-NEW's 100.00,
            // all three products qualify.
            for (JSONObject p : products(r, null)) if (c != null && dbl(p.get("price")) >= dbl(c.get("UseMinProductPrice"))) l.add(p);
            return l;
        });
        // Unknown spuCode throws Fail. The extra fields are merged over the list row built by
        // product(r, p).
        s.get("/cgmapi/store/Product/FindProductDetail", r -> {
            String[] p = product(r.q("spuCode"));
            JSONObject d = product(r, p);
            // Coupon is the largest usable coupon for this price, or null.
            d.putAll(o("description", p[2], "isListing", "1", "isListingStr", "上架", "productPicInfo", List.of(), "productPicDescription", List.of(),
                    "Coupon", bestCoupon(r.uid, dbl(p[3])), "WechatUrl", r.base() + "/store/" + p[0], "WechatShareTxt", p[1], "WechatSharePicPath", ""));
            return d;
        });
        s.get("/cgmapi/store/Product/GetHomeProductWechatInfo", r -> o("WechatUrl", r.base() + "/store", "WechatShareTxt", "动态血糖仪商城", "WechatSharePicPath", ""));
        // addresses
        s.get("/cgmapi/store/UserAddress/GetUserAddress", r -> new ArrayList<>(s.kind(r.uid, "address").values()));
        // address() checks the fields, handles the default flag and stores the row.
        s.post("/cgmapi/store/UserAddress/AddUserAddress", r -> address(r));
        // Update checks the UID before saving, since address() itself would just store a new
        // entry.
        s.post("/cgmapi/store/UserAddress/UpdateUserAddress", r -> {
            if (!s.kind(r.uid, "address").containsKey(r.b("UID"))) throw new Fail("地址不存在");
            return address(r);
        });
        // remove returns null for an unknown UID, which is reported as a missing address.
        s.post("/cgmapi/store/UserAddress/DeleteUserAddress", r -> {
            if (s.kind(r.uid, "address").remove(r.b("UID")) == null) throw new Fail("地址不存在");
            return "删除成功";
        });
        // the province → city → district list with district codes (GB/T 2260), the one the app ships as res/raw/district.json
        s.get("/cgmapi/store/UserAddress/GetAreaList", r -> JSONArray.parseArray(new String(java.nio.file.Files.readAllBytes(java.nio.file.Path.of("src/main/res/raw/district.json")), java.nio.charset.StandardCharsets.UTF_8)));
        // orders
        s.post("/cgmapi/store/Order/CreateOrder", r -> {
            // Orders come as a list of lines. An empty or missing list falls back to a single line
            // from the top-level SpuCode and Quantity.
            JSONArray items = r.body().getJSONArray("OrderProducts");
            // Quantity is at least 1, so a missing quantity buys one.
            if (items == null || items.isEmpty()) { items = new JSONArray(); items.add(o("SpuCode", r.b("SpuCode"), "Quantity", Math.max(1, num(r.b("Quantity"))))); }
            List<JSONObject> lines = new ArrayList<>();
            double total = 0;
            for (int i = 0; i < items.size(); i++) {
                // An unknown code throws Fail and stops the whole order; nothing is stored.
                String[] p = product(str(items.getJSONObject(i), "SpuCode"));
                // Quantity is read as a string and made at least 1 again for lines that came from
                // the posted list.
                long q = Math.max(1, num(str(items.getJSONObject(i), "Quantity")));
                total += dbl(p[3]) * q;
                lines.add(o("UID", uuid(), "SpuCode", p[0], "Quantity", String.valueOf(q), "Price", p[3], "TotalFee", money(dbl(p[3]) * q),
                        "ProductInfo", o("SpuCode", p[0], "SpuName", p[1], "SpuTitle", p[2], "Price", p[3], "PicThumbnailPath", "", "SellPoint", p[2])));
            }
            // The code is "NO", the current millisecond and a number from 0 to 99.
            String code = "NO" + System.currentTimeMillis() + RNG.nextInt(100);
            // The coupon is looked up by the user coupon id.
            JSONObject c = empty(r.b("CouponUserUID")) ? null : coupons(r.uid).get(r.b("CouponUserUID"));
            // A discount needs an unused coupon and a total that reaches its minimum. One SPU001
            // (299) with C-NEW takes off 20.00, so Payment is 279.00.
            double discount = c != null && c.getIntValue("UseState") == 0 && total >= dbl(c.get("UseMinProductPrice")) ? dbl(c.get("Amount")) : 0;
            // New orders wait for payment for 30 minutes, and "Unknow" in StatusUseShoppingcashPay
            // tells settle() the payment choices are still open. UseCouponPayType is "Use"
            // whenever the coupon id is found, even when the discount is 0.
            s.kind(r.uid, "order").put(code, o("OrderCode", code, "OrderType", r.b("OrderType"), "OrderStatus", "WAIT_BUYER_PAY", "OrderStatusStr", "待付款",
                    "OrderStatusShow", "WAIT_BUYER_PAY", "OrderStatusShowStr", "待付款", "TotalFee", money(total), "Payment", money(total - discount), "Discount", money(discount),
                    "PostFee", "0.00", "ReturnFee", "0.00", "UserCouponId", c == null ? null : r.b("CouponUserUID"), "BuyerMessage", r.b("BuyerMessage"),
                    "UseCouponPayType", c == null ? "Unknow" : "Use", "CouponpaymentAmount", money(discount), "StatusUseShoppingcashPay", "Unknow", "ShoppingCashPaymentFee", "0.00",
                    "ReceiveName", r.b("ReceiveName"), "ReceiveTel", r.b("ReceiveTel"), "ReceiveArea", r.b("ReceiveArea"), "ReceiveAddress", r.b("ReceiveAddress"),
                    "CreateTime", now(), "UpdateTime", now(), "ExpiredTime", fmt(System.currentTimeMillis() + 1800_000), "OrderProducts", lines, "log", new JSONArray()));
            return o("OrderCode", code);
        });
        // Settles the order and returns a payment string with the code, amount and an md5 sign.
        // The order stays unpaid here.
        s.post("/cgmapi/store/Order/AliPay", r -> {
            JSONObject o = unpaid(r);
            settle(r, o);
            // Payment is the amount left after settle(), so the string carries what is really due.
            return "app_id=local&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.get("OrderCode") + "&total_amount=" + o.get("Payment") + "&sign=" + md5(o.getString("OrderCode") + o.get("Payment"));
        });
        // Like AliPay: settle, then return app-pay parameters. The order status does not change.
        s.post("/cgmapi/store/Order/WeChatPay", r -> {
            JSONObject o = unpaid(r);
            settle(r, o);
            // prepayid is "wx" plus the first 24 characters of the md5 of the order code, and the
            // timestamp is in seconds.
            String nonce = uuid(), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + md5(o.getString("OrderCode")).substring(0, 24);
            return o("appid", "local", "partnerid", "local", "prepayid", prepay, "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay",
                    "sign", md5("appid=local&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=local&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase());
        });
        // Pays the whole order from shopping cash. settle() must leave nothing to pay, and then
        // the wallet is debited by the cash share.
        s.post("/cgmapi/store/Order/ShoppingCashPay", r -> {
            JSONObject o = unpaid(r);
            // If settle() leaves anything to pay, the order keeps the choices it has just stored,
            // and later calls reuse them.
            if (settle(r, o) > 0) throw new Fail("购物金余额不足");
            // For a 299 order with a 20 coupon and 279 cash, settle() leaves 0, and the wallet
            // gets -279.00.
            walletTx(r.uid, -dbl(o.get("ShoppingCashPaymentFee")), "订单支付 " + o.get("OrderCode"));
            return paid(r.uid, o, "ShoppingCash");
        });
        // Pays only with a coupon, which must be unused and worth at least the whole TotalFee.
        s.post("/cgmapi/store/Order/OnlyCouponPay", r -> {
            JSONObject o = unpaid(r), c = coupons(r.uid).get(r.b("UserCouponId"));
            // A 20.00 coupon on a 129.00 order is refused. Expiry is not part of this test.
            if (c == null || c.getIntValue("UseState") != 0 || dbl(c.get("Amount")) < dbl(o.get("TotalFee"))) throw new Fail("优惠券不足以抵扣订单金额");
            o.put("UserCouponId", r.b("UserCouponId"));
            return paid(r.uid, o, "Coupon");
        });
        // Preview only; nothing is stored. One service hour is worth one yuan, capped at what is
        // left to pay after the coupon.
        s.post("/cgmapi/store/Order/DurationDeductPreview", r -> {
            JSONObject o = order(r.uid, r.b("OrderCode"));
            // With 360 hours, Payment 279 and no coupon fee: fee = min(279, 360) = 279, so the
            // actual pay is 0.
            double avail = duration(r.uid), pay = dbl(o.get("Payment")) - dbl(r.b("CouponDeductFee")), fee = Math.min(pay, avail * 1.0);
            return o("OrderCode", o.get("OrderCode"), "CanUseDuration", avail > 0, "DeductHours", fee, "DeductFee", fee, "AvailableDuration", avail, "ActualPayAmount", pay - fee);
        });
        // unpaid() rejects paid or closed orders and closes timed-out ones, so only open orders
        // can be cancelled.
        s.post("/cgmapi/store/Order/CancelOrder", r -> {
            JSONObject o = unpaid(r);
            o.putAll(o("OrderStatus", "TRADE_CLOSED", "OrderStatusStr", "已取消", "OrderStatusShow", "TRADE_CLOSED", "OrderStatusShowStr", "已取消", "CloseType", r.b("CancelReason")));
            return "订单已取消";
        });
        // Refund without return is allowed only while the order waits to be shipped.
        s.post("/cgmapi/store/Order/ApplyRefund", r -> {
            JSONObject o = order(r.uid, r.b("OrderCode"));
            if (!"WAIT_SELLER_SEND_GOODS".equals(o.get("OrderStatus"))) throw new Fail("当前订单状态不能退款");
            return refund(o, "OnlyRefund", "申请退款", null);
        });
        // Newest orders come first, and pages count from 1.
        s.get("/cgmapi/store/OrderInfo/GetOrderList", r -> {
            List<JSONObject> all = new ArrayList<>(s.kind(r.uid, "order").values());
            // Orders are kept in insertion order, so reversing puts the newest first.
            Collections.reverse(all);
            // Missing or zero page values become 1.
            int size = (int) Math.max(1, num(r.q("pageSize"))), idx = (int) Math.max(1, num(r.q("pageIndex")));
            // Both ends are clamped to the list size, so a page past the end is empty, not an
            // error. With 5 orders and size 2, page 3 is the oldest order alone.
            List<JSONObject> pg = all.subList(Math.min(all.size(), (idx - 1) * size), Math.min(all.size(), idx * size));
            // Page count rounds up: (5 + 2 - 1) / 2 = 3.
            return o("List", pg, "Page", o("PageIndex", idx, "PageSize", size, "Total", all.size(), "TotalPageCount", (all.size() + size - 1) / size));
        });
        s.get("/cgmapi/store/OrderInfo/GetOrderDetail", r -> order(r.uid, r.q("orderCode")));
        // True as soon as one order waits for payment.
        s.get("/cgmapi/store/OrderInfo/GetOrderCenterInfo", r -> {
            for (JSONObject o : s.kind(r.uid, "order").values()) if ("WAIT_BUYER_PAY".equals(o.get("OrderStatus"))) return o("IsHaveNopayOrder", true);
            return o("IsHaveNopayOrder", false);
        });
        s.get("/cgmapi/store/OrderInfo/GetQueryTrackResp", r -> track(order(r.uid, r.q("orderCode"))));
        // Only marks the order with task = true; an unknown order throws Fail.
        s.post("/cgmapi/gateway/promotionApi/orderTask/add", r -> { order(r.uid, r.b("orderCode")).put("task", true); return "已添加"; });
        // coupons
        s.get("/cgmapi/store/Coupon/GetMaxAmountCoupon", r -> bestCoupon(r.uid, Double.MAX_VALUE));
        // Coupons are grouped as USED when UseState is 1, EXPIRED when past _end, otherwise
        // NOT_USED. All three groups are always in the reply, in that order.
        s.get("/cgmapi/store/Coupon/GetUserCoupons", r -> {
            Map<String, List<JSONObject>> by = new LinkedHashMap<>();
            for (String st : new String[]{"NOT_USED", "USED", "EXPIRED"}) by.put(st, new ArrayList<>());
            // A used coupon counts as USED even after its end time.
            for (JSONObject c : coupons(r.uid).values()) by.get(c.getIntValue("UseState") == 1 ? "USED" : num(c.get("_end")) < System.currentTimeMillis() ? "EXPIRED" : "NOT_USED").add(c);
            List<JSONObject> l = new ArrayList<>();
            by.forEach((k, v) -> l.add(o("CouponState", k, "Coupons", v)));
            return l;
        });
        // Only coupons that usable() accepts for this product's price, so an expired or too-large
        // coupon is left out.
        s.get("/cgmapi/store/Coupon/GetUserGoodsCouponList", r -> {
            List<JSONObject> l = new ArrayList<>();
            double price = dbl(product(r.q("SpuCode"))[3]);
            for (JSONObject c : coupons(r.uid).values()) if (usable(c, price)) l.add(c);
            return l;
        });
        // coupons() may create the new-user coupon, which starts unread, so a brand-new user sees
        // true here.
        s.get("/cgmapi/User/GetUserHaveUnReadCoupon", r -> {
            for (JSONObject c : coupons(r.uid).values()) if (!c.getBooleanValue("_read")) return true;
            return false;
        });
        // Marks every coupon read and returns null.
        s.post("/cgmapi/User/SetUserCouponReadState", r -> { for (JSONObject c : coupons(r.uid).values()) c.put("_read", true); return null; });
        // The best coupon at any price, since Double.MAX_VALUE passes every minimum, mapped to the
        // old field names. No usable coupon gives HaveCoupon "0".
        s.get("/cgmapi/store/Coupon/GetCouponUserInfo", r -> {
            JSONObject c = bestCoupon(r.uid, Double.MAX_VALUE);
            return o("HaveCoupon", c == null ? "0" : "1", "CouponUserInfo", c == null ? null : o("CouponUserUID", c.get("UserCouponId"), "CouponCode", c.get("UID"),
                    "Discount", c.get("Amount"), "StartTime", c.get("StartTime"), "EndTime", c.get("EndTime"), "IsUsed", "0"));
        });
        // after-sales
        s.get("/cgmapi/store/Order/GetReturnReason", r -> o("OnlyRefund", List.of("不想要了", "拍错了", "未按约定时间发货"), "RefundAndGood", List.of("商品质量问题", "收到商品与描述不符", "商品损坏")));
        // Fixed list of the outside shops after-sales can name.
        s.get("/cgmapi/store/Order/GetPlatformList", r -> List.of(o("UID", 1, "PlatformCode", "TMALL", "PlatformName", "天猫", "IsDelete", 0),
                o("UID", 2, "PlatformCode", "JD", "PlatformName", "京东", "IsDelete", 0), o("UID", 3, "PlatformCode", "OTHER", "PlatformName", "其他", "IsDelete", 0)));
        s.route("POST", "/cgmapi/store/Upload/UploadImage", false, r -> List.of(Main.upload(s, r, "aftersale")));
        // After-sales is offered only for orders waiting to ship, waiting for the buyer's receipt,
        // or finished.
        s.get("/cgmapi/store/OrderInfo/CheckAfterSale", r -> {
            Object st = order(r.uid, r.q("orderCode")).get("OrderStatus");
            return "WAIT_BUYER_CONFIRM_GOODS".equals(st) || "TRADE_SUCCESS".equals(st) || "WAIT_SELLER_SEND_GOODS".equals(st);
        });
        // Unpaid and closed orders cannot apply. refund() also blocks a second request while one
        // is still active.
        s.post("/cgmapi/store/Order/ApplyRefundAndGood", r -> {
            JSONObject o = order(r.uid, r.b("OrderCode"));
            if ("WAIT_BUYER_PAY".equals(o.get("OrderStatus")) || "TRADE_CLOSED".equals(o.get("OrderStatus"))) throw new Fail("当前订单不能申请售后");
            return refund(o, r.b("ReturnType"), r.b("Reason"), r.b("Remark"));
        });
        // Undoing a request puts the order back to the status kept in _before by refund().
        s.post("/cgmapi/store/Order/CancelReturnOrder", r -> {
            JSONObject o = order(r.uid, r.b("OrderCode"));
            if (o.get("returnOrder") == null) throw new Fail("没有售后申请");
            o.getJSONObject("returnOrder").put("returnStatus", "Cancel");
            // Only the status and its display fields are restored.
            o.putAll(o("OrderStatus", o.get("_before"), "OrderStatusShow", o.get("_before"), "OrderStatusShowStr", o.get("_beforeStr")));
            log(o, "Cancel", "用户撤销售后申请");
            return "已撤销";
        });
        // Stores the tracking number on the return and logs it.
        s.post("/cgmapi/store/Order/SendReturnOrderExpress", r -> {
            JSONObject o = order(r.uid, r.b("OrderCode"));
            if (o.get("returnOrder") == null) throw new Fail("没有售后申请");
            o.getJSONObject("returnOrder").put("expressNo", r.b("ExpressNo"));
            log(o, "SendExpress", "用户寄回商品，运单号" + r.b("ExpressNo"));
            return "已提交";
        });
        // The order's log, as filled by log() on payment and each after-sales step.
        s.get("/cgmapi/store/OrderInfo/GetReturnOrderStatusLogList", r -> order(r.uid, r.q("orderCode")).get("log"));
        // mall, distribution, combos and deliveries
        for (String p : new String[]{"countProductPage", "countIndexPage"})
            s.post("/cgmapi/gateway/mallApi/product/" + p, r -> { s.save("mall", p, "id", r.body()); return null; });
        // Draws a poster image with the product's name, title, price and the referrer's phone, and
        // returns its stored url.
        s.post("/cgmapi/gateway/mallApi/userminiprogram/getmergerimage", r -> {
            String[] p = product(r.b("spuCode"));
            return s.putFile(r, "poster", "p.png", textImage(List.of(p[1], p[2], "¥" + p[3], "推荐人 " + r.b("userTel"))), "image/png");
        });
        // Every product is offered for sharing at a fixed 5% commission.
        s.post("/cgmapi/gateway/mallApi/distribution/page", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (String[] p : PRODUCTS) l.add(o("uid", p[0], "spuCode", p[0], "spuName", p[1], "spuTitle", p[2], "price", dbl(p[3]), "commissionRate", 5, "picThumbnailPath", "", "posterPath", ""));
            return o("total", l.size(), "pageNum", 1, "pageSize", l.size(), "list", l);
        });
        // Sums the commission of the user's distribution rows. With no rows it returns count "0"
        // and amount "0.00".
        s.get("/cgmapi/gateway/mallApi/distribution/getdistributionstatistics", r -> {
            double sum = 0;
            for (JSONObject d : s.kind(r.uid, "distribution").values()) sum += dbl(d.get("commissionAmount"));
            return o("distributionCount", String.valueOf(s.kind(r.uid, "distribution").size()), "distributionAmount", money(sum));
        });
        s.get("/cgmapi/gateway/mallApi/distribution/getdistributionlist", r -> o("total", s.kind(r.uid, "distribution").size(), "pageNum", 1, "pageSize", 20,
                "list", new ArrayList<>(s.kind(r.uid, "distribution").values())));
        s.route("GET", "/cgmapi/gateway/mallApi/distribution/getdistributionactivity", false, r -> o("uid", "1", "activityName", "分享有礼", "activityInstructions", "好友通过您的分享下单，您可获得5%佣金"));
        // product() throws Fail for an unknown code, so this gives true only for a known product.
        s.get("/cgmapi/gateway/mallApi/distribution/checkdistribution", r -> { product(r.q("spuCode")); return true; });
        // Searches every user's "distribution" kind, because the caller may not own the order.
        // s.store maps user id to that user's kinds.
        s.route("GET", "/cgmapi/gateway/mallApi/distribution/getdistributionorder", false, r -> {
            for (Map<String, LinkedHashMap<String, JSONObject>> u : s.store.values())
                if (u.containsKey("distribution") && u.get("distribution").containsKey(r.q("orderCode"))) return u.get("distribution").get(r.q("orderCode"));
            throw new Fail("未找到该订单");
        });
        // Always describes the three-pack SPU002.
        s.get("/gateway/promotionApi/productPackage/listPackageProductList", r -> {
            String[] p = PRODUCTS[1];
            return o("spuCode", p[0], "spuName", p[1], "spuTitle", p[2], "price", p[3], "packageName", "三支装套餐", "deviceQuantity", 3, "inquiryQuantity", 1, "giftbagQuantity", 1, "largessDeviceQuantity", 0);
        });
        // Only SPU002 has a package, and each time it appears in the list adds one row.
        s.post("/gateway/promotionApi/productPackage/listBySpuCodeList", r -> {
            List<JSONObject> l = new ArrayList<>();
            JSONArray codes = r.body().getJSONArray("spuCodeList");
            for (int i = 0; codes != null && i < codes.size(); i++) if ("SPU002".equals(codes.getString(i)))
                l.add(o("uid", "PKG002", "spuCode", "SPU002", "packageName", "三支装套餐", "deviceQuantity", 3, "inquiryQuantity", 1, "giftbagQuantity", 1, "largessDeviceQuantity", 0));
            return l;
        });
        // An order counts as a package order when its OrderType is "2" or any line is SPU002.
        s.post("/gateway/promotionApi/order/myPackageOrderPage", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.kind(r.uid, "order").values()) if ("2".equals(String.valueOf(o.get("OrderType"))) || hasPackage(o)) l.add(o);
            return o("pageNum", 1, "pageSize", l.size(), "total", l.size(), "list", l);
        });
        // delivery() refuses orders without SPU002 and creates the record on first use.
        s.post("/gateway/promotionApi/packageDelivery/queryInfo", r -> delivery(r));
        s.post("/gateway/promotionApi/packageDelivery/queryDetail", r -> delivery(r));
        s.post("/gateway/promotionApi/packageDelivery/queryTrack", r -> track(order(r.uid, r.b("orderCode"))));
        // The delivery items list, which applyDelivery fills.
        s.post("/gateway/promotionApi/packageDelivery/listRecordList", r -> delivery(r).get("items"));
        // The posted fields are merged over the record, so they can overwrite counts such as
        // remainingDevice.
        s.post("/gateway/promotionApi/packageDelivery/createInfo", r -> { delivery(r).putAll(r.body()); return "创建成功"; });
        s.post("/gateway/promotionApi/packageDelivery/updateInfo", r -> { delivery(r).putAll(r.body()); return "修改成功"; });
        // Asks for some of the package's devices to be shipped.
        s.post("/gateway/promotionApi/packageDelivery/applyDelivery", r -> {
            JSONObject d = delivery(r);
            int n = (int) num(r.b("deviceQuantity"));
            // The count must be between 1 and what remains. With 3 left, asking for 2 leaves 1,
            // and asking for 4 is refused.
            if (n <= 0 || n > d.getIntValue("remainingDevice")) throw new Fail("剩余可发货数量不足");
            d.put("remainingDevice", d.getIntValue("remainingDevice") - n);
            // The expected send date is one day (86,400,000 ms) after now.
            d.getJSONArray("items").add(o("uid", uuid(), "deviceQuantity", n, "status", 1, "createTime", now(), "predictSendDate", fmt(System.currentTimeMillis() + 86400_000L), "orderCode", d.get("orderCode")));
            return "申请成功";
        });
        // store cards and service duration
        s.get("/cgm_storecard_api/storegoodscard/StoreGoodsCardApp/GetValidateStoreCardNo", r -> s.kind("cards", "all").containsKey(r.q("storeCardNo")));
        // True when one of the user's cards is tied to this sensor code.
        s.get("/cgm_storecard_api/storegoodscard/StoreGoodsCardApp/GetSensorBelongStoreCard", r -> {
            for (JSONObject c : s.kind(r.uid, "card").values()) if (Objects.equals(c.get("sensor"), r.q("sensorCode"))) return true;
            return false;
        });
        // An account may be closed, as far as cards go, only when it has no cards.
        s.get("/cgm_storecard_api/storegoodscard/StoreGoodsCardApp/GetIsMeetStoreCardConditionBeforeCancelAcount", r -> s.kind(r.uid, "card").isEmpty());
        // The count of remaining sensors is just the number of the user's cards.
        s.get("/cgm_storecard_api/storegoodscard/StoreGoodsCardApp/GetUserStoreCardEntranceInfo", r -> o("IsStoreCardWhiteUser", false, "EntranceText", "储值卡",
                "IsUserHaveActivedCard", !s.kind(r.uid, "card").isEmpty(), "IsExistNotSendAllCard", false, "IsExistSoonExpireCard", false, "TotalAmountRemaningSensor", s.kind(r.uid, "card").size()));
        // All service hours count as available; none are used, expiring or expired.
        s.post("/gateway/promotionApi/duration/account", r -> {
            double d = duration(r.uid);
            return o("availableDuration", money(d), "expiredDuration", "0", "expiringDuration", "0", "totalDuration", money(d), "usedDuration", "0");
        });
        // activities and points tasks
        s.post("/gateway/promotionApi/activity/remind/v2/getByUser", r -> {
            // A user without orders, or one asking for remind type 1, gets the new-user activity.
            List<JSONObject> l = new ArrayList<>();
            if ("1".equals(r.b("remindType")) || s.kind(r.uid, "order").isEmpty())
                l.add(o("uid", "A1", "activityId", "A1", "activityName", "新人专享", "url", r.base() + "/cgmweb2/#/activityCommonList", "urlType", 1, "remindType", (int) num(r.b("remindType")), "status", 1, "startTime", now()));
            // Remind type 2 adds the sharing activity, which points to an in-app target instead of
            // a web page.
            if ("2".equals(r.b("remindType")))
                l.add(o("uid", "A3", "activityId", "A3", "activityName", "分享有礼", "url", "const_activity_rediect_app_fenxiangyouli", "urlType", 2, "remindType", 2, "status", 1, "startTime", now()));
            return l;
        });
        // The renewal offer is shown only when the app reports a finished previous wear.
        s.get("/cgmapi/Activity/GetEndCgmWearActivityRemind", r -> "1".equals(r.q("isExistLastWear"))
                ? List.of(o("ActivityId", "A2", "ActivityName", "续用优惠", "Url", r.base() + "/cgmweb2/#/activityDuration", "UrlType", "1", "RemindType", "2")) : List.of());
        // Clicks are stored globally under "push", not per user.
        s.post("/cgmapi/gateway/promotionApi/apppush/pushcallbackcount", r -> { s.save("push", "clicks", "id", r.body()); return "已记录"; });
        // Each task row shows the user's progress from task(): done counts completions (0 or 1)
        // and claimed is the reward flag.
        s.post("/gateway/promotionApi/task/list", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (String[] t : TASKS) { JSONObject st = task(r.uid, t[0]); l.add(o("taskCode", t[0], "taskName", t[1], "taskDescription", t[2], "taskTimes", 1, "awardCount", Integer.parseInt(t[3]),
                    "completedTimes", st.getIntValue("done"), "claimed", st.getBooleanValue("claimed"), "taskCycle", 1, "businessType", 1, "buttonDesc", "去完成", "iconPath", "")); }
            return l;
        });
        // Status 2 once the task is done, else 1. The existing note explains that claiming shows
        // up in the list, not here.
        s.post("/gateway/promotionApi/task/status", r -> {
            JSONObject st = task(r.uid, r.b("taskCode"));
            // 1: taken and in progress (the app shows its overlay and completes it), 2: completed; claiming is the list's "claimed"
            return o("taskCode", r.b("taskCode"), "status", st.getIntValue("done") >= 1 ? 2 : 1, "taskTimes", 1, "completedTimes", st.getIntValue("done"), "taskDuration", 15);
        });
        // Marks the task done. Repeating it keeps done at 1.
        s.post("/gateway/promotionApi/task/complete", r -> { JSONObject st = task(r.uid, r.b("taskCode")); st.put("done", 1); return 1; });
        // A reward is paid only for a done task not yet claimed.
        s.post("/gateway/promotionApi/task/claim", r -> {
            JSONObject st = task(r.uid, r.b("taskCode"));
            // An unknown task code has a fresh state with done 0, so it is refused here.
            if (st.getIntValue("done") == 0 || st.getBooleanValue("claimed")) throw new Fail("任务未完成或已领取");
            st.put("claimed", true);
            // Points become shopping cash at ten to one: T003's 20 gives 2.00.
            for (String[] t : TASKS) if (t[0].equals(r.b("taskCode"))) walletTx(r.uid, dbl(t[3]) / 10, "任务奖励 " + t[1]);
            return "领取成功";
        });
        // Fixed share settings that echo the requested share type.
        s.post("/gateway/promotionApi/shareConfig/detail", r -> o("uid", "S1", "shareType", (int) num(r.b("shareType")), "shareTitle", "我在用动态血糖仪", "sharePath", "/pages/index/index", "sharePicPath", "", "shareDescription", "邀请好友一起管理血糖", "activityName", "分享有礼"));
    }

    /**
     * code, name, description, reward points. Claim pays points / 10 into the wallet.
     */
    static final String[][] TASKS = {{"T001", "记录一次事件", "在首页记录饮食、运动等事件", "10"}, {"T003", "完善个人资料", "填写性别、生日、身高体重", "20"}, {"T004", "浏览商城", "浏览商城商品", "5"}};
    /**
     * One generator shared by order codes and share codes.
     */
    static final Random RNG = new Random();

    /**
     * Task state is made on first touch with done 0 and not claimed, so every known or unknown
     * code reads as not done.
     */
    JSONObject task(String uid, String code) { return s.kind(uid, "task").computeIfAbsent(String.valueOf(code), k -> o("done", 0, "claimed", false)); }

    /**
     * Unknown codes throw Fail, which stops the calling route.
     */
    static String[] product(String code) {
        for (String[] p : PRODUCTS) if (p[0].equals(code)) return p;
        throw new Fail("商品不存在");
    }

    /**
     * The list row for a product. PriceWithCoupon takes off the best usable coupon for that price.
     */
    JSONObject product(Req r, String[] p) {
        JSONObject c = bestCoupon(r.uid, dbl(p[3]));
        // SPU001 at 299 with C-NEW gives "279.00". SPU003 at 129 also reaches the 100.00 minimum
        // and gives "109.00".
        return o("spuCode", p[0], "spuName", p[1], "spuTitle", p[2], "sellPoint", p[2], "price", p[3], "SpuGroup", Integer.parseInt(p[4]), "SpuType", Integer.parseInt(p[5]),
                "picPath", "", "PicThumbnailPath", "", "picThumbnailPath", "", "sortId", 0, "ProductType", p[6], "orderType", 1,
                "PriceWithCoupon", money(dbl(p[3]) - (c == null ? 0 : dbl(c.get("Amount")))));
    }

    /**
     * A null group lists every product, and otherwise only the products whose group field equals
     * it.
     */
    List<JSONObject> products(Req r, String group) {
        List<JSONObject> l = new ArrayList<>();
        for (String[] p : PRODUCTS) if (group == null || group.equals(p[4])) l.add(product(r, p));
        return l;
    }

    /**
     * Saves an address and returns its Uid. Name, Tel and Address are required.
     */
    Object address(Req r) {
        JSONObject a = r.body();
        // Any of the three being empty or missing refuses the whole request.
        if (empty(a.getString("Name")) || empty(a.getString("Tel")) || empty(a.getString("Address"))) throw new Fail("请填写完整的收货信息");
        // A new default ("1" or "true") clears the flag on every stored address first.
        if ("1".equals(str(a, "IsDefault")) || "true".equals(str(a, "IsDefault"))) for (JSONObject x : s.kind(r.uid, "address").values()) x.put("IsDefault", "0");
        // The user's first address is always made the default, whatever was sent.
        if (s.kind(r.uid, "address").isEmpty()) a.put("IsDefault", "1");
        // Copying UID into Uid makes save() write over the stored entry keyed by that Uid when the
        // app sends an existing address.
        if (!empty(str(a, "UID"))) a.put("Uid", str(a, "UID"));
        JSONObject saved = s.save(r.uid, "address", "Uid", a);
        // The stored row carries the key under both spellings, so the UID the app sends back on
        // update and delete is the save key.
        saved.put("UID", saved.get("Uid"));
        return saved.get("Uid");
    }

    /** The user's coupons; a new user gets the new-user coupon once. */
    LinkedHashMap<String, JSONObject> coupons(String uid) {
        // The caller gets the live per-user map, so changes to its coupons are kept.
        LinkedHashMap<String, JSONObject> c = s.kind(uid, "coupon");
        // The gift is made only when the user has no coupons and the "newCoupon" flag is absent,
        // so it is granted at most once.
        if (c.isEmpty() && !s.kind(uid, "flags").containsKey("newCoupon")) {
            // The flag is set before the coupon goes in, so later calls skip the gift even after
            // the user's coupons change.
            s.kind(uid, "flags").put("newCoupon", new JSONObject());
            // The new coupon lasts 30 days, kept as a millisecond end in _end for the checks and
            // as text in EndTime for the app.
            long end = System.currentTimeMillis() + 30L * 86400_000;
            String id = uuid();
            c.put(id, o("UID", "C-NEW", "UserCouponId", id, "CouponName", "新人专享券", "Amount", "20.00", "UseMinProductPrice", "100.00", "StartTime", now(),
                    "EndTime", fmt(end), "_end", end, "ReceiveTime", now(), "ProvideType", "NewUser", "CouponType", "Cash", "UserProductType", 0, "IsReacchUseStartTime", true, "UseState", 0));
        }
        return c;
    }

    /**
     * Usable means unused, not past its end, and the price reaches the minimum. C-NEW is not
     * usable on 99.00 but is on 100.00.
     */
    static boolean usable(JSONObject c, double price) {
        return c.getIntValue("UseState") == 0 && num(c.get("_end")) > System.currentTimeMillis() && price >= dbl(c.get("UseMinProductPrice"));
    }

    /**
     * Among usable coupons, the one with the largest Amount; on equal amounts the first in map
     * order stays.
     */
    JSONObject bestCoupon(String uid, double price) {
        JSONObject best = null;
        // dbl on the Amount strings lets "20.00" compare as a number.
        for (JSONObject c : coupons(uid).values()) if (usable(c, price) && (best == null || dbl(c.get("Amount")) > dbl(best.get("Amount")))) best = c;
        return best;
    }

    /**
     * Orders are looked up only among the caller's own, so another user's code gets "order not
     * found".
     */
    JSONObject order(String uid, String code) {
        JSONObject o = s.kind(uid, "order").get(code);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    /**
     * An order that can still be paid: status WAIT_BUYER_PAY and not past ExpiredTime.
     */
    JSONObject unpaid(Req r) {
        JSONObject o = order(r.uid, r.b("OrderCode"));
        // A paid, closed or refunding order is refused with "status changed".
        if (!"WAIT_BUYER_PAY".equals(o.get("OrderStatus"))) throw new Fail("订单状态已变更");
        // ExpiredTime and now() are compared as strings, which orders them as times while both are
        // written in the same fixed-width, year-first form.
        if (o.getString("ExpiredTime").compareTo(now()) < 0) {
            // The closed status is stored before the throw, so the order stays closed for later
            // requests.
            o.putAll(o("OrderStatus", "TRADE_CLOSED", "OrderStatusStr", "已关闭"));
            throw new Fail("订单已超时关闭");
        }
        return o;
    }

    /** Binds the payer's coupon, wallet and duration choices to an unpaid order once; returns what is left to pay. */
    double settle(Req r, JSONObject o) {
        // Only the first call binds the choices. Later calls return the stored Payment and ignore
        // the request's new choices.
        if (!"Unknow".equals(o.get("StatusUseShoppingcashPay"))) return dbl(o.get("Payment"));
        double total = dbl(o.get("TotalFee")), coupon = dbl(o.get("CouponpaymentAmount"));
        // A coupon already chosen at order creation is kept. Otherwise the request's UserCouponId
        // is checked and used.
        if (!"Use".equals(o.get("UseCouponPayType"))) {
            String id = r.b("UserCouponId");
            JSONObject c = empty(id) ? null : coupons(r.uid).get(id);
            // A coupon id that is given but missing, used, expired or below the minimum for
            // TotalFee is refused.
            if (!empty(id) && (c == null || !usable(c, total))) throw new Fail("优惠券不可用");
            // No coupon id leaves coupon at 0 and marks the order NotUse.
            coupon = c == null ? 0 : dbl(c.get("Amount"));
            o.putAll(o("UseCouponPayType", c == null ? "NotUse" : "Use", "UserCouponId", c == null ? null : id, "CouponpaymentAmount", money(coupon)));
        }
        // Cash and duration fee come from the request, and a missing value is treated as 0 by the
        // checks below.
        double cash = dbl(r.b("AmountShoppingcashPay")), fee = dbl(r.b("DurationDeductFee"));
        // Both are checked against current holdings only here; the cash is debited later by
        // ShoppingCashPay.
        if (cash > balance(r.uid)) throw new Fail("购物金余额不足");
        if (fee > duration(r.uid)) throw new Fail("服务时长不足");
        // Payment = max(0, total - coupon - fee - cash). With 799, a 20 coupon, 360 hours and 100
        // cash, that is 319.00; any overshoot gives 0, never a negative amount.
        o.putAll(o("StatusUseShoppingcashPay", cash > 0 ? "UseShoppingcash" : "NotUseShoppingcash", "ShoppingCashPaymentFee", money(cash),
                "DurationDeductHours", dbl(r.b("DurationDeductHours")), "DurationDeductFee", fee, "Payment", money(Math.max(0, total - coupon - fee - cash))));
        return dbl(o.get("Payment"));
    }

    /**
     * Marks the order paid, uses its coupon and adds a log entry.
     */
    Object paid(String uid, JSONObject o, String type) {
        o.putAll(o("OrderStatus", "WAIT_SELLER_SEND_GOODS", "OrderStatusStr", "待发货", "OrderStatusShow", "WAIT_SELLER_SEND_GOODS", "OrderStatusShowStr", "待发货",
                "PayType", type, "PayTime", now(), "UpdateTime", now()));
        // The coupon is looked up again by its user coupon id. A missing one is skipped, and a
        // found one records the order that used it.
        if (o.get("UserCouponId") != null) { JSONObject c = coupons(uid).get(o.getString("UserCouponId")); if (c != null) c.putAll(o("UseState", 1, "UsedTime", now(), "OrderId", o.get("OrderCode"))); }
        log(o, "Pay", "订单已支付");
        return "支付成功";
    }

    /**
     * Starts an after-sales request and saves the status it can go back to.
     */
    Object refund(JSONObject o, String type, String reason, String remark) {
        // A request that was cancelled earlier does not block a new one.
        if (o.get("returnOrder") != null && !"Cancel".equals(o.getJSONObject("returnOrder").get("returnStatus"))) throw new Fail("已有进行中的售后申请");
        // _before keeps the status before the request, for CancelReturnOrder to restore.
        o.put("_before", o.get("OrderStatus"));
        o.putAll(o("_beforeStr", o.get("OrderStatusShowStr"), "OrderStatus", "WaitRefund", "OrderStatusShow", "WaitRefund", "OrderStatusShowStr", "退款审核中"));
        o.put("returnOrder", o("returnCode", "R" + o.get("OrderCode"), "returnStatus", "WaitAudit", "returnStatusStr", "待审核", "applyTime", now(),
                "returnType", type, "reason", reason, "remark", remark, "refundAmount", dbl(o.get("Payment"))));
        log(o, "Apply", "用户申请" + ("OnlyRefund".equals(type) ? "退款" : "退货退款") + "：" + reason);
        return "申请已提交";
    }

    /**
     * Each entry takes the return code "R" + order code, so log lines and the return order match.
     */
    static void log(JSONObject o, String type, String content) {
        o.getJSONArray("log").add(o("UID", uuid(), "ReturnCode", "R" + o.get("OrderCode"), "OptType", type, "OptTypeStr", content, "OptContent", content,
                "UserType", "User", "UserTypeStr", "用户", "OptTime", now()));
    }

    /**
     * Without an ExpressNo on the order, the reply has an empty state and no trace lines.
     */
    static JSONObject track(JSONObject o) {
        // sent depends only on the order carrying an ExpressNo.
        boolean sent = o.get("ExpressNo") != null;
        return o("success", true, "message", sent ? "ok" : "暂无物流信息", "state", sent ? "0" : "", "com", o.get("ExpressCompany"), "nu", o.get("ExpressNo"),
                "data", sent ? List.of(o("time", o.get("ConsignTime"), "ftime", o.get("ConsignTime"), "context", "商家已发货")) : List.of());
    }

    /**
     * An order counts as a package order when any line is SPU002, whatever its quantity.
     */
    static boolean hasPackage(JSONObject o) {
        for (Object p : o.getJSONArray("OrderProducts")) if ("SPU002".equals(((JSONObject) p).get("SpuCode"))) return true;
        return false;
    }

    /**
     * The delivery record lives inside the order and is made once, on first use.
     */
    JSONObject delivery(Req r) {
        JSONObject o = order(r.uid, r.b("orderCode"));
        if (!hasPackage(o)) throw new Fail("该订单不是套餐订单");
        // allowApplyDelivery is set from the order's status when the record is made and is not
        // updated later.
        return (JSONObject) o.computeIfAbsent("delivery", k -> o("orderCode", o.get("OrderCode"), "spuCode", "SPU002", "packageName", "三支装套餐", "packageStatus", 1, "sendType", 2, "totalDevice", 3, "remainingDevice", 3,
                "allowApplyDelivery", !"WAIT_BUYER_PAY".equals(o.get("OrderStatus")), "totalInquiry", 1, "remainingInquiry", 1, "totalGiftbag", 1, "remainingGiftbag", 1,
                "consigneeName", o.get("ReceiveName"), "consigneeTel", o.get("ReceiveTel"), "consigneeArea", o.get("ReceiveArea"), "consigneeAddress", o.get("ReceiveAddress"), "items", new JSONArray()));
    }

    /** Service hours: 360 per paid sensor order line. */
    double duration(String uid) {
        // Service hours: 360 per unit of any product but SPU003, over orders that are neither
        // unpaid nor closed.
        double h = 0;
        // A paid order with SPU002 ×1 and SPU003 ×1 gives 360 hours. Orders under refund still
        // count.
        for (JSONObject o : s.kind(uid, "order").values()) if (!"WAIT_BUYER_PAY".equals(o.get("OrderStatus")) && !"TRADE_CLOSED".equals(o.get("OrderStatus")))
            for (Object p : o.getJSONArray("OrderProducts")) if (!"SPU003".equals(((JSONObject) p).get("SpuCode"))) h += 360 * num(((JSONObject) p).get("Quantity"));
        return h;
    }

    /**
     * Two decimals, as a string: 279 becomes "279.00".
     */
    static String money(double v) { return String.format("%.2f", v); }

    // ---------------- wallet, rights, real-name ----------------

    void walletRoutes() {
        // The account and real name are both required, and each binding replaces the previous
        // Alipay one.
        s.post("/cgmapi/store/UserEWallet/BindingAlipayAccount", r -> {
            if (empty(r.b("AlipayAccount")) || empty(r.b("RealName"))) throw new Fail("请填写支付宝账号和姓名");
            s.kind(r.uid, "wallet").put("alipay", o("Status", 1, "UserId", r.uid, "RealName", r.b("RealName"), "AlipayAccount", r.b("AlipayAccount")));
            return null;
        });
        // The whole posted body is merged over the base row, so any WeChat fields the app sends
        // are kept.
        s.post("/cgmapi/store/UserEWallet/BindingWxAccount", r -> {
            if (empty(r.b("WxOpenId"))) throw new Fail("微信授权失败");
            JSONObject w = o("Status", 1, "UserId", r.uid);
            w.putAll(r.body());
            s.kind(r.uid, "wallet").put("wx", w);
            return null;
        });
        s.get("/cgmapi/store/UserEWallet/GetAccount", r -> o("alipayAccountOutputDto", s.kind(r.uid, "wallet").get("alipay"), "wxAccountOutputDto", s.kind(r.uid, "wallet").get("wx")));
        // Available is the wallet balance. Total adds the withdrawals not yet paid out, because
        // each was already taken from the balance when it was asked for.
        s.get("/cgmapi/store/UserEWallet/GetUserShoppingCashBalance", r -> {
            double pending = 0, audit = 0;
            // Every withdrawal not marked TransferSuccessful counts as pending.
            for (JSONObject t : s.kind(r.uid, "withdrawal").values()) if (!"TransferSuccessful".equals(t.get("Status"))) pending += dbl(t.get("TakingAmount"));
            // audit counts waiting audit requests, not amounts, so two requests show as "2.00".
            for (JSONObject a : s.kind(r.uid, "audit").values()) if ("WaitAudit".equals(a.get("Status"))) audit++;
            return o("EnumResultStatus", "Success", "TotalShoppingCashBalance", money(balance(r.uid) + pending), "AvailableShoppingCashBalance", money(balance(r.uid)),
                    "WaitingApplyShoppingCashFee", money(pending), "AuditingShoppingCashFee", money(audit));
        });
        // Newest transactions first, all on one page.
        s.get("/cgmapi/store/UserEWallet/GetUserWalletTransaction", r -> {
            List<JSONObject> all = new ArrayList<>(s.kind(r.uid, "walletTx").values());
            Collections.reverse(all);
            return o("EnumResultStatus", "Success", "Page", o("PageIndex", 1, "PageSize", all.size(), "Total", all.size(), "TotalPageCount", 1), "List", all);
        });
        // Two routes, one per account type. p[1] is both the wallet key that must be bound and the
        // AccountType written.
        for (String[] p : new String[][]{{"ApplyCashTaking", "alipay"}, {"ApplyCashWxPayTaking", "wx"}})
            s.post("/cgmapi/store/UserEWallet/" + p[0], r -> {
                double amount = dbl(r.b("Amount"));
                if (s.kind(r.uid, "wallet").get(p[1]) == null) throw new Fail("请先绑定提现账户");
                if (!s.kind(r.uid, "realName").containsKey("passed")) throw new Fail("请先完成实名认证");
                // The amount must be positive and within the balance. A missing amount counts as
                // not positive.
                if (amount <= 0 || amount > balance(r.uid)) throw new Fail("可提现余额不足");
                // The debit comes first, so balance() already excludes the amount while the
                // withdrawal is pending.
                walletTx(r.uid, -amount, "提现");
                JSONObject w = s.save(r.uid, "withdrawal", "UID", o("AccountType", p[1], "TakingAmount", money(amount), "Status", "ApplyForWithdrawal", "ApplyDate", now(), "UserId", r.uid, "IsDelete", 0));
                // WeChat withdrawals answer with transfer data the app continues with, and Alipay
                // ones answer null.
                return p[1].equals("wx") ? o("cashTakingId", w.get("UID"), "out_batch_no", w.get("UID"), "code", "ACCEPTED", "message", "已受理", "package_info", "") : null;
            });
        // The state is always WAIT_USER_CONFIRM, since the stub never completes a transfer.
        s.get("/cgmapi/store/UserEWallet/QueryWxV3TransferBillInfo", r -> {
            JSONObject w = s.kind(r.uid, "withdrawal").get(r.q("outBillNo"));
            if (w == null) throw new Fail("提现记录不存在");
            return o("out_bill_no", w.get("UID"), "state", "WAIT_USER_CONFIRM", "transfer_amount", w.get("TakingAmount"), "transfer_remark", "提现");
        });
        s.get("/cgmapi/store/UserEWallet/GetShoppingCashTakingRecordById", r -> {
            JSONObject w = s.kind(r.uid, "withdrawal").get(r.q("shoppingCashTakingRecordId"));
            if (w == null) throw new Fail("提现记录不存在");
            return w;
        });
        // Keyed by ShoppingCashInfoId, so GetLastCashAuditByInfoId finds it by that id.
        s.post("/cgmapi/store/UserEWallet/ApplyShoppingCashAudit", r -> {
            if (empty(r.b("PlatformOrderId"))) throw new Fail("请填写订单号");
            return s.save(r.uid, "audit", "ShoppingCashInfoId", o("ShoppingCashInfoId", r.b("ShoppingCashInfoId"), "PlatformId", r.b("PlatformId"),
                    "PlatformOrderId", r.b("PlatformOrderId"), "Status", "WaitAudit", "ApplyDate", now(), "UserId", r.uid, "IsDelete", 0));
        });
        // Null when no audit was asked for that info id.
        s.get("/cgmapi/store/UserEWallet/GetLastCashAuditByInfoId", r -> s.kind(r.uid, "audit").get(r.q("shoppingCashInfoId")));
        // Rights are granted once per treatment and only to a user who has service hours. Each
        // grant adds 10 yuan of shopping cash.
        s.post("/cgmapi/UserRights/ActiveUserRights", r -> {
            String t = r.b("TreatmentUID");
            // repeat wins over has in the result, so a second call reports RepeatActive even after
            // the hours are gone.
            boolean repeat = s.kind(r.uid, "rights").containsKey(t), has = duration(r.uid) > 0;
            // The body is stored under the treatment id, so the next call for it is a repeat.
            if (!repeat && has) { s.kind(r.uid, "rights").put(t, r.body()); walletTx(r.uid, 10, "使用返现"); }
            String res = repeat ? "RepeatActive" : has ? "Success" : "NotHaveRights";
            return o("YidunHealthConsultationRightsResultDto", o("EnumActiveUserRightsResult", res, "OrderId", has ? t : null, "Message", res),
                    "UseDeviceCashbackRightsResultDto", o("EnumActiveUserRightsResult", res, "AmountCashback", has ? "10.00" : "0", "Message", res, "DaysApplyUse", "15"));
        });
        // The shopping cash entrance appears once the user has any wallet transaction.
        s.get("/cgmapi/UserRights/GetAppEntranceShoppingcashDisplay", r -> o("EnumDisplayShoppingcashEntranceStatus", s.kind(r.uid, "walletTx").isEmpty() ? "NotDisplay" : "NeedDisplay"));
        // Name and ID number arrive encrypted. Both are decrypted and the ID number must pass its
        // check digit.
        s.post("/cgmapi/AliyunFinancialRealPersonAuth/FinancialAuthenticateInitFaceVerify", r -> {
            String name = aes(r.b("CertName"), false), no = aes(r.b("CertNo"), false);
            // An ID that fails the check or an empty name refuses the request before anything is
            // stored.
            if (!idCardValid(no) || empty(name)) throw new Fail("身份证信息有误");
            String id = s.save(r.uid, "certify", "CertifyId", o("CertName", name, "CertNo", no)).getString("CertifyId");
            return o("EnumNorvefenResultStatus", "Success", "InitFaceVerifyResponse", o("StatusCode", 200, "Body", o("Code", "200", "Message", "success", "RequestId", uuid(), "ResultObject", o("CertifyId", id))));
        });
        // Passes when the stored ID number equals the one sent now, after both are decrypted. A
        // pass is kept as the user's real-name result.
        s.post("/cgmapi/AliyunFinancialRealPersonAuth/FinancialAuthenticateDescribeFaceVerifyRequest", r -> {
            JSONObject c = s.kind(r.uid, "certify").get(r.b("CertifyId"));
            // An unknown CertifyId gives c == null and so a failed check.
            boolean pass = c != null && Objects.equals(c.get("CertNo"), aes(r.b("CertNo"), false));
            if (pass) s.kind(r.uid, "realName").put("passed", c);
            return o("EnumNorvefenResultStatus", pass ? "Success" : "Fail", "describeFaceVerifyResponse", o("StatusCode", 200, "body", o("Code", "200", "ResultObject", o("Passed", pass ? "T" : "F", "SubCode", pass ? "200" : "205"))));
        });
        // Returns the name and a masked ID number, both encrypted again.
        s.get("/cgmapi/AliyunFinancialRealPersonAuth/GetUserRealAuthResult", r -> {
            JSONObject p = s.kind(r.uid, "realName").get("passed");
            // The pattern replaces every character with at least 3 before it and 4 after it, so an
            // 18-character number keeps its first 3 and last 4, with 11 stars between.
            return o("IsExistAuthResult", p != null, "PersonAuthResultDetail", p == null ? null : o("CertName", aes(p.getString("CertName"), true), "CertNo", aes(p.getString("CertNo").replaceAll("(?<=.{3}).(?=.{4})", "*"), true), "EnumCardType", "IdCard"));
        });
    }

    /** The app's AES/ECB text (Base64) of real names and ID numbers, both ways. */
    static String aes(String v, boolean encrypt) {
        // Empty or null input passes through unchanged in both directions.
        if (empty(v)) return v;
        try {
            // ECB with PKCS5 padding, so equal texts always give equal ciphertext.
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"));
            // Encryption writes plain Base64. Decryption uses the MIME decoder, which skips line
            // breaks inside the text.
            return encrypt ? Base64.getEncoder().encodeToString(c.doFinal(v.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                    : new String(c.doFinal(Base64.getMimeDecoder().decode(v)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A bad key, bad Base64 or bad padding all become the same "cannot decrypt" Fail.
            throw new Fail("证件信息无法解密");
        }
    }

    /**
     * Checks an 18-character resident ID: 17 digits, then a check character found from the
     * weighted sum.
     */
    static boolean idCardValid(String id) {
        // The last character may be a digit or X in either case.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        // For 17 ones the weights add up to 100, and 100 % 11 = 1.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        // Sum mod 11 picks the check character from this string, so 17 ones need '0' and
        // "111111111111111110" is valid. x and X are treated alike.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * The balance is the sum of every transaction's Amount string, and a user with none has 0.
     */
    double balance(String uid) {
        double b = 0;
        for (JSONObject t : s.kind(uid, "walletTx").values()) b += dbl(t.get("Amount"));
        return b;
    }

    /**
     * The type follows the note and sign: notes starting with 提现 are withdrawals, other negative
     * amounts are store payments, and positive ones are give-outs.
     */
    void walletTx(String uid, double amount, String note) {
        walletTx(s, uid, amount, note.startsWith("提现") ? "WithdrawalToAlipay" : amount < 0 ? "AppStoreShoppingOnAnytimeAppStore" : "ProductWearingActivateGiveOut", note);
    }

    /** A wallet (shopping cash) transaction, as the wallet's account detail lists it. */
    static void walletTx(StubServer s, String uid, double amount, String type, String note) {
        // StringAmount gets "+" only for positive amounts; negatives already carry "-", so -279
        // gives "-279.00" and 10 gives "+10.00".
        s.save(uid, "walletTx", "UID", o("Amount", money(amount), "StringAmount", (amount > 0 ? "+" : "") + money(amount), "Remark", note, "Content", note,
                "DescriptionShoppingCashOpt", note, "OperateType", type, "OperateTime", now(), "TransactionTime", now(),
                "ShoppingCashAllowAapplyUseStatus", "AllowApply", "AuditShoppingCashAapplyUseStatus", "Unknow "));
    }

    // ---------------- sharing ----------------

    void shareRoutes() {
        // A user's share code is made once and kept. It is 8 digits with leading zeros, such as
        // "00042137".
        s.post("/sharetogetherapi/cgmusershare/toshare", r -> {
            // computeIfAbsent keeps the first code, so later calls return the same one.
            JSONObject u = s.kind(r.uid, "share").computeIfAbsent("me", k -> o("shareCode", String.format("%08d", RNG.nextInt(100_000_000))));
            // The global code index is written on every call, so a code always leads back to its
            // owner.
            s.kind("share", "codes").put(u.getString("shareCode"), o("uid", r.uid));
            return o("shareCode", u.get("shareCode"));
        });
        // The posted profile is stored with the caller's uid, and parts of it are echoed back.
        s.post("/sharetogetherapi/cgmusershare/registershare", r -> {
            JSONObject reg = r.body();
            reg.put("uid", r.uid);
            s.kind(r.uid, "share").put("profile", reg);
            return o("uid", r.uid, "createTime", now(), "updateTime", now(), "tel", reg.get("tel"), "gender", reg.get("gender"), "nickName", reg.get("nickName"), "birthday", reg.get("birthday"), "toShare", reg.get("toShare"));
        });
        // the WeChat mini program's side: a WeChat user applies with a share code
        s.route("POST", "/sharetogetherapi/wxuser/apply", false, r -> {
            // The application is stored under the code owner's account, pending (result -1) and
            // unread.
            JSONObject c = s.kind("share", "codes").get(r.b("shareCode"));
            if (c == null) throw new Fail("分享码无效");
            // The WeChat user id comes from the md5 of the nickname, so two applications with the
            // same nickname share one id and so one friend entry.
            return s.save(c.getString("uid"), "friendApply", "uid", o("wxUserUID", "wx" + md5(String.valueOf(r.b("wxNickName"))).substring(0, 12), "cgmUserUID", c.get("uid"),
                    "isUserApply", true, "result", -1, "read", false, "remarks", r.b("remarks"), "wxUser", o("nickName", r.b("wxNickName"), "avatarUrl", ""), "createTime", now())).get("uid");
        });
        // Counts the applications not yet marked read.
        s.get("/sharetogetherapi/cgmuserfriendapplication/unreadnum", r -> {
            int n = 0;
            for (JSONObject a : s.kind(r.uid, "friendApply").values()) if (!a.getBooleanValue("read")) n++;
            return n;
        });
        s.post("/sharetogetherapi/cgmuserfriendapplication/applications", r -> new ArrayList<>(s.kind(r.uid, "friendApply").values()));
        s.post("/sharetogetherapi/cgmuserfriendapplication/read", r -> { for (JSONObject a : s.kind(r.uid, "friendApply").values()) a.put("read", true); return "已读"; });
        // Only a pending application can be processed, and only the string "true" accepts it.
        s.post("/sharetogetherapi/cgmuserfriendapplication/process", r -> {
            JSONObject a = s.kind(r.uid, "friendApply").get(r.b("applicationUID"));
            // A missing application and one already decided give the same refusal.
            if (a == null || a.getIntValue("result") != -1) throw new Fail("申请不存在或已处理");
            // Anything but "true", including a missing value, rejects.
            boolean ok = "true".equals(r.b("result"));
            a.put("result", ok ? 1 : 0);
            // Accepting adds a friend keyed by the WeChat user id. Recording events is off until
            // setpermission turns it on.
            if (ok) s.kind(r.uid, "friend").put(a.getString("wxUserUID"), o("uid", uuid(), "cgmUserUID", r.uid, "wxUserUID", a.get("wxUserUID"), "wxApplicationUID", a.get("uid"),
                    "toShare", true, "isMyShare", true, "wxNickName", a.getJSONObject("wxUser").get("nickName"), "wxAvatarUrl", "", "wxRemarks", "", "AllowFriendRecordEvent", false, "createTime", now()));
            return ok ? "已同意" : "已拒绝";
        });
        s.get("/cgmapi/sharetogether/cgmuserfriend/myfriends", r -> {
            List<JSONObject> l = new ArrayList<>(s.kind(r.uid, "friend").values());
            return o("page", o("currentPageIndex", 1, "pageSize", l.size(), "totalItemCount", l.size(), "totalPageCount", 1), "list", l);
        });
        s.post("/sharetogetherapi/cgmuserfriend/unshare", r -> {
            if (s.kind(r.uid, "friend").remove(r.b("wxUserUID")) == null) throw new Fail("好友不存在");
            return "已取消分享";
        });
        // The friend is matched by its own uid, not by the WeChat id. The remark is written under
        // both field names.
        s.post("/sharetogetherapi/cgmuserfriend/setnickname", r -> {
            // The first match is changed and the handler returns at once.
            for (JSONObject f : s.kind(r.uid, "friend").values()) if (Objects.equals(f.get("uid"), r.b("uid"))) { f.put("wxRemarks", r.b("wxRemarks")); f.put("CgmRemarks", r.b("wxRemarks")); return "已修改"; }
            throw new Fail("好友不存在");
        });
        s.post("/cgmapi/sharetogether/cgmusereventpermission/setpermission", r -> {
            JSONObject f = s.kind(r.uid, "friend").get(r.b("wxUserUID"));
            if (f == null) throw new Fail("好友不存在");
            f.put("AllowFriendRecordEvent", "true".equals(r.b("allowFriendRecordEvent")));
            return o("allowFriendRecordEvent", f.get("AllowFriendRecordEvent"), "cgmUserUID", r.uid, "wxUserUID", r.b("wxUserUID"));
        });
        // The display name is the remark when set, else the WeChat nickname.
        s.get("/cgmapi/sharetogether/cgmuserfriend/getfriendrecordname", r -> {
            JSONObject f = s.kind(r.uid, "friend").get(r.q("wxUserid"));
            if (f == null) throw new Fail("好友不存在");
            // MaskTel is always empty.
            return o("WxUserUID", f.get("wxUserUID"), "MaskTel", "", "WxRemarks", f.get("wxRemarks"), "DisplayName", empty(f.getString("wxRemarks")) ? f.get("wxNickName") : f.get("wxRemarks"));
        });
    }

    // ---------------- smart devices ----------------

    void deviceRoutes() {
        // 4G meter and blood-pressure monitor: one owner per device SN
        for (String[] d : new String[][]{{"/cgmapi/FourGBgm/", "Bind4GBgmDevice", "UnBind4GBgmDevice", "GetUserBind4GBgm", "bgm"},
                {"/cgmapi/FourGBloodPressure/", "Bind4GBloodPressureDevice", "UnBind4GBloodPressureDevice", "GetUserBind4GBloodPressure", "bp"}}) {
            // One global owner per device SN in "devices"/d[4], and each user keeps at most one
            // device of each kind.
            s.post(d[0] + d[1], r -> {
                String sn = r.b("devicesn");
                JSONObject owner = s.kind("devices", d[4]).get(sn);
                // An empty SN or an SN owned by another account fails with IsBindSuccess false
                // instead of throwing. The same owner may bind again.
                if (empty(sn) || owner != null && !r.uid.equals(owner.get("uid")))
                    return o("IsBindSuccess", false, "Message", empty(sn) ? "设备号为空" : "该设备已被其他账号绑定", "DeviceSN", sn);
                // The global owner entry is written before the user's own list changes.
                s.kind("devices", d[4]).put(sn, o("uid", r.uid, "BindTime", now()));
                // Clearing first leaves the user with only the new device of this kind.
                s.kind(r.uid, d[4]).clear();
                s.kind(r.uid, d[4]).put(sn, o("UID", uuid(), "AnytimeUserUID", r.uid, "DeviceSn", sn, "DeviceModel", d[4].equals("bp") ? "4G血压计" : "4G血糖仪", "BindTime", now(), "CreateTime", now()));
                return o("IsBindSuccess", true, "Message", "绑定成功", "DeviceSN", sn, "DeviceModelName", d[4].equals("bp") ? "4G血压计" : "4G血糖仪", "DeviceImageUrl", "");
            });
            // Unbinding clears the global owner only when the caller had that SN bound.
            s.post(d[0] + d[2], r -> {
                boolean ok = s.kind(r.uid, d[4]).remove(r.b("devicesn")) != null;
                // A caller who never held the SN cannot free another user's device.
                if (ok) s.kind("devices", d[4]).remove(r.b("devicesn"));
                return o("IsUnBindSuccess", ok, "Message", ok ? "解绑成功" : "未绑定该设备");
            });
            // Answers with the first bound device and IsBind true, or IsBind false when there is
            // none.
            s.get(d[0] + d[3], r -> {
                // The loop returns on its first pass, and the stored row is copied so IsBind is
                // not saved into it.
                for (JSONObject b : s.kind(r.uid, d[4]).values()) { JSONObject x = o("IsBind", true); x.putAll(b); return x; }
                return o("IsBind", false);
            });
        }
        // HbA1c
        s.get("/gateway/deviceapi/glycatedhemoglobin/list", r -> new ArrayList<>(s.kind(r.uid, "hba1c").values()));
        s.post("/gateway/deviceapi/glycatedhemoglobin/add", r -> hba1c(r, false));
        s.post("/gateway/deviceapi/glycatedhemoglobin/update", r -> hba1c(r, true));
        // true only when a record with that uid existed.
        s.post("/gateway/deviceapi/glycatedhemoglobin/delete", r -> s.kind(r.uid, "hba1c").remove(r.b("uid")) != null);
        // scale: members, bindings, measurements, plans
        s.get("/gateway/deviceapi/member/list", r -> new ArrayList<>(s.kind(r.uid, "member").values()));
        s.post("/gateway/deviceapi/member/add", r -> s.save(r.uid, "member", "uid", r.body()).getString("uid"));
        // The member to update is named by the query's uid, which is copied into the body so
        // save() overwrites it.
        s.post("/gateway/deviceapi/member/update", r -> {
            if (!s.kind(r.uid, "member").containsKey(r.q("uid"))) throw new Fail("成员不存在");
            // The body's own uid, if any, is replaced by the one from the query.
            r.body().put("uid", r.q("uid"));
            return s.save(r.uid, "member", "uid", r.body()).getString("uid");
        });
        s.post("/gateway/deviceapi/member/delete", r -> s.kind(r.uid, "member").remove(r.q("uid")) != null);
        s.get("/gateway/deviceapi/scalebinding/list", r -> new ArrayList<>(s.kind(r.uid, "scale").values()));
        s.get("/gateway/deviceapi/scalebinding/getByDeviceSn", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : s.kind(r.uid, "scale").values()) if (Objects.equals(b.get("deviceSn"), r.q("deviceSn"))) l.add(b);
            return l;
        });
        // The binding is the posted body plus the caller's id, time and phone, with the member's
        // details copied in when memberId is known.
        s.post("/gateway/deviceapi/scalebinding/bind", r -> {
            JSONObject m = s.kind(r.uid, "member").get(r.b("memberId"));
            JSONObject b = r.body();
            b.putAll(o("userId", r.uid, "bindingDate", now(), "tel", s.users.get(r.uid).get("Tel")));
            // An unknown member still binds, just without member details.
            if (m != null) b.putAll(o("memberName", m.get("memberName"), "memberGender", m.get("gender"), "memberHeight", m.get("height"), "memberWeight", m.get("weight"), "memberBirthday", m.get("birthday")));
            s.save(r.uid, "scale", "uid", b);
            return true;
        });
        s.post("/gateway/deviceapi/scalebinding/unbind", r -> s.kind(r.uid, "scale").remove(r.q("uid")) != null);
        // Every filter is optional. Dates are compared as text, and the list is sorted newest
        // first and paged from 1.
        s.get("/gateway/deviceapi/scalemeasure/list", r -> {
            List<JSONObject> l = new ArrayList<>();
            // Both checks within a row must pass: an empty deviceSn or memberId does not filter.
            for (JSONObject m : s.kind(r.uid, "measure").values())
                if ((empty(r.q("deviceSn")) || Objects.equals(m.get("deviceSn"), r.q("deviceSn"))) && (empty(r.q("memberId")) || Objects.equals(m.get("memberId"), r.q("memberId")))
                        && (empty(r.q("startDate")) || String.valueOf(m.get("measureTime")).compareTo(r.q("startDate")) >= 0)
                        && (empty(r.q("endDate")) || String.valueOf(m.get("measureTime")).compareTo(r.q("endDate") + "~") <= 0)) l.add(m);
            // measureTime is compared as text, which gives time order while all values share the
            // same year-first form.
            l.sort((a, b) -> String.valueOf(b.get("measureTime")).compareTo(String.valueOf(a.get("measureTime"))));
            // Missing page values become 1, and the sublist below is clamped, so pages past the
            // end are empty.
            int size = (int) Math.max(1, num(r.q("pageSize"))), idx = (int) Math.max(1, num(r.q("pageIndex")));
            return o("pageNum", idx, "pageSize", size, "total", l.size(), "list", l.subList(Math.min(l.size(), (idx - 1) * size), Math.min(l.size(), idx * size)));
        });
        // The body is an array of measurements, each saved under the caller.
        s.post("/gateway/deviceapi/scalemeasure/saveBatch", r -> {
            for (Object m : r.array()) { JSONObject x = (JSONObject) m; x.put("userId", r.uid); s.save(r.uid, "measure", "uid", x); }
            return true;
        });
        s.post("/gateway/deviceapi/scalemeasure/update", r -> {
            if (!s.kind(r.uid, "measure").containsKey(r.b("uid"))) throw new Fail("记录不存在");
            s.save(r.uid, "measure", "uid", r.body());
            return true;
        });
        s.post("/gateway/deviceapi/scalemeasure/delete", r -> s.kind(r.uid, "measure").remove(r.q("uid")) != null);
        // Moves a measurement to another member. An unknown uid is refused.
        s.post("/gateway/deviceapi/scalemeasure/claim", r -> {
            JSONObject m = s.kind(r.uid, "measure").get(r.b("uid"));
            if (m == null) throw new Fail("记录不存在");
            m.put("memberId", r.b("memberId"));
            return true;
        });
        // Plans are keyed by memberId as a string, so a missing memberId reads the key "null".
        s.get("/gateway/deviceapi/scaleplan/current", r -> s.kind(r.uid, "plan").get(String.valueOf(r.q("memberId"))));
        s.post("/gateway/deviceapi/scaleplan/add", r -> plan(r));
        s.post("/gateway/deviceapi/scaleplan/update", r -> plan(r));
        s.post("/gateway/deviceapi/scaleplan/end", r -> s.kind(r.uid, "plan").remove(String.valueOf(r.b("memberId"))) != null);
        // watch
        s.get("/cgmapi/SmartWatch/GetOnlineWatch", r -> s.kind(r.uid, "watch").get("online"));
        // Watch QR login: scanning makes a pending record, Confirm logs the watch in for the
        // caller, and Cancel forgets the code.
        s.post("/cgmapi/SmartWatch/UpdateWatchQRCodeStatus", r -> {
            String qr = r.b("QRCode"), op = r.b("Operate");
            if (empty(qr)) throw new Fail("SmartWatchInvalidQRCode", "二维码无效", null);
            // The first scan creates the record. The model is the code's first six characters, or
            // the whole code when it is shorter.
            JSONObject st = s.kind("watch", "qr").computeIfAbsent(qr, k -> o("QRCode", qr, "QRStatus", "Scanned", "TryingLoginTime", now(), "DeviceBrand", "Watch", "DeviceModel", qr.substring(0, Math.min(6, qr.length()))));
            // A code already confirmed by another account is refused with its own error code.
            if (st.get("uid") != null && !r.uid.equals(st.get("uid"))) throw new Fail("SmartWatchLoggedOtherAccount", "该手表已登录其他账号", null);
            // A missing Operate keeps the record at Scanned; any other value is stored as given.
            st.put("QRStatus", op == null ? "Scanned" : op);
            // Confirm binds the code to the caller and sets the user's one "online" watch,
            // replacing any earlier one.
            if ("Confirm".equalsIgnoreCase(op)) { st.put("uid", r.uid); s.kind(r.uid, "watch").put("online", o("LoginTime", now(), "DeviceBrand", st.get("DeviceBrand"), "DeviceModel", st.get("DeviceModel"), "DeviceId", qr, "LoggedWatchType", "SmartWatch")); }
            // Cancel drops the record, so the next scan starts over.
            if ("Cancel".equalsIgnoreCase(op)) s.kind("watch", "qr").remove(qr);
            return o("IsExistWatchLoggedIn", s.kind(r.uid, "watch").containsKey("online"), "QRCode", qr, "QRStatus", st.get("QRStatus"), "DeviceBrand", st.get("DeviceBrand"), "DeviceModel", st.get("DeviceModel"), "TryingLoginTime", st.get("TryingLoginTime"));
        });
        // Logs out the online watch and forgets its QR record, so the watch needs a fresh scan.
        s.post("/cgmapi/SmartWatch/LogoutWatchUsePhone", r -> {
            JSONObject w = s.kind(r.uid, "watch").remove("online");
            if (w == null) throw new Fail("没有已登录的手表");
            s.kind("watch", "qr").remove(w.getString("DeviceId"));
            return "手表已退出登录";
        });
        // Binds a watch by its QR code. One global owner per code; the same owner may bind again,
        // and another's code fails without throwing.
        s.post("/cgmapi/SelfDevWatch/UserBindNorvefenWatch", r -> {
            String qr = r.b("WatchQRCode");
            JSONObject owner = s.kind("devices", "watch").get(qr);
            // An empty code or a code owned by someone else answers BindSuccess false.
            if (empty(qr) || owner != null && !r.uid.equals(owner.get("uid"))) return o("BindSuccess", false, "DeviceBrand", r.b("WatchBrand"));
            s.kind("devices", "watch").put(qr, o("uid", r.uid, "version", r.b("WatchCurrentVersion")));
            s.kind(r.uid, "watch").put("online", o("LoginTime", now(), "DeviceBrand", r.b("WatchBrand"), "DeviceModel", r.b("WatchModel"), "DeviceId", qr,
                    "LoggedWatchType", r.b("SelfDevelopWatchType"), "NorvefenWatchQRCode", qr, "NorvefenWatchCurrentVersion", r.b("WatchCurrentVersion")));
            return o("BindSuccess", true, "BindTime", now(), "DeviceBrand", r.b("WatchBrand"));
        });
        // Only the owner can unbind. For anyone else the call changes nothing and answers false.
        s.post("/cgmapi/SelfDevWatch/UserUnBindNorvefenWatch", r -> {
            JSONObject owner = s.kind("devices", "watch").get(r.b("WatchQRCode"));
            boolean ok = owner != null && r.uid.equals(owner.get("uid"));
            if (ok) { s.kind("devices", "watch").remove(r.b("WatchQRCode")); s.kind(r.uid, "watch").remove("online"); }
            return o("UnBindSuccess", ok, "UnBindTime", now());
        });
        // An update is offered when Main.cmp places the current version below WATCH_VERSION. Then
        // the download url points at the fixed image served below.
        s.post("/cgmapi/SelfDevWatch/GetSelfDeviceOtaUpdateType", r -> {
            // newer is true when the watch's version is the older one.
            boolean newer = Main.cmp(r.b("CurrentSelfDeviceVersion"), WATCH_VERSION) < 0;
            return o("Version", WATCH_VERSION, "Platform", r.b("Platform"), "ReleaseNotesSelfDevice", List.of("优化蓝牙连接稳定性"), "ReleaseNotesAnytimeApp", List.of(),
                    "Downurls", newer ? r.base() + "/files/watch/watch-" + WATCH_VERSION + ".bin" : "", "UpdateType", newer ? 1 : 0);
        });
        // Serves the same 1000 bytes on every run, since the image comes from a Random with a
        // fixed seed.
        s.route("GET", "/files/watch/watch-" + WATCH_VERSION + ".bin", false, r -> new Raw(200, "application/octet-stream", WATCH_FIRMWARE));
        s.post("/cgmapi/SelfDevWatch/UpdateNorvefenWatchUpdatedVersion", r -> {
            JSONObject w = s.kind("devices", "watch").get(r.b("WatchQRCode"));
            if (w == null) throw new Fail("手表未绑定");
            w.put("version", r.b("WatchCurrentVersion"));
            return "已更新";
        });
        // Both result routes only store the body under the caller.
        for (String p : new String[]{"UploadSelfDeviceOtaResult", "UpdateSelfDeviceOtaResult"})
            s.post("/cgmapi/SelfDevWatch/" + p, r -> { s.save(r.uid, "watchOta", "id", r.body()); return "已记录"; });
    }

    /**
     * Used in the OTA reply, the firmware url and the route that serves the image, so these always
     * agree.
     */
    static final String WATCH_VERSION = "1.2.0";
    /** The watch's firmware image of WATCH_VERSION (1000 bytes, fixed seed). */
    static final byte[] WATCH_FIRMWARE = new byte[1000];
    static { new Random(120).nextBytes(WATCH_FIRMWARE); }

    /**
     * Adds or updates an HbA1c record, which must lie between 3 and 20 percent inclusive.
     */
    Object hba1c(Req r, boolean update) {
        JSONObject b = r.body();
        double v = dbl(b.get("hba1cValue"));
        // A missing value reads as out of range and is refused.
        if (v < 3 || v > 20) throw new Fail("糖化血红蛋白数值应在3%-20%之间");
        // An update must name an existing record by uid.
        if (update && !s.kind(r.uid, "hba1c").containsKey(b.getString("uid"))) throw new Fail("记录不存在");
        JSONObject rec = s.save(r.uid, "hba1c", "uid", b);
        rec.put("updatedTime", now());
        // createdTime is set only when absent, so an update keeps it while updatedTime moves on.
        rec.putIfAbsent("createdTime", now());
        return rec;
    }

    /**
     * One plan per member: add and update both store the plan under the memberId.
     */
    Object plan(Req r) {
        JSONObject b = r.body();
        if (dbl(b.get("targetWeight")) <= 0) throw new Fail("请填写目标体重");
        // The uid is the memberId as a string, so saving again replaces that member's plan.
        b.put("uid", String.valueOf(b.get("memberId")));
        JSONObject p = s.save(r.uid, "plan", "uid", b);
        p.put("updatedTime", now());
        return p;
    }

    // ---------------- content, services, transfer, cancellation ----------------

    void contentRoutes() {
        // Each guide gets a title and a page url built from the request's base.
        for (String[] g : new String[][]{{"GetSmartDeviceGuide", "智能设备使用攻略", "smartDeviceGuide"}, {"GetRemindSetGuide", "提醒设置攻略", "remindGuide"}, {"GetShareTogetherGuide", "亲友共享攻略", "shareGuide"}})
            s.get("/cgmapi/Services/" + g[0], r -> o("Title", g[1], "Url", r.base() + "/cgmweb2/#/" + g[2]));
        // One category per route, listing the articles whose third field names that route.
        for (String p : new String[]{"GetCarouselList", "GetHealthManagement", "GetFAQs"})
            s.get("/cgmapi/Services/" + p, r -> {
                List<JSONObject> arts = new ArrayList<>();
                // A new cover is drawn and stored on every request: six text lines give
                // 800×(60+50×6) = 800×360, a ratio of 2.22, near 9:4 (2.25).
                for (String[] a : ARTICLES) if (a[2].equals(p)) arts.add(o("ArticleUID", a[0], "CategoryCode", p, "Title", a[1], "Summary", a[1], "CoverImage1", "", "ViewCount", 0, "Read", false,
                        "RawCoverImage", s.putFile(r, "cover", "c.png", textImage(List.of("", "", a[1], "", "", "")), "image/png"))); // about the banner's 9:4
                return List.of(o("CategoryCode", p, "Name", p, "Label", p, "SortID", 1, "ArticleDtos", arts));
            });
        // The article is found when the inputdto text contains its id, so the first id found in
        // that text wins.
        s.get("/cgmapi/Services/GetCmsArticleDetail", r -> {
            // ARTICLES order decides ties, since the loop returns on the first id found.
            for (String[] a : ARTICLES) if (String.valueOf(r.q("inputdto")).contains(a[0])) return o("ArticleUID", a[0], "Title", a[1], "Url", r.base() + "/cmsfront/#/article?UID=" + a[0]);
            throw new Fail("文章不存在");
        });
        // Each matching series gives six entries: the whole video as index 0, then steps 1 to 5.
        // An empty deviceType lists all 18.
        for (String p : new String[]{"SearchVideos", "SearchStepVideos"})
            s.get("/cgmapi/PublicVideo/" + p, r -> {
                List<JSONObject> l = new ArrayList<>();
                String type = r.q("deviceType");
                // each series has its whole video first, then one video per step of its guide
                for (String[] v : VIDEOS) if (type == null || type.isEmpty() || v[2].equals(type))
                    for (int i = 0; i < 6; i++)
                        l.add(o("videoUID", v[0] + "-" + i, "title", v[1] + (i == 0 ? "" : " " + i), "categoryCode", v[2],
                                "videoPath", r.base() + "/files/video/" + v[0] + "-" + i + ".mp4", "coverImage", "", "duration", v[3], "createTime", now()));
                return o("items", l, "page", o("pageIndex", 1, "pageSize", l.size(), "total", l.size(), "totalPageCount", 1));
            });
        // Four badges, each earned when its data exists. The first-login badge is always earned.
        s.get("/cgmapi/User/GetMyBadgeList", r -> List.of(
                badge("first_login", "初次见面", true), badge("first_event", "记录达人", !s.table(r.uid, "event").isEmpty()),
                badge("first_sensor", "开启监测", !s.table(r.uid, "device").isEmpty()), badge("first_report", "了解自己", !s.kind(r.uid, "aiReport").isEmpty())));
        // third-party health service pages
        s.get("/cgmapi/YiDunHealthy/QueryOrderInfo", r -> new ArrayList<>(s.kind(r.uid, "yidun").values()));
        // An order needs service hours or an earlier rights grant.
        s.post("/cgmapi/YiDunHealthy/OrderSync", r -> {
            // Users without either are refused before anything is stored.
            if (duration(r.uid) <= 0 && s.kind(r.uid, "rights").isEmpty()) throw new Fail("暂无可用的问诊权益");
            JSONObject o = r.body();
            o.putAll(o("OrderId", uuid(), "YiDunOrderID", uuid(), "OrderStatus", "Valid", "ProductName", "在线问诊", "Num", 1, "SurplusNum", 1, "CreateTime", now(), "IsExpire", false));
            return s.save(r.uid, "yidun", "OrderId", o).getString("OrderId");
        });
        s.post("/cgmapi/YiDunHealthy/GetH5Url", r -> r.base() + "/yidun/h5?product=" + r.b("productCode") + "&order=" + r.b("extOrderId") + "&service=" + r.b("serviceCode"));
        s.get("/cgmapi/YiDunHealthy/GetH5RecordUrl", r -> r.base() + "/yidun/records?user=" + r.uid);
        s.get("/cgmapi/YiDunHealthy/GetH5ShukunUrl", r -> r.base() + "/yidun/shukun?user=" + r.uid);
        // hospital -> outpatient transfer: hospital treatments are registered with the patient's phone
        s.get("/cgmapi/TransformHosToOut/getHospitalPatientGlycuresisType", r -> {
            // The first hospital treatment with the caller's phone gives its diabetes type. No
            // match gives an empty string.
            for (JSONObject h : s.kind("hospital", "treatments").values()) if (Objects.equals(h.get("tel"), r.q("tel"))) return h.getString("diabetesType");
            return "";
        });
        s.get("/cgmapi/TransformHosToOut/checkHospitalTreatmentExist", r -> s.kind("hospital", "treatments").containsKey(r.q("transId")));
        // Preparing needs a hospital treatment registered with the caller's own phone. It marks
        // the treatment "prepared" and returns it.
        for (String p : new String[]{"prepareTreatmentOut", "prepareSetMultiDataSource"})
            s.post("/cgmapi/TransformHosToOut/" + p, r -> {
                JSONObject h = s.kind("hospital", "treatments").get(r.b("treatmentUid"));
                // A missing treatment and one under another phone give the same refusal.
                if (h == null || !Objects.equals(h.get("tel"), s.users.get(r.uid).get("Tel"))) throw new Fail("未找到您的住院监测记录");
                h.put("state", "prepared");
                return h;
            });
        // Each step needs a prepared treatment. The finish routes mark it transferred, and the
        // others send it back to the hospital state.
        for (String p : new String[]{"rollbackTreatmentOut", "rolloutSetMultiDataSource", "finishTreatmentOut", "finishSetMultiDataSource"})
            s.post("/cgmapi/TransformHosToOut/" + p, r -> {
                JSONObject h = s.kind("hospital", "treatments").get(r.b("treatmentUid"));
                if (h == null || !"prepared".equals(h.get("state"))) throw new Fail("转换未开始");
                // Both rollback routes end in "hospital", so preparing can start again.
                h.put("state", p.startsWith("finish") ? "transferred" : "hospital");
                return p.startsWith("finish") ? "转换完成" : "已回退";
            });
        s.post("/cgmapi/TransformHosToOut/AccreditOutpatient", r -> { s.save(r.uid, "doctorShare", "transId", r.body()); return "授权成功"; });
        s.get("/cgmapi/TransformHosToOut/GetDoctorUserInfo", r -> {
            JSONObject d = s.kind("hospital", "doctors").get(r.q("doctorId"));
            if (d == null || !Objects.equals(d.get("manufacturerId"), r.q("manufacturerId"))) throw new Fail("医生不存在");
            return d;
        });
        // account cancellation
        s.get("/cgmapi/CancelAccount/GetUserAccountStatus", r -> {
            String why = null;
            // Orders waiting to ship or under refund block cancellation.
            for (JSONObject o : s.kind(r.uid, "order").values()) if ("WAIT_SELLER_SEND_GOODS".equals(o.get("OrderStatus")) || "WaitRefund".equals(o.get("OrderStatus"))) why = "存在未完成的订单";
            // A positive balance also blocks it. When both apply, this message wins because it is
            // set last.
            if (balance(r.uid) > 0) why = "钱包中仍有余额";
            return o("IsAllowCancelAccount", why == null, "StatusNotAllowedCancelAccount", why);
        });
        // Deletes the account outright: profile, phone index, sessions, tables and stored kinds,
        // then records the cancellation globally.
        s.post("/cgmapi/CancelAccount/ExecuteCancel", r -> {
            JSONObject u = s.users.remove(r.uid);
            s.byTel.remove(u.getString("Tel"));
            // Every session of the user is dropped, so the account's tokens stop working at once.
            s.sessions.values().removeIf(x -> x.uid.equals(r.uid));
            s.tables.remove(r.uid);
            s.store.remove(r.uid);
            // The global record keeps the phone and reason after the user's own data is gone.
            s.kind("cancelled", "users").put(r.uid, o("Tel", u.get("Tel"), "Reason", r.b("Reason"), "time", now()));
            return "账号已注销";
        });
        // Exist when the user has any order at all, whatever its status.
        s.get("/cgmapi/CancelAccount/ConfirmAccountStatus", r -> o("OrderStatus", s.kind(r.uid, "order").isEmpty() ? "None" : "Exist"));
    }

    /**
     * id, title, and the route that lists the article.
     */
    static final String[][] ARTICLES = {{"a001", "如何佩戴动态血糖仪", "GetCarouselList"}, {"a005", "血糖仪新品上市", "GetCarouselList"}, {"a002", "认识血糖目标范围", "GetHealthManagement"},
            {"a003", "传感器脱落怎么办", "GetFAQs"}, {"a004", "为什么需要指尖血校准", "GetFAQs"}};
    /** Guide videos by the device type the app asks for: CT5, CT3/CT4, CT2. */
    static final String[][] VIDEOS = {{"v5", "传感器佩戴指南", "Anytime5", "120"}, {"v4", "发射器配对指南", "Anytime4_V2.0.0.0", "90"}, {"v2", "应用使用入门", "CT2_V2.0.0.0", "150"}};

    /**
     * Both icon fields are empty, and the description repeats the name.
     */
    static JSONObject badge(String id, String name, boolean has) {
        return o("badgeId", id, "badgeName", name, "description", name, "hasBadge", has, "badgeIcon", "", "badgeIconWithout", "");
    }
}

/*
 * Stand-in for the CGM algorithm library libalgorithm_jni_1_29_0_0.so (native methods of
 * ist.com.sdk.AlgorithmTools), which is not available. Plain arithmetic, no state:
 *
 * decodeCT: a 17-char (CT2) or 21-char sensor code; K = digits [4..6] / 100 (17) or [6..8] / 100
 *   (21), R = the next three digits / 100, market number = first char. Other codes give null.
 * algorithm, with I = Iw - Ib (nA) of the newest point, mg/dL = 18 * (K * I + R):
 *   - no Iw/Ib/T or arrays of unequal length: ERROR_DATA;
 *   - glucoseId < warmup_time - 1: warm-up, glucose 0, trend none, no calibration;
 *   - only one point but glucoseId > 0: ERROR_ALGORITHM_DATA (the caller resends the history);
 *   - T outside 25..45 C: ERROR_T; Iw > 200 nA: ERROR_CURRENT_LARGE; I < 0.5 nA: ERROR_CURRENT_SMALL;
 *   - fingersticks (BG 36..600 mg/dL, id <= glucoseId, point inside the history): each gives
 *     K' = (BG / 18 - R) / I at its point; accepted when K' > 0 and, with a factory K, within
 *     0.5..2 x K. The newest accepted K' replaces K. A rejected one at glucoseId warns
 *     WARN_CALIBRATION_FAIL. No K and no accepted fingerstick: glucose 0, CALIBRATION_MUST;
 *   - glucose kept within 20..600 mg/dL; rate = change per minute over the last 5 points
 *     (15 min, 3 min apart, fewer if the history is shorter): |rate| <= 1 steady, <= 2 slow,
 *     else fast; a fast drop below 90 mg/dL is TREND_DROP_FAST_LOW; one point: no trend;
 *   - early warning minutes: time to 70 mg/dL (falling) or 180 mg/dL (rising) when 30 or less,
 *     which also sets WARN_HYPOGLYCEMIA / WARN_HYPERGLYCEMIA;
 *   - CALIBRATION_CAN with no error, glucose > 0 and a steady or slow trend, else CALIBRATION_NOT.
 * getVersion: "1.29.0.0".
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

enum { ERROR_NONE = 0, ERROR_DATA = 1, ERROR_ALGORITHM_DATA = 2, ERROR_CURRENT_LARGE = 102,
       ERROR_CURRENT_SMALL = 103, ERROR_T = 104 };
enum { WARN_NONE = 0, WARN_CALIBRATION_FAIL = 1, WARN_HYPOGLYCEMIA = 2, WARN_HYPERGLYCEMIA = 3 };
enum { TREND_DROP_FAST_LOW = -3, TREND_DROP_FAST = -2, TREND_DROP_SLOW = -1, TREND_STEADY = 0,
       TREND_RISE_SLOW = 1, TREND_RISE_FAST = 2, TREND_NONE = 10 };
enum { CALIBRATION_NOT = 0, CALIBRATION_CAN = 1, CALIBRATION_MUST = 4 };

static int digits3(const jchar *c) {
    int v = 0;
    for (int i = 0; i < 3; i++) {
        if (c[i] < '0' || c[i] > '9') return -1;
        v = v * 10 + (c[i] - '0');
    }
    return v;
}

JNIEXPORT jobject JNICALL Java_ist_com_sdk_AlgorithmTools_decodeCT(JNIEnv *env, jobject self, jcharArray code) {
    if (code == NULL) return NULL;
    jsize len = (*env)->GetArrayLength(env, code);
    if (len != 17 && len != 21) return NULL;
    jchar c[21];
    (*env)->GetCharArrayRegion(env, code, 0, len, c);
    int at = len == 17 ? 4 : 6;
    int k = digits3(c + at), r = digits3(c + at + 3);
    if (k <= 0 || r <= 0) return NULL;
    jclass cls = (*env)->FindClass(env, "ist/com/sdk/KRDecodeData");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(FFLjava/lang/String;)V");
    jstring market = (*env)->NewString(env, c, 1);
    return (*env)->NewObject(env, cls, ctor, (jfloat) (k / 100.0), (jfloat) (r / 100.0), market);
}

static jfloat *floats(JNIEnv *env, jobject in, jclass cls, const char *name, jsize *len) {
    jfloatArray a = (jfloatArray) (*env)->GetObjectField(env, in, (*env)->GetFieldID(env, cls, name, "[F"));
    if (a == NULL) return NULL;
    *len = (*env)->GetArrayLength(env, a);
    jfloat *v = malloc(sizeof(jfloat) * (*len + 1));
    (*env)->GetFloatArrayRegion(env, a, 0, *len, v);
    return v;
}

static jint *ints(JNIEnv *env, jobject in, jclass cls, const char *name, jsize *len) {
    jintArray a = (jintArray) (*env)->GetObjectField(env, in, (*env)->GetFieldID(env, cls, name, "[I"));
    *len = 0;
    if (a == NULL) return NULL;
    *len = (*env)->GetArrayLength(env, a);
    jint *v = malloc(sizeof(jint) * (*len + 1));
    (*env)->GetIntArrayRegion(env, a, 0, *len, v);
    return v;
}

static jobject output(JNIEnv *env, float glu, float bg, int bgCount, int bgiCount, int warn, int error,
                      int trend, int status, int hypo, int hyper) {
    jclass cls = (*env)->FindClass(env, "ist/com/sdk/DataOutput");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(FFIIIIIIII)V");
    return (*env)->NewObject(env, cls, ctor, (jfloat) glu, (jfloat) bg, bgCount, bgiCount, warn, error, trend,
                             status, hypo, hyper);
}

static float clampGlu(float mg) {
    return mg < 20 ? 20 : (mg > 600 ? 600 : mg);
}

JNIEXPORT jobject JNICALL Java_ist_com_sdk_AlgorithmTools_algorithm(JNIEnv *env, jobject self, jobject in) {
    if (in == NULL) return NULL;
    jclass cls = (*env)->GetObjectClass(env, in);
    int id = (*env)->GetIntField(env, in, (*env)->GetFieldID(env, cls, "glucoseId", "I"));
    int warmup = (*env)->GetIntField(env, in, (*env)->GetFieldID(env, cls, "warmup_time", "I"));
    float k = (*env)->GetFloatField(env, in, (*env)->GetFieldID(env, cls, "k0", "F"));
    float r = (*env)->GetFloatField(env, in, (*env)->GetFieldID(env, cls, "r", "F"));
    jsize nw = 0, nb = 0, nt = 0, ne = 0, ng = 0;
    jfloat *iw = floats(env, in, cls, "iws", &nw), *ib = floats(env, in, cls, "ibs", &nb), *t = floats(env, in, cls, "ts", &nt);
    jint *eventIds = ints(env, in, cls, "eventIds", &ne), *bgs = ints(env, in, cls, "BGMGs", &ng);
    jobject out;
    int n = nw;
    if (iw == NULL || ib == NULL || t == NULL || n == 0 || nb != n || nt != n) {
        out = output(env, 0, 0, 0, 0, WARN_NONE, ERROR_DATA, TREND_NONE, CALIBRATION_NOT, 0, 0);
        goto done;
    }
    if (id < warmup - 1) {
        out = output(env, 0, 0, 0, 0, WARN_NONE, ERROR_NONE, TREND_NONE, CALIBRATION_NOT, 0, 0);
        goto done;
    }
    if (n == 1 && id > 0) {
        out = output(env, 0, 0, 0, 0, WARN_NONE, ERROR_ALGORITHM_DATA, TREND_NONE, CALIBRATION_NOT, 0, 0);
        goto done;
    }
    float current = iw[n - 1] - ib[n - 1];
    int error = ERROR_NONE;
    if (t[n - 1] < 25 || t[n - 1] > 45) error = ERROR_T;
    else if (iw[n - 1] > 200) error = ERROR_CURRENT_LARGE;
    else if (current < 0.5f) error = ERROR_CURRENT_SMALL;

    if (k <= 0 || r < 0) r = 0;
    int bgCount = 0, bgiCount = 0, warn = WARN_NONE, newest = -1;
    float bgAdvice = 0, kUsed = k;
    for (int i = 0; i < ne && i < ng; i++) {
        int at = n - 1 - (id - eventIds[i]);
        if (eventIds[i] > id || at < 0 || bgs[i] < 36 || bgs[i] > 600) continue;
        bgCount++;
        float iAt = iw[at] - ib[at];
        float kCal = iAt > 0 ? (bgs[i] / 18.0f - r) / iAt : 0;
        if (kCal > 0 && (k <= 0 || (kCal >= 0.5f * k && kCal <= 2 * k))) {
            bgiCount++;
            if (eventIds[i] > newest) {
                newest = eventIds[i];
                kUsed = kCal;
                bgAdvice = bgs[i];
            }
        } else if (eventIds[i] == id) {
            warn = WARN_CALIBRATION_FAIL;
        }
    }
    if (kUsed <= 0) {
        out = output(env, 0, 0, bgCount, bgiCount, warn, error, TREND_NONE, CALIBRATION_MUST, 0, 0);
        goto done;
    }
    if (error != ERROR_NONE) {
        out = output(env, 0, bgAdvice, bgCount, bgiCount, warn, error, TREND_NONE, CALIBRATION_NOT, 0, 0);
        goto done;
    }
    float glu = clampGlu(18 * (kUsed * current + r));
    int back = n - 1 < 5 ? n - 1 : 5, trend = TREND_NONE, hypo = 0, hyper = 0;
    if (back > 0) {
        float before = clampGlu(18 * (kUsed * (iw[n - 1 - back] - ib[n - 1 - back]) + r));
        float rate = (glu - before) / (3.0f * back);
        if (rate > 2) trend = TREND_RISE_FAST;
        else if (rate > 1) trend = TREND_RISE_SLOW;
        else if (rate >= -1) trend = TREND_STEADY;
        else if (rate >= -2) trend = TREND_DROP_SLOW;
        else trend = glu < 90 ? TREND_DROP_FAST_LOW : TREND_DROP_FAST;
        if (rate < 0 && glu > 70 && (glu - 70) / -rate <= 30) hypo = (int) ceilf((glu - 70) / -rate);
        if (rate > 0 && glu < 180 && (180 - glu) / rate <= 30) hyper = (int) ceilf((180 - glu) / rate);
    }
    if (warn == WARN_NONE && hypo > 0) warn = WARN_HYPOGLYCEMIA;
    else if (warn == WARN_NONE && hyper > 0) warn = WARN_HYPERGLYCEMIA;
    int status = trend >= TREND_DROP_SLOW && trend <= TREND_RISE_SLOW ? CALIBRATION_CAN : CALIBRATION_NOT;
    out = output(env, glu, bgAdvice, bgCount, bgiCount, warn, ERROR_NONE, trend, status, hypo, hyper);
done:
    free(iw);
    free(ib);
    free(t);
    free(eventIds);
    free(bgs);
    return out;
}

JNIEXPORT jobject JNICALL Java_ist_com_sdk_AlgorithmTools_getVersion(JNIEnv *env, jobject self) {
    jclass cls = (*env)->FindClass(env, "ist/com/sdk/SDKVersion");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;)V");
    return (*env)->NewObject(env, cls, ctor, (*env)->NewStringUTF(env, "1.29.0.0"));
}

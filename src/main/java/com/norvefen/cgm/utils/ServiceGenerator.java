/*
 * Builds the app's HTTP clients and Retrofit services, and also keeps a lazily cached client for
 * server-sent event streams. init must run before createService: it creates the shared builder
 * with the server-rewrite and header interceptors and the token authenticator. Each createService
 * call then builds a fresh client from that builder. Every request first passes serverInterceptor,
 * which reroutes it when the cgm.server system property is set, then headerInterceptor, which adds
 * the app headers and logs failures. getHttpClient and getEventSourceFactory keep their own
 * client, which has no read timeout.
 */
package com.norvefen.cgm.utils;

import android.content.Context;

import com.baronzhang.retrofit2.converter.FastJsonConverterFactory;
import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.norvefen.cgm.data.source.local.PreferenceSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSources;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceGenerator {
    /**
     * Compile-time constant; while it is false, the body logging and body peeking branches never
     * run.
     */
    public static final boolean debugMode = false;
    /**
     * Only init sets this, and createService reads it, so createService must not run before init.
     */
    public static OkHttpClient.Builder clientBuilder;
    /**
     * Each createService call overwrites this with the client that its service uses.
     */
    public static OkHttpClient client;
    public static OkHttpClient cachedClient;
    public static EventSource.Factory eventSourceFactory;

    // The log lines are built in chunks of 3500 characters but not printed
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
        if (message.length() <= 3500) {
            new StringBuilder().append("okhttp : ").append(message);
        } else {
            int maxLogSize = 3500;
            for (int i = 0; i < message.length(); i += maxLogSize) {
                int end = Math.min(message.length(), i + maxLogSize);
                new StringBuilder().append("okhttp : ").append(message.substring(i, end));
            }
        }
    });

    /**
     * init creates this; getHttpClient attaches it only if it already exists when the cached
     * client is first built.
     */
    public static TokenAuthenticator authenticator = null;

    /**
     * Runs after serverInterceptor, so the logged path is the rewritten one. header() replaces any
     * caller value with the same name. Any code other than 200, including other 2xx codes, is
     * logged as a failure, but the response is still returned unchanged. Exceptions from the chain
     * are logged and rethrown.
     */
    public static final Interceptor headerInterceptor = chain -> {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        //添加个性化请求头
        Request request = requestBuilder
                .header("AnytimeappVersion", "3.8.22.0")
                .header("OSEnum", "Android")
                .header("CountryCode", PreferenceSource.getCountryCode())
                .build();
        Logger.i("ServiceGenerator", "网络请求request: " + request.method() + " " + request.url().encodedPath());
        try {
            Response response = chain.proceed(request);
            if(response.code()!=200){
                Logger.i("ServiceGenerator", "response fail code:" + response.code() + " path:" + request.url().encodedPath() + " message:" + response.message());
                if(debugMode){
                    // peekBody copies at most 64 KiB without consuming the body, so the caller can
                    // still read it.
                    Logger.d("ServiceGenerator", "response body:" + response.peekBody(64*1024L).string());
                }
            }
            return response;
        }catch (Exception e){
            Logger.e("ServiceGenerator", "网络请求失败request: " + request.method() + " " + request.url().encodedPath(), e);
            throw e;
        }
    };

    /**
     * 服务器设置：系统属性 cgm.server = "主机:HTTP端口:MQTT端口"（如 127.0.0.1:8080:1883）时，代码中的各个主机都改为
     * 本机的替代服务器，走明文 HTTP/MQTT；未设置时保持原地址。
     */
    public static String toServer(String url) {
        String server = System.getProperty("cgm.server");
        // A null or unparseable URL is returned unchanged, as it is when the property is absent or
        // empty.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null) return url;
        String[] parts = server.split(":");
        return parsed.newBuilder().scheme("http").host(parts[0]).port(Integer.parseInt(parts[1])).build().toString();
    }

    public static String toMqttServer(String address) {
        String server = System.getProperty("cgm.server");
        if (server == null || server.isEmpty()) return address;
        String[] parts = server.split(":");
        return parts[0] + ":" + parts[2];
    }

    /**
     * Rewrites each request URL through toServer before any later interceptor sees it.
     */
    public static final Interceptor serverInterceptor = chain -> chain.proceed(
            chain.request().newBuilder().url(toServer(chain.request().url().toString())).build());

    /**
     * Wraps the response body so each chunk is logged as the consumer reads it, rather than
     * buffering the whole body first; a null body passes through untouched.
     */
    public static final Interceptor sseLoggingInterceptor = new Interceptor() {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Response response = chain.proceed(chain.request());
            okhttp3.ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Bytes already in the sink came from earlier reads, so only the range this
                    // read appended is copied and logged: read bytes starting at start.
                    long start = sink.size();
                    long read = super.read(sink, byteCount);
                    if (read > 0) {
                        Buffer copy = new Buffer();
                        sink.copyTo(copy, start, read);
                        String raw = copy.readUtf8();
                        Logger.i("SseRaw", escapeLog(raw));
                    }
                    return read;
                }
            });
            // Keeps the original content type and length so consumers see the same body metadata.
            ResponseBody logged = ResponseBody.create(body.contentType(), body.contentLength(), source);
            return response.newBuilder().body(logged).build();
        }
    };

    public static <S> S createService(Class<S> serviceClass) {
        return createService("https://api.example/cgmapi/", serviceClass);
    }

    /**
     * Turns CR and LF into the literal text \r and \n, so a chunk like "data: x" followed by two
     * newlines logs on one line as data: x\n\n.
     */
    public static String escapeLog(String s) {
        return escapeNewlines(s);
    }

    public static String escapeNewlines(String s) {
        return s.replace("\r", "\\r").replace("\n", "\\n");
    }

    public static <S> S createService(String baseUrl, Class<S> serviceClass) {
        // A new client is built on every call; services created at different times do not share
        // one.
        client = OkHttp3Instrumentation.build(clientBuilder);
        Retrofit retrofit = newRetrofitBuilder(baseUrl)
                .client(client)
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Retrofit needs the base URL to end with a slash for relative endpoint paths. Bodies are
     * converted with FastJson, and calls may return RxJava 2 types.
     */
    public static Retrofit.Builder newRetrofitBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * Returns a cached OkHttpClient, there is headerInterceptor at first.
     */
    public static OkHttpClient getHttpClient() {
        // A read timeout of 0 turns the read timeout off, so long-lived event streams are not cut
        // off. Once built, this client is reused, so an authenticator created later is never added
        // to it.
        if (cachedClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .addInterceptor(serverInterceptor)
                    .addInterceptor(headerInterceptor);
            if (authenticator != null) {
                builder.authenticator(authenticator);
            }
            cachedClient = builder.build();
        }
        return cachedClient;
    }

    public static TokenAuthenticator getAuthenticator() {
        return authenticator;
    }

    /**
     * Synchronized so that the factory, and the cached client it wraps, are created only once
     * through this path.
     */
    public static synchronized EventSource.Factory getEventSourceFactory() {
        if (eventSourceFactory == null) {
            eventSourceFactory = EventSources.createFactory(getHttpClient());
        }
        return eventSourceFactory;
    }

    /**
     * Uses a 20-second read timeout, unlike the cached client. The authenticator gets the
     * application context, so the static field never holds an activity.
     */
    public static void init(Context context) {
        //设置拦截器
        //设置网络超时时间
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS) // 连接超时，单位：秒
                .readTimeout(20, TimeUnit.SECONDS)    // 读取超时，单位：秒
                .addInterceptor(serverInterceptor)
                .addInterceptor(headerInterceptor);
        if (debugMode) {
            // log用拦截器
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
        authenticator = new TokenAuthenticator(context.getApplicationContext());
        clientBuilder.authenticator(authenticator);
    }
}

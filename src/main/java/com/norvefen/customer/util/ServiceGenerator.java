/*
 * Builds Retrofit service proxies that all share one OkHttpClient with fixed connect and read
 * timeouts and a common interceptor. createService(Class) supplies a default base URL and
 * delegates to createService(String, Class), which combines the JSON converter and RxJava2 adapter
 * from createRetrofitBuilder with the shared client.
 */
package com.norvefen.customer.util;

import com.baronzhang.retrofit2.converter.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求工具类，提供Retrofit服务创建功能，统一管理网络请求配置和客户端
 */
public class ServiceGenerator {
    //OkHttpClient客户端实例，配置连接、读取超时时间
    public static final OkHttpClient httpClient = createHttpClient();

    /**
     * 创建OkHttpClient客户端实例，配置超时时间等参数
     * 连接超时15秒，读取超时20秒
     */
    public static OkHttpClient createHttpClient() {
        // Every request made through this client passes through serverInterceptor before it
        // reaches the network.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS) // 连接超时 15 秒
                .readTimeout(20, TimeUnit.SECONDS)    // 读取超时 20 秒
                .addInterceptor(com.norvefen.cgm.utils.ServiceGenerator.serverInterceptor)
                .build();
    }

    /**
     * 创建Retrofit.Builder实例，配置基础URL、转换端、调用适配端
     * 统一配置JSON格式转换端和RxJava2调用适配端
     */
    public static Retrofit.Builder createRetrofitBuilder(String baseUrl) {
        // The builder sets no client, so a caller that uses it directly must add one with
        // client(), or Retrofit creates its own default OkHttpClient without these timeouts and
        // the interceptor.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create()) // JSON解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()); // RxJava2
    }

    /**
     * 创建服务实例的重载方法，使用默认的基础URL
     */
    public static <S> S createService(Class<S> serviceClass) {
        // Retrofit needs a base URL that ends in a slash to resolve relative endpoint paths, and
        // this default keeps that slash.
        String defaultBaseUrl = "https://api-bj.clink.cn/livechat/";
        return createService(defaultBaseUrl, serviceClass);
    }

    /**
     * 创建服务实例的重载方法，支持自定义基础URL
     * @param baseUrl 自定义基础URL
     */
    public static <S> S createService(String baseUrl, Class<S> serviceClass) {
        // 基于自定义基础URL和默认配置构建Retrofit实例
        Retrofit retrofit = createRetrofitBuilder(baseUrl)
                .client(httpClient)
                .build();
        // 创建服务接口实现类并返回
        return retrofit.create(serviceClass);
    }


}

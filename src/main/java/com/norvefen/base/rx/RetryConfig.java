/*
 * Holds retry settings shared by FlowableRetryDelay and ObservableRetryDelay, with a network-only
 * error predicate as the default.
 */
package com.norvefen.base.rx;

import io.reactivex.functions.Predicate;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 重试配置：最多重试次数、每次重试前的延时、哪些异常需要重试
 */
public class RetryConfig {

    /** 默认只对网络异常重试 */
    public static final Predicate<Throwable> NETWORK_ERROR =
            e -> e instanceof UnknownHostException || e instanceof SocketTimeoutException;

    public final int maxRetries;
    public final long delayMillis;
    public final Predicate<Throwable> retryCondition;

    public RetryConfig() {
        // Default: one retry, 1000 ms later, only for UnknownHostException or
        // SocketTimeoutException.
        this(1, 1000, NETWORK_ERROR);
    }

    /**
     * A maxRetries of 0 or less means no error is ever retried.
     */
    public RetryConfig(int maxRetries, long delayMillis, Predicate<Throwable> retryCondition) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCondition = retryCondition;
    }
}

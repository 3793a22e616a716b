/*
 * Observable counterpart of FlowableRetryDelay: for retryWhen, each error either triggers a
 * delayed resubscription or ends the stream, under the limits and the error test held in
 * RetryConfig.
 */
package com.norvefen.base.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * retryWhen 用：满足条件且未超过次数时延时重试，否则把异常传下去
 */
public class ObservableRetryDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final RetryConfig retryConfig;

    public ObservableRetryDelay(RetryConfig retryConfig) {
        this.retryConfig = retryConfig;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // 每次订阅单独计数
        AtomicInteger retryCount = new AtomicInteger();
        return errors.flatMap(e -> {
            // The count rises only when a retry is granted, so an error that fails the predicate
            // passes through without using up an attempt.
            if (retryCount.get() < retryConfig.maxRetries && retryConfig.retryCondition.test(e)) {
                retryCount.incrementAndGet();
                // The timer emission makes retryWhen resubscribe upstream once delayMillis have
                // passed.
                return Observable.timer(retryConfig.delayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(e);
        });
    }
}

/*
 * Function for Flowable.retryWhen that decides, for each upstream error, whether to resubscribe
 * after a delay or end the stream with that error, using the limits in RetryConfig.
 */
package com.norvefen.base.rx;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Publisher;

/**
 * retryWhen 用：满足条件且未超过次数时延时重试，否则把异常传下去
 */
public class FlowableRetryDelay implements Function<Flowable<Throwable>, Publisher<?>> {

    public final RetryConfig retryConfig;

    public FlowableRetryDelay(RetryConfig retryConfig) {
        this.retryConfig = retryConfig;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        // 每次订阅单独计数
        AtomicInteger retryCount = new AtomicInteger();
        return errors.flatMap(e -> {
            // With the default config: the first UnknownHostException finds 0 < 1, counts 1 and
            // waits 1000 ms; the next failure finds 1, which is not below 1, so the error goes
            // downstream.
            if (retryCount.get() < retryConfig.maxRetries && retryConfig.retryCondition.test(e)) {
                retryCount.incrementAndGet();
                // The timer's single emission is what makes retryWhen resubscribe to the source.
                return Flowable.timer(retryConfig.delayMillis, TimeUnit.MILLISECONDS);
            }
            return Flowable.error(e);
        });
    }
}

/*
 * Tests the retry rule ExceptionTransformer applies from a RetryConfig: a network failure is
 * retried after the configured delay until the limit is reached, then passed on and published as
 * ERROR_NETWORK, while an HTTP 500 fails at once as ERROR_SERVER. failing() counts subscriptions
 * in the shared calls counter, so each test can check how many attempts ran. The first test
 * replaces the computation scheduler with a TestScheduler so that delays pass only when the test
 * advances it, and @After resets RxJavaPlugins so that replacement does not carry into other
 * tests.
 */
package com.norvefen.base.rx;

import static org.junit.Assert.assertEquals;

import com.norvefen.base.exception.GlobalError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The retry rule: network errors are retried after the delay up to the limit, server errors never. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionTransformerTest {
    final TestScheduler time = new TestScheduler();
    final AtomicInteger calls = new AtomicInteger();

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    Observable<String> failing(int failures, Throwable error) {
        // defer runs the lambda again for every subscription, so each retry increases calls; the
        // first failures subscriptions fail and the next one emits "ok".
        return Observable.defer(() -> calls.incrementAndGet() <= failures ? Observable.<String>error(error) : Observable.just("ok"));
    }

    @Test
    public void networkErrorIsRetriedAfterTheDelayThenReported() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        ExceptionTransformer<String> transformer = new ExceptionTransformer<>(new RetryConfig(2, 1000, RetryConfig.NETWORK_ERROR));

        TestObserver<String> recovered = failing(2, new UnknownHostException()).compose(transformer).test();
        // At 999 ms the first 1000 ms delay has not passed yet, so only the first attempt has run.
        time.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        assertEquals(1, calls.get());
        // After 2000 ms both delays have passed, so attempts two and three run, and the third
        // succeeds because only two attempts fail.
        time.advanceTimeBy(1001, TimeUnit.MILLISECONDS);
        recovered.assertValue("ok");
        assertEquals(3, calls.get());

        calls.set(0);
        // With five failures and a limit of 2, attempts stop at three, one plus two retries, and
        // the last error reaches the observer.
        TestObserver<String> exhausted = failing(5, new UnknownHostException()).compose(transformer).test();
        time.advanceTimeBy(10, TimeUnit.SECONDS);
        exhausted.assertError(UnknownHostException.class);
        assertEquals(3, calls.get());
        // Runs pending main-looper work so that any posted error value is delivered before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(GlobalError.ERROR_NETWORK, transformer.getErrorLiveData().getValue().type);
    }

    @Test
    public void serverErrorIsNotRetried() {
        ExceptionTransformer<String> transformer = new ExceptionTransformer<>(new RetryConfig());
        // A 500 response with an empty text body produces a retrofit HttpException.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        failing(1, http).compose(transformer).test().assertError(http);
        // One call shows that a server error gets no retry even under the default RetryConfig.
        assertEquals(1, calls.get());
        ShadowLooper.idleMainLooper();
        assertEquals(GlobalError.ERROR_SERVER, transformer.getErrorLiveData().getValue().type);
    }
}

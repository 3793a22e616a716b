/*
 * Adds retrying and error reporting to an RxJava Flowable or Observable passed through compose.
 * Each apply wraps the stream in retryWhen with a handler built from the shared retryConfig, then
 * hooks errorConsumer. errorConsumer sorts the throwable into a GlobalError type and posts it to
 * errorLiveData. One errorLiveData belongs to each transformer and receives errors from every
 * stream it was applied to.
 */
package com.norvefen.base.rx;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.exception.ServerRetException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;

public class ExceptionTransformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {

    public RetryConfig retryConfig;
    public Consumer<Throwable> errorConsumer;
    public MutableLiveData<GlobalError> errorLiveData = new MutableLiveData<>();

    public MutableLiveData<GlobalError> getErrorLiveData() {
        return errorLiveData;
    }

    public ExceptionTransformer(RetryConfig retryConfig) {
        // postValue may run on any thread and delivers on the main thread; if several errors are
        // posted before delivery, only the last one arrives.
        this.errorConsumer = e -> {
            if (e instanceof HttpException) {
                errorLiveData.postValue(new GlobalError(GlobalError.ERROR_SERVER, e));
            } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                errorLiveData.postValue(new GlobalError(GlobalError.ERROR_NETWORK, e));
            }else if(e instanceof ServerRetException){
                ServerRetException serverRetException = (ServerRetException) e;
                // Only this branch passes a code, taken from the exception.
                errorLiveData.postValue(new GlobalError(GlobalError.ERROR_RET, serverRetException.getCode(),e));
            }else {
                errorLiveData.postValue(new GlobalError(GlobalError.ERROR_UNKNOWN, e));
            }
        };
        this.retryConfig = retryConfig;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // doOnError sits after retryWhen, so errors from attempts that get retried are not
        // reported, and the final error still flows downstream.
        return upstream.retryWhen(new FlowableRetryDelay(retryConfig)).doOnError(errorConsumer);
    }


    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {

        return upstream.retryWhen(new ObservableRetryDelay(retryConfig)).doOnError(errorConsumer);
    }
}

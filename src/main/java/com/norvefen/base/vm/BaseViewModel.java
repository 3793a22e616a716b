/*
 * Base ViewModel that serves as an AutoDispose scope ending in onCleared and shares one
 * ExceptionTransformer with a default RetryConfig. Streams composed with globalErrorTransformer
 * all feed the same error LiveData.
 */
package com.norvefen.base.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.rx.ExceptionTransformer;
import com.norvefen.base.rx.RetryConfig;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/**
 * ViewModel 基类：作为 AutoDispose 的作用域，onCleared 时结束订阅；
 * 经 globalErrorTransformer 的请求出错时发到 getGlobalErrorLiveData
 */
public class BaseViewModel extends AndroidViewModel implements ScopeProvider {

    private final CompletableSubject clearedScope = CompletableSubject.create();
    /**
     * One instance per view model, so every request using it shares the default retry settings and
     * one error LiveData.
     */
    private final ExceptionTransformer<Object> exceptionTransformer = new ExceptionTransformer<>(new RetryConfig());

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<GlobalError> getGlobalErrorLiveData() {
        return exceptionTransformer.getErrorLiveData();
    }

    @SuppressWarnings("unchecked")
    public <T> ExceptionTransformer<T> globalErrorTransformer() {
        // Returns the same instance whatever T is; the cast only changes the static type.
        return (ExceptionTransformer<T>) (ExceptionTransformer<?>) exceptionTransformer;
    }

    @Override
    public CompletableSource requestScope() {
        return clearedScope;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Completing the subject ends every AutoDispose subscription tied to requestScope; since
        // the subject stays completed, a subscription made after this sees the end at once.
        clearedScope.onComplete();
    }
}

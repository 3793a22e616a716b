/*
 * Exposes two Boolean LiveData for the bind-scale screen to observe. rebind posts true to
 * rebindLiveData through postValue, so it can be called from any thread.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.vm.BaseViewModel;

public class BindScaleViewModel extends BaseViewModel {

    public BindScaleViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> rebindLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> startMeasureLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getRebind() {
        return rebindLiveData;
    }

    public MutableLiveData<Boolean> getStartMeasure() {
        return startMeasureLiveData;
    }

    /**
     * Each call posts true again. LiveData delivers only the latest of several posts made before
     * the main thread runs, so rapid repeated calls may reach observers once.
     */
    public void rebind() {
        rebindLiveData.postValue(true);
    }
}

/*
 * Holds a page URL and a circle-mode flag as LiveData for a view to observe.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;

public class AnalysisViewModel extends BaseViewModel {

    public MutableLiveData<String> urlLive = new MutableLiveData<>();
    public MutableLiveData<Ret> switchCircleLive = new MutableLiveData<>();

    public AnalysisViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getUrl() {
        return urlLive;
    }

    public MutableLiveData<Ret> getSwitchCircle() {
        return switchCircleLive;
    }

    public void setUrl(String url) {
        // A null or empty URL is ignored, so the last posted URL stays. postValue allows calls
        // from any thread.
        if (!TextUtils.isEmpty(url)) {
            urlLive.postValue(url);
        }
    }

    public void switchCircle(boolean circle) {
        // The flag is wrapped in a Ret and set with setValue, so this must be called on the main
        // thread.
        Ret ret = Ret.newRet(circle);
        switchCircleLive.setValue(ret);
    }
}

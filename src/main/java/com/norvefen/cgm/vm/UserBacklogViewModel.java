/*
 * Sends a share-treatment-result request through UserBacklogRepository on an io thread and
 * publishes the outcome in result for observers. A failure is reported as false, together with an
 * app-wide EventBus event. The backlogList LiveData is exposed, but nothing here ever sets it.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.ShareTreatmentResultReq;
import com.norvefen.cgm.data.model.remote.response.UserBacklogListResp;
import com.norvefen.cgm.data.source.local.repository.UserBacklogRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserBacklogViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> result = new MutableLiveData<>();
    public final MutableLiveData<List<UserBacklogListResp>> backlogList = new MutableLiveData<>();
    public final UserBacklogRepository backlogRepository = new UserBacklogRepository();

    public UserBacklogViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getResult() {
        return result;
    }

    public MutableLiveData<List<UserBacklogListResp>> getUserBacklogListResp() {
        return backlogList;
    }

    public void shareTreatmentResult(ShareTreatmentResultReq req) {
        // The subscription is tied to this ViewModel's lifecycle through AutoDispose, so a request
        // still running when the ViewModel is cleared is disposed and posts nothing.
        backlogRepository.shareTreatmentResult(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            // On a normal response the server's success flag is forwarded as is,
                            // so result can be false without the error branch running.
                            result.postValue(ret.success);
                        },
                        throwable -> {
                            result.postValue(false);
                            EventBus.getDefault().post(new StoreActionBean(34));
                        }
                );
    }
}

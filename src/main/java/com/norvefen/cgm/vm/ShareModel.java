/*
 * Requests a merged share image for a product code from the applet repository, tagging the request
 * with the logged-in user's phone number, and posts the resulting image string to
 * appletMergerImage. The call runs on an io thread and is disposed with the view model. A failed
 * response and a thrown error both post an empty string.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.applet.AppletGetMergerImageRequest;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.applet.AppletRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class ShareModel extends BaseViewModel {
    public ShareModel(@NonNull Application application) {
        super(application);
    }

    public final AppletRepository appletRepository = new AppletRepository();
    /**
     * An empty string is the only failure signal, so observers must treat it as failure.
     */
    public final MutableLiveData<String> appletMergerImage = new MutableLiveData<>();

    public void getAppletMergerImage(String spuCode) {
        // The user lookup happens on the calling thread, before the network call is moved to io.
        AppletGetMergerImageRequest request = new AppletGetMergerImageRequest();
        request.spuCode = spuCode;
        // 海报带上分享人的手机号
        request.userTel = new UserRepository().getLoginUser().phone;

        appletRepository.getMergerImage(request)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            if (ret.success) {
                                String image = ret.data;
                                this.appletMergerImage.postValue(image);
                            } else {
                                this.appletMergerImage.postValue("");
                            }
                        },
                        throwable -> {
                            Logger.e("ShareRewardViewModel", "getAppletMergerImage", throwable);
                            Ret<String> ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(throwable);
                            this.appletMergerImage.postValue("");
                        },
                        () -> {
                        });
    }

    /**
     * Returns the same LiveData as the public field, so observers of either see the same values.
     */
    public MutableLiveData<String> getAppletMergerImageInfo() {
        return appletMergerImage;
    }
}

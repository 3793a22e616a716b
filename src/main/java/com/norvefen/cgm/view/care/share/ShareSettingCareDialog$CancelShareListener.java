/*
 * Cancels a share after the user confirms it in a CommonDialog. doConfirm loads the logged-in user
 * on an IO thread. Back on the main thread, it builds a ShareCancelRequest from that user's objId
 * and the shared friend's wxUserUID and hands it to the dialog's ShareViewModel. The dialog's own
 * observer handles the result.
 */
package com.norvefen.cgm.view.care.share;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.share.ShareCancelRequest;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareSettingCareDialog$CancelShareListener implements CommonDialog.OnBtnClickListener {
    public final ShareSettingCareDialog dialog;

    public ShareSettingCareDialog$CancelShareListener(ShareSettingCareDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void doConfirm() {
        // If no user is logged in, the stream completes without emitting, so no cancel request is
        // sent.
        Observable.create(emitter -> {
            UserRepository userRepository = new UserRepository();
            User user = userRepository.getLoginUser();
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable((AndroidLifecycleScopeProvider.from(dialog))))
                .subscribe(loginUser -> {
                    User user = (User)loginUser;
                    ShareCancelRequest request = new ShareCancelRequest(user.objId, ShareSettingCareDialog.getUser(dialog).wxUserUID);
                    ShareSettingCareDialog.getViewModel(dialog).cancelShare(request);
                }, throwable -> Logger.i("ShareSettingDialog", throwable.getMessage()));
    }

    /**
     * Choosing not to cancel needs no work here.
     */
    @Override
    public void doCancel() {

    }
}

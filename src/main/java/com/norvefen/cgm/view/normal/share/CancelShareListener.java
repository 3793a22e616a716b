/*
 * Confirms cancelling a share from the share-settings dialog. On confirm it loads the logged-in
 * user on an IO thread. Back on the main thread it builds a cancel request from that user's id and
 * the dialog friend's UID, and passes it to the dialog's view model. The subscription is tied to
 * the dialog's lifecycle, so it is disposed along with the dialog.
 */
package com.norvefen.cgm.view.normal.share;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.share.ShareCancelRequest;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CancelShareListener implements CommonDialog.OnBtnClickListener {

    /**
     * Supplies the friend and the view model for the request, so the dialog's initView must have
     * run before a confirm arrives.
     */
    public final ShareSettingDialog dialog;

    public CancelShareListener(ShareSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doConfirm() {
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User user = new UserRepository().getLoginUser();
            // With no logged-in user the stream completes without a value, and no request is sent.
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog)))
                .subscribe(
                        user -> {
                            sendCancelRequest(user);
                        },
                        e -> {
                            // A failure while loading the user is only logged; nothing is shown on
                            // screen.
                            Logger.i("ShareSettingDialog", e.getMessage());
                        }
                );
    }

    @Override
    public void doCancel() {

    }

    private void sendCancelRequest(User user) {
        ShareCancelRequest request = new ShareCancelRequest(user.objId, ShareSettingDialog.getUser(dialog).wxUserUID);
        ShareSettingDialog.getViewModel(dialog).cancelShare(request);
    }
}

/*
 * Settings screen for one share friend, passed in the intent under "data". It shows the friend's
 * nickname and lets the user edit a remark or cancel sharing. Cancelling asks for confirmation,
 * loads the logged-in user on an IO thread, and sends a cancel request through ShareViewModel. The
 * success LiveData then shows a message and closes the screen. On back press, a changed remark is
 * sent as a nickname request behind a waiting dialog. That request's LiveData dismisses the dialog
 * and finishes the activity.
 */
package com.norvefen.cgm.view.care.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;

import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.share.SetShareFriendNickNameRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareCancelRequest;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.ActivityShareSettingCareBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.ShareViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareSettingCareActivity extends ToolbarActivity {
    public ShareViewModel viewModel;
    public ActivityShareSettingCareBinding binding;
    /**
     * Read from the intent extra and null if it is absent. originalRemark keeps its remark at open
     * time for the back-press comparison.
     */
    public ShareFriendsResponse.User friend;
    public String originalRemark;
    /**
     * Non-null only while a remark request is in flight. The LiveData observer clears it.
     */
    public Dialog waitingDialog;

    public static void start(Context context, ShareFriendsResponse.User user) {
        Intent intent = new Intent(context, ShareSettingCareActivity.class);
        // NEW_TASK lets callers start this from a non-activity context. The user object must be
        // Serializable, since it is read back with getSerializableExtra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", user);
        context.startActivity(intent);
    }


    @Override
    public int getTitleId() {
        return R.string.setting;
    }

    @Override
    public void initView() {
        super.initView();
        // Obtained before the LiveData observers below are registered.
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        binding = ActivityShareSettingCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Caps the remark at 8 characters and applies UserActivity's emoji filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(8), new UserActivity.EmojiInputFilter()};
        binding.etMark.setFilters(filters);
        friend = (ShareFriendsResponse.User) getIntent().getSerializableExtra("data");
        // If the extra is missing, the fields stay empty and originalRemark stays null.
        if (null != friend) {
            originalRemark = friend.wxRemarks;
            binding.tvNickname.setText(friend.wxNickName);
            binding.etMark.setText(friend.wxRemarks);
        }
        binding.tvCancel.setOnClickListener(v -> {
            CommonDialog.showDialog(getResources().getString(R.string.share_cancel_confirm),
                    getResources().getString(R.string.share_cancel_content),
                    "再想想", "取消共享", 1,
                    new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            // The login user is read off the main thread. If there is none, the
                            // observable only completes, so no cancel request is sent.
                            Observable.create((ObservableOnSubscribe<User>) emitter -> {
                                        User loginUser = new UserRepository().getLoginUser();
                                        if (loginUser != null) {
                                            emitter.onNext(loginUser);
                                        }
                                        emitter.onComplete();
                                    }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ShareSettingCareActivity.this)))
                                    .subscribe(
                                            this::cancelShareFor,
                                            throwable -> logError(throwable));
                        }

                        @Override
                        public void doCancel() {
                        }

                        private void cancelShareFor(User user) throws Exception {
                            // Uses the user's objId and the friend's wxUserUID. The remark request
                            // below uses friend.uid instead.
                            ShareCancelRequest request = new ShareCancelRequest(user.objId, friend.wxUserUID);
                            viewModel.cancelShare(request);
                        }

                        private void logError(Throwable throwable) throws Exception {
                            Logger.i("ShareSettingActivity", throwable.getMessage());
                        }
                    });
        });
        viewModel.getCancelShareLiveData().observe(this, cancelShareRet -> {
            // Only success closes the screen. A failed result leaves it open with no message.
            if (cancelShareRet.success) {
                showMessage(R.string.share_cancel_success);
                finish();
            }
        });

        // Any result, success or not, dismisses the waiting dialog and finishes. So a failed
        // remark update is not retried.
        viewModel.getSetFriendNickNameLiveData().observe(this, resObjectRet -> {
            if (waitingDialog != null) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
            finish();
        });

    }

    /**
     * 返回事件监听
     */
    @Override
    public void onBackPressed() {
        //先判断备注是否和之前发生改变
        if (null == originalRemark) {
            // With no original remark, any non-empty text counts as a change. For example, null
            // then "ab" sends a request, while null then "" just finishes.
            if (binding.etMark.getText().toString().length() > 0) {
                waitingDialog = DialogUtil.getWaitingWidow(this, getString(R.string.please_wait), false);
                waitingDialog.show();
                // Finishing is left to the nickname LiveData observer, so the waiting dialog stays
                // up until the response arrives.
                SetShareFriendNickNameRequest request = new SetShareFriendNickNameRequest(friend.uid, friend.wxNickName, binding.etMark.getText().toString());
                viewModel.setShareFriendNickName(request);
            } else {
                finish();
            }
        } else {
            // Exact string comparison. Editing the text and restoring the original finishes
            // without a request.
            if (!originalRemark.equals(binding.etMark.getText().toString())) {
                waitingDialog = DialogUtil.getWaitingWidow(this, getString(R.string.please_wait), false);
                waitingDialog.show();
                SetShareFriendNickNameRequest request = new SetShareFriendNickNameRequest(friend.uid, friend.wxNickName, binding.etMark.getText().toString());
                viewModel.setShareFriendNickName(request);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        // Only delegates to the superclass.
        super.onPause();
    }

}

/*
 * A settings screen for one shared friend, received as a Serializable extra under "data". It shows
 * the friend's nickname and an editable remark. Cancelling the share goes through a confirmation
 * dialog, loads the logged-in user on an io thread, and sends a ShareCancelRequest through
 * ShareViewModel; a successful result finishes the screen. Pressing back saves a changed remark
 * through setShareFriendNickName behind a waiting dialog, and the result's LiveData then dismisses
 * that dialog and finishes.
 */
package com.norvefen.cgm.view.normal.share;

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
import com.norvefen.cgm.databinding.ActivityShareSettingBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.ShareViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 分享设置
 *
 */
public class ShareSettingActivity extends ToolbarActivity {
    private static final String TAG = "ShareSettingActivity";
    public ActivityShareSettingBinding binding;
    public ShareViewModel viewModel;
    /**
     * This is null when the "data" extra is absent.
     */
    public ShareFriendsResponse.User friendUser;

    public Dialog waitingDialog;
    /**
     * The baseline onBackPressed compares against; it is null when the friend had no remark or no
     * extra was passed.
     */
    public String originalRemarks;

    public static void start(Context context, ShareFriendsResponse.User friendUser) {
        final Intent intent = new Intent(context, ShareSettingActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", friendUser);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        binding = ActivityShareSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // LengthFilter caps the remark at 8 chars; UserActivity.EmojiInputFilter is applied after
        // it.
        binding.etMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new UserActivity.EmojiInputFilter()});
        friendUser = (ShareFriendsResponse.User) getIntent().getSerializableExtra("data");
        if (friendUser != null) {
            originalRemarks=friendUser.wxRemarks;
            binding.tvNickname.setText(friendUser.wxNickName);
            binding.etMark.setText(friendUser.wxRemarks);
        }
        binding.tvCancel.setOnClickListener(v -> {
            CommonDialog.showDialog(getResources().getString(R.string.share_cancel_confirm),
                    getResources().getString(R.string.share_cancel_content),
                    "再想想", "取消共享", 1, new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doCancel() {

                        }

                        @Override
                        public void doConfirm() {
                            // The user is loaded on the io scheduler and handled on the main
                            // thread. AutoDispose ties the subscription to this activity's
                            // lifecycle, so no callback reaches it after it is torn down.
                            Observable.create(emitter -> loadLoginUser(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ShareSettingActivity.this)))
                                    .subscribe(o -> cancelShareForUser((User) o), e -> logError(e));
                        }

                        private void loadLoginUser(ObservableEmitter emitter) throws Exception {
                            final UserRepository repository = new UserRepository();
                            final User user = repository.getLoginUser();
                            // With no logged-in user the stream completes without a value, so no
                            // cancel request is sent and no error is reported.
                            if (user != null) {
                                emitter.onNext(user);
                            }
                            emitter.onComplete();
                        }

                        private void cancelShareForUser(User user) throws Exception {
                            // This request identifies the friend by wxUserUID, while the remark
                            // request in onBackPressed uses uid.
                            ShareCancelRequest request = new ShareCancelRequest(user.objId, friendUser.wxUserUID);
                            viewModel.cancelShare(request);
                        }

                        // Errors are only logged at info level, and nothing is shown to the user.
                        public void logError(Throwable e) throws Exception {
                            Logger.i(TAG, e.getMessage());
                        }
                    });
        });
        viewModel.getCancelShareLiveData().observe(this, ret -> {
            // On a failed result the screen stays open without any message.
            if (ret.success) {
                showMessage(R.string.share_cancel_success);
                finish();
            }
        });
        // The screen finishes on any result, successful or not. Nulling the field keeps the dialog
        // from being dismissed twice.
        viewModel.getSetFriendNickNameLiveData().observe(this, ret -> {
            if (waitingDialog != null) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
            finish();
        });
    }


    @Override
    public int getTitleId() {
        return R.string.setting;
    }


    @Override
    public void onBackPressed() {
        // With an original remark, the remark is saved only if the text differs; original "Tom"
        // with text "" sends an empty remark. With no original, the remark is saved only if the
        // text is non-empty.
        if(originalRemarks!=null){
            if(!originalRemarks.equals(binding.etMark.getText().toString())) {
                // finish is deferred until the nickname LiveData reports back, and the waiting
                // dialog covers the wait.
                waitingDialog = DialogUtil.getWaitingWidow(this, getString(R.string.please_wait), false);
                waitingDialog.show();
                SetShareFriendNickNameRequest request = new SetShareFriendNickNameRequest(friendUser.uid, friendUser.wxNickName, binding.etMark.getText().toString());
                viewModel.setShareFriendNickName(request);
            }else{
                finish();
            }
        } else {
            // No original remark means any non-empty text is a new remark to save.
            if(binding.etMark.getText().toString().length()>0) {
                waitingDialog = DialogUtil.getWaitingWidow(this, getString(R.string.please_wait), false);
                waitingDialog.show();
                SetShareFriendNickNameRequest request = new SetShareFriendNickNameRequest(friendUser.uid, friendUser.wxNickName, binding.etMark.getText().toString());
                viewModel.setShareFriendNickName(request);
            }else{
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

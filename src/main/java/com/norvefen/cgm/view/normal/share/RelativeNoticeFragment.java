/*
 * Lists incoming share applications for the logged-in user and lets the user accept or reject each
 * one. onResume loads the user on an IO thread and requests the application list, which the
 * observer from onCreate renders. The adapter callback set in initView sends a
 * ShareProcessRequest. A successful process result calls onResume again, so the list reloads after
 * every decision.
 */
package com.norvefen.cgm.view.normal.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.share.ShareProcessRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareReadApplicationRequest;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.FragmentRelativeNoticeBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.ShareViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 亲友共享通知
 */
public class RelativeNoticeFragment extends BaseFragment<FragmentRelativeNoticeBinding> {

    public FragmentRelativeNoticeBinding binding;
    public ShareViewModel shareViewModel;
    public ShareNotificationAdapter notificationAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Depends on binding and notificationAdapter from initView. An empty or null list shows
        // the no-data image and leaves the adapter's old rows hidden. A failed result leaves both
        // views unchanged.
        shareViewModel.getWxApplicationLiveData().observe(this, ret -> {
            Logger.i("RelativeNoticeFragment", "请求通知列表结果 ret = " + ret);
            if (ret.success) {
                boolean visibility = ret.data != null && ret.data.size() > 0;
                binding.ivNoData.setVisibility(visibility ? View.GONE : View.VISIBLE);
                binding.rcyNotify.setVisibility(visibility ? View.VISIBLE : View.GONE);
                if (visibility) {
                    notificationAdapter.setData(ret.data);
                }
            }
        });

        // Re-runs onResume only on success, which reloads the application list so the handled
        // entry reflects its new state.
        shareViewModel.getProcessResultLiveData().observe(this, ret -> {
            if (ret.success) {
                onResume();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again through hide/show, the fragment gets no onResume, so this call refreshes the
        // list and restarts tracking.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "亲友共享_通知页");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a logged-in user the stream completes empty and no list request is sent. The
        // subscription is disposed on the onPause matching this onResume.
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            UserRepository userRepository = new UserRepository();
            User user = userRepository.getLoginUser();
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(user -> {
                    ShareReadApplicationRequest request = new ShareReadApplicationRequest(user.objId);
                    Logger.i("RelativeNoticeFragment", "请求通知列表 uid = " + user.objId);
                    shareViewModel.getApplicationList(request);
                }, throwable -> {
                    Logger.i("RelativeNoticeFragment", throwable.getMessage());
                });

        TrackingUtil.onPageBegin(getContext(), "亲友共享_通知页");
    }

    @Override
    public FragmentRelativeNoticeBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRelativeNoticeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentRelativeNoticeBinding viewBinding) {
        super.initView(viewBinding);
        this.binding = viewBinding;
        // Unlike the friend list page, this page starts with the list visible. The observer
        // switches to the no-data image only after a successful empty result.
        binding.ivNoData.setVisibility(View.GONE);
        binding.rcyNotify.setVisibility(View.VISIBLE);
        notificationAdapter = new ShareNotificationAdapter();
        binding.rcyNotify.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcyNotify.setAdapter(notificationAdapter);
        // Each row decision becomes a ShareProcessRequest carrying the application id and the
        // agree flag. Its result reaches the process observer set up in onCreate.
        notificationAdapter.setCallBack((applyId, isAgree) -> {

            ShareProcessRequest request = new ShareProcessRequest(applyId, isAgree);
            Logger.i("RelativeNoticeFragment", "同意或者拒绝申请 agree = " + isAgree);
            shareViewModel.process(request);
        });
    }
}

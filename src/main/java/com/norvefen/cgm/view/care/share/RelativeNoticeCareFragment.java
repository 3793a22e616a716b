/*
 * Lists sharing applications addressed to the signed-in user and lets the user accept or reject
 * each one. Each resume reads the login user off the main thread and requests that user's
 * application list from ShareViewModel. The list observer switches between the placeholder and the
 * RecyclerView backed by ShareNotificationCareAdapter. An adapter callback sends a process request
 * with the row's id and chosen status. A successful process result calls onResume, which reloads
 * the list and restarts page tracking.
 */
package com.norvefen.cgm.view.care.share;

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
import com.norvefen.cgm.databinding.FragmentRelativeNoticeCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.ShareViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：亲友共享通知
 *
 */
public class RelativeNoticeCareFragment extends BaseFragment<FragmentRelativeNoticeCareBinding> {
    public ShareViewModel shareViewModel;
    public ShareNotificationCareAdapter notificationAdapter;

    /**
     * Set in initView. The observers registered in onCreate use it, so they depend on results
     * arriving after the view is built.
     */
    public FragmentRelativeNoticeCareBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);

        // A null or empty list shows the placeholder, and the adapter
        // keeps its old rows hidden.
        shareViewModel.getWxApplicationLiveData().observe(this, ret -> {
            if(ret.success){
                boolean hasData = ret.data!=null&& ret.data.size()>0;
                binding.ivNoData.setVisibility(hasData?View.GONE:View.VISIBLE);
                binding.rcyNotify.setVisibility( hasData? View.VISIBLE:View.GONE);

                if (hasData) {
                    notificationAdapter.setData(ret.data);
                }
            }
        });

        // A failed result leaves the list untouched; only a successful accept or reject triggers
        // the reload.
        shareViewModel.getProcessResultLiveData().observe(this,ret->{
            if(ret.success){
                //同意，拒绝动作后，刷新
                onResume();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Hide and show skip onResume, so showing the fragment again calls it directly to
            // refresh the applications.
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
        // With no login user the stream completes empty and the list is not requested. AutoDispose
        // drops this subscription at onPause.
        Observable.create((ObservableEmitter<User> emitter) -> {
            User loginUser = new UserRepository().getLoginUser();
            if (loginUser != null) {
                emitter.onNext(loginUser);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(user -> {
                    ShareReadApplicationRequest request = new ShareReadApplicationRequest(user.objId);
                    shareViewModel.getApplicationList(request);
                }, throwable -> {
                    Logger.i("RelativeNoticeFragment",throwable.getMessage());
                });

        TrackingUtil.onPageBegin(getContext(), "亲友共享_通知页");
    }

    @Override
    public FragmentRelativeNoticeCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRelativeNoticeCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentRelativeNoticeCareBinding binding) {
        super.initView(binding);
        this.binding = binding;
        // Unlike the friends screen, this screen starts with the list visible and the placeholder
        // hidden until the first successful response decides.
        binding.ivNoData.setVisibility(View.GONE);
        binding.rcyNotify.setVisibility(View.VISIBLE);
        notificationAdapter = new ShareNotificationCareAdapter();
        binding.rcyNotify.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcyNotify.setAdapter(notificationAdapter);
        // The adapter supplies the application id and the chosen status. The reply to the
        // resulting process request is handled by the process observer registered in onCreate.
        notificationAdapter.setCallBack((id, status) -> {
            ShareProcessRequest processRequest = new ShareProcessRequest(id,status);
            shareViewModel.process(processRequest);
        });
    }

}

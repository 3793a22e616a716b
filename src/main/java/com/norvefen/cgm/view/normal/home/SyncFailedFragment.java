/*
 * Displays a sync-failure panel and lets the user retry. initView binds the retry text, and when
 * NetworkUtil reports status 0 it swaps in the no-network image and texts. onViewCreated then
 * fetches the HomeViewModel shared with the host activity. A retry hides the panel and asks that
 * view model to sync, and showView brings the panel back when called from outside.
 */
package com.norvefen.cgm.view.normal.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentSyncFailedBinding;
import com.norvefen.cgm.utils.NetworkUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.HomeViewModel;

public class SyncFailedFragment extends BaseFragment<FragmentSyncFailedBinding> implements View.OnClickListener {

    private FragmentSyncFailedBinding mBinding;
    private HomeViewModel mHomeViewModel;

    @Override
    public FragmentSyncFailedBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSyncFailedBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentSyncFailedBinding binding) {
        super.initView(binding);
        // Kept so that hideView and showView, which run outside initView, can reach the panel's
        // views.
        mBinding = binding;
        binding.textviewRetry.setOnClickListener(this);
        if (checkNetworkAvailable()) {
            binding.imageviewFailed.setImageResource(R.drawable.ic_sync_no_network);
            binding.textviewFailed.setText(R.string.sync_no_network);
            binding.textviewCheck.setText(R.string.no_network_check);
        }
    }

    private boolean checkNetworkAvailable() {
        // Returns true exactly when the status value is 0, and that case selects the no-network
        // variant of the panel.
        return NetworkUtil.getConnectivityStatusString(CGMApplication.getInstance()) == 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        // Scoped to the host activity rather than the fragment, so this is the same instance any
        // other caller gets from that activity's provider.
        mHomeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_retry:
                // The panel is hidden before syncData is called with true and false, so it
                // disappears while the sync runs.
                hideView();
                mHomeViewModel.syncData(true, false);
                break;
            default:
                break;
        }
    }

    private void hideView() {
        mBinding.imageviewFailed.setVisibility(View.GONE);
        mBinding.textviewRetry.setVisibility(View.GONE);
        mBinding.textviewFailed.setVisibility(View.GONE);
        mBinding.textviewCheck.setVisibility(View.GONE);
    }

    public void showView() {
        // The null check lets showView be called before initView has stored the binding without
        // failing.
        if (mBinding != null) {
            mBinding.imageviewFailed.setVisibility(View.VISIBLE);
            mBinding.textviewRetry.setVisibility(View.VISIBLE);
            mBinding.textviewFailed.setVisibility(View.VISIBLE);
            mBinding.textviewCheck.setVisibility(View.VISIBLE);
        }
    }
}

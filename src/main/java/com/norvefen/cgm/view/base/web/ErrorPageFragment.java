/*
 * Shows a network-error screen whose check text retries the connection. On retry, if the device is
 * online, it calls the refresh listener, if one is set, and then removes itself from the fragment
 * manager that holds it. If the device is offline, the page stays as it is.
 */
package com.norvefen.cgm.view.base.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentWebviewNetworkErrorBinding;
import com.norvefen.cgm.utils.NetworkUtil;
import com.norvefen.cgm.view.base.BaseFragment;

/**
 * 网络连接错误的页面
 */
public class ErrorPageFragment extends BaseFragment<FragmentWebviewNetworkErrorBinding> {

    public static ErrorPageFragment newInstance() {
        return new ErrorPageFragment();
    }

    public void retry() {
        // When offline, retry does nothing, so repeated taps leave the error page showing.
        if (NetworkUtil.isOnline(getContext())) {
            if (listener != null) {
                listener.refresh();
            }
            // With no parent fragment the page was added through the activity, so its support
            // manager is used; otherwise the parent fragment manager is used.
            FragmentManager fm = getParentFragment() == null ? requireActivity().getSupportFragmentManager() : getParentFragmentManager();
            // The removal commit is allowed after state saving, so a tap that arrives late does
            // not throw, but the removal may not survive a state restore.
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvCheck = view.findViewById(R.id.text_check);
        tvCheck.setOnClickListener(v -> retry());
    }

    public onRefreshListener listener;
    public void setOnRefreshListener(onRefreshListener listener) {
        this.listener = listener;
    }

    public interface onRefreshListener {
        void refresh();
    }

    @Override
    public FragmentWebviewNetworkErrorBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The view is not attached here because the fragment framework adds it to the container
        // itself.
        return FragmentWebviewNetworkErrorBinding.inflate(inflater, container, false);
    }
}

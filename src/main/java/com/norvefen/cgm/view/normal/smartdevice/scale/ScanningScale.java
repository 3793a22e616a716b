/*
 * Shows the scale-scanning screen as a fragment. It inflates its binding and keeps the image
 * view's animation running when system animations are turned off. Once the view exists, it fetches
 * a ScaleViewModel scoped to the host activity.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.databinding.FragmentScanningScaleBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.ScaleViewModel;

public class ScanningScale extends BaseFragment<FragmentScanningScaleBinding> {
    public ScaleViewModel scaleViewModel;

    public final void initViewModel() {
        // The provider is keyed on requireActivity(), so every fragment of the same activity gets
        // this same ScaleViewModel; it throws if the fragment is detached.
        scaleViewModel = new ViewModelProvider(requireActivity()).get(ScaleViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // scaleViewModel stays null until this point.
        initViewModel();
    }

    @Override
    public FragmentScanningScaleBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentScanningScaleBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(FragmentScanningScaleBinding binding) {
        binding.imageview.setIgnoreDisabledSystemAnimations(true);
    }
}

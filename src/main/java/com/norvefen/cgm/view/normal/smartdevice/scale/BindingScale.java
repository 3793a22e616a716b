/*
 * Fragment for the screen shown while a scale is being bound. Once its view exists, it fetches the
 * ScaleViewModel scoped to the host activity, so it shares that instance with any other fragment
 * of the same activity.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.databinding.FragmentBindingScaleBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.ScaleViewModel;

public class BindingScale extends BaseFragment<FragmentBindingScaleBinding> {

    public ScaleViewModel scaleViewModel;

    @Override
    public FragmentBindingScaleBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBindingScaleBinding.inflate(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();

    }

    public final void initViewModel() {
        // The model is scoped to the activity, so it outlives this fragment; requireActivity
        // throws if the fragment is detached.
        scaleViewModel = new ViewModelProvider(requireActivity()).get(ScaleViewModel.class);
    }

}

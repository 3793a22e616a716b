package com.norvefen.cgm.view.care.home.monitor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvefen.cgm.databinding.FragmentDataCt3CareBinding;
import com.norvefen.cgm.databinding.FragmentDataCt4CareBinding;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT4;

/**
 * Care-mode monitor page of a CT4 sensor: the CT3 care page on the CT4 layout (same view ids),
 * whose serial row opens the CT4 device page.
 */
public class DataFragmentCT4Care extends DataFragmentCT3Care {

    @Override
    public FragmentDataCt3CareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDataCt3CareBinding.bind(FragmentDataCt4CareBinding.inflate(inflater, container, false).getRoot());
    }

    @Override
    public void openDevicePage() {
        UnbindTransmitterCT4.start(getContext());
    }
}

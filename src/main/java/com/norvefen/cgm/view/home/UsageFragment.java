/*
 * Usage-guide page that routes taps to guide screens. The second tip opens
 * ActivityAttachTransmitter, the third opens ActivityUseGuide, and the next button opens
 * BeforeUseActivity, each started with the fragment's context.
 */
package com.norvefen.cgm.view.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentUsageBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.home.guide.ActivityAttachTransmitter;
import com.norvefen.cgm.view.home.guide.ActivityUseGuide;
import com.norvefen.cgm.view.home.guide.BeforeUseActivity;

public class UsageFragment extends BaseFragment<FragmentUsageBinding> implements View.OnClickListener {
    @Override
    public FragmentUsageBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUsageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(FragmentUsageBinding binding) {
        super.initView(binding);
        binding.imageview.setOnClickListener(this);
        binding.textviewTip2.setOnClickListener(this);
        binding.textviewTip3.setOnClickListener(this);
        binding.textviewNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textview_tip2:
                // requireContext throws if the fragment is not attached, so these launches rely on
                // clicks arriving only while it is attached to its host.
                ActivityAttachTransmitter.start(requireContext());
                break;
            case R.id.textview_tip3:
                ActivityUseGuide.start(requireContext());
                break;
            case R.id.textview_next:
                BeforeUseActivity.start(requireContext());
                break;
            default:
                break;

        }
    }
}
